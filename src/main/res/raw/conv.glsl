#extension GL_OES_EGL_image_external : require
// Copies a camera or video frame (external texture) into a plain texture.
precision mediump float;
uniform samplerExternalOES s;
varying vec2 v;

void main() {
    gl_FragColor = texture2D(s, v);
}
