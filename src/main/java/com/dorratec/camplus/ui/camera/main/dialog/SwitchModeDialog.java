/*
 * Shows the current capture mode briefly. Each time captureModeLive changes, a two-second timer is
 * restarted, and the dialog dismisses itself when the timer fires. The dialog never claims or
 * consumes key commands, so input keeps reaching the rest of the camera UI while it is visible.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.TaskUtil;

import app.camera.binding.CameraViewModel;
import app.databinding.CameraSwitchModeDialogBinding;

public class SwitchModeDialog extends BaseCameraDialog {

    public CameraSwitchModeDialogBinding binding;
    public CameraViewModel sharedViewModel;
    public TaskUtil.CountDownTask hideTimer;

    @Override
    public boolean wantsKeyCommand(KeyCommand keyCommand) {
        // Returning false for every command leaves all key input to the rest of the camera UI.
        return false;
    }

    @Override
    public boolean canConsumeKeyCommand(KeyCommand keyCommand) {
        return false;
    }

    public final void initBinding(ViewBinding binding) {
        this.binding = (CameraSwitchModeDialogBinding) binding;
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        this.binding.setMode(sharedViewModel.captureModeLive);
    }

    public final void observeData() {
        // The emitted value is ignored. Any emission, including the one LiveData delivers when it
        // already holds a value, restarts the timer.
        sharedViewModel.captureModeLive.observe(getViewLifecycleOwner(), e -> showAndScheduleHide());
    }

    // Restarts the timer that closes the dialog after two seconds
    public final void showAndScheduleHide() {
        // Cancelling first keeps at most one pending timer, so a fast series of mode changes
        // extends the display instead of closing it early.
        cancelHideTimer();
        hideTimer = TaskUtil.scheduleDelayed(2000L, this::dismissIfShowing);
    }

    public final void cancelHideTimer() {
        TaskUtil.cancelTask(hideTimer);
        hideTimer = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_swtich_mode_dialog;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        super.onBind(binding);
        initBinding(binding);
        observeData();
    }

    @Nullable
    @Override
    public Drawable getWindowBackground() {
        // Replaces the default window background with a transparent, rounded-corner shape.
        return getResources().getDrawable(R.drawable.shape_rectangle_transparent_6_corner, null);
    }
}
