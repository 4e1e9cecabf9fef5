package camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.time.Duration;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.CameraView;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.record.RecordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;

/** C2, C3: the camera screen's preview and recording on the host's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraViewTest {

    /** A camera view on the host's back camera, resumed, with its preview surface. */
    static CameraView openPreview() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);
        CameraView view = new CameraView(app);
        view.resume();
        view.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        settle(view);
        return view;
    }

    public static void settle(CameraView view) {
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

        view.pause();
        settle(view);
        assertEquals(DeviceStatus.StatusType.DEVICE_CLOSE, view.getDeviceStatus().get());
    }

    /** C3: a recording starts and stops through the host's MediaRecorder, into the path named. */
    @Test
    public void recordingStartsAndStops() {
        CameraView view = openPreview();
        File out = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "clip.mp4");
        view.getRecordPath().set(out.getPath());

        view.startRecord();
        assertEquals(RecordStatus.StatusType.START, view.getRecordStatus().get());
        ShadowMediaRecorder recorder = Shadow.extract(view.recorder.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(out.getPath(), recorder.getOutputPath());
        assertEquals(1920, recorder.getVideoWidth());

        view.stopRecord();
        assertEquals(RecordStatus.StatusType.STOP, view.getRecordStatus().get());
    }
}
