package strings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Strings for the account screens, read from the context's resources.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String getString(@NonNull Context context, @StringRes int resId) {
        return context.getString(resId);
    }
}
