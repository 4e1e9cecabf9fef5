package storage;

import android.os.Build;
import android.os.Environment;

/**
 * Whether the app runs under scoped storage (Android 10+ without legacy external storage).
 */
public class ScopedStorageUtil {
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}
