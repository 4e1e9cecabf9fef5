/*
 * Binds a layout made of a focus container, a value text and previous/next image buttons to an
 * observable boolean and a ControlHandler. The setters and the field-change callback OR bits into
 * dirtyFlags under the instance lock and then request a rebind. executeBindings takes and clears
 * those bits, applies the focus properties, and on a full invalidation attaches the three proxy
 * click listeners. A click reaches onClick with the id its proxy was built with. onClick reads the
 * handler at click time, so replacing the handler needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DimensionAdjustBinding2 extends DimensionAdjustBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener proxyListenerTwo;
    @Nullable
    public final android.view.View.OnClickListener proxyListenerThree;
    @Nullable
    public final android.view.View.OnClickListener proxyListenerOne;
    /**
     * Starts as -1 (every bit set) until the constructor's invalidateAll replaces it with 0x4; the
     * bit meanings are in the mapping at the end of the class.
     */
    public long dirtyFlags = -1;
    public DimensionAdjustBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root container, 1 the previous button, 2 the value text and 3
        // the next button, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DimensionAdjustBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the ObservableBoolean
        // registered as id 0 in setVisible.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.focusView.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        proxyListenerTwo = new callback.BindingClickListener(this, 2);
        proxyListenerThree = new callback.BindingClickListener(this, 3);
        proxyListenerOne = new callback.BindingClickListener(this, 1);
        // Runs last so that the first executeBindings sees 0x4 and writes every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so bits set by a
        // concurrent setter land in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean visible = this.visible;
        boolean visibleGet = false;

        // 0x5 combines the visible bit (0x1) with the initial bit (0x4). When visible is null,
        // visibleGet stays false and all three focus properties are switched off.
        if ((dirtyFlags & 0x5L) != 0) {


            if (visible != null) {
                // read visible.get()
                visibleGet = visible.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.focusView.setAddStatesFromChildren(visibleGet);
            this.focusView.setFocusableInTouchMode(visibleGet);
            this.valueText.setFocusableInTouchMode(visibleGet);
        }
        // Only a full invalidation reattaches the listeners. For example, setVisible alone leaves
        // flags 0x1, and 0x1 & 0x4 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(this.proxyListenerThree);
            this.previousButton.setOnClickListener(this.proxyListenerOne);
            this.valueText.setOnClickListener(this.proxyListenerTwo);
        }
    }
    // callback impl
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean adjustValueJavaLangObjectNull = false;
        com.dorratec.camplus.ui.widget.DimensionAdjustView.ControlHandler adjustValue = this.adjustValue;
        boolean adjustValueJavaLangObjectNull_2C = false;
        boolean adjustValueJavaLangObjectNull_3C = false;



        // A null handler makes every click a no-op, and a source id other than 1, 2 or 3 matches
        // no case and does nothing.
        switch(sourceId) {
            case 2: {
                // adjustValue != null
                adjustValueJavaLangObjectNull_2C = (adjustValue) != (null);
                if (adjustValueJavaLangObjectNull_2C) {


                    adjustValue.onTitleClick();
                }
                break;
            }
            case 3: {
                // adjustValue != null
                adjustValueJavaLangObjectNull_3C = (adjustValue) != (null);
                if (adjustValueJavaLangObjectNull_3C) {


                    adjustValue.onNext();
                }
                break;
            }
            case 1: {
                // adjustValue != null
                adjustValueJavaLangObjectNull = (adjustValue) != (null);
                if (adjustValueJavaLangObjectNull) {


                    adjustValue.onPrevious();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter; any other id returns false,
        // telling the caller this binding has no such variable.
        if (65 == variableId) {
            setVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (12 == variableId) {
            setAdjustValue((com.dorratec.camplus.ui.widget.DimensionAdjustView.ControlHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable androidx.databinding.ObservableBoolean ShowFocus) {
        // Observes the new boolean as local field 0, so its changes arrive at onFieldChange(0,
        // ...); passing null drops the previous observation.
        updateRegistration(0, ShowFocus);
        this.visible = ShowFocus;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setAdjustValue(@Nullable com.dorratec.camplus.ui.widget.DimensionAdjustView.ControlHandler ClickProxy) {
        this.adjustValue = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x2 alone, because the handler is read only inside
            // onClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is part of every mask tested in executeBindings, so
                // all views are rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the visible boolean; no other local fields exist.
        switch (localFieldId) {
            case 0 :
                return onShowFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onShowFocusChanged(androidx.databinding.ObservableBoolean ShowFocus, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the visible bit dirty and returns true to request a rebind; any
            // other field id is ignored and returns false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): adjustValue
        flag 2 (0x4L): null
    flag mapping end*/
}
