package app.waveform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.renderengine.view.WaveType;
import com.dorratec.renderengine.view.ZYPerformanceView;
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

    @Test
    public void scopesViewInflatesAndTakesScopeSettings() {
        AlgorithmRenderer.initResources(ApplicationProvider.getApplicationContext());
        ZYPerformanceView view = new ZYPerformanceView(ApplicationProvider.getApplicationContext());
        view.showHistogram(WaveType.Gray, 0x4c1d1d26, new int[]{1}, new int[]{1}, true);
        view.showWaveform(WaveType.RGBPacked, 0x4c1d1d26, new int[]{1, 2, 3});
        view.showVectorscope(0x4c1d1d26, 0x66000000);
        assertNotNull(view.getRenderListener());
        view.renderEngine.destroy();
    }
}
