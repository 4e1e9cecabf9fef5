package glcore;

import android.opengl.Matrix;

/**
 * Matrix helpers of the GL filters.
 */
public class GlUtils {
    public static float[] identityMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    /** Mirrors the matrix in place along x and/or y. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        return m;
    }
}
