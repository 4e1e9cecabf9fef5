package app.waveform;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zy.gpunodeslib.ResourcesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeRendererTest {
    @Test
    public void appStartLoadsTheRendererResources() {
        AlgorithmRenderer.initResources(ApplicationProvider.getApplicationContext());
        // the renderer finds the app's assets by name
        assertTrue(ResourcesUtils.isFileExist("terms/privacy_policy_en.html", false));
    }
}
