/*
 * Builds the help activity, drains the main looper so its bundled guide loads into the PDF view,
 * and expects that guide to have exactly one page.
 */
package com.dorratec.camplus.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help page shows the bundled guide.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpUsingActivityTest {

    @Test
    public void showsTheBundledGuide() {
        HelpUsingActivity help = Robolectric.buildActivity(HelpUsingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, help.binding.pdfView.getPageCount());
    }
}
