/*
 * Binds one camera option item: an icon, a label, a selection indicator and a divider inside a
 * clickable container. Five setters store the inputs, each marking a bit in mDirtyFlags and
 * requesting a rebind. The inputs are two LiveData sources, a Boolean, an option/flag pair and an
 * item click listener. executeBindings later takes and clears those bits under a lock and
 * refreshes only the views that depend on them. Value changes from the two LiveData sources arrive
 * through onFieldChange and mark the same bits as their setters, and a click hands the current
 * pair to the stored listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.camera.adapter.BaseBindingAdapter;
import app.binding.BindingAdapters;
import binding.Callback;
import callback.ClickCallback;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import adapter.TextBindingAdapter;

public class CameraItemBinding extends CameraBottomItemBinding2 implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.view.View indicatorView;
    @NonNull
    public final android.view.View dividerView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 alone;
     * the mapping comment at the end of the class lists each bit's meaning.
     */
    public long mDirtyFlags = -1L;

    public CameraItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's five views into an array indexed 0 to 4, which the
        // other constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CameraItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the LiveData registration slots 0
        // and 1 used by setEnabled and setLiveTitle.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );

        this.icon.setTag(null);
        this.itemContain.setTag(null);
        this.indicatorView = (android.view.View) bindings[3];
        this.indicatorView.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);

        // The single callback, id 1, is attached to the container only when the 0x20 bit is dirty,
        // so that happens on the first pass and after any later invalidateAll.
        mCallback64 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so that bits set by another thread while
        // views are being updated stay set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> showFocusLiveData = this.enabled;
        Boolean showDivide = this.selected;
        Pair<CameraConfig.CameraOption, Boolean> value = this.cameraSetting;
        LiveData curDataLiveData = this.liveTitle;
        Drawable focusDrawable = null;
        int dividerVisibility = 0;
        boolean optionEnabled = false;
        String optionText = null;
        Drawable optionDrawable = null;
        boolean optionSelected = false;
        int indicatorVisibility = 0;

        // Every mask includes 0x20 so a full invalidation refreshes all views; 0x21 follows the
        // focus LiveData, 0x24 the divider Boolean, 0x28 the pair and 0x2a the pair or the
        // current-value LiveData.
        if ((dirtyFlags & 0x21L) != 0) {
            Boolean showFocus = showFocusLiveData != null ? showFocusLiveData.getValue() : null;
            focusDrawable = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), showFocus);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            dividerVisibility = BindingAdapters.toVisibility(showDivide);
        }
        // Example: after only setCameraSetting, dirtyFlags is 0x8, so this block and each 0x28
        // step run, updating text, drawable, enabled and selected state, while the background and
        // divider are left as they were.
        if ((dirtyFlags & 0x2aL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                // A null pair or a null second value unboxes to false, so the icon, container and
                // label become disabled.
                optionEnabled = ViewDataBinding.safeUnbox(value != null ? value.second : null);
            }
            CameraConfig.CameraOption option = value != null ? value.first : null;
            Object curData = curDataLiveData != null ? curDataLiveData.getValue() : null;
            // Text and drawable are fetched only when the pair itself changed; when only the
            // current value changed they stay null, and the 0x28 view block that would apply them
            // is skipped as well.
            if ((dirtyFlags & 0x28L) != 0 && option != null) {
                optionText = option.getString(getRoot().getContext());
                optionDrawable = option.getDrawable(getRoot().getContext());
            }
            // the item is selected while it is the current data
            optionSelected = curData == option;
            indicatorVisibility = BindingAdapters.toVisibility(optionSelected);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.icon.setEnabled(optionEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.icon, optionDrawable);
            this.itemContain.setEnabled(optionEnabled);
            this.textView.setEnabled(optionEnabled);
            TextBindingAdapter.setText(this.textView, optionText, null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.icon.setSelected(optionSelected);
            this.indicatorView.setVisibility(indicatorVisibility);
            this.textView.setSelected(optionSelected);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            ViewBindingAdapter.setBackground(this.itemContain, focusDrawable);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setClickCallback(this.itemContain, mCallback64);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.dividerView.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // The pair and the listener are read at click time, so the listener receives the
            // latest pair even if no rebind has run since it was set; sourceId is not checked
            // because only one callback exists.
            Pair<CameraConfig.CameraOption, Boolean> value = this.cameraSetting;
            BaseBindingAdapter.ItemClickListener clickProxy = this.cameraOption;
            if (clickProxy != null) {
                clickProxy.onItemClick(callbackArg_0, value);
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter; an unknown id changes nothing and returns
        // false, and a value of the wrong type fails the cast.
        if (46 == variableId) {
            setEnabled((LiveData) variable);
        } else if (45 == variableId) {
            setSelected((Boolean) variable);
        } else if (71 == variableId) {
            setCameraSetting((Pair) variable);
        } else if (12 == variableId) {
            setCameraOption((BaseBindingAdapter.ItemClickListener) variable);
        } else if (38 == variableId) {
            setLiveTitle((LiveData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable LiveData<Boolean> MShowFocusLiveData) {
        // Moves the slot 0 observer to the new LiveData, so its later value changes reach
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, MShowFocusLiveData);
        this.enabled = MShowFocusLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean MShowDivide) {
        this.selected = MShowDivide;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setCameraSetting(@Nullable Pair<CameraConfig.CameraOption, Boolean> Value) {
        this.cameraSetting = Value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setCameraOption(@Nullable BaseBindingAdapter.ItemClickListener ClickProxy) {
        this.cameraOption = ClickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLiveTitle(@Nullable LiveData MCurDataLiveData) {
        // Slot 1 ties this LiveData's value changes to onCurDataLiveDataChanged through
        // onFieldChange.
        updateLiveDataRegistration(1, MCurDataLiveData);
        this.liveTitle = MCurDataLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the 0x20 bit alone already selects every update block
            // in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; returning true asks the framework to schedule a
        // rebind for the bit just marked.
        switch (localFieldId) {
            case 0:
                return onShowFocusLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onCurDataLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onShowFocusLiveDataChanged(LiveData<Boolean> object, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCurDataLiveDataChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    public final Callback mCallback64;

    /* flag mapping
        flag 0 (0x1L): showFocusLiveData
        flag 1 (0x2L): curDataLiveData
        flag 2 (0x4L): showDivide
        flag 3 (0x8L): value
        flag 4 (0x10L): clickProxy
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
