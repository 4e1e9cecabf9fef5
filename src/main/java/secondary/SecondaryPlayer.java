package secondary;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.io.File;
import java.nio.ByteBuffer;

import app.camera.support.CameraLogger;
import app.capture.control.LivePcmControl;
import media.codec.MediaMuxerWrapper;
import media.player.MediaPlayer2;
import media.player.VideoProfile;
import video.encode.VideoEncoder;

/**
 * The MediaCodec recorder (PlayerFactory.TYPE_SECONDARY): the profile's surface feeds a
 * video.encode.VideoEncoder and its output is muxed into profile.path. As with the MediaRecorder
 * one, setPlaybackListener starts recording and setBufferListener stops it; the stop result is
 * reported once the encoder has drained.
 */
public class SecondaryPlayer implements MediaPlayer2, VideoEncoder.EncoderCallback {
    public VideoEncoder encoder;
    public MediaMuxerWrapper muxer;
    public VideoProfile profile;
    public PlaybackListener startCallback;
    public BufferListener stopCallback;
    public int trackIndex = -1;
    public volatile boolean recording;

    @Override
    public boolean configure(VideoProfile videoProfile) {
        profile = videoProfile;
        try {
            muxer = new MediaMuxerWrapper(new File(profile.path), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientation(profile.orientation);
            encoder = new VideoEncoder();
            encoder.setConfig(profile);
            encoder.setListener(this);
            if (encoder.prepare()) {
                return true;
            }
        } catch (Exception e) {
            CameraLogger.logVerbose("codec recorder prepare failed: " + e);
        }
        release();
        return false;
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        startCallback = listener;
        if (recording || encoder == null) {
            return;
        }
        recording = encoder.start();
        if (listener != null) {
            if (recording) {
                listener.onStarted();
            } else {
                listener.onFinished();
            }
        }
    }

    @Override
    public void setBufferListener(BufferListener listener) {
        stopCallback = listener;
        if (!recording || encoder == null) {
            notifyStopResult(false);
            return;
        }
        // onFinished, on the encoder's thread, closes the file and reports the result.
        encoder.signalEndOfStream();
    }

    @Override
    public void onOutputFormat(@NonNull MediaFormat format) {
        trackIndex = muxer.addTrack(format, true);
        muxer.finishAddTrack();
        muxer.start();
    }

    @Override
    public void onEncodedData(@NonNull ByteBuffer buffer, @NonNull MediaCodec.BufferInfo bufferInfo) {
        muxer.writeData(trackIndex, buffer, bufferInfo, true);
    }

    @Override
    public void onFinished() {
        boolean wasRecording = recording;
        recording = false;
        release();
        if (wasRecording) {
            notifyStopResult(true);
        }
    }

    @Override
    public void onError2() {
        CameraLogger.logVerbose("codec recorder error");
    }

    private void notifyStopResult(boolean succeed) {
        // As MediaRecorder's recorder: success is onBufferStart, failure onBufferEnd.
        if (stopCallback == null) {
            return;
        }
        if (succeed) {
            stopCallback.onBufferStart();
        } else {
            stopCallback.onBufferEnd();
        }
    }

    public final void release() {
        if (muxer != null) {
            muxer.stopAndRelease();
            muxer = null;
        }
        if (encoder != null) {
            encoder.quitThread();
            encoder = null;
        }
    }

    @Override
    public Surface getSurface() {
        return profile == null || profile.surface == null ? null : profile.surface.get();
    }

    @Override
    public void setCallback(LivePcmControl.PcmChunk callback) {
    }

    @Override
    public boolean isMuted() {
        return true;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return encoder != null;
    }

    @Override
    public boolean pause() {
        return false;
    }

    @Override
    public void start() {
    }
}
