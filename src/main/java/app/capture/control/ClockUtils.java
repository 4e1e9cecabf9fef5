package app.capture.control;

import android.os.Environment;

/**
 * Free room on the storage recordings are written to.
 */
public class ClockUtils {

    /** Usable space of the external storage, in MB. */
    public static long getAvailableStorage() {
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }
}
