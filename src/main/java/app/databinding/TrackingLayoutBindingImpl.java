/*
 * Binds the tracking overlay layout to a CameraViewModel, where four LiveData on the model drive
 * the auxiliary line view and four overlay images. setViewModel stores the model and sets bit
 * 0x10; executeBindings then looks up each LiveData on the model, registers it in local slots 0 to
 * 3 and reads its current value. Later emissions come back through onFieldChange and set one bit
 * each, so the next pass refreshes only the views tied to that bit, while invalidateAll's bit 0x20
 * refreshes all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.stacam.R;

public class TrackingLayoutBindingImpl extends AuxiliaryLayout  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // trackView and smart_tracking have no binding expressions, so they are found by id into
        // slots 6 and 7 and keep their tags.
        sViewsWithIds.put(R.id.trackView, 6);
        sViewsWithIds.put(R.id.smart_tracking, 7);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public TrackingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7: the root, four overlay images, the line view and the two
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public TrackingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching the four LiveData registered in executeBindings.
        super(bindingComponent, root, 4
            , (com.dorratec.camplus.ui.widget.AuxiliaryLineView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.dorratec.camplus.ui.widget.TrackView) bindings[6]
            );
        this.auxiliaryLineView.setTag(null);
        this.ivOverlay1.setTag(null);
        this.ivOverlay2.setTag(null);
        this.ivOverlay3.setTag(null);
        this.ivOverlay4.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (47 == variableId) {
            // Id 47 is the only variable this layout accepts; any other id returns false.
            setViewModel((app.camera.binding.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.camera.binding.CameraViewModel MUiVM) {
        // Only the model reference is stored here; its LiveData are looked up and registered
        // during the next executeBindings, not in this setter.
        this.viewModel = MUiVM;
        synchronized(this) {
            // Bit 0x10 is part of every mask below, so a new model refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slot index passed to updateLiveDataRegistration for each LiveData
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onLineVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCapturingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onOrientationAngleChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onLandscapeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLineVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MUiVMMLineVisibleLiveData, int fieldId) {
        // Only field id 0 marks the line LiveData dirty; other ids return false and cause no
        // rebind.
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
    public final boolean onCapturingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MUiVMMCaptureStateUseCaseMCapturingLiveData, int fieldId) {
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
    public final boolean onOrientationAngleChanged(androidx.lifecycle.LiveData<java.lang.Integer> MUiVMMLineUseCaseOrientationAngleLiveData, int fieldId) {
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
    public final boolean onLandscapeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MUiVMLandscapeScreenLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
        // Locals start as null, false or zero so a missing model yields null LiveData and default
        // values instead of a failure.
        app.camera.binding.CameraViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLineVisible = null;
        int lineVisibility = 0;
        app.camera.binding.CameraViewModel viewModelCaptureStateUseCase = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCapturing = null;
        int capturingVisibility = 0;
        app.camera.binding.CameraViewModel viewModelLineUseCase = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOrientationAngle = null;
        java.lang.Integer viewModelOrientationAngleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLandscapeScreen = null;
        java.lang.Boolean viewModelLandscapeScreenGetValue = null;
        boolean portrait = false;

        // Mask 0x3f covers all six bits, so any dirty bit enters the computation block.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // The LiveData read for line visibility is wbLockLive; the flag mapping at
                        // the end records the same source.
                        viewModelLineVisible = viewModel.wbLockLive;
                    }
                    // Re-registering on each pass moves the observer from a previous model's
                    // LiveData to the current one; with no model the slot is cleared.
                    updateLiveDataRegistration(0, viewModelLineVisible);

                    // A null LiveData or a null value reaches toVisibility as null.
                    lineVisibility = app.binding.BindingAdapters.toVisibility(viewModelLineVisible != null ? viewModelLineVisible.getValue() : null);
            }
            // For example, when capturingDistinctLive emits, onCapturingChanged sets 0x2, only the
            // 0x32 blocks run, and the four overlays get the new visibility.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelCaptureStateUseCase = viewModel;
                    }


                    if (viewModelCaptureStateUseCase != null) {
                        viewModelCapturing = viewModelCaptureStateUseCase.capturingDistinctLive;
                    }
                    updateLiveDataRegistration(1, viewModelCapturing);

                    capturingVisibility = app.binding.BindingAdapters.toVisibility(viewModelCapturing != null ? viewModelCapturing.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelLineUseCase = viewModel;
                    }


                    if (viewModelLineUseCase != null) {
                        viewModelOrientationAngle = viewModelLineUseCase.orientationAngleLive;
                    }
                    updateLiveDataRegistration(2, viewModelOrientationAngle);


                    // The Integer stays null when no orientation LiveData exists, and that null is
                    // passed on to setOrientationAngle.
                    if (viewModelOrientationAngle != null) {
                        viewModelOrientationAngleGetValue = viewModelOrientationAngle.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // getLandscapeLive is a method call, not a field read, so the model
                        // decides which LiveData is watched here.
                        viewModelLandscapeScreen = viewModel.getLandscapeLive();
                    }
                    updateLiveDataRegistration(3, viewModelLandscapeScreen);


                    if (viewModelLandscapeScreen != null) {
                        viewModelLandscapeScreenGetValue = viewModelLandscapeScreen.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing landscape value
                    // gives portrait true; landscape true gives portrait false.
                    portrait = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLandscapeScreenGetValue);
            }
        }
        // The apply steps mirror the compute masks, so a view is touched only when its source or
        // the model changed or everything was invalidated.
        if ((dirtyFlags & 0x34L) != 0) {

            this.auxiliaryLineView.setOrientationAngle(viewModelOrientationAngleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.auxiliaryLineView.setPortrait(portrait);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.auxiliaryLineView.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // All four overlay images share one visibility so they show and hide together.
            this.ivOverlay1.setVisibility(capturingVisibility);
            this.ivOverlay2.setVisibility(capturingVisibility);
            this.ivOverlay3.setVisibility(capturingVisibility);
            this.ivOverlay4.setVisibility(capturingVisibility);
        }
    }
    /**
     * The initial all-ones value is replaced by 0x20 from the constructor's invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wbLockLive
        flag 1 (0x2L): viewModel.capturingDistinctLive
        flag 2 (0x4L): viewModel.orientationAngleLive
        flag 3 (0x8L): viewModel.getLandscapeLive()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
