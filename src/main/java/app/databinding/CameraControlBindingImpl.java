/*
 * Binds one switch-style camera control item: an icon, a label, a container and two divider lines.
 * These are driven by three LiveData sources, a boolean, an option/boolean pair and a click
 * listener. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. The
 * three LiveData values are also observed, and their change callbacks set the same bits through
 * onFieldChange. executeBindings takes and clears the bits, then recomputes and applies only the
 * view properties whose masks match them, with bit 0x40 forcing all of them. Clicks on the
 * container reach _internalCallbackOnClick through a ClickCallback.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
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

public class CameraControlBindingImpl extends CameraBottomItemSwitchBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final Callback mClickCallback;
    @NonNull
    public final android.view.View viewDividerTop;
    @NonNull
    public final android.view.View viewDividerBottom;

    /**
     * Maps the layout's five views by their binding tags. sViewsWithIds is null here because all
     * five slots are filled from tagged views that carry expressions.
     */
    public CameraControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CameraControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0, 1 and 2 for visibleLive, enabledLive
        // and stateLive. These match the ids passed to updateLiveDataRegistration and switched on
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.itemContainer.setTag(null);
        this.labelText.setTag(null);
        this.viewDividerTop = (android.view.View) bindings[3];
        this.viewDividerTop.setTag(null);
        this.viewDividerBottom = (android.view.View) bindings[4];
        this.viewDividerBottom.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickCallback(this, 1);
        // The field initializer has already set every bit; this replaces them with 0x40 alone.
        // Every mask in executeBindings includes 0x40, so the first pass computes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setVisibleLive((LiveData<Boolean>) variable);
        }
        else if (45 == variableId) {
            setSwitchOn((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setSwitchPair((Pair<CameraConfig.CameraOption, java.lang.Boolean>) variable);
        }
        else if (12 == variableId) {
            setSwitchModel((BaseBindingAdapter.ItemClickListener) variable);
        }
        else if (44 == variableId) {
            setEnabledLive((LiveData<Boolean>) variable);
        }
        else if (38 == variableId) {
            setStateLive((LiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabledLive(@Nullable LiveData<java.lang.Boolean> mSelectedLiveData) {
        // Registering under local field 1 before storing the field makes later value changes
        // arrive as onFieldChange(1, ...), which sets the same 0x2 bit as this setter.
        updateLiveDataRegistration(1, mSelectedLiveData);
        this.enabledLive = mSelectedLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setSwitchOn(@Nullable java.lang.Boolean mShowDivide) {
        // A plain Boolean is not observed, so a change reaches the bottom divider only through
        // this setter, via bit 0x8.
        this.switchOn = mShowDivide;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setSwitchPair(@Nullable Pair<CameraConfig.CameraOption, java.lang.Boolean> value) {
        // Bit 0x10 feeds both the icon and enabled block (mask 0x50) and the top divider
        // comparison (mask 0x54).
        this.switchPair = value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setSwitchModel(@Nullable BaseBindingAdapter.ItemClickListener clickProxy) {
        this.switchModel = clickProxy;
        synchronized(this) {
            // No mask in executeBindings includes 0x20. The click handler reads switchModel at
            // click time, so a new proxy takes effect without a redraw.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setVisibleLive(@Nullable LiveData<java.lang.Boolean> mShowFocusLiveData) {
        // The slot 0 observer feeds onShowFocusChanged, which sets bit 0x1 used for the container
        // background.
        updateLiveDataRegistration(0, mShowFocusLiveData);
        this.visibleLive = mShowFocusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setStateLive(@Nullable LiveData mCurDataLiveData) {
        // This is a raw LiveData: its value is only compared by identity with switchPair.first, so
        // its element type is not checked.
        updateLiveDataRegistration(2, mCurDataLiveData);
        this.stateLive = mCurDataLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for an unknown slot means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onShowFocusChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSelectedChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCurDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onCurDataChanged(LiveData mCurDataLiveData, int fieldId) {
        // Only field id 0 marks bit 0x4; returning true asks the framework to schedule
        // executeBindings, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSelectedChanged(LiveData<java.lang.Boolean> mSelectedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onShowFocusChanged(LiveData<java.lang.Boolean> mShowFocusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter or LiveData change that
        // lands during this pass sets fresh bits. That triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every block below works from the same snapshot.
        LiveData<java.lang.Boolean> mShowFocusLiveData = visibleLive;
        java.lang.Boolean mShowDivide = switchOn;
        Pair<CameraConfig.CameraOption, java.lang.Boolean> value = switchPair;
        LiveData<java.lang.Boolean> mSelectedLiveData = enabledLive;
        LiveData mCurDataLiveData = stateLive;
        Drawable focusBoxDrawable = null;
        int showDivideVisibility = 0;
        boolean valueSecond = false;
        Drawable valueFirstDrawable = null;
        int curDataVisibility = 0;
        java.lang.Boolean mSelectedLiveDataGetValue = null;
        java.lang.String openCloseText = null;

        // Mask 0x41 runs when visibleLive changed or on full invalidation. A null LiveData or a
        // null value reaches getFocusBoxDrawable as null.
        if ((dirtyFlags & 0x41L) != 0) {
                java.lang.Boolean mShowFocusLiveDataGetValue = null;

                if (mShowFocusLiveData != null) {
                    // read mShowFocusLiveData.getValue()
                    mShowFocusLiveDataGetValue = mShowFocusLiveData.getValue();
                }
                focusBoxDrawable = CameraUiHelper.getFocusBoxDrawable(getRoot().getContext(), mShowFocusLiveDataGetValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                showDivideVisibility = BindingAdapters.toVisibility(mShowDivide);
        }
        // Mask 0x54 covers stateLive, switchPair and full invalidation, because the top divider
        // compares the state value with switchPair.first. Example: if only stateLive changed,
        // dirtyFlags is 0x4, so the inner 0x50 parts are skipped and valueSecond stays false.
        // Those defaults are never applied, because the 0x50 apply block below is skipped as well.
        if ((dirtyFlags & 0x54L) != 0) {
                CameraConfig.CameraOption valueFirst = null;
                java.lang.Object mCurDataLiveDataGetValue = null;

            if ((dirtyFlags & 0x50L) != 0) {
                    // read value.second
                    valueSecond = ViewDataBinding.safeUnbox(value != null ? value.second : null);
            }
                if (value != null) {
                    // read value.first
                    valueFirst = value.first;
                }
                if (mCurDataLiveData != null) {
                    // read mCurDataLiveData.getValue()
                    mCurDataLiveDataGetValue = mCurDataLiveData.getValue();
                }
            // The drawable is loaded only when the pair changed or on full invalidation, and only
            // if the first element is non-null; otherwise it stays null.
            if ((dirtyFlags & 0x50L) != 0 && valueFirst != null) {
                    // read value.first.getDrawable(context)
                    valueFirstDrawable = valueFirst.getDrawable(getRoot().getContext());
            }
                // read mCurDataLiveData.getValue() == value.first
                curDataVisibility = BindingAdapters.toVisibility(mCurDataLiveDataGetValue == valueFirst);
        }
        if ((dirtyFlags & 0x42L) != 0) {

                if (mSelectedLiveData != null) {
                    // read mSelectedLiveData.getValue()
                    mSelectedLiveDataGetValue = mSelectedLiveData.getValue();
                }
                // A null enabledLive or null value is passed to getOpenCloseText as null, and the
                // same value drives the icon's selected state below.
                openCloseText = CameraUiHelper.getOpenCloseText(getRoot().getContext(), mSelectedLiveDataGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // The enabled state and the icon come only from switchPair, so they are applied
                // only when bit 0x10 or 0x40 is set.
                this.iconView.setEnabled(valueSecond);
                ImageViewBindingAdapter.setImageDrawable(this.iconView, valueFirstDrawable);
                this.itemContainer.setEnabled(valueSecond);
                this.labelText.setEnabled(valueSecond);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            BindingAdapters.setSelected(this.iconView, mSelectedLiveDataGetValue);
            TextBindingAdapter.setText(this.labelText, openCloseText, null, null);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ViewBindingAdapter.setBackground(this.itemContainer, focusBoxDrawable);
        }
        // The callback object is final, so it is installed only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setClickCallback(this.itemContainer, this.mClickCallback);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.viewDividerTop.setVisibility(curDataVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.viewDividerBottom.setVisibility(showDivideVisibility);
        }
    }
    /**
     * The pair and the listener are read at click time rather than taken from the last
     * executeBindings, so a click sees the latest setSwitchPair and setSwitchModel values.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // value
        Pair<CameraConfig.CameraOption, java.lang.Boolean> value = switchPair;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        BaseBindingAdapter.ItemClickListener clickProxy = switchModel;



        // With no listener the click is dropped. sourceId is not checked because this binding
        // creates a single callback.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            // Passes the clicked view and the current pair, which may be null.
            clickProxy.onItemClick(callbackArg_0, value);
        }
    }
    // dirty flag
    // 0x1: mShowFocusLiveData, 0x2: mSelectedLiveData, 0x4: mCurDataLiveData, 0x8: mShowDivide,
    // 0x10: value, 0x20: clickProxy, 0x40: invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
