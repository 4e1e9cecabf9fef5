/*
 * Binds the screen monitoring dialog layout to two variables: a LiveData<Boolean> kept in
 * visibleLiveData and a DismissHandler kept in viewModel. The constructor locates 42 views through
 * mapBindings, hands them to the superclass fields, creates two click listeners and calls
 * invalidateAll, so the first executeBindings pass wires the listeners and sets the three seek bar
 * ranges. Setters and LiveData change notifications set bits in mDirtyFlags under a lock, and the
 * setters request a rebind. executeBindings takes and clears those bits, then updates only the
 * views whose bits are set. Clicks on the close image and the highlight clipping layout come back
 * through onClick and go to whatever handler is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

import callback.BindingClickListener;

/**
 * Keeps three dirty bits: 0x1 for the LiveData, 0x2 for the handler and 0x4 for a full rebind.
 * Only 0x1 and 0x4 change any view, because the handler is read at click time rather than bound to
 * a view.
 */
public class ScreenMonitoringBinding extends ScreenMonitoringDialogBinding implements BindingClickListener.ClickCallback  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no binding expression to slots 17 to 41 of the bindings array; slots
     * 0 to 16 hold the root and the views that take bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bg, 17);
        sViewsWithIds.put(R.id.cl_title, 18);
        sViewsWithIds.put(R.id.cl_root, 19);
        // Each index here must agree with the cast at that slot in the second constructor; for
        // example slot 20 is cast to ConstraintLayout and passed as the first view.
        sViewsWithIds.put(R.id.cl_focus_peaking, 20);
        sViewsWithIds.put(R.id.view_guide_focus_peaking, 21);
        sViewsWithIds.put(R.id.tv_focus_peaking, 22);
        sViewsWithIds.put(R.id.tv_focus_peaking_level, 23);
        sViewsWithIds.put(R.id.tv_focus_level_value, 24);
        sViewsWithIds.put(R.id.tv_focus_peaking_color, 25);
        sViewsWithIds.put(R.id.rg_focus_color, 26);
        sViewsWithIds.put(R.id.cl_zebra_crossing, 27);
        sViewsWithIds.put(R.id.view_guide_zebra_crossing, 28);
        sViewsWithIds.put(R.id.tv_zebra_crossing, 29);
        sViewsWithIds.put(R.id.tv_zebra_crossing_level, 30);
        sViewsWithIds.put(R.id.tv_zebra_crossing_value, 31);
        sViewsWithIds.put(R.id.tv_zebra_crossing_line, 32);
        sViewsWithIds.put(R.id.rg_zebra_line, 33);
        sViewsWithIds.put(R.id.view_guide_highlight_clipping, 34);
        sViewsWithIds.put(R.id.tv_highlight_clipping, 35);
        sViewsWithIds.put(R.id.tv_highlight_clipping_level, 36);
        sViewsWithIds.put(R.id.tv_highlight_clipping_value, 37);
        sViewsWithIds.put(R.id.cl_monochrome_display, 38);
        sViewsWithIds.put(R.id.tv_cl_monochrome_display, 39);
        sViewsWithIds.put(R.id.tv_cl_monochrome_display_level, 40);
        sViewsWithIds.put(R.id.rg_monochrome_display, 41);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Created with id 1 and set on closeImage in executeBindings; id 1 is onClick's case 1, which
     * calls dismissDialog.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallbackOne;
    /**
     * Created with id 2 and set on highlightClippingLayout; id 2 is onClick's case 2, which calls
     * onIdle.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallbackTwo;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * Builds a bindings array of 42 slots, indices 0 to 41, from the root view, then delegates.
     */
    public ScreenMonitoringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public ScreenMonitoringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view found at that slot; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[41]
            , (android.widget.RadioGroup) bindings[33]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.view.View) bindings[17]
            );
        // Resets the tag of each bound view, slots 0 to 16, to null once mapBindings has located
        // it.
        this.highlightClippingLayout.setTag(null);
        this.closeImage.setTag(null);
        // The root layout is held by this class rather than passed to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.focusColorBlueButton.setTag(null);
        this.focusColorGreenButton.setTag(null);
        this.focusColorOrangeButton.setTag(null);
        this.focusColorWhiteButton.setTag(null);
        this.lineDenseButton.setTag(null);
        this.lineModerateButton.setTag(null);
        this.lineSparseButton.setTag(null);
        this.monochromeBlueButton.setTag(null);
        this.monochromeGrayButton.setTag(null);
        this.monochromeGreenButton.setTag(null);
        this.monochromeOrangeButton.setTag(null);
        this.focusLevelSeekBar.setTag(null);
        this.highlightClippingLevelSeekBar.setTag(null);
        this.zebraCrossingLevelSeekBar.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallbackOne = new BindingClickListener(this, 1);
        mCallbackTwo = new BindingClickListener(this, 2);
        // Sets 0x4 so the first executeBindings runs both blocks: focusability from the LiveData,
        // then the one-time listener and seek bar setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set; this binding has no included bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing; 0x4 alone also refreshes the LiveData
                // block through the 0x5 mask, and 0x2 changes no view.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id: 65 for the LiveData and 12 for the handler, the same ids the
        // setters notify. A value of the wrong type throws ClassCastException, and any other id
        // returns false so the caller knows it was not taken.
        boolean variableSet = true;
        if (65 == variableId) {
            setVisibleLiveData((androidx.lifecycle.LiveData<Boolean>) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog.DismissHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibleLiveData(@Nullable androidx.lifecycle.LiveData<Boolean> ShowFocus) {
        // Registers the LiveData under local field id 0, the id onFieldChange routes to
        // handleShowFocusChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<Boolean>) ShowFocus);
        this.visibleLiveData = ShowFocus;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread the LiveData value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog.DismissHandler ClickProxy) {
        // Only stored: executeBindings never reads it, and onClick takes the latest value on each
        // click.
        this.viewModel = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, by setVisibleLiveData.
        switch (localFieldId) {
            case 0 :
                return handleShowFocusChange((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true only for fieldId 0; any other field id leaves the flags
     * untouched and returns false.
     */
    public final boolean handleShowFocusChange(androidx.lifecycle.LiveData<Boolean> ShowFocusChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit a setter adds after this point
        // is kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> visibleLiveData = this.visibleLiveData;
        boolean androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0 = false;
        Boolean androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue = null;

        // Mask 0x5 matches a LiveData change (0x1) or a full rebind (0x4). For example, flags 0x4
        // from invalidateAll pass here and at the 0x4 check, while flags 0x2 from setViewModel
        // alone pass neither.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null LiveData and a null value both end as false through safeUnbox.
                if (visibleLiveData != null) {
                    // read visibleLiveData.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue = visibleLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(visibleLiveData.getValue())
                androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0 = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.highlightClippingLayout.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            // As with the highlight clipping layout above, all eleven radio buttons take the same
            // unboxed value.
            this.focusColorBlueButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.focusColorGreenButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.focusColorOrangeButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.focusColorWhiteButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.lineDenseButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.lineModerateButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.lineSparseButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.monochromeBlueButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.monochromeGrayButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.monochromeGreenButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
            this.monochromeOrangeButton.setFocusableInTouchMode(androidXDatabindingViewDataBindingSafeUnboxVisibleLiveDataGetValue0);
        }
        // Runs only on a full rebind, because the listeners and seek bar ranges depend on no
        // variable.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.highlightClippingLayout.setOnClickListener(mCallbackTwo);
            this.closeImage.setOnClickListener(mCallbackOne);
            // Maxima are set on every API level and minima only from API 26, where setMin exists.
            // On older devices the focus bar runs 0 to 90 instead of 70 to 90, and the other two
            // run 0 to 100 instead of 80 to 100.
            this.focusLevelSeekBar.setMax(90);
            this.highlightClippingLevelSeekBar.setMax(100);
            this.zebraCrossingLevelSeekBar.setMax(100);
            if (getBuildSdkInt() >= 26) {
                this.focusLevelSeekBar.setMin(70);
                this.highlightClippingLevelSeekBar.setMin(80);
                this.zebraCrossingLevelSeekBar.setMin(80);
            }
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each listener was created with: 1 for closeImage and 2 for
        // highlightClippingLayout.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog.DismissHandler viewModel = this.viewModel;



                // With no handler set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls the handler captured above, so a concurrent setViewModel(null) cannot
                    // clear it between the check and the call.
                    viewModel.dismissDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog.DismissHandler viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A click on the highlight clipping layout goes to onIdle on the same handler,
                    // with the same null check.
                    viewModel.onIdle();
                }
                break;
            }
        }
    }
}
