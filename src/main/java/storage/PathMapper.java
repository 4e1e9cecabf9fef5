package storage;

import android.content.Context;

import appcontext.AppContextHolder;

/**
 * Names the folder under DCIM where the app's recordings are kept: the app's own label.
 */
public class PathMapper {
    public static String getAlbumFolderName() {
        Context context = AppContextHolder.getInstance().getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
