// One blur pass along the step o. Inside the spread z around the focus line y nothing is
// blurred; beyond it the blur grows with the distance and is full 0.4 further out.
precision mediump float;
uniform sampler2D s;
uniform vec2 o;
uniform float y;
uniform float z;
varying vec2 v;
varying float d;

void main() {
    float f = clamp((abs(d - y) - z) / 0.4, 0.0, 1.0);
    vec2 st = o * (f * 0.04);
    gl_FragColor = texture2D(s, v) * 0.227027
        + (texture2D(s, v + st) + texture2D(s, v - st)) * 0.3162162
        + (texture2D(s, v + st * 2.0) + texture2D(s, v - st * 2.0)) * 0.0702703;
}
