/*
 * Connects this layout to a CameraViewModel and a menu click handler. Each setter records a dirty
 * bit and requests a rebind. executeBindings later reads those bits and pushes values onto the
 * oscilloscope view. The model's notCapturing LiveData is registered as local field 0, so its
 * changes come back through onFieldChange and set bit 0x1. Every access to mDirtyFlags is under
 * the instance lock, and executeBindings takes and clears the flags in one step, so a change that
 * arrives mid-pass waits for the next one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.renderengine.view.ZYPerformanceView;
import com.dorratec.stacam.R;

public class CameraVolumeBinding extends CameraOssLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to their slots in the array that mapBindings fills; slots 0 and 1
        // are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vv_bg, 2);
        sViewsWithIds.put(R.id.vv_left, 3);
        sViewsWithIds.put(R.id.vv_right, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener stub, created on first bind
    public CameraClickListener mClickListener;

    public CameraVolumeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0, one more view at 1, and the three id-mapped views at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CameraVolumeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (ZYPerformanceView) bindings[1]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[2]
            , (com.dorratec.android.common.view.VolumeView) bindings[3]
            , (com.dorratec.android.common.view.VolumeView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oscilloscope.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches both masks in executeBindings, 0xb and 0xc, so every
                // expression is evaluated again.
                mDirtyFlags = 0x8L;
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
        // 47 is the id that setModel notifies and 37 the one setListener notifies; any other id
        // returns false.
        if (47 == variableId) {
            setModel((app.camera.binding.CameraViewModel) variable);
        }
        else if (37 == variableId) {
            setListener((com.dorratec.camplus.ui.camera.main.CameraFragment.MenuClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelNotCapturing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelNotCapturing(LiveData<Boolean> modelNotCapturing, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable app.camera.binding.CameraViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        // The new model's LiveData is not observed here. executeBindings registers it because bit
        // 0x2 falls inside mask 0xb.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.dorratec.camplus.ui.camera.main.CameraFragment.MenuClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelNotCapturing = null;
        boolean modelNotCapturingGetValue = false;
        com.dorratec.camplus.ui.camera.main.CameraFragment.MenuClickHandler listener = this.listener;
        CameraClickListener clickListener = null;
        app.camera.binding.CameraViewModel model = this.model;

        // Mask 0xb covers notCapturing, model and full invalidation. Example: after setModel only
        // 0x2 is set. 0x2 & 0xb is nonzero, so this block runs, while 0x2 & 0xc is zero, so the
        // click listener is left as it is.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.notCapturing
                    modelNotCapturing = model.notCapturingLive;
                }
                // Runs even when modelNotCapturing is null, so a LiveData from a cleared or
                // replaced model stops being observed.
                updateLiveDataRegistration(0, modelNotCapturing);


                // safeUnbox turns a null value into false, so with no model or no value the sound
                // effects end up disabled.
                if (modelNotCapturing != null) {
                    // read model.notCapturing.getValue()
                    modelNotCapturingGetValue = ViewDataBinding.safeUnbox(modelNotCapturing.getValue());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read listener::onBleReconnectClicked

                if (listener != null) {

                            // The stub is created once and rebound to the current handler on each
                            // pass. If listener is null, clickListener stays null and the next
                            // step clears the view's click listener.
                            clickListener = (((mClickListener == null) ? (mClickListener = new CameraClickListener()) : mClickListener).bind(listener));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.oscilloscope.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.oscilloscope.setSoundEffectsEnabled(modelNotCapturingGetValue);
        }
    }
    // Listener Stub Implementations
    public static class CameraClickListener implements listener.ViewClickListener{
        public com.dorratec.camplus.ui.camera.main.CameraFragment.MenuClickHandler value;
        @Override
        public void onViewClick(android.view.View arg0) {
            this.value.onBleReconnectClicked(arg0); 
        }
        public CameraClickListener bind(com.dorratec.camplus.ui.camera.main.CameraFragment.MenuClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.notCapturing
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
