package encoderbase;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A video encoder: size, frame rate and bit rate, and the format for surface or buffer input
 * (H.264 unless a mime type is set, one key frame a second).
 */
public abstract class BaseVideoEncoder<T extends BaseVideoEncoder<T, C>, C extends EncoderCallback> extends BaseEncoder<T, C> {
    public int width = 1920;
    public int height = 1080;
    public int frameRate = 30;
    public int bitRate = 10_000_000;

    public T setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        return self();
    }

    public T setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return self();
    }

    public T setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return self();
    }

    public T setColorFormat(int colorFormat) {
        return self();
    }

    public T putFrameData(@NonNull byte[] data) {
        return self();
    }

    @Nullable
    public Surface getInputSurface() {
        return null;
    }

    public final MediaFormat createSurfaceInputFormat() {
        return createBufferInputFormat(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    }

    public final MediaFormat createBufferInputFormat(int colorFormat) {
        MediaFormat format = MediaFormat.createVideoFormat(TextUtils.isEmpty(mimeType) ? MediaFormat.MIMETYPE_VIDEO_AVC : mimeType, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    /** Frames drawn into a surface end with signalEndOfInputStream instead of an empty buffer. */
    @Override
    public boolean signalEndOfInput() {
        if (getInputSurface() != null) {
            mediaCodec.signalEndOfInputStream();
            return true;
        }
        return super.signalEndOfInput();
    }
}
