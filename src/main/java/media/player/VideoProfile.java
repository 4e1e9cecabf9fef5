/*
 * Mutable settings object for one recording, passed to MediaPlayer2.configure. The constructor
 * fills the video, audio, path and status fields, while channelCount and audioBitRate keep their
 * defaults. previewFps, audioBufferSize, startTime, location, audioSource, recordAudio and the two
 * MediaRecorder listeners are left for callers to set on the public fields. The paused and stopped
 * flags start false and change only through their setters or direct field writes.
 */
package media.player;

import android.content.Context;
import android.location.Location;
import android.media.AudioDeviceInfo;
import android.media.MediaRecorder;
import android.util.Size;

import com.dorratec.camera.parameter.record.RecordStatus;
import app.capture.control.RecordPathControl;
import app.capture.control.RecorderSurface;

public class VideoProfile {
    /**
     * Declared long because the value, about 3.5 GiB, is above the int maximum of 2147483647.
     */
    public static final long BITRATE_LIMIT = 3758096384L;    //1024 * 1024 * 1024 * 3.5
    public static final int CHANNEL_STEREO = 2;
    /**
     * A minimum record time of zero; the constructor does not fall back to it, since callers pass
     * minRecordTime in.
     */
    public static final long DEFAULT_MIN_RECORD_TIME = 0;
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    public static final int DEFAULT_AUDIO_BIT_RATE = 128000;

    /**
     * Container codes start at 1, so 0 matches none of them.
     */
    public static final int FORMAT_MP4 = 1;
    public static final int FORMAT_3GP = 2;
    public static final int FORMAT_WEBM = 3;
    public static final int FORMAT_MOV = 4;

    public Context context;

    /**
     * 录制尺寸
     */
    public Size videoSize;

    public RecorderSurface surface;
    public int orientation;

    /**
     * 录制的fps
     */
    public int fps;

    /**
     * 出片时使用的帧率
     */
    public double captureRate;

    /**
     * 录制的码率
     */
    public int bitRate;
    public boolean mute;

    //录制视频的保存路径 & 名字
    public String path;

    //立体声/单声道
    public int channelCount = CHANNEL_STEREO;

    //声音码率
    public int audioBitRate = DEFAULT_AUDIO_BIT_RATE;

    //mic 类型
    public int micType;
    public AudioDeviceInfo audioDevice;

    //视频封装格式
    public int videoFormatType;

    //视频编码格式
    public int videoEncodeFormat;

    //录制预览用的 fps 仅记录参数
    public int previewFps;

    //音频采样格式
    public int sampleFormat;
    //音频buf size
    public int audioBufferSize;

    //录制开始时间
    public long startTime;
    public long minRecordTime;

    //录像开始时的位置
    public Location location;

    //录制来源
    public int audioSource;

    // 路径配置
    public RecordPathControl captureConfig;

    public boolean paused = false; // if video paused.
    public boolean recordAudio = true; // 录制音频

    /**
     * Not set by the constructor; both stay null until a caller assigns them.
     */
    public MediaRecorder.OnErrorListener errorListener;
    public MediaRecorder.OnInfoListener infoListener;

    //录制状态
    public RecordStatus recordStatus = null;

    // 停止标志位
    public boolean stopped = false;

    /**
     * Copies each argument into the field of the same meaning, with capture_rate going to
     * captureRate. Nothing is validated, and only references are stored, so the Size, the
     * RecorderSurface and the config objects are shared with the caller.
     */
    public VideoProfile(
            final Context context,
            final Size videoSize,
            final RecorderSurface surface,
            int orientation,
            int fps,
            double capture_rate,
            int bitRate,
            boolean mute,
            final String path,
            int videoEncodeFormat,
            int micType,
            AudioDeviceInfo audioDevice,
            int videoFormatType,
            RecordPathControl captureConfig,
            RecordStatus recordStatus,
            long minRecordTime,
            int sampleFormat) {
        this.context = context;
        this.videoSize = videoSize;
        this.surface = surface;
        this.orientation = orientation;
        this.fps = fps;
        this.captureRate = capture_rate;
        this.bitRate = bitRate;
        this.mute = mute;
        this.path = path;
        this.videoEncodeFormat = videoEncodeFormat;
        this.micType = micType;
        this.audioDevice = audioDevice;
        this.videoFormatType =videoFormatType ;
        this.captureConfig = captureConfig;
        this.recordStatus = recordStatus;
        this.minRecordTime = minRecordTime;
        this.sampleFormat = sampleFormat;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Lists most settings, with codes as raw numbers. It leaves out context, audioDevice,
     * captureConfig, recordStatus, startTime, audioSource, recordAudio, the listeners and the
     * paused and stopped flags.
     */
    @Override
    public String toString() {
        return "VideoProfile{" +
                "videoSize=" + videoSize +
                ", surface=" + surface +
                ", orientation=" + orientation +
                ", fps=" + fps +
                ", captureRate=" + captureRate +
                ", bitRate=" + bitRate +
                ", videoFormatType=" + videoFormatType +
                ", previewFps=" + previewFps +
                ", mute=" + mute +
                ", path= " + path +
                ", micType=" + micType +
                ", location=" + location +
                ", channel=" + channelCount +
                ", sample=" + sampleFormat +
                ", audioRate=" + audioBitRate +
                ", audioBufferSize=" + audioBufferSize +
                ", videoEncodeFormat=" + videoEncodeFormat +
                ", mMinRecordTime=" + minRecordTime +
                '}';
    }

}
