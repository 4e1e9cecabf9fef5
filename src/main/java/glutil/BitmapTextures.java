package glutil;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GLES20 helpers shared by the filters and renderers: buffers, programs, checks, bitmap textures
 * and the projection that places an image in a view.
 */
public class BitmapTextures {
    private static final String TAG = "BitmapTextures";
    /** Scale types of p/q: the image covers the view, or fits inside it. */
    public static final int TYPE_CENTER_CROP = 1;
    public static final int TYPE_CENTER_INSIDE = 2;

    public static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(coords).position(0);
        return fb;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
    }

    public static void checkLocation(int location, String label) {
        if (location < 0) Log.e(TAG, "Unable to locate '" + label + "' in program");
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Returns 0 when a shader does not compile or the program does not link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vs == 0 || fs == 0) {
            GLES20.glDeleteShader(vs);
            GLES20.glDeleteShader(fs);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap, -1, false);
    }

    /**
     * Uploads the bitmap into textureId, or into a new texture when textureId is negative; with
     * recycle the bitmap is recycled afterwards. Returns -1 for a missing bitmap.
     */
    public static int createTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (bitmap == null) return -1;
        if (textureId < 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) bitmap.recycle();
        return textureId;
    }

    /** Projection for an image of imageWidth x imageHeight shown in a view, view size first. */
    public static void p(float[] matrix, int type, int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
        q(matrix, type, imageWidth, imageHeight, viewWidth, viewHeight);
    }

    /** Projection for an image of imageWidth x imageHeight shown in a view, image size first. */
    public static void q(float[] matrix, int type, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;
        float imageRatio = imageWidth / (float) imageHeight;
        float viewRatio = viewWidth / (float) viewHeight;
        // Cropping shows less than the whole image on the long side, fitting more than the view.
        boolean wider = imageRatio > viewRatio;
        float scale = wider ? imageRatio / viewRatio : viewRatio / imageRatio;
        if (type == TYPE_CENTER_CROP) scale = 1 / scale;
        if (wider != (type == TYPE_CENTER_CROP)) {
            Matrix.orthoM(matrix, 0, -1, 1, -scale, scale, 1, 3);
        } else {
            Matrix.orthoM(matrix, 0, -scale, scale, -1, 1, 1, 3);
        }
    }
}
