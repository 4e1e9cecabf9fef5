/*
 * Deletes media rows through the ContentResolver and, after each successful delete, removes the
 * matching entries through the DAO. Every delete method funnels into deleteContentUri. That method
 * turns a cleared context into -3 and any SecurityException into -4, and hands the system's
 * consent IntentSender to the callback when one is given. Batch methods return -2 for empty input
 * and otherwise count the items whose delete removed exactly one row; a failed item does not stop
 * the loop.
 */
package app.album2;

import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.mediaprovider.data.MediaBean;
import com.dorratec.mediaprovider.data.local.MediaDatabaseCommHelp;
import com.dorratec.mediaprovider.data.local.dao.AlbumCustomizeDao;

import java.lang.ref.WeakReference;
import java.util.List;

import storage.ScopedStorageUtil;

public class MediaStoreDeleter implements MediaStoreOperator {

    // 固定 MediaStore Files 总表列名
    public static final String ID_COLUMN = "_id";
    // 内容提供者Uri地址
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    /**
     * Held weakly so this deleter does not keep the Context alive; once the Context is collected,
     * every delete returns -3 without touching MediaStore.
     */
    public final WeakReference<Context> contextRef;
    /**
     * DAO whose entries are removed after a MediaStore delete succeeds; it is resolved once here,
     * so cleanup never needs the context.
     */
    public final AlbumCustomizeDao albumDao;

    public MediaStoreDeleter(@NonNull Context context) {
        this.contextRef = new WeakReference<>(context);
        MediaDatabaseCommHelp dbHelper = MediaDatabaseCommHelp.getInstance();
        // The context was just passed in as non-null, so get() still returns it at this point; the
        // DAO comes from the shared database helper instance.
        albumDao = dbHelper.getDataBase(contextRef.get()).albumCustomizeDao();
    }

    public static MediaStoreDeleter create(@NonNull Context context) {
        return new MediaStoreDeleter(context);
    }

    /** 统一执行删除；可恢复的安全异常时经回调交出系统授权的 IntentSender */
    public final int deleteContentUri(@NonNull Uri uri, @Nullable String selection, @Nullable String[] args, @Nullable IntentSenderCallback callback) {
        // Read once per call, since the referent may be gone between calls.
        Context context = contextRef.get();
        // 上下文不可用
        if (context == null) return -3;
        try {
            // The resolver's row count: 1 when a single item matched, 0 when nothing matched, more
            // when a selection matches several rows.
            return context.getContentResolver().delete(uri, selection, args);
        } catch (SecurityException e) {
            // A RecoverableSecurityException only exists from Android Q on, which is why the SDK
            // check comes first; its IntentSender lets the host ask the user for delete access.
            // Without a callback, that sender is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException && callback != null) {
                RecoverableSecurityException rse = (RecoverableSecurityException) e;
                callback.launch(rse.getUserAction().getActionIntent().getIntentSender());
            }
            // Every SecurityException ends as -4, whether or not a sender was launched; the delete
            // itself is not retried here.
            return -4;
        }
    }

    /**
     * Removes the DAO entries keyed by this id alone.
     */
    public final void deleteAlbumEntry(long albumId) {
        albumDao.deleteAlbumLikeData(albumId);
    }
    /**
     * Narrower cleanup that matches both the id and the file path.
     */
    public final void deleteAlbumEntryByPath(long albumId, String path) {
        albumDao.deleteAlbumLikeData(albumId, path);
    }

    /**
     * The four wrappers below pass a null callback, so a recoverable permission error yields -4
     * with no prompt.
     */
    @Override
    public <T extends MediaBean> int deleteMedia(@NonNull T media) {
        return deleteMediaWithCallback(media, null);
    }
    @Override
    public int deleteUri(@NonNull Uri uri) {
        return deleteUriWithCallback(uri,null);
    }
    @Override
    public <T extends MediaBean> int deleteMediaList(@NonNull List<T> mediaList) {
        return deleteMediaListWithCallback(mediaList, null);
    }
    @Override
    public int deleteUris(@NonNull Uri[] uris) {
        return deleteUrisWithCallback(uris, null);
    }
    @Override
    public int deleteById(int id) {
        // Deletes from the Files table with an _id selection built from the int. The id widens to
        // long for cleanup, which runs only when exactly one row went.
        int result = deleteContentUri(FILES_URI, ID_COLUMN + " = " + id, null, null);
        if (result == 1) {
            deleteAlbumEntry(id);
        }
        return result;
    }
    @Override
    public int deleteIds(@NonNull int[] ids) {
        // -2 marks empty input, distinct from 0, which means every item failed. Example: for ids
        // {5, 7} where only 5 removes a row, the result is 1 and only the entries for 5 are
        // cleaned up.
        if (ids.length == 0) return -2;
        int count = 0;
        for (int id : ids) {
            int result = deleteContentUri(FILES_URI, ID_COLUMN + " = " + id, null, null);
            if (result == 1) {
                count++;
                deleteAlbumEntry(id);
            }
        }
        return count;
    }

    @Override
    public <T extends MediaBean> int deleteMediaWithCallback(@NonNull T media, @Nullable IntentSenderCallback callback) {
        // Deletes by the bean's own URI. Under scoped storage, cleanup uses the id only; otherwise
        // it also matches the bean's path.
        int result = deleteContentUri(media.getUri(), null, null, callback);
        if (result == 1) {
            if (ScopedStorageUtil.isScopedStorage()) {
                deleteAlbumEntry(media.getId());
            } else {
                deleteAlbumEntryByPath(media.getId(), media.getPath());
            }
        }
        return result;
    }
    @Override
    public int deleteUriWithCallback(@NonNull Uri uri, @Nullable IntentSenderCallback callback) {
        int result = deleteContentUri(uri, null, null, callback);
        if (result == 1) {
            // The cleanup id is parsed from the URI's last path segment, so a URI ending in /42
            // cleans up the entries for id 42.
            deleteAlbumEntry(ContentUris.parseId(uri));
        }
        return result;
    }
    @Override
    public int deleteUrisWithCallback(@NonNull Uri[] uris, @Nullable IntentSenderCallback callback) {
        if (uris.length == 0) return -2;
        int count = 0;
        for (Uri u : uris) {
            // The same callback is passed for every URI, so several protected items can each
            // launch a sender within one call.
            int result = deleteContentUri(u, null, null, callback);
            if (result == 1) {
                count++;
                deleteAlbumEntry(ContentUris.parseId(u));
            }
        }
        return count;
    }
    @Override
    public <T extends MediaBean> int deleteMediaListWithCallback(@NonNull List<T> mediaList, @Nullable IntentSenderCallback callback) {
        // Per-item cleanup follows the same scoped-storage choice as deleteMediaWithCallback.
        if (mediaList.size() == 0) return -2;
        int count = 0;
        for (T m : mediaList) {
            int result = deleteContentUri(m.getUri(), null, null, callback);
            if (result == 1) {
                count++;
                if (ScopedStorageUtil.isScopedStorage()) {
                    deleteAlbumEntry(m.getId());
                } else {
                    deleteAlbumEntryByPath(m.getId(), m.getPath());
                }
            }
        }
        return count;
    }
}
