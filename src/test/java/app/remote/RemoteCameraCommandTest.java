package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.PointF;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;

import camera.ShadowInputSurfaceMediaRecorder;
import camera.TestCameras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the remote sends on the camera screen reaches the camera: its zoom, its locked focus point. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class RemoteCameraCommandTest {

    @Test
    public void remoteZoomAndFocusPointReachTheCamera() {
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions and a test back camera are put in place before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Idles the main looper to run work queued during setup, after which the fragment is found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");

        // Sets values on the remote data source's LiveData, which reach the camera view only after
        // the next main-looper idle.
        WifiMessage remote = fragment.remoteFunction.remoteViewModel.dataSource;
        remote.firstValueLive.setValue(3f);
        remote.focusPointLive.setValue(new LockedPoint(0.5f, 0.5f, true));
        shadowOf(Looper.getMainLooper()).idle();

        // Zoom 3 must become the preview zoom, a locked point must set AF_LOCK, and the point
        // (0.5, 0.5) must become the focus area.
        assertEquals(3f, fragment.cameraView.getPreviewWt().get(), 0f);
        assertEquals(MaskAeAf.AeAfType.AF_LOCK, fragment.cameraView.getMaskAeAf().get());
        assertEquals(new PointF(0.5f, 0.5f), fragment.cameraView.options.focusArea().get());
    }
}
