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
                    // The sensor counts clockwise, Surface rotations the other way: 315-44 degrees
                    // give ROTATION_0, 45-134 ROTATION_270, 135-224 ROTATION_180, 225-314 ROTATION_90.
                    int rotation = (4 - ((degrees + 45) / 90) % 4) % 4;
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
