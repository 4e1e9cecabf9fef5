package app.camera.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.params.RggbChannelVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The white balance the camera chose is read back as a colour temperature inside the offered range. */
@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void awbGainsGiveTheirColourTemperature() {
        // Equal gains: white is neutral at about 6600 K.
        int neutral = ColorUtils.toColorTemperature(new RggbChannelVector(1f, 1f, 1f, 1f));
        assertTrue(neutral > 6500 && neutral < 6700);
        // Warm (tungsten-like) light needs much more blue gain.
        int warm = ColorUtils.toColorTemperature(new RggbChannelVector(1f, 1f, 1f, 2.32f));
        assertTrue(Math.abs(warm - 3000) < 60);
        // Beyond the range the nearest end is given.
        assertEquals(7500, ColorUtils.toColorTemperature(new RggbChannelVector(3f, 1f, 1f, 1f)));
    }
}
