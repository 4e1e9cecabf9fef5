package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.album.model.MediaItem;
import app.binding.BindingAdapters;
import app.callback.BindingClickListener;
import app.text.TextBindingAdapter;
import album.AlbumViewModel2;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.camplus.ui.album.player.AlbumPlayFragment;
import com.dorratec.camplus.ui.album.widget.TouchConstraintLayout;
import com.dorratec.stacam.R;

/**
 * The like icon and title follow the view model's current item, and two views follow the data
 * item's screen mode. Five image buttons route their clicks through _internalCallbackOnClick.
 */
public class AlbumPlayFragmentBinding extends FragmentAlbumPlayBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        // Only these three views are located by id. Slots 0 to 8 are found by their layout tags,
        // which is why the constructor clears those tags.
        viewIdIndex.put(R.id.view_guide, 9);
        viewIdIndex.put(R.id.view_pager, 10);
        viewIdIndex.put(R.id.cl_title, 11);
    }

    /**
     * Dirty bits: 0x1 favorite changed, 0x2 screen mode changed, 0x4 current item changed, 0x8
     * viewModel set, 0x10 dataItem set, 0x20 playHandler set, 0x40 full invalidation. 0x80 and
     * 0x100 only record the favorite branch inside executeBindings.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final Group mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback0;

    public AlbumPlayFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdIndex));
    }

    public AlbumPlayFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2. These must match the cases in onFieldChange and
        // the ids passed to the registration calls in executeBindings.
        super(bindingComponent, root, 3
      , (TouchConstraintLayout)bindings[0]
      , (ConstraintLayout)bindings[11]
      , (ImageView)bindings[7]
      , (ImageView)bindings[1]
      , (ImageView)bindings[5]
      , (ImageView)bindings[3]
      , (ImageView)bindings[6]
      , (TextView)bindings[2]
      , (View)bindings[9]
      , (ViewPager2)bindings[10]
      , (View)bindings[8]
        );
        this.deleteImage.setTag(null);
        this.leftImage.setTag(null);
        this.likeImage.setTag(null);
        this.rightImage.setTag(null);
        this.shareImage.setTag(null);
        this.mboundView0 = (Group) bindings[4];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.touchRootLayout.setTag(null);
        this.touchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback0 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is part of every mask in executeBindings, so it
                // alone recomputes everything and attaches the click listeners.
                mDirtyFlags = 0x40L;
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
        if (2 == variableId) {
            setViewModel((AlbumViewModel) variable);
        }
        else if (54 == variableId) {
            setDataItem((AlbumViewModel2) variable);
        }
        else if (11 == variableId) {
            setPlayHandler((AlbumPlayFragment.AlbumActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumViewModel albumViewModel) {
        this.mViewModel = albumViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataItem(@Nullable AlbumViewModel2 playerViewModel) {
        this.mDataItem = playerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setPlayHandler(@Nullable AlbumPlayFragment.AlbumActions click) {
        this.mPlayHandler = click;
        synchronized(this) {
            // 0x20 appears in no mask, so this pass rebinds nothing. The handler is only read when
            // a click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFavoriteChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onClearScreenModeChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onAlbumDataChanged((LiveData<MediaItem>) object, fieldId);
        }
        return false;
    }
    public final boolean onFavoriteChanged(ObservableBoolean albumViewModelOperationAlbumDataIsFavorite, int fieldId) {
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
    public final boolean onClearScreenModeChanged(LiveData<Boolean> playerViewModelClearScreenMode, int fieldId) {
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
    public final boolean onAlbumDataChanged(LiveData<MediaItem> albumViewModelOperationAlbumData, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorratec.camplus.ui.album.main.AlbumViewModel viewModel = mViewModel;
        album.AlbumViewModel2 dataItem = mDataItem;
        boolean dataItemScreenModeValue = false;
        Drawable likeImageDrawable;
        String createTimeDescribe;

        // 0x4d covers viewModel set, current item changed, favorite changed and invalidation. For
        // example, a favorite toggle sets only 0x1, so the icon is redrawn but the title under
        // mask 0x4c is not reapplied.
        if ((dirtyFlags & 0x4dL) != 0) {
            LiveData<MediaItem> viewModelCurrentItem = null;
            if (viewModel != null) {
                // read viewModel.currentItem
                viewModelCurrentItem = viewModel.getCurrentItem();
            }
            // Registration is repeated on every pass so that a replaced view model or LiveData
            // moves the observer to the new source. A null source leaves favoriteGet false, which
            // shows the stroke icon.
            updateLiveDataRegistration(2, viewModelCurrentItem);
            MediaItem viewModelCurrentItemValue = null;
            if (viewModelCurrentItem != null) {
                // read viewModel.currentItem.value
                viewModelCurrentItemValue = viewModelCurrentItem.getValue();
            }
            ObservableBoolean favorite = null;
            if (viewModelCurrentItemValue != null) {
                favorite = viewModelCurrentItemValue.getFavoriteObservable();
            }
            // The favorite flag belongs to the current item, so switching items re-targets local
            // field 0 to the new item's flag.
            updateRegistration(0, favorite);
            boolean favoriteGet = false;
            if (favorite != null) {
                favoriteGet = favorite.get();
            }
            if((dirtyFlags & 0x4dL) != 0) {
                if(favoriteGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            likeImageDrawable = AppCompatResources.getDrawable(likeImage.getContext(),
                    favoriteGet ? R.drawable.icon_common_like_filled_red_shadow : R.drawable.icon_common_like_stroke_shadow);
            // The title does not depend on the favorite flag, so it is recomputed and applied only
            // under 0x4c.
            createTimeDescribe = (dirtyFlags & 0x4cL) != 0 && viewModelCurrentItemValue != null
                    ? viewModelCurrentItemValue.getCreateTimeDescribe() : null;
        } else {
            createTimeDescribe = null;
            likeImageDrawable = null;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            LiveData<Boolean> dataItemScreenMode = null;
            if(dataItem != null) {
                // read dataItem.screenMode
                dataItemScreenMode = dataItem.getScreenMode();
            }
            updateLiveDataRegistration(1, dataItemScreenMode);
            // read dataItem.screenMode.value
            dataItemScreenModeValue = ViewDataBinding.safeUnbox(dataItemScreenMode != null ? dataItemScreenMode.getValue() : null);
        }
        // The click listeners never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deleteImage.setOnClickListener(mCallback5);
            this.leftImage.setOnClickListener(mCallback0);
            this.likeImage.setOnClickListener(mCallback3);
            this.rightImage.setOnClickListener(mCallback2);
            this.shareImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeImage, likeImageDrawable);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapters.setInvisible(this.mboundView0, dataItemScreenModeValue);
            BindingAdapters.setVisible(this.touchView, dataItemScreenModeValue);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextBindingAdapter.setText(this.titleText, createTimeDescribe, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorratec.camplus.ui.album.main.AlbumViewModel viewModel = mViewModel;
        com.dorratec.camplus.ui.album.player.AlbumPlayFragment.AlbumActions playHandler = mPlayHandler;

        switch(sourceId) {
            case 2: {
                if (playHandler != null) {
                    playHandler.close();
                }
                break;
            }
            case 3: {
                // Favorite and share need both the handler and the view model. The item passed on
                // can still be null when the LiveData holds no value.
                if (playHandler != null && viewModel != null) {
                    LiveData<MediaItem> viewModelCurrentItem = viewModel.getCurrentItem();
                    if (viewModelCurrentItem != null) {
                        playHandler.markFavorite(viewModelCurrentItem.getValue());
                    }
                }
                break;
            }
            case 4: {
                if (playHandler != null && viewModel != null) {
                    LiveData<MediaItem> viewModelCurrentItem = viewModel.getCurrentItem();
                    if (viewModelCurrentItem != null) {
                        playHandler.shareAlbum(viewModelCurrentItem.getValue());
                    }
                }
                break;
            }
            case 1: {
                if (playHandler != null) {
                    playHandler.openDetail();
                }
                break;
            }
            case 5: {
                if (playHandler != null) {
                    playHandler.deleteAlbum();
                }
                break;
            }
        }
    }
}
