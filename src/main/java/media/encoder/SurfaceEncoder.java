/*
 * Encodes video that is drawn onto a Surface instead of being fed as bytes. prepare builds a
 * surface-input format, lets the base class set up the codec, then asks the codec for its input
 * surface, which producers render into. fillInputBuffer does nothing because frames arrive through
 * that surface.
 */
package media.encoder;

import android.media.MediaCodec;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoderapi.IVideoEncoder;
import encoderbase.BaseVideoEncoder;
import encoderbase.EncoderCallback;

public class SurfaceEncoder extends BaseVideoEncoder<SurfaceEncoder, EncoderCallback> implements IVideoEncoder<SurfaceEncoder> {
    public Surface inputSurface;

    @Override
    public SurfaceEncoder self() {
        return this;
    }

    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int outputBfIdx) throws Exception {
        return false;
    }

    @Override
    public SurfaceEncoder prepare() {
        mediaFormat = createSurfaceInputFormat();
        super.prepare();
        inputSurface = mediaCodec.createInputSurface();
        return self();
    }

    @Nullable
    @Override
    public Surface getInputSurface() {
        return inputSurface;
    }
}
