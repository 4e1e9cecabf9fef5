/*
 * Binds one camera option item, made of an icon, a label, a container and two extra views, from a
 * mode pair, a checked flag, a click listener and four LiveData sources. Setters and LiveData
 * change callbacks only record work as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits, computes only the values whose bits are set, and then pushes
 * them into the views. Each LiveData is registered in a local field slot from 0 to 3, and
 * onFieldChange maps the slot back to the same bit its setter raises. Clicks on the container
 * reach _internalCallbackOnClick through mclickHandler, which passes the current mode pair to the
 * item listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import adapter.TextBindingAdapter;

/**
 * icon, itemContainer, label and the m* state fields come from the superclass; this class adds the
 * two unnamed views and all of the update logic.
 */
public class CameraOverlayBinding extends CameraItemMonochromeBinding implements ClickCallback.Listener {

    /**
     * Both are null, so mapBindings fills the five binding slots only from views carrying binding
     * tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Its visibility follows whether the current data is this item's option.
     */
    @NonNull
    public final View mboundView1;

    /**
     * Its visibility follows the checked flag.
     */
    @NonNull
    public final View mboundView2;
    /**
     * Created once with source id 1, and attached to the container only during a full rebind.
     */
    @Nullable
    public final Callback mclickHandler;

    // one bit per observed field or variable, 0x80 forces a full rebind
    public long mDirtyFlags = -1;

    public CameraOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CameraOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches LiveData slots 0 to 3; slot 0 of bindings is the
        // container, 1 the icon, 2 the label, and 3 and 4 the unnamed views.
        super(bindingComponent, root, 4, (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Tags are cleared once the views are mapped, and setRootTag then links this binding to
        // its root view.
        this.icon.setTag(null);
        this.itemContainer.setTag(null);
        this.mboundView1 = (View) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[4];
        this.mboundView2.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.mclickHandler = new ClickCallback(this, 1);
        // Starts with a full rebind, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and callbacks use when they write
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask tested in executeBindings includes
            // 0x80, so every block runs anyway.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged.
        if (46 == variableId) {
            setSelectedState((LiveData<Boolean>) variable);
        } else if (45 == variableId) {
            setChecked((Boolean) variable);
        } else if (71 == variableId) {
            setModePair((Pair<CameraConfig.CameraOption, Boolean>) variable);
        } else if (12 == variableId) {
            setItem((BaseBindingAdapter.ItemClickListener) variable);
        } else if (44 == variableId) {
            setEnabledState((LiveData<Boolean>) variable);
        } else if (50 == variableId) {
            setCameraState((LiveData<MonochromeParams>) variable);
        } else {
            // An unknown id returns false, which tells the caller that this layout has no such
            // variable.
            if (38 != variableId) {
                return false;
            }
            setDataState((LiveData) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onShowFocusChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onSelectedChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onMonochromeChanged((LiveData<MonochromeParams>) object, fieldId);
            case 3:
                return onCurDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onShowFocusChanged(LiveData<Boolean> MShowFocusLiveData, int fieldId) {
        // Only fieldId 0 marks the item dirty; returning true lets ViewDataBinding schedule the
        // rebind.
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

    public final boolean onSelectedChanged(LiveData<Boolean> MSelectedLiveData, int fieldId) {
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

    public final boolean onMonochromeChanged(LiveData<MonochromeParams> MonochromeLiveData, int fieldId) {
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

    public final boolean onCurDataChanged(LiveData MCurDataLiveData, int fieldId) {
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

    @Override
    public void setEnabledState(@Nullable LiveData<Boolean> MSelectedLiveData) {
        // Registering first moves observation from the old LiveData to the new one. Slot 1 and bit
        // 0x2 drive the icon's selected state.
        updateLiveDataRegistration(1, MSelectedLiveData);
        this.mEnabledState = MSelectedLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BaseBindingAdapter.ItemClickListener MObjectOnValueChanged) {
        // No block in executeBindings tests 0x40; the listener is read only when a click arrives.
        this.mItem = MObjectOnValueChanged;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setModePair(@Nullable Pair<CameraConfig.CameraOption, Boolean> MModePair) {
        // Bit 0x20 feeds the enabled state, the label text and the match against the current data.
        this.mModePair = MModePair;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setCameraState(@Nullable LiveData<MonochromeParams> MCameraLiveData) {
        updateLiveDataRegistration(2, MCameraLiveData);
        this.mCameraState = MCameraLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSelectedState(@Nullable LiveData<Boolean> MShowFocusLiveData) {
        // Slot 0 and bit 0x1 drive the container's focus-box background.
        updateLiveDataRegistration(0, MShowFocusLiveData);
        this.mSelectedState = MShowFocusLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean MShowDivide) {
        // Bit 0x10 affects only the visibility of mboundView2.
        this.mChecked = MShowDivide;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setDataState(@Nullable LiveData MCurDataLiveData) {
        // Slot 3 and bit 0x8 rerun the match between the current data and the option.
        updateLiveDataRegistration(3, MCurDataLiveData);
        this.mDataState = MCurDataLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a change that lands during binding sets fresh
        // bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> selectedState = this.mSelectedState;
        Boolean checked = this.mChecked;
        Pair<CameraConfig.CameraOption, Boolean> modePair = this.mModePair;
        LiveData<Boolean> enabledState = this.mEnabledState;
        LiveData<MonochromeParams> cameraState = this.mCameraState;
        LiveData dataState = this.mDataState;

        Boolean showFocusObj = null;
        Boolean enabledObj = null;
        int labelSelectedPair = 0;
        boolean enabled = false;
        MonochromeParams monochromeParams = null;
        int labelSelected = 0;
        Boolean selectedObj = null;
        Object curData = null;
        boolean labelSelectedCurData = false;
        Drawable drawableValue = null;
        String summary = null;
        CameraConfig.CameraOption model = null;
        Drawable focusBox = null;

        // If selectedState is null, a null value still goes to getFocusBoxDrawable.
        if ((dirtyFlags & 0x81L) != 0) {

            // read selectedState.getValue()
            showFocusObj = (selectedState != null) ? selectedState.getValue() : null;


            focusBox = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), showFocusObj);
        }
        // For example, setChecked(true) alone leaves mDirtyFlags at 0x10, so only this block and
        // the one that sets mboundView2's visibility run.
        if ((dirtyFlags & 0x90L) != 0) {
            // read BindingAdapters.toVisibility(checked)
            labelSelectedPair = BindingAdapters.toVisibility(checked);
        }
        // The option is read when either modePair or dataState changes, because the match needs
        // both. With a null pair and no data value, null == null is true, so mboundView1 is shown.
        if ((dirtyFlags & 0xa8L) != 0) {

            // read modePair
            model = (modePair) != null ? modePair.first : null;

            // A null pair or a null second value unboxes to false, which leaves the item disabled
            // with a null label text.
            if ((dirtyFlags & 0xa0L) != 0) {
                if (modePair != null) {
                    // read modePair.second
                    enabledObj = modePair.second;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(modePair.second)
                enabled = ViewDataBinding.safeUnbox(enabledObj);
                if (model != null) {
                    // read modePair.first.getString(getRoot().getContext())
                    summary = model.getString(getRoot().getContext());
                }
            }

            if (dataState != null) {
                // read dataState.getValue()
                curData = dataState.getValue();
            }

            // the current data is compared by identity with this item's option
            labelSelectedCurData = (curData) == (model);
            // read BindingAdapters.toVisibility(dataState.getValue() == modePair.first)
            labelSelected = BindingAdapters.toVisibility(labelSelectedCurData);
        }
        // selectedObj stays null when no enabledState is set.
        if ((dirtyFlags & 0x82L) != 0) {
            if (enabledState != null) {
                // read enabledState.getValue()
                selectedObj = enabledState.getValue();
            }
        }
        // A null cameraState still passes null params to getMonochromeDrawable.
        if ((dirtyFlags & 0x84L) != 0) {
            if (cameraState != null) {
                // read cameraState.getValue()
                monochromeParams = cameraState.getValue();
            }
            drawableValue = CameraUiHelper.getMonochromeDrawable(getRoot().getContext(), monochromeParams);
        }
        // The three views share one enabled flag taken from modePair.second.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.icon.setEnabled(enabled);
            this.itemContainer.setEnabled(enabled);
            this.label.setEnabled(enabled);
            TextBindingAdapter.setText(this.label, summary, null, null);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, drawableValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            BindingAdapters.setSelected(this.icon, selectedObj);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            ViewBindingAdapter.setBackground(this.itemContainer, focusBox);
        }
        // The handler never changes, so a full rebind is the only time it needs attaching.
        if ((dirtyFlags & 0x80L) != 0) {

            BindingAdapters.setClickCallback(this.itemContainer, this.mclickHandler);
        }
        // The label's selected state and mboundView1's visibility come from the same identity
        // match.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.mboundView1.setVisibility(labelSelected);
            this.label.setSelected(labelSelectedCurData);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView2.setVisibility(labelSelectedPair);
        }
    }

    /**
     * sourceId is ignored because only one callback, with id 1, exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // read modePair
        Pair<CameraConfig.CameraOption, Boolean> modePair = this.mModePair;

        // read item
        BaseBindingAdapter.ItemClickListener item = this.mItem;
        boolean javaLangObjectNull = (item) != null;


        if (javaLangObjectNull) {

            // modePair is read at click time, so the listener gets the latest pair, which may be
            // null; without a listener the click does nothing.
            item.onItemClick(callbackArg_0, modePair);
        }
    }
}
