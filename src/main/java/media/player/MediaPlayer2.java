/*
 * Contract for a recording component that is configured from a VideoProfile, exposes a Surface for
 * recording, and reports playback and buffering through listeners; PlayerFactory returns its
 * implementations.
 */
package media.player;

import android.view.Surface;

import app.capture.control.LivePcmControl;

public interface MediaPlayer2 {
    /**
     * 设置播放监听事件
     *
     * @param playbackListener
     */
    void setPlaybackListener(PlaybackListener playbackListener);

    /**
     * 设置视频配置参数
     *
     * @param profile
     */
    boolean configure(VideoProfile profile);

    /**
     * 设置视频缓冲事件监听
     *
     * @param bufferListener
     */
    void setBufferListener(BufferListener bufferListener);

    void setCallback(LivePcmControl.PcmChunk callback);

    /**
     * 获取录制纹理
     *
     * @return
     */
    Surface getSurface();

    /**
     * 是否静音
     *
     * @return
     */
    boolean isMuted();

    /**
     * 获取声音大小
     *
     * @return
     */
    int getVolume();

    boolean isReady();

    boolean pause();

    void start();

    /**
     * Start and finish events, installed with setPlaybackListener.
     */
    interface PlaybackListener {
        void onStarted();

        void onFinished();
    }


    /**
     * Paired start and end notifications for buffering, installed with setBufferListener.
     */
    interface BufferListener {
        public void onBufferStart();

        public void onBufferEnd();
    }
}
