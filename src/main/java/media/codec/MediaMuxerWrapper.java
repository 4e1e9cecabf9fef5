/*
 * Wraps MediaMuxer in a state sequence that goes from INITIALIZATION to FINISH_ADD_TRACK to
 * STARTED to WRITED_DATA to RELEASED. Each public method synchronizes on lock, so encoder output
 * threads can share one instance. The expected order is: construct, call addTrack for each encoded
 * stream, optionally call setOrientation, then finishAddTrack, start, repeated writeData calls,
 * and stopAndRelease. Calls made out of order only log and do nothing. It also counts video
 * samples and bytes for a log line after a stop, and it keeps per-track flags for diagnosing a
 * failed stop.
 */
package media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

import logging.Logger2;

/**
 * 音视频混合器。
 *
 * 数据的写入建议放在编码器输出的线程中<br>
 */
public class MediaMuxerWrapper {

    public static final String TAG = "JMediaMuxer";
    public MediaMuxer muxer;
    public final int  STATE_INITIALIZATION = 0;
    public final int  STATE_FINISH_ADD_TRACK = 1;
    public final int  STATE_STARTED = 2;
    public final int  STATE_WRITED_DATA = 3;
    public final int  STATE_RELEASED = 4;
    public int state = STATE_RELEASED;
    public Object lock = new Object();
    /**
     * 文件路径
     * @param targetFile 文件
     * @param format 混合器类型， 目前只有MP4
     */
    public MediaMuxerWrapper(File targetFile, int format ) throws IOException {
        synchronized (lock) {
            // In a constructor muxer is always null, so only the file check decides. If the file
            // is missing, muxer stays null and state stays RELEASED, so every later call only
            // logs.
            if (targetFile.exists()&&targetFile.isFile()&&muxer == null) {
                muxer = new MediaMuxer(targetFile.getAbsolutePath(),format);
                fileName = targetFile.getName();
                state = STATE_INITIALIZATION;
            }else{
                Log.e(TAG,"file is invaild or previous muxer not release.");
            }
        }
    }

    /**
     * 默认输出文件路径
     * @param fd 文件输出网络流等
     */
    public MediaMuxerWrapper(FileDescriptor fd,int format) throws IOException {
        synchronized (lock) {
            if (muxer == null) {
                muxer = new MediaMuxer(fd,format);
                state = STATE_INITIALIZATION;
            }else{
                Log.e(TAG,"file is invaild or previous muxer not release.");
            }
        }
    }

    /**
     * 添加音轨 必须是编码的媒体
     *
     * @param mediaFormat 编码格式
     * @param isVideo     是视频通道
     * @return trackIndex -1表示失败
     */
    public int addTrack(MediaFormat mediaFormat, boolean isVideo) {
        synchronized (lock) {
            if (muxer != null && state == STATE_INITIALIZATION) {
                // The returned index must be passed to writeData; the has-flags are set only when
                // it is non-negative.
                int trackIndex = muxer.addTrack(mediaFormat);
                if (trackIndex >= 0) {
                    if (isVideo) {
                        hasVideoIndex = true;
                    } else {
                        hasAudioIndex = true;
                    }
                }
                return trackIndex;
            } else {
                Log.e(TAG, "addTrack, muxer can not be null or MUXER_STATE!=MUXER_STATE_INITIALIZATION, MUXER_STATE: " + state);
                return -1;
            }
        }
    }

    /**
     * 完成音视频通道添加，注意就是都收到音视频数据才开始mux start，否则会导致主线程阻塞或者等待时间过长.<br>
     */
    public void finishAddTrack(){
        synchronized (lock) {
            // Moves on only from INITIALIZATION; after this no more tracks can be added.
            if(state ==STATE_INITIALIZATION){
                state = STATE_FINISH_ADD_TRACK;
            }

        }
    }

    /**
     * 设置方向，需要在添加通道后，开始写文件数据前设置(在start前调用)
     * @param rotateDegrees 方向
     */
    public void setOrientation(int rotateDegrees){
        synchronized (lock) {
            // Accepted only in INITIALIZATION, so it must come before finishAddTrack as well as
            // before start.
            if (muxer != null&&state ==STATE_INITIALIZATION) {
                muxer.setOrientationHint(rotateDegrees);
            } else {
                Log.e(TAG, "setOrientationHint, muxer can not be null or MUXER_STATE != MUXER_STATE_INITIALIZATION , MUXER_STATE: " + state);
            }
        }

    }

    /**
     * 开始mux,必须在收到所有通道add并且至少一帧数据的时候调用，否则会导致主线程阻塞或者等待时间过长.<br>
     */
    public void start() {
        synchronized (lock) {
            if (muxer != null && state == STATE_FINISH_ADD_TRACK) {
                muxer.start();
                state = STATE_STARTED;

                // Per-recording video totals restart at zero, then writeData adds to them and a
                // successful stop logs them.
                videoCount=0;
                videoSize=0;
            } else {
                Log.e(TAG, "startMuxer, muxer can not be null or MUXER_STATE!=MUXER_STATE_FINISH_ADD_TRACK , MUXER_STATE: " + state);
            }
        }

    }


    /**
     * 停止写文件
     */
    public void stopAndRelease() {
        synchronized (lock) {
            // Requiring WRITED_DATA keeps stop away from a muxer with no samples, which MediaMuxer
            // rejects with an exception. In that case the muxer is only released.
            if (muxer != null && state == STATE_WRITED_DATA) {
                try {
                    muxer.stop();
                    muxer.release();
                    state = STATE_RELEASED;
                    Log.i(TAG, "muxer stop and release.");
                    Logger2.log("=================> videoCount:"+videoCount+"  videoSize:"+videoSize);
                } catch (Exception e) {
                    // On an exception the muxer is still released. The flags show which tracks were
                    // added and which ever got data.
                    Log.e(TAG,"stopAndRelease, hasAudioIndex:"+hasAudioIndex+"   receiveAudioData:"+receiveAudioData
                            +"   hasVideoIndex:"+ hasVideoIndex+"    receiveVideoData:"+ receiveVideoData);
                    releaseQuietly();
                }

            }else{
                Log.i(TAG,"stopAndRelease, muxer muxer can not be null or MUXER_STATE != MUXER_STATE_WRITED_DATA, MUXER_STATE: "+state);
                // muxer is not nulled after release, so this state check is what keeps an already
                // released muxer from being released twice.
                if (muxer != null && state != STATE_RELEASED) {
                    releaseQuietly();
                }
            }

        }
    }

    private void releaseQuietly() {
        try {
            muxer.release();
        } catch (Exception e) {
            // A started muxer without samples fails its implicit stop; the second call releases.
            try {
                muxer.release();
            } catch (Exception e2) {
                Log.e(TAG, "release muxer failed.", e2);
            }
        }
        // Set even when both release attempts fail, so later stopAndRelease calls do not try
        // again.
        state = STATE_RELEASED;
    }

    /**
     * The has-flags are set by addTrack and the receive-flags by the first sample of each kind in
     * writeData; only the stop-failure log reads them.
     */
    public volatile boolean hasAudioIndex = false;
    public volatile boolean hasVideoIndex = false;
    public volatile boolean receiveAudioData = false;
    public volatile boolean receiveVideoData = false;
    /**
     *
     * @param trackIndex addTrack的时候得到的trackIndex
     * @param buffer 输出的编码数据
     * @param bufferInfo 编码数据信息
     * @param isVideo 是否是视频
     *
     */
    public void writeData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, boolean isVideo) {
        synchronized (lock) {
            if (muxer != null&&(state ==STATE_STARTED ||state ==STATE_WRITED_DATA)){
                // Samples with size 0, such as an empty end-of-stream buffer, and negative track
                // indexes are dropped and do not change state.
                if(bufferInfo.size > 0&&trackIndex >=0) {
                    if(isVideo)
                        Log.i(TAG, "isVideo: "+isVideo+"   fileName:"+fileName);
                    Log.i(TAG, "isVideo: "+isVideo+"   writeData data size:" + bufferInfo.size+"  pts:"+bufferInfo.presentationTimeUs);
                        muxer.writeSampleData(trackIndex, buffer, bufferInfo);
                        if(isVideo) {
                            videoCount++;
                            videoSize+=bufferInfo.size;
                        }
                    //此状态很重要
                    state = STATE_WRITED_DATA;
                    if(isVideo){
                        receiveVideoData = true;
                    }else{
                        receiveAudioData = true;
                    }
                }else{
                    Log.e(TAG,"writeData , data size must > 0.   trackIndex >0 ");
                }

            }else{
                Log.e(TAG,"writeData, muxer can not be null or MUXER_STATE!=MUXER_STATE_STARTED or MUXER_STATE != MUXER_STATE_WRITED_DATA, MUXER_STATE: "+state);
            }

        }
    }
     /**
      * Set only by the File constructor; with the FileDescriptor constructor it stays empty in the
      * video write log.
      */
     public String fileName="";

    /**
     * Counts and sums the byte sizes of video samples since start, as an int total.
     */
    public int videoCount = 0;
    public int videoSize = 0;
}
