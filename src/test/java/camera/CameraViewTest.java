/*
 * Drives a camera view against a simulated back camera under Robolectric: openPreview grants the
 * camera and audio permissions, registers the camera and its encoders, resumes the view, hands it
 * a preview surface and then settles. Work the view starts runs on its proxy handler's looper and
 * on the main looper, so every step that changes the camera is followed by settle before its
 * status is read. The tests check the lens and device status the view publishes, across opening,
 * pausing and a high-rate night setting.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import java.time.Duration;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.CameraView;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewId;

import app.camera.camera2.Camera2Base;
import app.capture.control.RecordFpsSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera screen's preview on the host's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraViewTest {

    /** A camera view on the host's back camera, resumed, with its preview surface. */
    static CameraView openPreview() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the view is built and resumed, so permission checks made while the camera
        // opens see them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);
        CameraView view = new CameraView(app);
        view.resume();
        // A SurfaceTexture with texture name 0 yields a Surface without a GL context; it is handed
        // in after resume, the order this helper keeps.
        view.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        settle(view);
        return view;
    }

    public static void settle(CameraView view) {
        // Five alternating rounds of 50 ms on each looper, so work one looper posts to the other
        // runs in a later round; a single round could leave a reply queued. At most 250 ms of
        // simulated time passes on each looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(view.options.proxyHandler().getLooper()).idleFor(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void resumedPreviewOpensTheBackCameraAndPauseClosesIt() {
        CameraView view = openPreview();

        assertEquals(PreviewId.LensType.WIDE, view.getPreviewId().get());
        assertEquals(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED, view.getDeviceStatus().get());

        // Pausing is also asynchronous, so the close status appears only after another settle.
        view.pause();
        settle(view);
        assertEquals(DeviceStatus.StatusType.DEVICE_CLOSE, view.getDeviceStatus().get());
    }

    /** Low light at 120 fps asks for a regular session, and the camera opens on it. */
    @Test
    public void lowLightAtAHighRateOpensTheCamera() {
        CameraView view = openPreview();
        // Picks the HD record size with 120 fps, which matches the one high-speed configuration
        // the test camera lists.
        view.options.recordSize().set(new RecordFpsSizeConfig.FpsSizeCase(RecordFpsSizeConfig.SIZE_HD, 30, 120));
        settle(view);
        ((Camera2Base) view.session.currentMode).getNightParam().setEnabled(true);
        // The preview is restarted after night mode is enabled so the session is chosen again with
        // it, and settle lets the reopen finish before the status is read.
        view.session.startPreview();
        settle(view);
        assertEquals(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED, view.getDeviceStatus().get());
    }
}
