/*
 * Checks that LiveDataUpdater.update returns whether it changed a MutableLiveData's value.
 */
package livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera screen closes an open dialog only when the update really changed the flag. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataUpdaterTest {

    @Test
    public void updateReportsWhetherTheValueChanged() {
        MutableLiveData<Boolean> shown = new MutableLiveData<>(true);
        int[] notified = {0};
        shown.observeForever(v -> notified[0]++);

        assertTrue(LiveDataUpdater.update(shown, false));
        assertFalse(LiveDataUpdater.update(shown, false));
        assertEquals(Boolean.FALSE, shown.getValue());
        // There are two notices: observeForever delivers the initial true at once, then the change
        // to false arrives. The repeated false neither adds a notice nor returns true, so update
        // leaves an equal value alone.
        assertEquals(2, notified[0]);
    }
}
