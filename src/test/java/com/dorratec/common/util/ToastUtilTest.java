/*
 * Checks that ToastUtil.show posts its toast through the main looper, which is why each call is
 * followed by idling the looper before ShadowToast is read.
 */
package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Screens report errors with a toast shown through the running application. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showDisplaysTheTextAndSkipsEmptyText() {
        ToastUtil.show("");
        ShadowLooper.idleMainLooper();
        // The empty string produced no toast at all.
        assertNull(ShadowToast.getLatestToast());
        ToastUtil.show("Network error");
        ShadowLooper.idleMainLooper();
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
    }
}
