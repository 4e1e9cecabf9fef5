package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.hardware.camera2.params.SessionConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Test shadow: Robolectric's camera device, keeping the type of each session asked for. The host
 * answers every type, high-speed too, with a regular session.
 */
@Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
public class ShadowSessionTypeCameraDevice extends ShadowCameraDeviceImpl {
    public static final List<Integer> sessionTypes = new ArrayList<>();

    @Implementation
    @Override
    protected void createCaptureSession(SessionConfiguration config) throws CameraAccessException {
        sessionTypes.add(config.getSessionType());
        super.createCaptureSession(config);
    }
}
