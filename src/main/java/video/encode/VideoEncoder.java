/*
 * Drives a surface-fed MediaCodec video encoder whose callbacks run on the encoder's own
 * HandlerThread. The caller sets a VideoProfile and a listener, then calls prepare and then start.
 * prepare picks HEVC or AVC, sets the color and bitrate keys, configures VBR and binds the input
 * surface. Output buffers reach the listener until an end-of-stream buffer or a codec error sets
 * finished. stopAndRelease then stops and frees the codec and reports onFinished. restart chains
 * signalEndOfStream, prepare and start, and quitThread ends the callback thread.
 */
package video.encode;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import app.camera.support.CameraLogger;
import app.camera.support.CameraUtils;
import app.camera.support.DeviceUtils;
import app.capture.control.FrameRateControl;
import media.player.VideoProfile;

public class VideoEncoder {
    /**
     * setupCallback hands this handler to MediaCodec, so every codec callback, and every listener
     * call made from them, runs on the encoder thread.
     */
    public final Handler handler;

    public EncoderCallback listener;

    public MediaCodec codec;
    public VideoProfile config;

    /**
     * Set by an end-of-stream buffer, by a codec error or by a failed signalEndOfStream. While it
     * is true, no data is forwarded and the next output callback tears the codec down; start
     * clears it.
     */
    public boolean finished;
    /**
     * Set once codec.stop returns, so later output callbacks do not hand buffers back to a stopped
     * codec.
     */
    public volatile boolean stopped;

    public boolean useH265;

    public VideoEncoder() {
        HandlerThread videoEncoderThread = new HandlerThread("VideoEncoder");
        videoEncoderThread.start();
        handler = new Handler(videoEncoderThread.getLooper());

    }

    public interface EncoderCallback {

        void onEncodedData(@NonNull ByteBuffer buffer, @NonNull MediaCodec.BufferInfo bufferInfo);
        void onOutputFormat(@NonNull MediaFormat format);

        void onFinished();

        void onError2();
    }

    @SuppressLint("NewApi")
    public final void setupCallback() {
        codec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo bufferInfo) {
                // After prepare swaps in a new codec, late buffers from the old one are dropped
                // here without touching the new codec.
                if (VideoEncoder.this.codec != null && codec != VideoEncoder.this.codec) {
                    return;
                }
                if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM || bufferInfo.flags == 5) {
                    finished = true;
                }
                ByteBuffer byteBuffer = null;
                if(VideoEncoder.this.codec!=null){
                    byteBuffer =  VideoEncoder.this.codec.getOutputBuffer(index);
                }
                // Codec-config buffers and anything after end of stream are not forwarded.
                if (listener != null && bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG && byteBuffer != null && !finished) {
                    listener.onEncodedData(byteBuffer, bufferInfo);
                }
                if(VideoEncoder.this.codec!=null && !stopped){
                    VideoEncoder.this.codec.releaseOutputBuffer(index, false);
                }

                // Teardown runs after the buffer is released, so the last buffer is returned
                // before stop.
                if (finished) {
                    stopAndRelease();
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                CameraLogger.logVerbose("onError e="+e);
                finished = true;
                notifyError();
                stopAndRelease();
            }

            @SuppressLint("NewApi")
            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                if(VideoEncoder.this.listener != null){
                    VideoEncoder.this.listener.onOutputFormat(format);
                }
            }
        },handler);
    }

    public final void notifyError() {
        if(listener!=null) {
            CameraLogger.logVerbose("call onVideoError");
            listener.onError2();
        }
    }

    /**
     * The release sits in finally, so a failed stop still frees the codec, and onFinished fires on
     * both paths. Afterwards start returns false until prepare creates a new codec.
     */
    public final void stopAndRelease() {
        try {
            CameraLogger.logVerbose("Video encoder finish");
            if (codec != null) {
                codec.stop();
            }
            stopped = true;
        } catch (Exception e) {
            CameraLogger.logVerbose("mVideoEncoder stop error="+e);
        }finally {
            if(codec!=null){
                codec.release();
                codec = null;
            }
            if (listener != null) {
                listener.onFinished();
            }
        }
    }


    /**
     * Example: a bitrate of 20,000,000 with useH265 becomes 18,000,000, and
     * DeviceUtils.adjustBitrate then sets the final value for this size and frame rate. A key
     * frame is requested every second.
     */
    public final void applyBitrateFormat(MediaFormat format) {
        int bitrate = config.bitRate;
        int frameRate = config.fps;
        double captureRate = config.captureRate;
        int previewFps = config.previewFps;
        if (config.videoFormatType == 3) {
            frameRate = previewFps;
        }

        if (useH265) {
            bitrate = (int) (bitrate * 0.9f);
        }
        final int adjustedBps = DeviceUtils.adjustBitrate(config.videoSize, frameRate,bitrate);
        format.setInteger(MediaFormat.KEY_BIT_RATE, adjustedBps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setFloat(MediaFormat.KEY_CAPTURE_RATE, (float) captureRate);
    }

    /**
     * When persistent surfaces are supported, the surface already in config.surface is attached;
     * otherwise the codec creates one and it is stored back into config.surface. Any exception
     * returns false, and prepare then releases the codec.
     */
    public final boolean configureVbr(MediaCodec codec, MediaFormat format) {
        try {
            CameraLogger.logVerbose("configEncoderWith VBR");
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if(DeviceUtils.supportsPersistentSurface()){
                codec.setInputSurface(config.surface.get());
            }else{
                config.surface.set(codec.createInputSurface());
            }
            return true;
        } catch (Exception e) {
            CameraLogger.logVerbose("configEncoderWithVBR error="+e);
            return false;
        }
    }

    /**
     * quitSafely runs the messages already due, then stops the looper, so codec callbacks posted
     * after that are not delivered.
     */
    public void quitThread() {
        //终止视频栈的处理线程。
        if (handler != null) {
            CameraLogger.logVerbose("quit VideoEncoder Thread");
            handler.getLooper().quitSafely();
        }
    }

    // maps the HDR encode format to an HEVC profile
    public final int mapProfile(long videoEncodeFormat){
        int profile= -1;
        if (videoEncodeFormat == 2L) {
            profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
        } else if (videoEncodeFormat == 4L) {
            profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
        } else if (videoEncodeFormat == 8L) {
            profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus;
        }else if(4 == FrameRateControl.typeOf(videoEncodeFormat)){
            profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
        }
        return profile;
    }

    // color transfer that matches the HEVC profile
    public final int mapLevel(int profile){
        if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10) {
            return MediaFormat.COLOR_TRANSFER_HLG;
        }
        return profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10
                || profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus ?
                MediaFormat.COLOR_TRANSFER_ST2084:
                MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
    }

    /**
     * useH265 stays true even when the mime falls back to AVC, and applyBitrateFormat reads it.
     * Any old codec is released before the new one is created. setupCallback runs before
     * configure, which MediaCodec's asynchronous mode requires. A failure leaves codec null and
     * returns false.
     */
    public boolean prepare() {
        useH265 = config.videoEncodeFormat == 2;
        if(config.isPaused() || config.isStopped()){
            useH265 = true;
        }

        int width = config.videoSize.getWidth();
        int height = config.videoSize.getHeight();

        String mime = useH265? MediaFormat.MIMETYPE_VIDEO_HEVC: MediaFormat.MIMETYPE_VIDEO_AVC;
        if(!CameraUtils.isEncoderSupported(MediaFormat.MIMETYPE_VIDEO_HEVC,width,height,config.fps)){
            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        }

        if (codec != null) {
            codec.release();
        }
        try{
            codec = MediaCodec.createEncoderByType(mime);
        }catch (Exception e){
            codec = null;
            return false;
        }

        CameraLogger.logVerbose("prepare video encoder,useH265="+useH265+", isHdr = "+config.isPaused()+", isSdr10 = "+config.isStopped()+", mime = "+mime);
        setupCallback();
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        // Profile and color keys are set only for HEVC. Any other case, the AVC fallback included,
        // sets only BT.709.
        if(config.isPaused() && MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)){
            int profile = mapProfile(config.startTime);
            int level = mapLevel(profile);
            format.setInteger(MediaFormat.KEY_PROFILE,profile);
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT2020);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, level);
        }else if(config.isStopped() && MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)){
            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10);
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51);
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_FULL);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
        }else{
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
        }

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 0x7F000789);
        applyBitrateFormat(format);
        boolean res = configureVbr(codec, format);
        if (!res) {
            codec.release();
            codec = null;
            return false;
        }
        return true;
    }

    public Surface getInputSurface(){
        return null;
    }

    /**
     * Order matters: the old codec gets end of input before prepare replaces it, and start resets
     * finished and stopped for the new codec. Only a thrown exception reaches notifyError.
     */
    public void restart() {
        try {
            signalEndOfStream();
            prepare();
            start();
        } catch (Exception e) {
           notifyError();
        }
    }

    public void setListener(EncoderCallback listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    public void setParameters(Bundle param) {
        if (codec != null) {
            codec.setParameters(param);
        }
    }

    public void setConfig(VideoProfile config) {
        this.config = config;
    }

    /**
     * Needs a codec from a successful prepare. Clearing finished and stopped here lets output flow
     * again after an earlier teardown.
     */
    public boolean start() {
        if (codec != null) {
            CameraLogger.logVerbose("start video encoder ");
            try {
                codec.start();
                finished = false;
                stopped = false;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    public void signalEndOfStream() {
        try {
            CameraLogger.logVerbose("stop video encoder");
            if (codec != null) {
                codec.signalEndOfInputStream();
            }
        } catch (Exception e) {
            CameraLogger.logVerbose("stop video encoder failed e="+e);
            finished = true;
        }
    }
}
