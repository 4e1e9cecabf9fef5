package com.dorratec.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import appcontext.AppContextHolder;

/**
 * File checks, sizes, names and deletion, for paths, files and content uris.
 */
public class FileUtil {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean existsAt(String path) {
        return exists(path);
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isEmptyDir(File dir) {
        String[] names = dir.list();
        return names == null || names.length == 0;
    }

    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /** Deletes what a file or content uri points at. */
    public static boolean delete(Uri uri) {
        if (uri == null) return false;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() != null && delete(new File(uri.getPath()));
        }
        return context().getContentResolver().delete(uri, null, null) > 0;
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deletePath(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /** Size of a file, or of everything in a directory, in bytes. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0L;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0L;
        for (File child : children) size += getSize(child);
        return size;
    }

    /** Size in bytes of what a uri points at, or 0 when it can't be read. */
    public static long getFileSize(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? 0L : new File(uri.getPath()).length();
        }
        try (Cursor cursor = context().getContentResolver().query(uri,
                new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        }
        return 0L;
    }

    /** The last path segment of a path or url, without its query. */
    public static String getFileName(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        if (query >= 0) url = url.substring(0, query);
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The extension of a file name, path or url, without the dot; "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getExtension(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context().getContentResolver().getType(uri);
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (ext != null) return ext;
        }
        return getExtension(uri.getPath());
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static boolean isVideo(String path) {
        String ext = getExtension(path).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type.startsWith("video/");
        return ext.equals("mp4") || ext.equals("mov") || ext.equals("3gp") || ext.equals("mkv");
    }

    /** A string is a uri when it has a scheme, like content:// or file://. */
    public static boolean isUri(String path) {
        return path != null && path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    public static boolean isLocalFile(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme);
    }

    /** The file system path of a file uri, or of a media content uri; null when there is none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Writes the bitmap as a JPEG to the uri; true when it was written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, Uri uri) {
        if (bitmap == null || uri == null) return false;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }
}
