/*
 * Writes and reads BasePreferences values by preferences name and key: a string and a string list
 * each read back as written, and unset values come back empty.
 */
package appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePreferencesTest {

    /** Settings are read back under the name and key they were written with. */
    @Test
    public void valuesAndStringListsAreReadBackAsWritten() {
        Context context = ApplicationProvider.getApplicationContext();
        // An unset string reads back as the empty string, not null.
        assertEquals("", BasePreferences.getString(context, "p", "md5"));
        BasePreferences.saveString(context, "p", "md5", "abc");
        assertEquals("abc", BasePreferences.getString(context, "p", "md5"));
        assertTrue(BasePreferences.getStrListValue(context, "p", "sn").isEmpty());
        BasePreferences.putStrListValue(context, "p", "sn", Arrays.asList("A1", "B2"));
        assertEquals(Arrays.asList("A1", "B2"), BasePreferences.getStrListValue(context, "p", "sn"));
        // The same key under another preferences name stays unset, so values are kept per name.
        assertEquals("", BasePreferences.getString(context, "other", "md5"));
    }
}
