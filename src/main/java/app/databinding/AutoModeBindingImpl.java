/*
 * Binds a view that shows a title, a value text and an auto-mode icon, driven by a title string
 * plus three LiveData sources. Setters store each source, register LiveData in local slots 0 to 2
 * and set one dirty bit; LiveData emissions reach onFieldChange, which sets the same bit.
 * executeBindings then refreshes only the views whose masks intersect the dirty bits, with bit
 * 0x10 from invalidateAll selecting every block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.ui.camera.model.AutoMode;

public class AutoModeBindingImpl extends ParamValueView  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; the root sits in slot 0 and the three bound views are
        // found through their binding tags in slots 1 to 3.
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AutoModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AutoModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one per LiveData setter; the plain title string needs none.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAutoMode.setTag(null);
        this.tvValue.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (72 == variableId) {
            setValueLive((androidx.lifecycle.LiveData) variable);
        }
        else if (69 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setAutoModeLive((androidx.lifecycle.LiveData<AutoMode>) variable);
        }
        else if (63 == variableId) {
            setShowDialogLive((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValueLive(@Nullable androidx.lifecycle.LiveData ValueLiveData) {
        // Registering in slot 0 ties later emissions of this LiveData to onValueChanged through
        // onFieldChange case 0; a null argument leaves nothing to observe.
        updateLiveDataRegistration(0, ValueLiveData);
        this.valueLiveData = ValueLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String TitleStr) {
        // A plain string is not observed, so only an explicit setTitle call refreshes tvTitle.
        this.titleStr = TitleStr;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setAutoModeLive(@Nullable androidx.lifecycle.LiveData<AutoMode> AutoModeLiveData) {
        updateLiveDataRegistration(1, AutoModeLiveData);
        this.autoModeLiveData = AutoModeLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShowDialogLive(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ShowDialogLiveData) {
        updateLiveDataRegistration(2, ShowDialogLiveData);
        this.showDialogLiveData = ShowDialogLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot indexes given to updateLiveDataRegistration in the three
        // LiveData setters.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onAutoModeChanged((androidx.lifecycle.LiveData<AutoMode>) object, fieldId);
            case 2 :
                return onShowDialogChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onValueChanged(androidx.lifecycle.LiveData ValueLiveData, int fieldId) {
        // Only field id 0 marks the value dirty and returns true, asking the base class to rebind;
        // any other id is ignored and returns false.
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
    public final boolean onAutoModeChanged(androidx.lifecycle.LiveData<AutoMode> AutoModeLiveData, int fieldId) {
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
    public final boolean onShowDialogChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowDialogLiveData, int fieldId) {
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
        // All sources are copied into locals before computing, so each block works on one read of
        // the fields.
        androidx.lifecycle.LiveData value = this.valueLiveData;
        java.lang.String title = this.titleStr;
        androidx.lifecycle.LiveData<AutoMode> autoMode = this.autoModeLiveData;
        androidx.lifecycle.LiveData<java.lang.Boolean> showDialog = this.showDialogLiveData;
        java.lang.String valueString = null;
        int autoModeVisibility = 0;
        java.lang.Boolean showDialogGetValue = null;

        // Mask 0x11 is the value bit plus the invalidate bit; for instance, dirty flags 0x4 from a
        // showDialog emission skip this block and leave tvValue untouched.
        if ((dirtyFlags & 0x11L) != 0) {

                // A null LiveData or an unset value passes null to getValueString, which also
                // receives the root context.
                java.lang.Object valueGetValue = value != null ? value.getValue() : null;
                valueString = com.dorratec.camplus.ui.camera.CameraUiHelper.getValueString(getRoot().getContext(), valueGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                AutoMode autoModeGetValue = autoMode != null ? autoMode.getValue() : null;
                // The comparison is by identity with AUTO_MODE, so a null value or any other mode
                // passes false to toVisibility.
                autoModeVisibility = app.binding.BindingAdapters.toVisibility(autoModeGetValue == AutoMode.AUTO_MODE);
        }
        // showDialogGetValue stays null when no showDialog LiveData is set, and that null is still
        // passed to applyShowDialog below.
        if ((dirtyFlags & 0x14L) != 0 && showDialog != null) {

                showDialogGetValue = showDialog.getValue();
        }
        // The same Boolean is applied to the icon, the value text and the title so the three views
        // always change together.
        if ((dirtyFlags & 0x14L) != 0) {

            app.binding.BindingAdapters.applyShowDialog(this.ivAutoMode, showDialogGetValue);
            app.binding.BindingAdapters.applyShowDialog(this.tvValue, showDialogGetValue);
            app.binding.BindingAdapters.applyShowDialog(this.tvTitle, showDialogGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.ivAutoMode.setVisibility(autoModeVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            adapter.TextBindingAdapter.setText(this.tvValue, valueString, null, null);
        }
        // Mask 0x18 covers the title bit and invalidate; after setTitle the flags hold 0x8, so
        // only this block runs.
        if ((dirtyFlags & 0x18L) != 0) {

            adapter.TextBindingAdapter.setText(this.tvTitle, title, null, null);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any binding pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): valueLiveData
        flag 1 (0x2L): autoModeLiveData
        flag 2 (0x4L): showDialogLiveData
        flag 3 (0x8L): titleStr
        flag 4 (0x10L): null
    flag mapping end*/
}
