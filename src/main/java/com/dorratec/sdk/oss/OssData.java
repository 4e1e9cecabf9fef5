package com.dorratec.sdk.oss;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Upload records kept across launches: file path to the object name of its unfinished upload.
 */
public class OssData {
    private final SharedPreferences preferences;

    public OssData(Context context) {
        preferences = context.getSharedPreferences("oss_upload_record", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
