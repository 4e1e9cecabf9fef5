/*
 * Records video from an input surface to an MP4 file or a content URI through MediaRecorder,
 * behind the MediaPlayer2 interface. configure builds and prepares the recorder from a
 * VideoProfile, setPlaybackListener starts recording, and setBufferListener stops it, releases the
 * recorder, finishes the file and reports the result. The recorder, the recording flag, the
 * descriptor and the start time are state shared by these calls, so configure must run before a
 * start or a stop has any effect. When the file nears its size limit, the info handler triggers a
 * stop, and the stop path then reconfigures onto a new path and starts again.
 */
package recorder;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Surface;

import app.capture.control.LivePcmControl;

import java.io.File;

import media.player.MediaPlayer2;
import media.player.VideoProfile;

import app.camera.support.CameraLogger;
import app.camera.support.CameraUtils;
import app.camera.support.DeviceUtils;

public class VideoRecorder implements MediaPlayer2 {
    public MediaRecorder recorder;//录制video\audio的录制者
    /**
     * Settings from the last configure call; most other methods read it, including isUriPath, so
     * configure must have run first.
     */
    public VideoProfile profile;
    /**
     * Gets onStarted on a successful start and onFinished on a failed one; a restart after a
     * size-limit stop replaces it with null.
     */
    public PlaybackListener startCallback;
    /**
     * Gets onBufferStart after a completed stop and onBufferEnd when stopping fails or there is no
     * recorder; a size-limit restart keeps it.
     */
    public BufferListener stopCallback;
    /**
     * Opened only for content URI outputs, and cleared by closeFileDescriptor, which also marks
     * the video finished.
     */
    public AssetFileDescriptor descriptor;//使用content字段的文件句柄

    /**
     * Holds the elapsedRealtime start instant while recording; at stop it is overwritten with the
     * duration, e.g. start 10000 and stop 12500 give 2500.
     */
    public long recordStartTime;//录制的起始时间
    public boolean recording = false;//是否在录制
    /**
     * Set by the info handler when the file nears its size limit; the next stop consumes it and
     * starts a new recording instead of reporting a stop.
     */
    public boolean needRestart = false;//是否需要重启录制

    //设置info的监听
    public final void setInfoListener() {
        // setBufferListener clears this listener before stopping, and configure installs it again
        // on every setup.
        recorder.setOnInfoListener((mr, what, extra) -> handleInfo(mr, what, extra));
    }

    //信息处理
    private void handleInfo(MediaRecorder mr, int what, int extra) {
        CameraLogger.logVerbose("call max file mRecording=" + recording + "，what=" + what + "，extra=" + extra);
        // Only the approaching-limit event during an active recording causes a rollover; other
        // info codes are only logged.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING && recording) {
            if (profile.infoListener != null) {
                // The profile's listener is told the limit was reached, with a null recorder,
                // before the stop takes place.
                profile.infoListener.onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 5);
            }
            needRestart = true;//文件大小接近上限后重启录制
            // Stops through the normal stop path with the current stop callback; because
            // needRestart is now set, that path restarts instead of notifying.
            setBufferListener(stopCallback);
        }
    }

    //设置错误时候的监听
    public final void setErrorListener() {
        // The error listener is installed only when the profile supplies one.
        if (profile.errorListener != null) {
            recorder.setOnErrorListener(profile.errorListener);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void start() {
        // Only releases the recorder; recording begins in setPlaybackListener.
        release();
    }

    @Override
    public boolean pause() {
        return false;
    }

    @Override
    public Surface getSurface() {

        // Returns null once release has dropped the recorder; the recorder's own surface is valid
        // only after prepare.
        if (recorder != null) {
            return recorder.getSurface();
        }
        return null;
    }

    @Override
    public boolean configure(VideoProfile videoProfile) {
        CameraLogger.logVerbose("MediaRecorder prepare videoProfile =" + videoProfile.toString());
        // The whole setup sits in one try, so any failure goes through handleError, which releases
        // the recorder, closes the descriptor and may delete the target file.
        try {
            this.profile = videoProfile;
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            // reset returns a reused recorder to its initial state; the calls below then keep
            // MediaRecorder's order of sources, output format, output and encoder settings, and
            // prepare last.
            recorder.reset();

            //设置声音源头
            if (!profile.mute) {
                recorder.setAudioSource(profile.audioSource);
            }
            //设置视频源
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            //输出以MP4格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            //设置输出文件
            if (isUriPath()) {
                CameraLogger.logVerbose("use uri path");
                // The content URI is opened read-write, and the descriptor stays open in the field
                // while the recorder writes through it.
                descriptor = profile.context.getContentResolver().openAssetFileDescriptor(Uri.parse(profile.path), "rw");
                recorder.setOutputFile(descriptor.getFileDescriptor());
            } else {
                CameraLogger.logVerbose("use absolute path:" + videoProfile.path);
                recorder.setOutputFile(videoProfile.path);
            }
            recorder.setVideoFrameRate(videoProfile.fps);
            //视频的比特率计算
            if (profile.videoFormatType != 3) {
                // Only videoFormatType 3 has its bit rate adjusted by DeviceUtils from size,
                // capture rate and requested bit rate; other types use the profile bit rate as is.
                recorder.setVideoEncodingBitRate(videoProfile.bitRate);
            } else {
                recorder.setVideoEncodingBitRate(DeviceUtils.adjustBitrate(profile.videoSize, (int) profile.captureRate, profile.bitRate));
            }
            //判断是否使用hevc编码？
            recorder.setVideoSize(videoProfile.videoSize.getWidth(), videoProfile.videoSize.getHeight());
            // HEVC is chosen only when the profile asks for encode format 2 and an encoder
            // supports this size and frame rate; otherwise H.264 is used.
            if (videoProfile.videoEncodeFormat == 2 && CameraUtils.isEncoderSupported(MediaFormat.MIMETYPE_VIDEO_HEVC, videoProfile.videoSize.getWidth(), videoProfile.videoSize.getHeight(), profile.fps)) {
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.HEVC);
            } else {
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }
            if (!videoProfile.mute) {//根据是否静音来设置
                // Audio is AAC at 128000 bits per second in two channels, with the sampling rate
                // taken from the profile's sampleFormat field; muted profiles skip all audio
                // settings.
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioEncodingBitRate(128 * 1000);
                recorder.setAudioSamplingRate(videoProfile.sampleFormat);
                recorder.setAudioChannels(2);
            }
            //设置录制的帧率
            if (profile.fps != profile.captureRate) {
                // Set only when it differs from the frame rate, e.g. fps 30 with captureRate 30
                // leaves it unset.
                recorder.setCaptureRate(profile.captureRate);
            }
            //设置地理位置
            if (profile.location != null) {
                recorder.setLocation((float) profile.location.getLatitude(), (float) profile.location.getLongitude());
            }
            //设置虚拟display的surface
            if (DeviceUtils.supportsPersistentSurface()) {
                // With persistent surface support, the input surface comes from the profile's
                // surface supplier and is set before prepare.
                Surface surface = profile.surface.get();
                recorder.setInputSurface(surface);
            }
            // Attached on every configure because each stop removes both listeners.
            setInfoListener();
            setErrorListener();
            recorder.setOrientationHint(videoProfile.orientation);
            recorder.prepare();
            recording = false;//准备成功，不在录制中
            CameraLogger.logVerbose("mMediaRecorder prepare done!");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("mMediaRecorder prepare failed: " + e);
            // A failed configure leaves no recorder behind and returns false.
            handleError();
            return false;
        }
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        try {
            CameraLogger.logVerbose("Recording starts! mRecording=" + recording);
            // The callback is stored even when no start follows.
            startCallback = listener;
            // Starting while already recording, or with no recorder from configure, does nothing
            // and reports nothing.
            if (!recording) {
                if (recorder != null) {
                    // The flag is raised before start, so a throwing start relies on handleError,
                    // whose release clears it again.
                    recording = true;
                    recorder.start();
                    // elapsedRealtime is monotonic, so the duration computed at stop is not
                    // affected by wall clock changes.
                    recordStartTime = SystemClock.elapsedRealtime();
                    CameraLogger.logVerbose("Recording starts succeed");
                    notifyStartResult(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("mMediaRecorder start failed=" + e);
            handleError();
            notifyStartResult(false);
        }
    }

    @Override
    public boolean isMuted() {
        // Reports whether a recording is in progress.
        return recording;
    }

    @Override
    public void setCallback(LivePcmControl.PcmChunk chunk) {
    }

    @Override
    public int getVolume() {
        int db = 0;
        try {
            if (recorder != null && recording) {
                // Amplitude is divided by 0.1 before the decibel formula, e.g. amplitude 1 gives
                // ratio 10 and 20 dB, amplitude 100 gives 1000 and 60 dB.
                float ratio = recorder.getMaxAmplitude() / 0.1f;
                if (ratio > 0) {
                    db = (int) (20 * Math.log10(ratio));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("getCurrentDecibel failed e=" + e);
        }
        // 0 when not recording, when the amplitude is zero or when reading the amplitude fails.
        return db;
    }

    @Override
    public synchronized void setBufferListener(BufferListener listener) {
        try {
            stopCallback = listener;//设置停止时候触发的监听事件
            CameraLogger.logVerbose("Recording stop start!" + "mRecording=" + recording + ",mMediaRecorder==null?" + (recorder == null));
            // Without a recorder there is nothing to stop, and the stop callback gets onBufferEnd.
            if (recorder != null) {
                recorder.setOnInfoListener(null);          /*设置获取info的监听 停止的时候设置为null*/
                recorder.setOnErrorListener(null);         /*设置监听错误，停止的时候设置为null*/
                // Only an active recording is stopped and timed; otherwise the recorder is still
                // released and the stop is reported as successful.
                if (recording) {
                    recorder.stop();                       /*停止当前的recorder*/
                    CameraLogger.logVerbose("Recording stop succeed");
                    recording = false;
                    release();                             /*释放掉当前的recorder*/
                    recordStartTime = SystemClock.elapsedRealtime() - recordStartTime;/*计算到底录制结束的那一刻经历了多长的时间*/
                    closeFileDescriptor();                 /*关闭当前文件描述符*/
                    // Runs after the descriptor is closed, so a content item shorter than
                    // minRecordTime is first marked finished and then removed.
                    deleteShortRecord(recordStartTime);    /*根据录制的时间长度，如果小于最小值，就删除录制好的文件*/
                    CameraLogger.logVerbose("restartRecord mNeedRestart=" + needRestart);
                    if (needRestart) {                     /*是否需要重启录制？如果需要重启录制，则会重新调用start*/
                        // The 500 ms pause and the fresh path from captureConfig come before
                        // configure, so the next segment goes to a new file.
                        needRestart = false;
                        SystemClock.sleep(500);
                        profile.path = profile.captureConfig.get();
                        configure(this.profile);           /*重新设置recorder的各种参数*/
                        setPlaybackListener(null); /*重新开始录制*/
                        // Returns without notifying the stop callback, since recording continues
                        // in the new file.
                        return;
                    }
                }
                // Reached with no active recording or after a normal stop; both calls check for
                // null first, so repeating them has no further effect.
                release();
                closeFileDescriptor();
                notifyStopResult(true);
            } else {
                notifyStopResult(false);
            }
            CameraLogger.logVerbose("Recording stop finish");
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("MediaRecorder stop  failed =" + e);
            // A failed stop releases, closes and, through deleteShortRecord(-1), may delete the
            // file before reporting failure.
            handleError();
            notifyStopResult(false);
        }
    }

    //通知开始录制的结果
    public final void notifyStartResult(boolean succeed) {
        CameraLogger.logVerbose("callStartResult succeed=" + succeed);
        // With no callback, as after a size-limit restart, the result is only logged.
        if (startCallback == null) {
            CameraLogger.logVerbose("mStartResult = null,return");
            return;
        }
        if (succeed) {
            startCallback.onStarted();
        } else {
            startCallback.onFinished();
        }
    }

    //通知停止录制的结果
    public final void notifyStopResult(boolean succeed) {
        CameraLogger.logVerbose("callStopResult succeed=" + succeed);
        if (stopCallback == null) {
            CameraLogger.logVerbose("mStopResult = null ,return!");
            return;
        }
        if (succeed) {
            stopCallback.onBufferStart();
        } else {
            stopCallback.onBufferEnd();
        }
    }

    //关闭文件描述符
    public final void closeFileDescriptor() {
        try {
            // Files written by absolute path have no descriptor to close.
            if (!isUriPath()) {//不是uri路径则返回
                CameraLogger.logVerbose("is not uri ,return ");
                return;
            }
            if (descriptor != null) {
                CameraLogger.logVerbose("close File Descriptor");
                descriptor.close(); /*关闭文件描述，并完成视频*/
                // Nulling the field makes a second call do nothing, so the video is completed
                // once.
                descriptor = null;
                completeVideo();
            }
        } catch (Exception e) {
            CameraLogger.logVerbose("closeFileDescriptor failed e=" + e); /*文件描述关闭失败*/
        }
    }

    //将视频标记为已完成
    public final void completeVideo() {
        CameraLogger.logVerbose("completeVideo");
        if (!isUriPath()) {/*不是uri路径则返回*/
            CameraLogger.logVerbose("is not uri ,return ");
            return;
        }
        // IS_PENDING exists from Android Q on; setting it to 0 makes the MediaStore item visible
        // to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {/*清除IS_PENDING标记*/
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            profile.context.getContentResolver().update(Uri.parse(profile.path), contentValues, null, null);
        }
    }

    public final void deleteFile() {
        try {
            // Content items are removed through the ContentResolver and plain files through
            // File.delete; failures are only logged.
            if (isUriPath()) {
                int delete = profile.context.getContentResolver().delete(Uri.parse(profile.path), null, null);/*删除Uri文件，存储在path下*/
                CameraLogger.logVerbose("deleteFile uri delete=" + delete);
            } else {
                boolean delete = new File(profile.path).delete();/*删除文件，存储在path下*/
                CameraLogger.logVerbose("deleteFile path delete=" + delete);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("deleteFile failed ,e=" + e);
        }
    }

    //录制时间过短时删除录制的文件
    public final void deleteShortRecord(long recordTime) {
        if (profile == null) {
            CameraLogger.logVerbose("mVideoProfile==null,return ");
            return;
        }
        CameraLogger.logVerbose("deleteFile ,recordTime=" + recordTime + ",mMinRecordTime=" + profile.minRecordTime);
        // Durations at or above minRecordTime are kept; e.g. 2500 against a minimum of 3000 falls
        // through to deletion.
        if (recordTime >= profile.minRecordTime) {
            return;
        }
        // Files of videoFormatType 3 are never deleted here, however short.
        if (profile.videoFormatType == 3) {
            return;
        }
        deleteFile();
    }

    //处理录制过程中的错误
    public final void handleError() {
        CameraLogger.logVerbose("error---");
        release();
        closeFileDescriptor();
        // Passing -1 as the duration makes the file count as too short whenever minRecordTime is
        // zero or more.
        deleteShortRecord(-1);
    }

    //是否是uri路径
    public final boolean isUriPath() {
        // Compares the first seven characters with the content scheme name; the path must have at
        // least seven characters or substring throws.
        return "content".equals(profile.path.substring(0, 7));
    }

    //释放掉recorder
    public final void release() {
        try {
            CameraLogger.logVerbose("release mediaRecorder=null?" + (recorder == null));
            if (recorder != null) {
                // After reset and release the field is nulled and the flag cleared, so a later
                // stop finds no recorder and reports onBufferEnd.
                recorder.reset();
                recorder.release();
                recorder = null;
                recording = false;
            }
        } catch (Exception e1) {
            CameraLogger.logVerbose("release failed e=" + e1);
        }
    }


}
