/*
 * Holds one GLES20 texture and framebuffer pair so a pass can render off-screen and later read the
 * result as a texture. bind creates the GL objects on first use and reallocates texture storage
 * only when the size changes. All calls need a current GL context.
 */
package unnamed;

import static android.opengl.GLES20.*;

/**
 * Off-screen render target: a texture with its framebuffer object.
 */
public class FrameBuffer {

    public int width;
    public int height;
    /**
     * -1 means the GL objects do not exist yet.
     */
    public int texture = -1;
    public int frameBuffer = -1;

    /**
     * Render into this buffer from now on, (re)creating its texture at w x h.
     */
    public void bind(int w, int h) {
        if (texture < 0) {
            int[] a = new int[1];
            glGenTextures(1, a, 0);
            texture = a[0];
            glGenFramebuffers(1, a, 0);
            frameBuffer = a[0];
            // Zeroing the size forces the storage branch below on first bind, e.g. bind(640, 480)
            // sees 0x0 and allocates.
            width = 0;
            height = 0;
        }
        if (w != width || h != height) {
            width = w;
            height = h;
            glBindTexture(GL_TEXTURE_2D, texture);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            // Null data allocates w x h RGBA storage without uploading pixels, so earlier contents
            // are lost on a resize.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
        }
        // Bound on every call because the branch above runs only when the size changes.
        glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer);
        glViewport(0, 0, w, h);
    }

    public int getTexture() {
        return texture;
    }

    /**
     * Render to the screen again.
     */
    public static void bindScreen(int w, int h) {
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
        glViewport(0, 0, w, h);
    }
}
