package com.dorratec.common.util;

import android.content.res.AssetManager;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * Brings named assets into a folder on disk.
 */
public class AssetsUtil {

    /**
     * Copies each named asset (from assetDir, or the assets root when it is null) into destDir.
     * True when every one was there and is now in destDir.
     */
    public static boolean isAssetsExist(String[] names, String destDir, String assetDir) {
        AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
        for (String name : names) {
            String assetPath = assetDir == null || assetDir.isEmpty() ? name : assetDir + "/" + name;
            if (!AssetUtil.copy(assets, assetPath, new File(destDir, name))) return false;
        }
        return true;
    }
}
