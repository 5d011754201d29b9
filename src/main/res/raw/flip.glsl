// Full-screen quad. The texture coordinate is the position turned by the 2x2 matrix m
// (CameraView: 0.5,-0.5,0,0 shows the frame upright, the others turn it by 90 degree steps).
attribute vec2 p;
uniform vec4 m;
varying vec2 v;

void main() {
    v = vec2(0.5) + vec2(m.x * p.x + m.z * p.y, m.y * p.y + m.w * p.x);
    gl_Position = vec4(p, 0.0, 1.0);
}
