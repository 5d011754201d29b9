// Final colour pass: the colour matrix from CameraView, cx/cy/cz being what red, green and blue
// each add to the output colour.
precision mediump float;
uniform sampler2D s;
uniform vec3 cx;
uniform vec3 cy;
uniform vec3 cz;
varying vec2 v;

void main() {
    vec4 c = texture2D(s, v);
    gl_FragColor = vec4(mat3(cx, cy, cz) * c.rgb, 1.0);
}
