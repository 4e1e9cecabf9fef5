/*
 * Opens CameraActivity with ShadowInputSurfaceMediaRecorder installed and checks that it shows a
 * resumed CameraFragment that has a view. Camera and audio permissions and a back camera are set
 * up before the activity is built, because the screen looks for them as it starts.
 */
package camera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera screen opens: CameraActivity shows its CameraFragment on the host's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraActivityTest {

    @Test
    public void cameraActivityShowsTheCameraFragment() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the activity is built, so the screen finds the camera and record
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Runs pending main-looper work so the fragment transaction and lifecycle have finished
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // The lookup is by the tag CameraFragment; a missing fragment gives null, which fails the
        // instanceof check.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        assertTrue(fragment instanceof CameraFragment);
        assertTrue(fragment.isResumed());
        assertNotNull(fragment.getView());
    }
}
