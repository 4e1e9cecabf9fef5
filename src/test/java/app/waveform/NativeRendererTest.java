/*
 * Two checks on the rendering library under a plain Application. First, initResources must make
 * the app's assets findable by path through ResourcesUtils. Second, a ZYPerformanceView must end
 * its render thread once its surface texture is destroyed.
 */
package app.waveform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;

import androidx.test.core.app.ApplicationProvider;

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
    public void scopesViewEndsItsRendererWhenItsSurfaceIsDestroyed() throws InterruptedException {
        ZYPerformanceView view = new ZYPerformanceView(ApplicationProvider.getApplicationContext());
        SurfaceTexture surface = new SurfaceTexture(0);
        // Calls the view's listener directly with a 160x90 texture; the available and destroyed
        // calls should start and then end renderEngine.
        view.surfaceListener.onSurfaceTextureAvailable(surface, 160, 90);
        view.surfaceListener.onSurfaceTextureDestroyed(surface);
        // Waits up to five seconds for the thread to end before asserting that it is no longer
        // alive.
        view.renderEngine.join(5000);
        assertFalse("renderer still running on a destroyed surface", view.renderEngine.isAlive());
    }
}
