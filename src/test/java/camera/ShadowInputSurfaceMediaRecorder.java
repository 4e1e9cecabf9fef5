package camera;

import android.media.MediaRecorder;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Test shadow: Robolectric's MediaRecorder with an encoder input surface. The host has no
 * persistent surfaces (MediaCodec.createPersistentInputSurface needs the codec service), so the
 * surface handed in is only kept.
 */
@Implements(MediaRecorder.class)
public class ShadowInputSurfaceMediaRecorder extends ShadowMediaRecorder {
    public Surface inputSurface;

    @Implementation
    protected void setInputSurface(Surface surface) {
        inputSurface = surface;
    }
}
