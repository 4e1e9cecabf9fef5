/*
 * Fills a RecordFpsSizeConfig for the wide lens with one size, 4K, and its frame-rate ranges, then
 * selects that lens. The ranges and size list are added per lens before selectLens runs.
 * isDropFrame answers whether a size and rate are refused for the selected lens, and
 * isDropFrameForLens answers it for a named lens, here one given no data.
 */
package app.capture.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Only sizes and frame rates the selected lens reports are kept for recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordFpsSizeConfigTest {

    @Test
    public void unsupportedSizeAndFpsAreFilteredOut() {
        RecordFpsSizeConfig config = new RecordFpsSizeConfig(ApplicationProvider.getApplicationContext());
        Size uhd = RecordFpsSizeConfig.SIZE_4K;
        ArrayMap<Size, List<Range<Integer>>> ranges = new ArrayMap<>();
        // 4K accepts 15 to 30 and exactly 60, so 60 passes and 120 does not.
        ranges.put(uhd, Arrays.asList(new Range<>(15, 30), new Range<>(60, 60)));
        config.addSizeRangeMap(ranges, LensType.WIDE);
        config.addRecordSizeList(Collections.singletonList(new RecordFpsSizeConfig.FpsSizeCase(uhd)), LensType.WIDE);
        config.selectLens(LensType.WIDE);

        // 1080p is not offered by this lens: the first supported size takes its place.
        assertEquals(uhd, config.get().getSize());
        assertFalse(config.isDropFrame(uhd, 60));
        assertTrue(config.isDropFrame(uhd, 120));
        // The front lens was given no sizes or ranges, so even 4K at 60 is refused for it.
        assertTrue(config.isDropFrameForLens(LensType.FRONT, uhd, 60));
    }
}
