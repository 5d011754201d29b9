// Full-screen quad for the blur pass. d is the height in the overlay's scale:
// -1 at the top of the frame, 1 at the bottom (OverlayView draws the lines there).
attribute vec2 p;
varying vec2 v;
varying float d;

void main() {
    v = p * 0.5 + 0.5;
    d = -p.y;
    gl_Position = vec4(p, 0.0, 1.0);
}
