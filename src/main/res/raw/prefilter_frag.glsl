// Built but not drawn with: plain texture copy.
precision mediump float;
uniform sampler2D s;
varying vec2 v;

void main() {
    gl_FragColor = texture2D(s, v);
}
