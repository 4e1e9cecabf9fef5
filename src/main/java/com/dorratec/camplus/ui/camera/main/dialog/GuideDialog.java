/*
 * Displays a one-line hint, replacing its text each time the camera repository's guide LiveData
 * emits a Guide. The observer is bound to the view lifecycle, so updates stop once the dialog's
 * view is destroyed.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.camera.binding.ApplicationViewModel;
import app.databinding.CameraGuideDialogBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.logic.guide.Guide;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraPopDialog;

public class GuideDialog extends BaseCameraPopDialog {

    public CameraGuideDialogBinding guideBinding;
    public ApplicationViewModel applicationViewModel;

    private void showGuide(Guide guide){
         // Uses the Guide's string resource id directly, so every Guide must supply a valid
         // resource.
         guideBinding.hintView.setText(guide.getStringRes());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.camera_guide_dialog;
    }

    @Override
    public void onBindDataBinding(ViewDataBinding binding) {
        super.onBindDataBinding(binding);
        this.applicationViewModel = new ViewModelProvider(requireActivity()).get(ApplicationViewModel.class);
        // The binding is taken from the base class's contentBinding; the observer is attached only
        // after it is assigned, because showGuide writes to it.
        this.guideBinding = (CameraGuideDialogBinding) contentBinding;
        applicationViewModel.cameraRepository.guideLiveData.observe(getViewLifecycleOwner(),
                this::showGuide);

    }

}
