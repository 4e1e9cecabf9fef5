/*
 * Every accessor opens the file through getPreferences with the name it was given, so two calls
 * with different names read and write different files even for the same key. Writes end in
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a
 * read right after a save sees the new value but no error is reported. A list is kept as the text
 * of a JSON array under one key and read back through the same getString.
 */
package appbase;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes values in a named SharedPreferences file. Subclasses keep one file each and
 * pass its name with every call.
 */
public class BasePreferences {

    /**
     * MODE_PRIVATE keeps the file to this app; Android hands back the same SharedPreferences
     * object for the same name within a process, so repeated calls share one in-memory copy.
     */
    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String name, String key) {
        return getString(context, name, key, "");
    }

    /**
     * defValue comes back only when the key is absent; a key holding another type makes
     * SharedPreferences throw ClassCastException instead of returning the default.
     */
    public static String getString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    public static void saveString(Context context, String name, String key, String value) {
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getPreferences(context, name).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String name, String key, boolean value) {
        getPreferences(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * The same rule holds for each typed getter: a key saved with a different type throws
     * ClassCastException rather than returning defValue.
     */
    public static int getInt(Context context, String name, String key, int defValue) {
        return getPreferences(context, name).getInt(key, defValue);
    }

    public static void saveInt(Context context, String name, String key, int value) {
        getPreferences(context, name).edit().putInt(key, value).apply();
    }

    public static float getFloat(Context context, String name, String key, float defValue) {
        return getPreferences(context, name).getFloat(key, defValue);
    }

    public static void saveFloat(Context context, String name, String key, float value) {
        getPreferences(context, name).edit().putFloat(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return getPreferences(context, name).getLong(key, defValue);
    }

    public static void saveLong(Context context, String name, String key, long value) {
        getPreferences(context, name).edit().putLong(key, value).apply();
    }

    /**
     * Removing a key that is not there leaves the file unchanged.
     */
    public static void remove(Context context, String name, String key) {
        getPreferences(context, name).edit().remove(key).apply();
    }

    /** The stored list of strings (kept as a JSON array); a new empty list when there is none. */
    public static List<String> getStrListValue(Context context, String name, String key) {
        List<String> list = new ArrayList<>();
        // A null default lets an absent key be told apart from a stored empty string, so nothing
        // is parsed when there is no value.
        String json = getString(context, name, key, null);
        if (json == null) return list;
        try {
            // The whole string is parsed here, so text that is not a JSON array throws before
            // anything is added: "abc" gives an empty list, "[\"a\",\"b\"]" gives [a, b].
            JSONArray array = new JSONArray(json);
            // getString(i) turns a non-string element such as a number into its text.
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        } catch (JSONException e) {
            // an unreadable value counts as no list
        }
        return list;
    }

    public static void putStrListValue(Context context, String name, String key, List<String> values) {
        // ["a", "b"] is stored as the text ["a","b"], which getStrListValue parses back into the
        // same two strings.
        saveString(context, name, key, new JSONArray(values).toString());
    }
}
