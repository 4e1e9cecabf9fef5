/*
 * Wraps either a SurfaceTexture or a Surface as an untyped render target with a frame index.
 * release2 releases whichever type it holds and clears the reference, so repeated calls do
 * nothing.
 */
package camera.params;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceOutput {
    public int frameIndex;
    public Object surface;

    public SurfaceOutput(SurfaceTexture surfaceTexture) {
        surface = surfaceTexture;
    }

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public Object getSurface() {
        return this.surface;
    }

    public void setFrameIndex(int i) {
        this.frameIndex = i;
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    /**
     * For a SurfaceTexture the frame listener is detached before release. Callers must cast
     * getSurface to the right type themselves.
     */
    public void release2() {
        if (surface == null) {
            return;
        }
        if (surface instanceof SurfaceTexture) {
            ((SurfaceTexture) surface).setOnFrameAvailableListener(null);
            ((SurfaceTexture) surface).release();
        }
        if (surface instanceof Surface) {
            ((Surface) surface).release();
        }
        surface = null;
    }
}
