package com.dorratec.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * The app's storage folders, under its external files folder (its internal one when there is
 * no external storage), made on first use.
 */
public class StorageUtil {

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    /** The app's storage root. */
    public static File getDirectory() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) dir = context().getFilesDir();
        dir.mkdirs();
        return dir;
    }

    /** A folder of the given name under the storage root, made when missing. */
    public static File getDir(String name) {
        File dir = new File(getDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getStorageDir(String name) {
        return getDir(name);
    }

    public static File getSplashDir() {
        return getDir("splash");
    }

    public static File getFirmwareDir() {
        return getDir("firmware");
    }

    /** A new image entry in the shared Pictures collection, for the app to write into. */
    public static Uri createImageUri(String displayName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        return context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
