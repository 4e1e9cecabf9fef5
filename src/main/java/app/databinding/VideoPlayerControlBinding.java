/*
 * Binds the video control layout to an ObservableBoolean playing state and a MediaItem. Four
 * observables sit in slots 0 to 3: the state itself and the item's progress, seconds and playing
 * values. Each one raises its own dirty bit through onFieldChange. executeBindings clears the bits
 * and recomputes only the affected outputs: control-group visibility, played-time text, seek
 * progress, total-time text from the rounded duration, and the play or pause icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.dorratec.stacam.R;
import app.album.model.MediaItem;
import app.binding.BindingAdapters;
import adapter.TextBindingAdapter;

public class VideoPlayerControlBinding extends AlbumPlayerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6, 7 and 8 are located by id: the player view, album cover and guide view. The
        // constructor passes them to the superclass.
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.iv_album_cover, 7);
        sViewsWithIds.put(R.id.view_guide, 8);
    }
    // views
    @NonNull
    public final Group controlGroup;

    public VideoPlayerControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, indices 0 to 8. Slot 1 is kept here as controlGroup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public VideoPlayerControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: slot 0 playingState, slot 1 progress, slot 2 played seconds and slot 3
        // the item's playing flag, matching onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.dorratec.zyplayer.ExoVideoView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.rootLayout.setTag(null);
        // controlGroup is slot 1. executeBindings passes it to BindingAdapters.setInvisible
        // together with playingState's value.
        this.controlGroup = (Group) bindings[1];
        this.controlGroup.setTag(null);
        this.playedTimeText.setTag(null);
        this.seekBar.setTag(null);
        this.totalTimeText.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It is in every mask checked in executeBindings
                // (0x21, 0x3e, 0x32, 0x34, 0x38, 0x30), so a full rebind refreshes all outputs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the numeric variable id. Any other id returns false and changes nothing.
        if (10 == variableId) {
            setPlayingState((ObservableBoolean) variable);
        }
        else if (1 == variableId) {
            setPlayerModel((MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayingState(@Nullable ObservableBoolean ClearScreen) {
        // Registering slot 0 before storing the value means later changes to this
        // ObservableBoolean reach onClearScreenChange. A null argument drops the old observation.
        updateRegistration(0, ClearScreen);
        this.playingState = ClearScreen;
        synchronized(this) {
            // Bit 0x1 is checked only by mask 0x21, so a new state updates only controlGroup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPlayerModel(@Nullable MediaItem AlbumData) {
        this.playerModel = AlbumData;
        synchronized(this) {
            // Bit 0x10 is in masks 0x32, 0x34, 0x38 and 0x30, so a new item re-reads progress,
            // seconds, playing and duration. Bit 0x10 is not in 0x21, so controlGroup is left
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls. Each handler returns true only for
        // fieldId 0, which lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onClearScreenChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onProgressChange((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onPlayedSecChange((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onPlayingChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onClearScreenChange(ObservableBoolean ClearScreen, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x32, so a progress tick moves the seek bar and redoes nothing
     * else.
     */
    public final boolean onProgressChange(ObservableInt AlbumDataProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 falls in mask 0x34, which re-formats only the played-time text.
     */
    public final boolean onPlayedSecChange(ObservableInt AlbumDataPlayedSec, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 falls in mask 0x38, which swaps only the play button icon.
     */
    public final boolean onPlayingChange(ObservableBoolean AlbumDataPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // new bits for another pass.
            mDirtyFlags = 0;
        }
        ObservableBoolean playingState = this.playingState;
        boolean androidxDatabindingViewDataBindingSafeUnboxPlayingStateGe = false;
        MediaItem playerModel = this.playerModel;
        long playerModelGetDuration = 0L;
        float playerModelGetDurationFloat1000fFloat = 0f;
        boolean playerModelGetPlayingGet = false;
        String playerModelFormatDurationIntP = null;
        int playerModelGetSecGet = 0;
        ObservableInt playerModelGetSec = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlayerModelGetPro = 0;
        ObservableInt playerModelGetProgress = null;
        String playerModelFormatDurationRoundedSec = null;
        int roundedDurationSec = 0;
        Drawable playIconDrawable = null;
        ObservableBoolean playerModelGetPlaying = null;

        // Mask 0x21 covers a state change or a full rebind. A null playingState leaves the value
        // false.
        if ((dirtyFlags & 0x21L) != 0) {


                if (playingState != null) {
                    // read playingState.get()
                    androidxDatabindingViewDataBindingSafeUnboxPlayingStateGe = playingState.get();
                }
        }
        // The outer guard opens if any item-related bit (0x2, 0x4, 0x8, 0x10) or the full-rebind
        // bit is set. Each inner block then narrows to its own mask.
        if ((dirtyFlags & 0x3eL) != 0) {




                if ((dirtyFlags & 0x32L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.getProgressObservable()
                            playerModelGetProgress = playerModel.getProgressObservable();
                        }
                        // Re-registers slot 1 with the current progress observable. A null item
                        // registers null, which releases the previous observation.
                        updateRegistration(1, playerModelGetProgress);


                        if (playerModelGetProgress != null) {
                            // read playerModel.getProgressObservable().get()
                            androidxDatabindingViewDataBindingSafeUnboxPlayerModelGetPro = playerModelGetProgress.get();
                        }
                }
                // Mask 0x34 covers a seconds change, a new item or a full rebind.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.getSecObservable()
                            playerModelGetSec = playerModel.getSecObservable();
                        }
                        updateRegistration(2, playerModelGetSec);


                        if (playerModelGetSec != null) {
                            // read playerModel.getSecObservable().get()
                            playerModelGetSecGet = playerModelGetSec.get();
                        }


                        // If the seconds observable is null, formatDuration receives 0. With no
                        // item at all, the text stays null.
                        if (playerModel != null) {
                            // read playerModel.formatDuration(playerModel.getSecObservable().get())
                            playerModelFormatDurationIntP = playerModel.formatDuration(playerModelGetSecGet);
                        }
                }
                // Mask 0x38 covers a playing change, a new item or a full rebind.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.getPlaying()
                            playerModelGetPlaying = playerModel.getPlayingObservable();
                        }
                        updateRegistration(3, playerModelGetPlaying);


                        if (playerModelGetPlaying != null) {
                            // read playerModel.getPlaying().get()
                            playerModelGetPlayingGet = playerModelGetPlaying.get();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(playerModelGetPlayingGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // The pause icon shows while playing and the play icon otherwise. With no
                        // item, playing reads false, so the play icon is used.
                        playIconDrawable = AppCompatResources.getDrawable(playButton.getContext(), playerModelGetPlayingGet ? R.drawable.icon_video_pause : R.drawable.icon_video_play);
                }
                // Mask 0x30 has no observable bit, so the total time is recomputed only for a new
                // item or a full rebind.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.getDuration()
                            playerModelGetDuration = playerModel.getDuration();
                        }


                        // read playerModel.getDuration() / 1000f
                        playerModelGetDurationFloat1000fFloat = playerModelGetDuration / 1000f;


                        // Example: a getDuration of 61500 gives 61.5f, which Math.round turns into
                        // 62, and 62 is passed to formatDuration.
                        roundedDurationSec = Math.round(playerModelGetDurationFloat1000fFloat);


                        if (playerModel != null) {
                            // With no item, the total-time text stays null even though the rounded
                            // value is 0.
                            playerModelFormatDurationRoundedSec = playerModel.formatDuration(roundedDurationSec);
                        }
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The value is false when playingState is null.
            BindingAdapters.setInvisible(this.controlGroup, androidxDatabindingViewDataBindingSafeUnboxPlayingStateGe);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The played-time text is passed with both extra arguments null, and it is null when
            // there is no item.
            TextBindingAdapter.setText(this.playedTimeText, playerModelFormatDurationIntP, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Without an item or its progress observable, the seek bar is set to 0.
            SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxPlayerModelGetPro);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextBindingAdapter.setText(this.totalTimeText, playerModelFormatDurationRoundedSec, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The drawable comes from the 0x38 block under the same mask, so it is always one of
            // the two icons here.
            ImageViewBindingAdapter.setImageDrawable(this.playButton, playIconDrawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playingState
        flag 1 (0x2L): playerModel.progressObservable
        flag 2 (0x4L): playerModel.secObservable
        flag 3 (0x8L): playerModel.playing
        flag 4 (0x10L): playerModel
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): playerModel.playing.get() is false
        flag 7 (0x80L): playerModel.playing.get() is true
    flag mapping end*/
}
