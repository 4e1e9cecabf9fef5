/*
 * Checks that an ISO request above range is held to the top of the range set for the selected
 * lens: 6400 becomes 3200 on WIDE, and 800 once FRONT is selected.
 */
package v4;

import static org.junit.Assert.assertEquals;

import android.util.Range;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraOptionsTest {

    @Test
    public void isoIsKeptInsideTheChosenLensRange() {
        CameraOptions options = new CameraOptions(ApplicationProvider.getApplicationContext());
        options.lensId().setLensList(Arrays.asList(LensType.WIDE, LensType.FRONT));
        options.iso().setSupported(new Range<>(100, 3200), LensType.WIDE);
        options.iso().setSupported(new Range<>(50, 800), LensType.FRONT);

        options.iso().setIso(6400);
        assertEquals(3200, (int) options.iso().get());

        // Each lens keeps its own range, so switching lenses changes which range the next setIso
        // is clamped to.
        options.lensId().set(LensType.FRONT);
        options.iso().setIso(6400);
        assertEquals(800, (int) options.iso().get());
    }
}
