/*
 * Binds the album detail screen. It reads a MediaItem from a LiveData and writes its name,
 * creation time, duration, resolution, frame rate, bit rate and size into text views. It passes
 * the same item to the included video and audio detail layouts, and the view model's
 * videoDetailShow LiveData decides which of the two layouts is shown. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and updates just the views whose inputs changed. The back arrow forwards its
 * clicks to the click proxy.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapter.TextBindingAdapter;
import app.binding.BindingAdapters;
import callback.BindingClickListener;
import com.dorratec.camplus.ui.album.detail.AlbumDetailFragment;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.stacam.R;
import app.album.model.MediaItem;
import viewmodel.DetailViewModel;

public class AlbumDetailBinding extends FragmentAlbumDetailBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 audio include, 0x2 video include, 0x4 videoDetailShow LiveData, 0x8 album state,
     * 0x10 view model, 0x20 click proxy, 0x40 full invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        // The slot count 21 must match the count passed to mapBindings; the root in slot 0
        // includes the video and audio detail layouts, which land in slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_video_detail", "layout_audio_detail"}, new int[]{9, 10}, new int[]{R.layout.layout_video_detail, R.layout.layout_audio_detail});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id and placed in slots 11 to 20; they are only
        // referenced, never bound to expressions.
        sViewsWithIds.put(R.id.view_title, 11);
        sViewsWithIds.put(R.id.iv_video_preview, 12);
        sViewsWithIds.put(R.id.tv_picture, 13);
        sViewsWithIds.put(R.id.tv_dynamic_frame_rate, 14);
        sViewsWithIds.put(R.id.tv_bit_rate, 15);
        sViewsWithIds.put(R.id.tv_file_size, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.rg_type, 18);
        sViewsWithIds.put(R.id.rb_video, 19);
        sViewsWithIds.put(R.id.rb_audio, 20);
    }

    public AlbumDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 21-slot array, which the other
        // constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public AlbumDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given by the static tables or by the layout's
        // binding tags; 4 is the number of local observable fields, the same ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[12], (AudioDetailBinding) bindings[10], (VideoDetailBinding) bindings[9], (RadioButton) bindings[20], (RadioButton) bindings[19], (RadioGroup) bindings[18], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[17], (View) bindings[11]);
        // Clearing the tags removes the markers that were used to locate these views.
        clRoot.setTag(null);
        ivLeft.setTag(null);
        // Registering the includes as contained bindings lets this binding drive their rebinding.
        setContainedBinding(layoutAudio);
        setContainedBinding(layoutVideo);
        tvBitRateValue.setTag(null);
        tvDynamicFrameRateValue.setTag(null);
        tvFileSizeValue.setTag(null);
        tvPictureValue.setTag(null);
        tvTitle.setTag(null);
        tvVideoDuration.setTag(null);
        tvVideoTime.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only click source this binding creates, so onClick has no need to
        // inspect sourceId.
        mCallback1 = new BindingClickListener(this, 1);
        // Called last so that every field assigned above exists; it marks the whole binding dirty
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The proxy is read into a local once, so the null check and the call use the same object;
        // with a null proxy the click does nothing.
        AlbumDetailFragment.BackListener clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = (clickProxy != null ? 1 : 0) != 0;
        if (clickProxyJavaLangObjectNull) {
            clickProxy.goBack();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the same lock the setters use, so a change that
        // arrives while this method runs sets fresh bits and triggers another pass rather than
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetailViewModel viewModel = mViewModel;
        LiveData<MediaItem> albumState = mAlbumState;
        boolean videoDetailShow = false;
        boolean audioDetailShow = false;
        MediaItem albumStateValue = null;
        String videoTime = null;
        String picture = null;
        String dynamicFrameRate = null;
        String videoDuration = null;
        String title = null;
        String fileSize = null;
        String bitRate = null;

        // 0x54 is 0x40 | 0x10 | 0x4: a full invalidation, a new view model or a change in the
        // videoDetailShow LiveData each require visibility to be read again.
        long videoDetailShowFlags = dirtyFlags & 0x54L;
        if (videoDetailShowFlags != 0) {

            // read viewModel.videoDetailShow
            LiveData<Boolean> viewModelVideoDetailShow = null;
            if (viewModel != null) {
                viewModelVideoDetailShow = viewModel.getVideoDetailShow();
            }

            // Registering under local id 2 makes this binding observe the current view model's
            // LiveData, and its changes then arrive through onVideoDetailShowChanged.
            updateLiveDataRegistration(2, viewModelVideoDetailShow);

            // safeUnbox turns a null LiveData or a null value into false, so with no data the
            // video layout is hidden and the audio layout is shown.
            videoDetailShow = ViewDataBinding.safeUnbox(viewModelVideoDetailShow != null ? viewModelVideoDetailShow.getValue() : null);
            // the audio layout is shown whenever the video layout is not
            audioDetailShow = ViewDataBinding.safeUnbox(Boolean.valueOf(!videoDetailShow));
        }
        // 0x48 is 0x40 | 0x8: a full invalidation, or an album state that is new or has changed.
        long albumStateFlags = dirtyFlags & 0x48L;
        if (albumStateFlags != 0) {

            // read albumState.value
            if (albumState != null) {
                albumStateValue = albumState.getValue();
            }
            // Stays 0 when there is no item, so formatDuration still runs and receives 0 while
            // every text field is set to null.
            long duration = 0L;
            if (albumStateValue != null) {
                videoTime = albumStateValue.getCreateTimeDescribe();
                duration = albumStateValue.getDuration();
                picture = albumStateValue.getResolutionText();
                dynamicFrameRate = albumStateValue.getDynamicFrameRate();
                title = albumStateValue.getDisplayName();
                fileSize = albumStateValue.getSizeText();
                bitRate = albumStateValue.getBitRate();
            }

            // The division by 1000 is integer division, so the result is already whole; for
            // example 125400 gives 125, which is the value formatDuration receives.
            videoDuration = TimeUtils.formatDuration(Math.round(duration / 1000L));
        }
        // Only a full invalidation (0x40) attaches the back listener, because mCallback1 is final
        // and fixed for the life of the binding.
        if ((dirtyFlags & 0x40L) != 0) {

            ivLeft.setOnClickListener(mCallback1);
        }
        if (videoDetailShowFlags != 0) {
            BindingAdapters.setVisible(layoutAudio.getRoot(), audioDetailShow);
            BindingAdapters.setVisible(layoutVideo.getRoot(), videoDetailShow);
        }
        if (albumStateFlags != 0) {

            // Both includes receive the same item, null included, whichever of them is currently
            // visible.
            layoutAudio.setAudioDetail(albumStateValue);
            layoutVideo.setVideoDetail(albumStateValue);
            TextBindingAdapter.setText(tvBitRateValue, bitRate, null, null);
            TextBindingAdapter.setText(tvDynamicFrameRateValue, dynamicFrameRate, null, null);
            TextBindingAdapter.setText(tvFileSizeValue, fileSize, null, null);
            TextBindingAdapter.setText(tvPictureValue, picture, null, null);
            TextBindingAdapter.setText(tvTitle, title, null, null);
            TextBindingAdapter.setText(tvVideoDuration, videoDuration, null, null);
            TextBindingAdapter.setText(tvVideoTime, videoTime, null, null);
        }
        // The includes run after this binding has set their variables, so they render the values
        // just assigned.
        executeBindingsOn(layoutVideo);
        executeBindingsOn(layoutAudio);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include still has dirty state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVideo.hasPendingBindings()) {
            return true;
        }
        if (layoutAudio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which leaves only bit 0x40; every block in executeBindings
            // tests that bit, so a single pass refreshes everything.
            mDirtyFlags = 64L;
        }
        // The includes are invalidated as well, because their dirty state is kept apart from this
        // binding's.
        layoutVideo.invalidateAll();
        layoutAudio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 each go to a handler that sets the matching dirty bit; returning
        // true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onLayoutAudioChanged((AudioDetailBinding) object, fieldId);
            case 1:
                return onLayoutVideoChanged((VideoDetailBinding) object, fieldId);
            case 2:
                return onVideoDetailShowChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onAlbumDataChanged((LiveData<MediaItem>) object, fieldId);
        }
        return false;
    }

    public final boolean onAlbumDataChanged(LiveData<MediaItem> albumData, int fieldId) {
        // Only fieldId 0 marks the album state dirty; any other field id is ignored and the method
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onVideoDetailShowChanged(LiveData<Boolean> videoDetailShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onLayoutAudioChanged(AudioDetailBinding audioDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onLayoutVideoChanged(VideoDetailBinding videoDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to both includes ties their LiveData observation to the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutVideo.setLifecycleOwner(lifecycleOwner);
        layoutAudio.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not handle, so the caller can tell that the
        // variable was not taken.
        if (15 == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (11 == variableId) {
            setClickProxy((AlbumDetailFragment.BackListener) variable);
        } else if (1 == variableId) {
            setAlbumState((LiveData<MediaItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        // No LiveData is registered here; the view model's videoDetailShow is registered during
        // executeBindings once that pass sees bit 0x10.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable AlbumDetailFragment.BackListener clickProxy) {
        // onClick reads mClickProxy at click time, so a new proxy takes effect on the very next
        // click.
        this.mClickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setAlbumState(@Nullable LiveData<MediaItem> albumState) {
        // Registering before storing sends later value changes on this LiveData to
        // onAlbumDataChanged under local id 3; bit 0x8 then makes the next pass read the value
        // again.
        updateLiveDataRegistration(3, albumState);
        this.mAlbumState = albumState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


}
