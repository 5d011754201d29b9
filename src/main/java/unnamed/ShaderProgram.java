/*
 * Builds a GLES 2.0 program from two raw text resources and sets its inputs. The constructor reads
 * each source, compiles it, attaches both, binds attribute 0 and links; use() then makes it
 * current, which must come before setUniform and setTexture, since glUniform calls act on the
 * current program. Every call needs a current GL context on the calling thread.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

import static android.opengl.GLES20.*;

/**
 * GLSL program built from a vertex and a fragment shader in res/raw.
 */
public class ShaderProgram {

    public int program;

    public ShaderProgram(Context context, int vertRes, int fragRes) {
        program = glCreateProgram();
        glAttachShader(program, compile(GL_VERTEX_SHADER, readRaw(context, vertRes)));
        glAttachShader(program, compile(GL_FRAGMENT_SHADER, readRaw(context, fragRes)));
        // RenderBatch feeds the quad's corners to attribute 0
        glBindAttribLocation(program, 0, "p");
        // Attribute bindings take effect only at link time, so the bind must come before this
        // line.
        glLinkProgram(program);
    }

    public static String readRaw(Context context, int res) {
        InputStream in = context.getResources().openRawResource(res);
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }

    public static int compile(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        return shader;
    }

    public void use() {
        glUseProgram(program);
    }

    public void setUniform(String name, float... v) {
        int location = glGetUniformLocation(program, name);
        // The array length picks the glUniform variant, e.g. two values call glUniform2f; any
        // other length sets nothing.
        switch (v.length) {
            case 1: glUniform1f(location, v[0]); break;
            case 2: glUniform2f(location, v[0], v[1]); break;
            case 3: glUniform3f(location, v[0], v[1], v[2]); break;
            case 4: glUniform4f(location, v[0], v[1], v[2], v[3]); break;
        }
    }

    public void setUniform(String name, double... v) {
        float[] f = new float[v.length];
        for (int i = 0; i < v.length; i++) {
            f[i] = (float) v[i];
        }
        setUniform(name, f);
    }

    public void setTexture(String name, int texture) {
        setTexture(name, texture, 0, GL_TEXTURE_2D);
    }

    public void setTexture(String name, int texture, int unit, int target) {
        glActiveTexture(GL_TEXTURE0 + unit);
        glBindTexture(target, texture);
        // The sampler uniform gets the unit index, not the texture name.
        glUniform1i(glGetUniformLocation(program, name), unit);
    }
}
