/*
 * Checks the dp-to-pixel conversions under Robolectric. Each test's qualifier sets the screen
 * density: xxhdpi scales by 3 and mdpi by 1.
 */
package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Layout sizes are given in dp and drawn in pixels of the screen's density. */
@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpConvertsWithTheDisplayDensity() {
        assertEquals(24, DensityUtil.dp2px(8f));
        // 0.5 dp at scale 3 is 1.5 px. The expected 2 shows that dpToPx rounds the half up rather
        // than cutting it off.
        assertEquals(2, DensityUtil.dpToPx(0.5f));
        assertEquals(4.5f, DensityUtil.dpToPxFloat(1.5f), 0.001f);
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void oneDpIsOnePixelAtMediumDensity() {
        assertEquals(300, DensityUtil.dp(300f));
    }
}
