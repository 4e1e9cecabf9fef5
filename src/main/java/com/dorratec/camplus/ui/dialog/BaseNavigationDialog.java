package com.dorratec.camplus.ui.dialog;

import android.view.OrientationEventListener;

import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

/**
 * Binding dialog that follows how the phone is held. The activity stays landscape, so the
 * rotation comes from the orientation sensor as a Surface.ROTATION_* value (0 to 3), and
 * onRotationChanged is called whenever it changes while the dialog is resumed.
 */
public abstract class BaseNavigationDialog extends BaseBindingDialogFragment {

    private OrientationEventListener orientationListener;
    private int screenRotation = -1;

    public int getScreenRotation() {
        if (screenRotation < 0) {
            screenRotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        }
        return screenRotation;
    }

    public void onRotationChanged(int rotation) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(requireContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Nearest quarter turn: 0-44 and 315-359 give 0, 45-134 give 1, and so on.
                    int rotation = ((degrees + 45) / 90) % 4;
                    if (rotation != getScreenRotation()) {
                        screenRotation = rotation;
                        onRotationChanged(rotation);
                    }
                }
            };
        }
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }
}
