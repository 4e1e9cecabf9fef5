/*
 * Runs UpdateChecker against a LocalServer rule after setting the installed versionName to 1.1.25.
 * It checks that a release of that same version is reported as not valid. check passes a callback
 * that keeps the VersionInfo given to onUpdateAvailable, and polls the main looper until that
 * value arrives.
 */
package app.update;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.data.api.entity.VersionInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/**
 * The update check against the servers stand-in: the same release is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Setting the installed versionName to 1.1.25, the release's version, is what makes this
        // the same-version case.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.1.25";
    }

    private VersionInfo check() throws InterruptedException {
        VersionInfo[] offered = new VersionInfo[1];
        UpdateChecker.getInstance().checkForUpdate(new UpdateChecker.UpdateCallback() {
            @Override
            public void onUpdateAvailable(VersionInfo info) {
                offered[0] = info;
            }

            @Override
            public void onFailure() {
            }
        });
        // onFailure records nothing, so a failed check waits out all 500 rounds and returns null,
        // and the isValid call then throws.
        for (int i = 0; i < 500 && offered[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return offered[0];
    }

    @Test
    public void sameVersionIsNoUpdate() throws Exception {
        local.server.backends.addVersion("Android", "", "zyplaypro", "1.1.25", "release", false, local.server.fileUrl("a.apk"));
        // The info passed to onUpdateAvailable for the same version must report itself not valid.
        assertFalse(check().isValid());
    }
}
