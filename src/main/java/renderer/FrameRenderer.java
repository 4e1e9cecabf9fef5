/*
 * Draws a texture across the whole viewport as a four-vertex triangle strip. It uses one shader
 * program, built in the constructor from a shared vertex shader and a fragment shader for either a
 * 2D or an external (OES) texture. The texture matrix maps each corner's coordinate and the MVP
 * matrix places the quad, which is how callers flip or mirror. Both the constructor and f issue GL
 * calls, so they need the GL thread with a current context.
 */
package renderer;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import glutil.BitmapTextures;

/**
 * Draws a 2D texture over the viewport with a texture matrix and a vertex (MVP) matrix.
 */
public class FrameRenderer {
    private static final String VERTEX = "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\n"
            + "void main() {\n  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\nvarying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    /**
     * Corners in strip order bottom-left, bottom-right, top-left, top-right, spanning clip space
     * -1 to 1; TEX_COORDS gives the matching 0 to 1 texture corners.
     */
    private static final FloatBuffer VERTICES = BitmapTextures.createFloatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    private static final FloatBuffer TEX_COORDS = BitmapTextures.createFloatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    private final int target;
    private int program;

    public FrameRenderer() {
        this(GLES20.GL_TEXTURE_2D, FRAGMENT_2D);
    }

    /**
     * Package-private, so only classes in this package, such as ExternalRenderer, choose another
     * texture target and fragment shader.
     */
    FrameRenderer(int target, String fragment) {
        this.target = target;
        program = BitmapTextures.createProgram(VERTEX, fragment);
    }

    /** Draws textureId with the given texture and MVP matrices. */
    public void b(int textureId, float[] texMatrix, float[] mvpMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        // Matrices are uploaded without transposing, so they must be column-major as
        // android.opengl.Matrix builds them.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per vertex with an 8-byte stride match the packed x,y pairs of VERTICES and
        // TEX_COORDS.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, VERTICES);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, TEX_COORDS);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    /** Releases the program. */
    public void f() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
