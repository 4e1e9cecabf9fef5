/*
 * Binds a small adjust control made of a root container, two image buttons and a value text. An
 * ObservableBoolean drives focus and child-state flags, and a navigation callback receives clicks.
 * Setting the boolean registers it in slot 0, so later changes return through onFieldChange and
 * set dirty bit 0x1. executeBindings reads and clears the bits under a lock and applies the
 * boolean when bit 0x1 or the full-rebind bit 0x4 is set. The three click listeners are attached
 * only on a full rebind. Each listener carries a source id that onClick maps to one callback
 * method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.widget.DimensionAdjustGrayView;

public class DimensionAdjustBinding3 extends AdjustDimensionGrayBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Both tables are null because every view in this layout is located through a binding tag,
        // never by plain id.
        sViewsWithIds = null;
    }

    public DimensionAdjustBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one per view; the order in which they go to the superclass follows the
        // layout's tag numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DimensionAdjustBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving the single registration slot used for the
        // ObservableBoolean.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        rootLayout.setTag(null);
        addButton.setTag(null);
        reduceButton.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        // Each listener's source id selects the branch in onClick: 1 calls onPrevious, 2 calls
        // showParamsDialog and 3 calls onNext.
        this.mCallback6 = new callback.BindingClickListener(this, 3);
        this.mCallback4 = new callback.BindingClickListener(this, 1);
        this.mCallback5 = new callback.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x4, which matches both masks
            // below and forces the listeners and the boolean state to be applied.
            mDirtyFlags = 4L;
        }
        requestRebind();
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
        // Any id other than 65 or 12 leaves the state unchanged and returns false.
        if (65 == variableId) {
            setEnabled(((ObservableBoolean) variable));
        } else if (12 == variableId) {
            setListener(((DimensionAdjustGrayView.NavigationCallback) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable DimensionAdjustGrayView.NavigationCallback clickProxy) {
        this.listener = clickProxy;
        synchronized (this) {
            // Bit 0x2 matches no mask in executeBindings, since onClick reads the listener field
            // at click time.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable ObservableBoolean showFocus) {
        // Registers the observable in slot 0 before storing it; assigning null drops the old
        // registration, and the boolean then reads as false.
        updateRegistration(0, showFocus);

        this.enabled = showFocus;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShowFocusChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onShowFocusChanged(ObservableBoolean showFocus, int fieldId) {
        // A change with field id 0 marks bit 0x1 and returns true so a rebind is scheduled; other
        // field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits inside the lock means a concurrent setter's bit is kept
            // for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingObservablesObservableBooleanEnabledBoolean = false;
        ObservableBoolean enabled = this.enabled;

        // dirty bits: 0x1 showFocus, 0x2 clickProxy, 0x4 full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            if (enabled != null) {
                // Stays false when no ObservableBoolean has been set, so the views below are
                // switched off.
                androidDatabindingObservablesObservableBooleanEnabledBoolean = enabled.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setEnabled the bits are 0x1, and 0x1 & 0x5 is non-zero, so the root
            // and the text get the new flags, while 0x1 & 0x4 is zero, so the listeners are not
            // reattached.
            this.rootLayout.setAddStatesFromChildren(androidDatabindingObservablesObservableBooleanEnabledBoolean);
            this.rootLayout.setFocusableInTouchMode(androidDatabindingObservablesObservableBooleanEnabledBoolean);
            this.valueText.setFocusableInTouchMode(androidDatabindingObservablesObservableBooleanEnabledBoolean);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only when bit 0x4 is set, which happens after construction or after
            // invalidateAll.
            this.addButton.setOnClickListener(mCallback6);
            this.reduceButton.setOnClickListener(mCallback4);
            this.valueText.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        DimensionAdjustGrayView.NavigationCallback androidDatabindingObservablesObservableBooleanShowFocusListener = this.listener;

        // A null listener makes every branch skip its call, so a click before setListener does
        // nothing.
        switch (sourceId) {
            case 1: {

                boolean handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = false;

                handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = (androidDatabindingObservablesObservableBooleanShowFocusListener != null);
                if (handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener) {
                    androidDatabindingObservablesObservableBooleanShowFocusListener.onPrevious();
                }
                break;
            }
            case 2: {

                boolean handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = false;

                handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = (androidDatabindingObservablesObservableBooleanShowFocusListener != null);
                if (handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener) {
                    androidDatabindingObservablesObservableBooleanShowFocusListener.showParamsDialog();
                }
                break;
            }
            case 3: {

                boolean handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = false;

                handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener = (androidDatabindingObservablesObservableBooleanShowFocusListener != null);
                if (handlerAndroidDatabindingObservablesObservableBooleanShowFocusListener) {
                    androidDatabindingObservablesObservableBooleanShowFocusListener.onNext();
                }
                break;
            }
        }
    }
}
