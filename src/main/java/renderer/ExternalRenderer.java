package renderer;

import android.opengl.GLES11Ext;

/**
 * FrameRenderer for an external (OES) texture, such as a camera SurfaceTexture's.
 */
public class ExternalRenderer extends FrameRenderer {
    public ExternalRenderer() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, FRAGMENT_OES);
    }
}
