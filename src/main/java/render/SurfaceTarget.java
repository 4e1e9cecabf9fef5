package render;

import android.view.Surface;

import androidx.annotation.Nullable;

/**
 * A surface that the display render draws each frame into besides the screen, such as a video
 * push's encoder input, at the size given.
 */
public class SurfaceTarget {
    public final Surface surface;
    public final boolean mirror;
    @Nullable
    public final float[] transform;
    public int width;
    public int height;

    public SurfaceTarget(Surface surface, boolean mirror, @Nullable float[] transform) {
        this.surface = surface;
        this.mirror = mirror;
        this.transform = transform;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
