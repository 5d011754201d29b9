/*
 * Uploads four corner points once into a GL array buffer and draws them as a triangle strip that
 * covers the whole viewport. init has to run on the GL thread before draw.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

/**
 * A full-screen quad (-1..1 in both directions) at vertex attribute 0.
 */
public class RenderBatch {

    public int buffer = -1;

    public void init() {
        // Bottom-left, bottom-right, top-left, top-right: in this order the strip's two triangles
        // share a diagonal.
        float[] corners = {-1, -1, 1, -1, -1, 1, 1, 1};
        // glBufferData reads a direct buffer in native byte order, 4 bytes per float; position 0
        // rewinds it after put.
        FloatBuffer data = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        data.put(corners).position(0);

        int[] a = new int[1];
        glGenBuffers(1, a, 0);
        buffer = a[0];
        glBindBuffer(GL_ARRAY_BUFFER, buffer);
        glBufferData(GL_ARRAY_BUFFER, corners.length * 4, data, GL_STATIC_DRAW);
    }

    public void draw() {
        glBindBuffer(GL_ARRAY_BUFFER, buffer);
        glEnableVertexAttribArray(0);
        // Two floats per vertex, tightly packed (stride 0) from offset 0 of the bound buffer; the
        // shader reads the position at location 0.
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 0, 0);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }
}
