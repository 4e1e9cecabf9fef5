/*
 * Drives a recording through the shared CameraSettings and a TestCamera, with Robolectric's paused
 * main looper as the clock. RecordUseCase.tryStartRecording enters the countdown state, and idling
 * the looper moves virtual time forward so the delayed start can be watched step by step. The
 * camera's call log and last request show when recording began and at which bit rate. Setting the
 * camera's record status then moves the capture state on.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.camera.parameter.record.RecordStatus;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.CaptureState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;


/**
 * Recording with the countdown chosen in the settings: the camera starts recording when the count
 * ends, at the saved bit rate, and the screen follows the camera's record status.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordCountdownTest {

    @Test
    public void recordingStartsWhenTheCountdownEnds() {
        TestCamera camera = new TestCamera();
        // The countdown is set on the singleton, so it holds for anything else that reads the
        // settings in this process.
        CameraSettings settings = CameraSettings.SingletonHolder.getInstance();
        settings.setCountDown(CameraConfig.CountDown.COUNT_DOWN_3S);
        RecordUseCase record = new RecordUseCase(camera.cameraSet);

        record.tryStartRecording();
        assertEquals(CaptureState.TIME_COUNT_DOWN, record.getCaptureStateData().getValue());
        // 1.5 s of looper time is half of the 3 s count, so no command may have reached the camera
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(camera.calls.isEmpty());

        // Another 3 s brings the total to 4.5 s, past the end of the count, and the start must
        // have run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Collections.singletonList("startRecord"), camera.calls);
        assertEquals(record.getBitRateConfig().bitRate, camera.last().videoBitrate);
        assertNull(record.getCountDownLiveData().getValue());

        // The capture state follows the camera's reported status, not the start command: it
        // becomes CAPTURING only once START is reported.
        camera.cameraSet.getRecordStatus().set(RecordStatus.StatusType.START);
        assertEquals(CaptureState.CAPTURING, record.getCaptureStateData().getValue());
    }
}
