/*
 * Inflates a layout from this module's R and looks up a view by an id from com.dorratec.ui.R. Both
 * hand-written R classes must match the numbers in the built resources.
 */
package com.dorratec.stacam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Views inflated from the app's layouts carry the numbers that the hand-written R classes hold. */
@RunWith(RobolectricTestRunner.class)
public class HandWrittenIdsTest {

    @Test
    public void inflatedViewIsFoundByTheHandWrittenNumber() {
        Context context = ApplicationProvider.getApplicationContext();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_account_manager, null);
        // The layout comes from com.dorratec.stacam.R and the id from com.dorratec.ui.R, so the
        // lookup only succeeds if both classes hold the same number.
        View title = root.findViewById(com.dorratec.ui.R.id.tv_title);
        assertTrue(title instanceof TextView);
        assertEquals(0x7f0a045e, title.getId());
        // The root's tag has the form data binding uses to match a layout to its binding class.
        assertEquals("layout/activity_account_manager_0", root.getTag());
    }
}
