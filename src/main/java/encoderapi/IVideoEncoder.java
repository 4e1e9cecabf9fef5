package encoderapi;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A video encoder's input: buffers of the given colour format, or a surface drawn into. */
public interface IVideoEncoder<T> {
    T setColorFormat(int colorFormat);

    T putFrameData(@NonNull byte[] data);

    @Nullable
    Surface getInputSurface();
}
