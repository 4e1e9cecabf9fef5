package com.dorratec.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.config2.BuildConfig;
import appcontext.AppContextHolder;

/**
 * The app's name and version, from its package.
 */
public class AppUtil {

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    /** The app's label, e.g. "StaCam". */
    public static String getAppName() {
        Context context = context();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The product the app reports itself as to the servers: its name. */
    public static String getProduction() {
        return getAppName();
    }

    public static String getVersionName() {
        return getAppVersion(context());
    }

    /** The version name from the package, or the build's when the package has none. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? BuildConfig.versionName : name;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.versionName;
        }
    }
}
