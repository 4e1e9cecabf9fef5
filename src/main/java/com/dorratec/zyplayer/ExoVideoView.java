package com.dorratec.zyplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The player view of the album: a platform VideoView with a cover image above it, driven through
 * MediaPlayerControl. It reports the start of rendering through OnInfoListener (what == 3) and
 * play/pause changes through OnIsPlayingListener.
 */
public class ExoVideoView extends FrameLayout implements MediaPlayerControl {
    public interface OnIsPlayingListener {
        void onIsPlayingChanged(boolean isPlaying);
    }

    private final VideoView videoView;
    private final ImageView coverView;
    private OnIsPlayingListener isPlayingListener;
    private boolean completed;
    private int videoWidth;
    private int videoHeight;
    private boolean loopPlay;
    private boolean reportedPlaying;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setId(R.id.player_view);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setId(R.id.iv_cover);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            mp.setLooping(loopPlay);
        });
        videoView.setOnCompletionListener(mp -> {
            completed = true;
            notifyPlaying(false);
        });
    }

    /** With true the platform's default MediaController is attached, with false none. */
    public void setMediaControllerDefault(boolean show) {
        videoView.setMediaController(show ? new MediaController(getContext()) : null);
    }

    public void setShowCover(boolean show) {
        coverView.setVisibility(show ? VISIBLE : GONE);
    }

    /** The platform player needs no setup before a path is set. */
    public void initPlayer() {
    }

    /** Plays the video over and over; applies from the next prepared video. */
    public void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public void setOnErrorListener(android.media.MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setCoverScaleType(ImageView.ScaleType scaleType) {
        coverView.setScaleType(scaleType);
    }

    public void setCoverDrawableId(int resId) {
        coverView.setImageResource(resId);
    }

    /** Same as stopPlayback: the player is let go, the cover cleared with clearCover. */
    public void release(boolean clearCover) {
        stopPlayback(clearCover);
    }

    public void setOnInfoListener(MediaPlayerControl.OnInfoListener listener) {
        videoView.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnIsPlayingListener(OnIsPlayingListener listener) {
        isPlayingListener = listener;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** A new source plays as soon as it is prepared. */
    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
        start();
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        start();
    }

    /** Stops and releases the player; with clearCover the cover is hidden too. */
    public void stopPlayback(boolean clearCover) {
        videoView.stopPlayback();
        if (clearCover) coverView.setImageDrawable(null);
        notifyPlaying(false);
    }

    /** Like the player's listener, it hears only changes: a stop before any start reports nothing. */
    private void notifyPlaying(boolean playing) {
        if (playing == reportedPlaying) return;
        reportedPlaying = playing;
        if (isPlayingListener != null) isPlayingListener.onIsPlayingChanged(playing);
    }

    @Override
    public void start() {
        completed = false;
        videoView.start();
        notifyPlaying(true);
    }

    @Override
    public void pause() {
        videoView.pause();
        notifyPlaying(false);
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        completed = false;
        videoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return videoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return videoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return videoView.canSeekForward();
    }

    @Override
    public int getAudioSessionId() {
        return videoView.getAudioSessionId();
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }
}
