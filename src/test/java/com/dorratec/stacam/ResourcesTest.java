package com.dorratec.stacam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt linked in the build reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesResolveThroughTheGeneratedR() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("com.dorratec.stacam", context.getPackageName());
        assertEquals(context.getString(R.string.app_name),
                context.getResources().getString(com.dorratec.camplus.R.string.app_name));
    }
}
