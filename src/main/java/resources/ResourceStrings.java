/*
 * Thin static wrappers that read plain, formatted and array string resources straight from the
 * given Resources, with nothing cached; resolveText and getString return the same text for one id.
 */
package resources;

import android.content.res.Resources;

/**
 * Reads strings from resources.
 */
public class ResourceStrings {

    public static String getString(Resources resources, int resId) {
        return resources.getString(resId);
    }

    /**
     * The varargs go on as the format arguments, filling the resource's placeholders in order.
     */
    public static String getFormattedString(Resources resources, int resId, Object... formatArgs) {
        return resources.getString(resId, formatArgs);
    }

    public static String getStringWithArg(Resources resources, int resId, Object arg) {
        return resources.getString(resId, arg);
    }

    public static String[] getStringArray(Resources resources, int resId) {
        return resources.getStringArray(resId);
    }

    /** The text of a string resource id. */
    public static String resolveText(Resources resources, int resId) {
        return resources.getString(resId);
    }
}
