/*
 * Declares the playback contract a player exposes: transport calls, queries for position,
 * duration, buffering, seek and pause capability, audio session and video size, plus nested
 * callback interfaces that hand the same player back on preparation, completion, error and info
 * events.
 */
package com.dorratec.zyplayer;

public interface MediaPlayerControl {
    void start();
    void pause();
    int getDuration();
    int getCurrentPosition();
    void seekTo(int pos);
    boolean isPlaying();
    int getBufferPercentage();
    boolean canPause();

    boolean canSeekBackward();
    boolean canSeekForward();

    int getAudioSessionId();

    interface OnCompletionListener {
        void onCompletion(MediaPlayerControl mp);
    }

    interface OnPreparedListener {
        void onPrepared(MediaPlayerControl mp);
    }

    interface OnErrorListener {
        boolean onError(MediaPlayerControl mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayerControl mp, int what, int extra);
    }


    int getVideoHeight();

    int getVideoWidth();
}
