// Built but not drawn with: one plain colour.
precision mediump float;
uniform vec4 c;

void main() {
    gl_FragColor = c;
}
