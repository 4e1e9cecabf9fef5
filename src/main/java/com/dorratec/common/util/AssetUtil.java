package com.dorratec.common.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import appcontext.AppContextHolder;

/**
 * Copies files out of the app's assets.
 */
public class AssetUtil {

    /** Copies each asset path to the same relative path under destDir; false when any failed. */
    public static boolean copyAssets(String[] assetPaths, String destDir) {
        if (assetPaths == null) return false;
        AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
        boolean all = true;
        for (String path : assetPaths) {
            all &= copy(assets, path, new File(destDir, path));
        }
        return all;
    }

    static boolean copy(AssetManager assets, String assetPath, File dest) {
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = assets.open(assetPath)) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
