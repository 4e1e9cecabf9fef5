package com.dorratec.common.util;

import android.content.Context;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * The app's cache folders (internal and external): their size, and clearing them.
 */
public class CacheUtil {

    private static File[] dirs() {
        Context context = AppContextHolder.getInstance().getContext();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    public static long getSize() {
        long size = 0L;
        for (File dir : dirs()) size += FileUtil.getSize(dir);
        return size;
    }

    /** Deletes everything in the cache folders, keeping the folders. */
    public static void clear() {
        for (File dir : dirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) continue;
            for (File child : children) FileUtil.delete(child);
        }
    }
}
