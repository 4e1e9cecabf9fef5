/*
 * Shows a left-edge slider dialog for manual focus that drives the ManualFocusController held in
 * CameraViewModel.focusModel through a RuleView. The size of the controller's value list sets the
 * number of ruler ticks. The controller's UI value moves the ruler except while the user drags it.
 * Dragging switches auto mode off and forwards each index to the controller. The focus wheel
 * adjusts the index, BACK goes to the base class, and any other command the dialog receives closes
 * it. The dialog also dismisses itself when the mirrored zooming flag turns false.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.view.Gravity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.widget.RuleView;

import app.camera.binding.CameraViewModel;
import app.camera.settings.ManualFocusController;
import app.databinding.CameraRuleViewDialogBinding;
import app.util.ui.LiveDataLogic;

import java.util.List;

import navigation.KeyCommandDispatcher;

import command.KeyCommandData;

public class MFDialog extends BaseCameraDialog {

    public CameraRuleViewDialogBinding binding;
    public CameraViewModel sharedViewModel;
    public ManualFocusController mfViewModel;

    @Override
    public int getDialogAnimation() {
        return R.style.DialogAnimSlideInRight;
    }

    @Override
    public int getGravity() {
        return Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    @Override
    public void onKeyCommandData(KeyCommandData keyCommandData) {
        switch (keyCommandData.getKeyCommand()) {
            case FOCUS_SCROLL_WHEEL:
                // The wheel value is cast to Float; a value of any other type throws
                // ClassCastException.
                sharedViewModel.adjustIndex((Float) keyCommandData.getValue());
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
            case FOCUS_SCROLL_WHEEL:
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
            case FOCUS_SCROLL_WHEEL:
                return true;
            default:
                return KeyCommandDispatcher.canHandle(keyCommand);
        }
    }

    public final void initBinding(ViewBinding binding) {
        this.binding = (CameraRuleViewDialogBinding) binding;
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        // No separate ViewModel is created; the focus controller is the one shared through the
        // activity-scoped CameraViewModel.
        mfViewModel = sharedViewModel.focusModel;
    }

    public final void observeData() {
        mfViewModel.getValuesLiveData().observe(getViewLifecycleOwner(), this::updateValueCount);
        mfViewModel.getUiValueLiveData().observe(getViewLifecycleOwner(), new Observer<Float>() {
            // This flag belongs to this observer instance, so only the first value after onBind
            // bypasses the manual-mode check.
            public boolean firstCall = true;
            @Override
            public void onChanged(Float value) {
                // Ignores updates while the user drags, so the incoming value does not pull the
                // ruler away from the finger.
                if (binding.ruleView.isDragging()) return;
                // The first value is always applied, later ones only in manual mode
                if (firstCall || mfViewModel.isAutoModeOff()) {
                    firstCall = false;
                    syncRuleValue();
                }
            }
        });
        // Closes the dialog when the mirrored flag becomes false.
        LiveDataLogic.mirrorLiveDataWithFlag(sharedViewModel.getZoomingLive(), true)
                .observe(getViewLifecycleOwner(), this::dismissIfDisabled);
        mfViewModel.getAutoModeLiveData().observe(getViewLifecycleOwner(), this::onAutoModeChanged);
    }

    public final void bindRuleListener() {
        binding.ruleView.setOnValueChangedListener(new RuleView.OnRuleListener() {
            @Override
            public void onDragStart() {
                // Auto mode is switched off at drag start, so the indices sent by onValueChanged
                // apply as manual focus values.
                sharedViewModel.setProgressZooming(true);
                mfViewModel.setReceiveCallValue(false);
                mfViewModel.selectAutoMode(AutoMode.OFF);
                MFDialog.this.sharedViewModel.sliderDragging.setValue(true);
            }

            @Override
            public void onValueChanged(int mode) {
                mfViewModel.selectValueByIndex(mode);
            }

            @Override
            public void onDragStop() {
                // Restores the flags set at drag start; auto mode stays OFF after the drag.
                sharedViewModel.setProgressZooming(false);
                mfViewModel.setReceiveCallValue(true);
                MFDialog.this.sharedViewModel.sliderDragging.setValue(false);
            }
        });
    }

    public final void syncRuleValue() {
        // Positions the ruler at the index that the controller reports for its current UI value.
        binding.ruleView.setValue(mfViewModel.getUiValueIndex());
    }

    private void updateValueCount(List<?> values) {
        binding.ruleView.setValueCount(values.size());
    }

    private void dismissIfDisabled(Boolean isEnable) {
        // Unboxing a null flag here would throw NullPointerException.
        if (!isEnable) {
            dismiss();
        }
    }

    private void onAutoModeChanged(AutoMode mode) {
        // The mode argument is not read; the controller is queried, and the ruler resyncs only
        // when manual focus is active.
        if (mfViewModel.isAutoModeOff()) {
            syncRuleValue();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_rule_view_dialog;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        super.onBind(binding);
        // initBinding has to run first, because the calls below use sharedViewModel, mfViewModel
        // and binding.
        initBinding(binding);
        sharedViewModel.setProgressZooming(true);
        sharedViewModel.setProgressZooming(false);
        bindRuleListener();
        observeData();
    }
}
