/*
 * Shows a left-edge slider dialog for zoom that drives CameraViewModel.zoomModel through a
 * RuleView. The zoom range, split into steps of zoomStep, sets the tick count. Each zoom value is
 * turned into a tick index unless the user is dragging. Drag progress is scaled by getZoomMax()
 * and sent to the model as zoom progress. The zoom wheel adjusts zoom, BACK goes to the base
 * class, other commands close the dialog, and the dialog dismisses itself when the mirrored
 * zooming flag turns false.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.util.Range;
import android.view.Gravity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.widget.RuleView;

import logging.Logger2;

import app.camera.binding.CameraViewModel;
import controller.ZoomModel;
import app.databinding.CameraRuleViewDialogBinding;
import app.util.ui.LiveDataLogic;

import navigation.KeyCommandDispatcher;

import command.KeyCommandData;

public class WTDialog extends BaseCameraDialog {

    public CameraRuleViewDialogBinding binding;
    public CameraViewModel sharedViewModel;
    /**
     * Shared by updateValueCount and onZoomChanged, so the tick count and the index mapping use
     * the same spacing.
     */
    public float zoomStep = 0.1f;

    @Override
    public int getDialogAnimation() {
        return R.style.DialogAnimSlideInLeft;
    }

    @Override
    public int getGravity() {
        return Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    @Override
    public void onKeyCommandData(KeyCommandData keyCommandData) {
        switch (keyCommandData.getKeyCommand()) {
            case ZOOM_SCROLL_WHEEL:
                // The wheel value is cast to Float; a value of any other type throws
                // ClassCastException.
                sharedViewModel.adjustZoom((Float) keyCommandData.getValue());
                break;
            case BACK:
                super.onKeyCommandData(keyCommandData);
                break;
            default:
                hideDialog();
        }
    }

    @Override
    public boolean wantsKeyCommand(KeyCommand keyCommand) {
        switch (keyCommand) {
            case ZOOM_SCROLL_WHEEL:
            case BACK:
                return true;
            default:
                // Claims every command the dispatcher cannot handle, and such a command then
                // closes the dialog through the default branch of onKeyCommandData.
                return !canConsumeKeyCommand(keyCommand);
        }
    }

    @Override
    public boolean canConsumeKeyCommand(KeyCommand keyCommand) {
        switch (keyCommand) {
            case ZOOM_SCROLL_WHEEL:
                return true;
            default:
                return KeyCommandDispatcher.canHandle(keyCommand);
        }
    }

    public final void initBinding(ViewBinding binding) {
        this.binding = (CameraRuleViewDialogBinding) binding;
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }

    public final void observeData() {
        sharedViewModel.zoomModel.getZoomRangeLive().observe(getViewLifecycleOwner(), this::updateValueCount);
        sharedViewModel.zoomModel.getZoomLive().observe(getViewLifecycleOwner(), this::onZoomChanged);
        LiveDataLogic.mirrorLiveDataWithFlag(sharedViewModel.getZoomingLive(), true)
                .observe(getViewLifecycleOwner(), this::dismissIfDisabled);
    }

    public final void bindRuleListener() {
        binding.ruleView.setOnValueChangedListener(new RuleView.OnRuleListener() {
            @Override
            public void onDragStart() {
                sharedViewModel.setProgressZooming(true);
                sharedViewModel.zoomModel.setZoomDragging(true);
                sharedViewModel.sliderDragging.setValue(true);
            }

            @Override
            public void onValueChanged(int value) {

            }

            @Override
            public void onProgressChanged(float progress) {
                Logger2.debug("zoom, progress: %s", progress);
                ZoomModel zm = sharedViewModel.zoomModel;
                // Example: with getZoomMax() 100 and progress 0.257, the product 25.7 is truncated
                // to 25.
                int zoom = (int) ((float) zm.getZoomMax() * progress);
                zm.setZoomProgress(zoom);
            }

            @Override
            public void onDragStop() {
                sharedViewModel.setProgressZooming(false);
                sharedViewModel.zoomModel.setZoomDragging(false);
                sharedViewModel.sliderDragging.setValue(false);
            }
        });
    }

    // One rule step per zoomStep across the zoom range
    private void updateValueCount(Range<Float> zoomRange) {
        float min = zoomRange.getLower();
        float max = zoomRange.getUpper();
        // Example: a range from 1.0 to 5.0 gives nominally 40 steps plus one tick for the end
        // point, 41 in all; the int cast drops any fraction of the quotient.
        int step = (int) ((max - min) / zoomStep) + 1;
        binding.ruleView.setValueCount(step);
    }

    private void onZoomChanged(Float uiZoom) {
        // Ignores updates during a drag, so model feedback does not fight the user's finger.
        if (binding.ruleView.isDragging()) {
            return;
        }
        Logger2.debug("zoom, value: %s", uiZoom);
        Range<Float> zoomRange = sharedViewModel.zoomModel.getZoomRangeLive().getValue();
        // A zoom value that arrives before the range is known leaves the ruler where it is.
        if (null != zoomRange) {
            // Example: a zoom of 2.34 with a lower bound of 1.0 gives 13.4 steps, which rounds to
            // tick 13.
            int index = Math.round((uiZoom - zoomRange.getLower()) / zoomStep);
            binding.ruleView.setValue(index);
        }
    }

    private void dismissIfDisabled(Boolean isEnable) {
        // Unboxing a null flag here would throw NullPointerException.
        if (!isEnable) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_rule_view_dialog;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        super.onBind(binding);
        // initBinding must come first, since observeData and bindRuleListener use binding and
        // sharedViewModel.
        initBinding(binding);
        sharedViewModel.setProgressZooming(true);
        sharedViewModel.setProgressZooming(false);
        observeData();

        bindRuleListener();
    }
}
