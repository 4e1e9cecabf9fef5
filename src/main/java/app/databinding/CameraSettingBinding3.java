/*
 * Binds the settings screen layout: a close image and four radio buttons whose focus-in-touch-mode
 * follows a LiveData boolean, plus a radio group and a divider located by id. Setters store a
 * variable, mark a dirty bit and request a rebind. The LiveData is also registered in slot 0, so
 * its changes return through onFieldChange to set the same bit. executeBindings takes and clears
 * the dirty bits under a lock and updates only the views whose bits are set. Clicks on the close
 * image go to the stored back handler and are read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.set.SettingFragment;
import com.dorratec.stacam.R;

public class CameraSettingBinding3 extends SettingBinding implements callback.BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, so mapBindings places them at the
     * given array slots rather than finding them by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback8;
    /**
     * Starts with every bit set, so a rebind before invalidateAll runs would refresh every view.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_navigation, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    public CameraSettingBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: indices zero to five come from tagged views, and six and
        // seven come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public CameraSettingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (RadioButton) bindings[3], (RadioButton) bindings[2], (RadioButton) bindings[5], (RadioButton) bindings[4], (RadioGroup) bindings[6], (View) bindings[7]);
        // Clears the tags the library uses to find bound views, so later lookups do not mistake
        // them for binding markers.
        rootLayout.setTag(null);
        closeImage.setTag(null);
        cameraDataRadio.setTag(null);
        cameraSettingRadio.setTag(null);
        deviceSettingRadio.setTag(null);
        userCenterRadio.setTag(null);
        setRootTag(root);
        // Click source id 1 is the only id onClick handles, so the close image listener needs no
        // switch on the id.
        this.mCallback8 = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the value rather than OR-ing it, so it replaces any pending bits with the
            // full-rebind bit 0x4; that bit alone satisfies both masks in executeBindings.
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
        // Returns false for any other id, which tells the caller this layout has no variable with
        // that id.
        if (12 == variableId) {
            setSettingProxy((((SettingFragment.BackActionHandler) (variable))));
        } else if (65 == variableId) {
            setLoadingState(((LiveData<Boolean>) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingProxy(@Nullable SettingFragment.BackActionHandler clickProxy) {
        this.settingProxy = clickProxy;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view is touched; the new
            // handler takes effect because onClick reads the field when the click happens.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable LiveData<Boolean> showFocus) {
        // Registers the LiveData in slot 0 before storing it, so later value changes reach
        // onFieldChange with local field id 0; passing null removes the earlier registration.
        updateLiveDataRegistration(0, showFocus);

        this.loadingState = showFocus;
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
                return onShowFocusChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onShowFocusChanged(LiveData<Boolean> showFocus, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which makes the library schedule a
        // rebind; any other id is ignored.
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
            // Takes a snapshot of the bits and clears them inside the lock, so a setter that runs
            // during the view updates marks new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingStateGetValue = false;
        LiveData<Boolean> loadingState = this.loadingState;

        // dirty bits: 0x1 showFocus, 0x2 clickProxy, 0x4 full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // A null LiveData or a null value unboxes to false, so the radio buttons become not
            // focusable in touch mode.
            loadingStateGetValue = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Bit 0x4 is set only by invalidateAll, so the click listener is attached on the first
            // full rebind and not reattached when only the LiveData changes.
            this.closeImage.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setLoadingState alone the bits are 0x1, and 0x1 & 0x5 is non-zero, so
            // all four radio buttons are updated, while 0x1 & 0x4 is zero, so the listener is left
            // alone.
            this.cameraDataRadio.setFocusableInTouchMode(loadingStateGetValue);
            this.cameraSettingRadio.setFocusableInTouchMode(loadingStateGetValue);
            this.deviceSettingRadio.setFocusableInTouchMode(loadingStateGetValue);
            this.userCenterRadio.setFocusableInTouchMode(loadingStateGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        SettingFragment.BackActionHandler javaLangObjectNullshowFocus = this.settingProxy;

        boolean handlerJavaLangObjectNullshowFocus = false;

        handlerJavaLangObjectNullshowFocus = (javaLangObjectNullshowFocus != null);
        // A null handler makes the click do nothing instead of failing.
        if (handlerJavaLangObjectNullshowFocus) {

            javaLangObjectNullshowFocus.onBackClicked();
        }
    }
}
