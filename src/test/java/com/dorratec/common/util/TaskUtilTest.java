/*
 * Drives TaskUtil's main-looper timers with Robolectric's paused looper, advancing virtual time
 * instead of sleeping. One test follows a countdown tick by tick to completion, and the other
 * cancels a delayed task before its time comes.
 */
package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilTest {

    /** The splash ad's skip button counts its seconds down, and the app goes on at 0. */
    @Test
    public void countdownTicksTheSecondsLeftThenCompletes() {
        List<Long> ticks = new ArrayList<>();
        // A one-element array, so the anonymous callback can set the flag.
        boolean[] done = {false};
        // Start delay 0, period 1000 ms, count 3: the ticks carry 3, 2 and 1 at 0, 1000 and 2000
        // ms.
        TaskUtil.scheduleCountDown(0L, 1000L, 3, new TaskUtil.TimerCallback() {
            @Override
            public void onTick(Long value) {
                ticks.add(value);
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        // At 2500 ms all three ticks have fired, but the completion, due at 3000 ms, has not.
        looper.idleFor(Duration.ofMillis(2500));
        assertEquals(List.of(3L, 2L, 1L), ticks);
        assertFalse(done[0]);
        // Reaching 3000 ms runs onComplete without a fourth tick, so 0 is never passed to onTick.
        looper.idleFor(Duration.ofMillis(500));
        assertEquals(List.of(3L, 2L, 1L), ticks);
        assertTrue(done[0]);
    }

    @Test
    public void aCancelledDelayedTaskNeverRuns() {
        int[] runs = {0};
        TaskUtil.CountDownTask task = TaskUtil.runDelayed(1000L, () -> runs[0]++);
        TaskUtil.cancel(task);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(0, runs[0]);
        // A cancelled task reports itself finished even though its action never ran.
        assertTrue(task.isFinished());
    }
}
