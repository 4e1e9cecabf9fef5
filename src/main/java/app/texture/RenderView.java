package app.texture;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import control.ControlComponent;

/**
 * A preview view drawn by a render of type R: its surface, its snapshot, and the control
 * components it registers by type.
 */
public interface RenderView<R> {

    /** A bitmap of the view at the given size, or null for a non-positive size. */
    Bitmap getSnapshot(int width, int height);

    ControlComponent<?> getComponent(int type);

    Surface getSurface();

    SurfaceTexture getTextureSurface();

    TextureView getView();

    R getRender();
}
