/*
 * Drives the album video pager: each page is a VideoHolder that binds a MediaItem, shows a still
 * frame as its cover, and owns a video view, seek bar and play button. The adapter tracks the
 * attached holders by position and keeps one of them as currentHolder, resetting the previous one
 * when another becomes active. Play-button taps go through PlayToggleListener to the adapter,
 * which decides between play and pause, and touches on the video are forwarded to an outside
 * GestureDetector. While a video plays, a Runnable polls it every 80 ms and writes progress and
 * seconds into the bound MediaItem; pause() and reset() stop that loop.
 */
package com.dorratec.camplus.ui.album.player;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.album.model.MediaItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorratec.camplus.R;
import com.dorratec.image.Images;
import com.dorratec.zyplayer.ExoVideoView;
import com.dorratec.zyplayer.MediaPlayerControl;

import app.databinding.AlbumPlayerItemBinding;

import logging.Logger2;

/**
 * 专辑播放适配器
 *
 */
public class AlbumPagerAdapter extends BaseQuickAdapter<MediaItem, AlbumPagerAdapter.VideoHolder> {


    // 视频点击事件的监听器
    public interface PlayToggleListener {

        /**
         * Receives the holder whose play button was tapped; the adapter, not the holder, decides
         * whether that means play or pause.
         */
        void onToggle(VideoHolder holder);
    }


    // 单个视频页面的持有者
    public static class VideoHolder extends BaseDataBindingHolder<AlbumPlayerItemBinding> {

        /**
         * False until play() has handed a source to the video view; reset() clears it so the next
         * play() loads the source again instead of resuming.
         */
        public boolean prepared = false;
        /**
         * Set by the adapter when the holder is created; while it is null, play-button taps do
         * nothing.
         */
        public PlayToggleListener clickListener = null;

        // 进度回调
        public final Runnable progressUpdater = new Runnable() {
            // Reposts itself every 80 ms on the root view until pause() or reset() removes it from
            // the queue.
            @Override
            public void run() {
                // When no item is bound it returns before reposting, so polling ends.
                MediaItem item = getDataBinding().getPlayerModel();
                if (item == null) {
                    return;
                }
                ExoVideoView videoView = getDataBinding().videoView;
                // Duration can be 0 or negative before the media is ready; then nothing is
                // written, but polling continues.
                long duration = videoView.getDuration();
                long progress = videoView.getCurrentPosition();
                // 更新进度条
                if (duration > 0) {
                    // Maps elapsed time onto the seek bar range: 2500 of 10000 ms with a max of
                    // 100 gives ratio 0.25, position 25, and sec Math.round(2.5f) = 3.
                    float ratio = progress * 1.0f / duration;
                    int position = Math.round(ratio * getDataBinding().seekBar.getMax());
                    // 边界检测
                    if (position < 0) {
                        position = 0;
                    } else if (position > getDataBinding().seekBar.getMax()) {
                        position = getDataBinding().seekBar.getMax();
                    }
                    item.setProgress(position);
                    item.setSec(Math.round(progress / 1000f));
                }
                // 回调
                getDataBinding().getRoot().postDelayed(this, 80);
            }
        };

        /**
         * Disables the video view's default media controller and built-in cover; the layout's own
         * play button, seek bar and coverImage are driven from this holder instead, and listeners
         * are wired once per holder.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            getDataBinding().videoView.setMediaControllerDefault(false);
            getDataBinding().videoView.setShowCover(false);
            // 初始化监听器
            setupListeners();
        }

        public static void startPlayback(VideoHolder holder) {
            holder.play();
        }

        public final void setupListeners() {
            getDataBinding().playButton.setOnClickListener(v -> onControlClick(v));
            // 拖动
            getDataBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    MediaItem item = getDataBinding().getPlayerModel();
                    // Only drags by the user seek, so progress set from code (fromUser false) does
                    // not feed back into the video.
                    if (fromUser && item != null) {
                        // Converts a drag back to milliseconds: progress 25 of max 100 on a 10000
                        // ms item seeks to 2500; multiplying by 1.0f makes the division floating
                        // point.
                        long position = (long) (item.getDuration() * progress * 1.0f / seekBar.getMax());
                        // 同步进度到视频
                        getDataBinding().videoView.seekTo((int) position);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // nothing
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // nothing
                }
            });
            // 信息监听
            getDataBinding().videoView.setOnInfoListener(new MediaPlayerControl.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayerControl mp, int what, int extra) {
                    // 渲染开始，隐藏图片封面
                    if (what == 3) {
                        getDataBinding().coverImage.setVisibility(View.GONE);
                        return true;
                    }
                    // Only info code 3 hides the cover and is consumed; every other code is
                    // reported as unhandled.
                    return false;
                }
            });
            // 播放状态更新
            getDataBinding().videoView.setOnIsPlayingListener(new ExoVideoView.OnIsPlayingListener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Mirrors the player's own playing state into the bound item, so the model
                    // also reflects pauses and endings that did not come through this holder's
                    // methods.
                    getDataBinding().getPlayerModel().setPlaying(isPlaying);
                }
            });
        }

        private void onControlClick(View view) {
            if (clickListener != null) {
                clickListener.onToggle(this);
            }
        }

        public boolean isPlaying() {
            ExoVideoView videoView = getDataBinding().videoView;
            // A finished video counts as not playing, so a toggle on it replays from the start
            // rather than pausing.
            return !videoView.isCompleted() && videoView.isPlaying();
        }

        public void pause() {
            getDataBinding().videoView.pause();
            // Stops the progress loop, so the item keeps the last position written.
            getDataBinding().getRoot().removeCallbacks(progressUpdater);
        }

        public final void play() {
            MediaItem item;
            ExoVideoView videoView = getDataBinding().videoView;
            // The first play after bind or reset only hands the URI (preferred) or the path to the
            // view and marks prepared; later calls resume, rewinding to 0 first if the video
            // completed.
            if (!prepared) {
                item = getDataBinding().getPlayerModel();
                if (item.getUri() != null) {
                    videoView.setVideoURI(item.getUri());
                } else if (item.getPath() != null) {
                    videoView.setVideoPath(item.getPath());
                } else {
                    // With neither source, prepared stays false and no progress loop is started.
                    Logger2.error("Error, no uri or path");
                    return;
                }
                prepared = true;
            } else {
                if (videoView.isCompleted()) {
                    videoView.seekTo(0);
                }
                videoView.start();
            }
            // 进度
            getDataBinding().getRoot().removeCallbacks(progressUpdater);
            // Removing before posting keeps a single polling loop even when play() is called while
            // already playing.
            getDataBinding().getRoot().post(progressUpdater);
        }

        // 释放资源
        public void reset() {
            // Stops the view, clears the item's progress, seconds and playing flag, shows the
            // cover again and stops polling, leaving the holder ready for a fresh play().
            getDataBinding().videoView.stopPlayback(true);
            MediaItem item = getDataBinding().getPlayerModel();
            if (item != null) {
                item.setProgress(0);
                item.setSec(0);
                item.setPlaying(false);
            }
            getDataBinding().coverImage.setVisibility(View.VISIBLE);
            // 回调
            getDataBinding().getRoot().removeCallbacks(progressUpdater);
            prepared = false;
        }

        // 绑定数据
        public void bind(MediaItem data, int position) {
            // reset before binding
            reset();
            // reset() above acted on the previously bound item, so that item is cleared before the
            // new one replaces it.
            AlbumPlayerItemBinding playerItemBinding = getDataBinding();

            // The adapter reads this tag back on attach and detach to key its holders map, so it
            // must be set here before the view is attached.
            playerItemBinding.getRoot().setTag(position);
            playerItemBinding.setPlayerModel(data);
            playerItemBinding.coverImage.setVisibility(View.VISIBLE);
            data.setPlaying(false);
            data.setSec(0);
            data.setProgress(0);
            // The cover is the frame at time 0, loaded from the URI with the path as fallback;
            // with neither, no frame is loaded.
            if (data.getUri() != null) {
                Images.loadVideoFrame(playerItemBinding.coverImage, data.getUri(), 0L);
            } else if (data.getPath() != null) {
                Images.loadVideoFrame(playerItemBinding.coverImage, data.getPath(), 0L);
            } else {
                // 既没有 uri 也没有路径
                Logger2.warn("No video uri or path");
            }
        }
    }


    /**
     * Holders of pages currently attached to the window, keyed by the position tag from bind();
     * playAt(), resetProgress() and stopAll() reach only these.
     */
    public final SparseArray<VideoHolder> holders = new SparseArray<>();
    /**
     * The holder last activated; cleared when it detaches or on stopAll().
     */
    public VideoHolder currentHolder;
    public GestureDetector gestureDetector;
    /**
     * A single flag handed to every holder's binding, so one set() shows or hides the controls on
     * all pages at once.
     */
    public final ObservableBoolean controlsVisible = new ObservableBoolean();

    // 构造函数
    public AlbumPagerAdapter() {
        super(R.layout.item_album_player);
    }

    @Override
    public void convert(@NonNull VideoHolder holder, MediaItem albumData) {
        // Each bind resets the holder first, so a recycled holder never carries the previous
        // item's playback.
        holder.bind(albumData, getItemPosition(albumData));
    }

    // 视频播放的回调
    public final PlayToggleListener playToggleListener = new PlayToggleListener() {

        @Override
        public void onToggle(VideoHolder holder) {
            // A holder that is not playing, including a completed one, becomes active; otherwise
            // the current holder is paused.
            if (!holder.isPlaying()) {
                setActiveHolder(holder);
            } else {
                // 暂停
                pauseCurrent();
            }
        }
    };

    public boolean isCurrentPlaying() {
        return currentHolder != null && currentHolder.isPlaying();
    }

    public void resetProgress(int position) {
        for (int i = 0; i < holders.size(); i++) {
            // Clears seconds and progress on the item of every attached holder.
            MediaItem item = holders.valueAt(i).getDataBinding().getPlayerModel();
            item.setSec(0);
            item.setProgress(0);
        }
    }

    // 创建holder的时候，添加一些操作，初始化操作
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onItemViewHolderCreated(@NonNull VideoHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        AlbumPlayerItemBinding playerItemBinding = viewHolder.getDataBinding();
        // Consumes every touch on the video view, forwarding it to the gesture detector when one
        // has been set.
        playerItemBinding.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        playerItemBinding.setPlayingState(controlsVisible);
        // Routes play-button taps from this holder into the adapter's toggle logic.
        viewHolder.clickListener = playToggleListener;
    }

    // 页面变为可见的时候，保存标记
    @Override
    public void onViewAttachedToWindow(@NonNull AlbumPagerAdapter.VideoHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Relies on bind() having set the tag before the view is attached.
        int position = (int) holder.getDataBinding().getRoot().getTag();
        holders.put(position, holder);
    }

    // 页面消失的时候，清除标记，清理状态
    @Override
    public void onViewDetachedFromWindow(@NonNull AlbumPagerAdapter.VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = (int) holder.getDataBinding().getRoot().getTag();
        holders.delete(position);
        // A page leaving the window releases its player; clearing currentHolder keeps a detached
        // holder from being paused or resumed later.
        holder.reset();
        if (holder == currentHolder) {
            currentHolder = null;
        }
    }

    // 暂停当前视频
    public void pauseCurrent() {
        if (currentHolder != null) {
            currentHolder.pause();
        }
    }

    // 播放当前holder
    public final void setActiveHolder(VideoHolder holder) {
        // Activating the current holder again just resumes it, without a reset.
        if (holder == currentHolder) {
            VideoHolder.startPlayback(holder);
            return;
        }
        // 重置之前的视频
        if (currentHolder != null) {
            // Releases the previous holder's player and shows its cover before the new holder
            // starts.
            currentHolder.reset();
        }
        currentHolder = holder;
        VideoHolder.startPlayback(holder);
    }

    public boolean playAt(int position) {
        // Returns false, doing nothing, when the page at this position is not attached.
        VideoHolder holder = holders.get(position);
        if (holder == null) {
            return false;
        }
        setActiveHolder(holder);
        return true;
    }

    //停止所有视频
    public void stopAll() {
        for (int i = 0; i < holders.size(); i++) {
            holders.valueAt(i).reset();
        }
        currentHolder = null;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible.set(visible);
    }

    /**
     * Same as stopAll(): every attached holder is reset and currentHolder is cleared.
     */
    public void release() {
        stopAll();
    }
}
