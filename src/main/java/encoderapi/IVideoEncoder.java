package encoderapi;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.zymediacodec.codecbase.mediarecod.VideoEncoderInputType;

/**
 * A video encoder's input: buffers of the given colour format, a surface drawn into, or (when
 * transcoding) a raw stream or a media file of the given input type.
 */
public interface IVideoEncoder<T> {
    T setColorFormat(int colorFormat);

    T putFrameData(@NonNull byte[] data);

    @Nullable
    Surface getInputSurface();

    T setInputType(VideoEncoderInputType inputType);

    T setInputDataSource(InputDataSource source);
}
