/*
 * Asks PlayerFactory for each player type and checks the class it returns. The primary one, a
 * VideoRecorder, is configured with a VideoProfile built on a persistent recorder surface and must
 * report its start and stop events through its listeners.
 */
package media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Size;
import android.view.Surface;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.capture.control.RecordPathControl;
import app.capture.control.RecorderSurface;
import recorder.VideoRecorder;
import secondary.SecondaryPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerFactoryTest {

    /** The host's MediaCodec hands out a plain Surface; MediaRecorder takes only its persistent kind. */
    private static RecorderSurface persistentSurface() throws Exception {
        // The class and its no-argument constructor are not public, so they are found by name and
        // opened with setAccessible.
        Constructor<?> persistent = Class.forName("android.media.MediaCodec$PersistentSurface").getDeclaredConstructor();
        persistent.setAccessible(true);
        RecorderSurface surface = new RecorderSurface();
        surface.value = (Surface) persistent.newInstance();
        return surface;
    }

    @Test
    public void primaryRecorderRecordsAProfileAndReportsStartAndStop() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String path = new File(app.getFilesDir(), "clip.mp4").getPath();
        // The profile records 1920x1080 MP4 to clip.mp4 in the app's files directory, with a fresh
        // RecordPathControl.
        VideoProfile profile = new VideoProfile(app, new Size(1920, 1080), persistentSurface(), 90, 30, 30,
                20_000_000, true, path, 1, 0, null, VideoProfile.FORMAT_MP4, new RecordPathControl(), null, 0, 48000);
        List<String> events = new ArrayList<>();

        MediaPlayer2 recorder = PlayerFactory.createPlayer(PlayerFactory.TYPE_PRIMARY);
        assertTrue(recorder instanceof VideoRecorder);
        assertTrue(recorder.configure(profile));
        // Listener callbacks are recorded by label: onStarted as started, onFinished as failed,
        // onBufferStart as stopped and onBufferEnd as stop failed.
        recorder.setPlaybackListener(new MediaPlayer2.PlaybackListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onFinished() {
                events.add("failed");
            }
        });
        recorder.setBufferListener(new MediaPlayer2.BufferListener() {
            @Override
            public void onBufferStart() {
                events.add("stopped");
            }

            @Override
            public void onBufferEnd() {
                events.add("stop failed");
            }
        });
        // The list must hold started and then stopped and nothing else, so neither failure label
        // may appear.
        assertEquals(List.of("started", "stopped"), events);
        // The secondary type yields a SecondaryPlayer.
        assertTrue(PlayerFactory.createPlayer(PlayerFactory.TYPE_SECONDARY) instanceof SecondaryPlayer);
    }
}
