package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;

import camera.ShadowInputSurfaceMediaRecorder;
import camera.TestCameras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C24: a zoom the remote sends on the camera screen reaches the camera's zoom. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class RemoteCameraCommandTest {

    @Test
    public void remoteZoomReachesTheCamera() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");

        fragment.remoteFunction.remoteViewModel.dataSource.firstValueLive.setValue(3f);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3f, fragment.cameraView.getPreviewWt().get(), 0f);
    }
}
