/*
 * Exercises preview parameters. Range parameters clamp set values into the sensor range and pass
 * the clamped value to listeners. A choice parameter counts as supported once it has any value,
 * but is enabled only with two or more.
 */
package com.dorratec.camera.parameter.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manual exposure values stay inside the sensor's ranges, and listeners see each change. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRangeTest {

    @Test
    public void exposureTimeAndIsoAreClampedToTheSensorRange() {
        PreviewExposureTime sec = new PreviewExposureTime();
        // Before a range is set, the parameter reports itself unsupported.
        assertFalse(sec.isSupported());
        sec.setRange(new Range<>(100_000L, 500_000_000L));
        assertTrue(sec.isSupported());
        // 2 s is above the 500 ms upper bound, so the stored value becomes the bound, 500_000_000
        // ns.
        sec.set(2_000_000_000L);
        assertEquals(Long.valueOf(500_000_000L), sec.get());

        PreviewIso iso = new PreviewIso();
        iso.setRange(new Range<>(50, 3200));
        List<Integer> seen = new ArrayList<>();
        iso.addListener((value, seqId) -> seen.add(value));
        // 10 is below the floor of 50, so the listener sees 50; 800 lies inside the range and
        // passes unchanged.
        iso.set(10);
        iso.set(800);
        assertEquals(List.of(50, 800), seen);
    }

    @Test
    public void aModeChoiceNeedsMoreThanOneSupportedValue() {
        PreviewAeMode ae = new PreviewAeMode();
        assertFalse(ae.isSupported());
        ae.setValues(List.of(PreviewAeMode.AeMode.AE_AUTO));
        assertTrue(ae.isSupported());
        // With a single supported value there is nothing to choose, so the control stays disabled.
        assertFalse(ae.isEnabled());
        ae.setValues(List.of(PreviewAeMode.AeMode.AE_AUTO, PreviewAeMode.AeMode.AE_OFF));
        assertTrue(ae.isEnabled());
    }
}
