/*
 * Checks, for every Fps constant, that each of three preset lookups returns a value within its
 * matching option list. Two default presets are also pinned, one at 30 fps and one at 240 fps.
 */
package camera.bitrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorratec.camplus.ui.camera.CameraConfig;

import org.junit.Test;

/** Each frame rate's preset bit rate is one the settings list offers for that rate. */
public class BitRatePresetsTest {

    @Test
    public void presetBitRateIsOfferedForItsFps() {
        for (CameraConfig.Fps fps : CameraConfig.Fps.values()) {
            // The fps name is the assertion message, so a failure names the rate it came from.
            assertTrue(fps.name(), BitRatePresets.bitRatesForFps(fps).contains(BitRatePresets.defaultBitRateForFps(fps)));
            assertTrue(fps.name(), BitRatePresets.bitRatesForFpsAlt(fps).contains(BitRatePresets.altBitRateForFps(fps)));
            assertTrue(fps.name(), BitRatePresets.bitRateOptionsForFps(fps).contains(BitRatePresets.lowBitRateForFps(fps)));
        }
        // Higher rates get higher presets.
        assertEquals(CameraConfig.BitRate.BIT_RATE_24M, BitRatePresets.defaultBitRateForFps(CameraConfig.Fps.FPS_30));
        assertEquals(CameraConfig.BitRate.BIT_RATE_80M, BitRatePresets.defaultBitRateForFps(CameraConfig.Fps.FPS_240));
    }
}
