/*
 * Checks which activity the stack reports as top through one create, finish and destroy sequence.
 * The newest live activity is top, a finishing one is passed over, and the top is null once none
 * are left. ServiceHub is initialised with the application before either activity is built.
 */
package activities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import core.ServiceHub;

/** Session errors are shown over the top activity that ServiceHub's stack tracks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void topIsTheNewestActivityThatIsNotFinishing() {
        ServiceHub.getInstance().init(ApplicationProvider.<Application>getApplicationContext());
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).create();
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).create();
        assertSame(second.get(), ActivityStack.getInstance().getTopActivity());

        // finish() only marks the activity as finishing and does not destroy it, yet the top still
        // falls back to the first activity.
        second.get().finish();
        assertSame(first.get(), ActivityStack.getInstance().getTopActivity());

        second.destroy();
        first.destroy();
        // Once both activities are destroyed, no activity is left to report, so the top is null.
        assertNull(ActivityStack.getInstance().getTopActivity());
    }
}
