package app.remote;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Test shadow: Robolectric's MediaCodec with an encoder input surface, which the host's codec
 * stand-in does not make.
 */
@Implements(MediaCodec.class)
public class ShadowEncoderInputSurface extends ShadowMediaCodec {
    @Implementation
    protected Surface createInputSurface() {
        return new Surface(new SurfaceTexture(0));
    }
}
