package cameraui;

import android.app.Activity;
import android.view.OrientationEventListener;

import androidx.lifecycle.ViewModel;

import com.dorratec.android.CameraView;

/**
 * Keeps the camera's texture orientation (the rotation recordings are tagged with) in step with
 * how the phone is held while an activity is registered.
 */
public class CameraStateViewModel extends ViewModel {
    public final CameraView cameraView;
    public OrientationEventListener orientationListener;

    public CameraStateViewModel(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void register(Activity activity) {
        unregister(activity);
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounded to the nearest quarter turn: 50 gives 90, 330 gives 0.
                int rotation = ((orientation + 45) / 90 * 90) % 360;
                if (!Integer.valueOf(rotation).equals(cameraView.getTextureOrientation().get())) {
                    cameraView.getTextureOrientation().set(rotation);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void unregister(Activity activity) {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }
}
