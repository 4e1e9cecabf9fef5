/*
 * Lists MediaStore files under chosen relative-path folders and MIME types as MediaBean or
 * VideoBean objects, and inserts files into MediaStore by path. The setters only store fields.
 * reportFailure takes a snapshot of the callback and hands it, with the type and tag, to load on a
 * single worker thread, so loads queue rather than overlap. cancel stops the row loop between
 * rows. The customize table's ids for the tag are read once per load, before the query, and each
 * row whose id is among them is tagged.
 */
package app.album2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorratec.mediaprovider.data.MediaBean;
import com.dorratec.mediaprovider.data.VideoBean;
import com.dorratec.mediaprovider.data.local.MediaDatabaseCommHelp;
import com.dorratec.mediaprovider.data.local.dao.AlbumCustomizeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Runs the album's MediaStore query on a worker thread. The album view model drives it in this
 * order: removeItems(folders), startLoading(mime types), setCallback, reportFinished(sort column,
 * ascending), then reportFailure(bean type, customize tag) starts the query. Each row goes to
 * onItemLoaded, tagged when the customize table holds a row of that tag for its id; onEmpty marks
 * the end of the load.
 */
public class MediaRepositoryImpl implements MediaLoadListener {
    /**
     * The Files collection spans images and video, so one query covers both and the MIME filter
     * narrows it.
     */
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * toBean reads these columns by index (0 id, 1 data, 2 name, 3 mime, 4 size, 5 date added, 6
     * duration, 7 width, 8 height), so reordering this array changes what every bean holds.
     */
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};

    private final Context context;
    private final AlbumCustomizeDao dao;
    /**
     * One worker thread: a second reportFailure waits behind the load already running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Written by callers of cancel and reportFailure and read by the worker in its row loop, hence
     * volatile.
     */
    private volatile boolean cancelled;
    /**
     * While false, reportFailure starts no load at all.
     */
    private boolean enabled = true;
    private String[] folders = new String[0];
    private String[] mimeTypes = new String[0];
    /**
     * With ascending false by default, rows come newest first (DATE_ADDED DESC).
     */
    private String sortColumn = MediaStore.MediaColumns.DATE_ADDED;
    private boolean ascending;
    private LoadCallback callback;

    public MediaRepositoryImpl(Context context) {
        // The application context is kept, so holding this repository does not hold an activity.
        this.context = context.getApplicationContext();
        dao = MediaDatabaseCommHelp.getInstance().getDataBase(this.context).albumCustomizeDao();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public void insertUris(String[] path, Consumer<Uri> consumer) {
        // Paths are inserted one at a time, and the consumer receives each Uri in path order.
        for (String p : path) consumer.accept(insertUri(new String[]{p}));
    }

    @Override
    public Uri insertUri(String[] mediaStoreUri) {
        ContentValues values = new ContentValues();
        // Only the first element of the array is used.
        values.put(MediaStore.MediaColumns.DATA, mediaStoreUri[0]);
        // The display name is the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(mediaStoreUri[0]).getName());
        return context.getContentResolver().insert(FILES_URI, values);
    }

    /** The album folders (relative paths) to list. */
    @Override
    public void removeItems(String[] items) {
        folders = items;
    }

    @Override
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateItem(String mediaBean, boolean isVideo) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setIndex(int index) {
    }

    @Override
    public void setCount(int totalSize) {
    }

    @Override
    public void cancel() {
        // Takes effect at the next row: the row being delivered still reaches onItemLoaded, and
        // onEmpty is not sent.
        cancelled = true;
    }

    /** The MIME types to list. */
    @Override
    public void startLoading(String[] paths) {
        mimeTypes = paths;
    }

    @Override
    public void reportCount(int totalFiles) {
    }

    /** The sort column and its direction. */
    @Override
    public void reportFinished(String localPath, boolean success) {
        sortColumn = localPath;
        ascending = success;
    }

    @Override
    public void reportProgress(int currentPercent, int total) {
    }

    /** Starts the query for beans of the given type, joining in the customize rows of the tag. */
    @Override
    public void reportFailure(int errorType, String errorMessage) {
        if (!enabled) return;
        // A cancel issued before this call does not stop the new load.
        cancelled = false;
        // The snapshot fixes where this load's rows go, even if setCallback is called again before
        // the worker runs.
        LoadCallback cb = callback;
        executor.execute(() -> load(errorType, errorMessage, cb));
    }

    private void load(int type, String tag, LoadCallback cb) {
        // With no callback, nothing is queried and no error is reported.
        if (cb == null) return;
        try {
            Set<Long> tagged = dao.getAlbumIds(tag);
            List<String> args = new ArrayList<>();
            // Folders become OR-ed prefix matches, e.g. {"DCIM/", "Pictures/"} gives
            // "(relative_path LIKE ? OR relative_path LIKE ?)" with args "DCIM/%" and
            // "Pictures/%".
            StringBuilder where = new StringBuilder("(");
            for (String folder : folders) {
                if (args.size() > 0) where.append(" OR ");
                where.append(MediaStore.MediaColumns.RELATIVE_PATH).append(" LIKE ?");
                args.add(folder + "%");
            }
            where.append(") AND ").append(MediaStore.MediaColumns.MIME_TYPE).append(" IN (");
            // The MIME placeholders follow the folder placeholders, and their args are appended in
            // the same order; e.g. {"image/jpeg", "video/mp4"} adds "mime_type IN (?,?)".
            for (int i = 0; i < mimeTypes.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(mimeTypes[i]);
            }
            where.append(")");
            ContentResolver resolver = context.getContentResolver();
            // try-with-resources closes the cursor on normal end, on cancel and on exception; the
            // sort string reads, e.g., "date_added DESC".
            try (Cursor c = resolver.query(FILES_URI, PROJECTION, where.toString(), args.toArray(new String[0]),
                    sortColumn + (ascending ? " ASC" : " DESC"))) {
                // A null cursor delivers no rows but still ends with onEmpty.
                while (c != null && c.moveToNext() && !cancelled) {
                    MediaBean bean = toBean(type, c);
                    if (tagged.contains(bean.getId())) bean.setTag(tag);
                    cb.onItemLoaded(bean);
                }
            }
            // A cancelled load ends with neither onEmpty nor an error.
            if (!cancelled) cb.onEmpty();
        } catch (Exception e) {
            // Failures in the dao, the query or the callback itself all end here; rows already
            // delivered stay delivered.
            cb.onLoadError(e);
        }
    }

    private MediaBean toBean(int type, Cursor c) {
        long id = c.getLong(0);
        // DATE_ADDED is in seconds; the album formats milliseconds.
        long dateAdded = c.getLong(5) * 1000L;
        // Type 2 builds a VideoBean with duration, width and height against the video collection;
        // any other type builds a plain MediaBean against the images collection.
        if (type == 2) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            return new VideoBean(id, uri, c.getString(1), c.getString(2), c.getString(3), c.getLong(4),
                    dateAdded, c.getLong(6), c.getInt(7), c.getInt(8));
        }
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        return new MediaBean(id, uri, c.getString(1), c.getString(2), c.getString(3), c.getLong(4), dateAdded);
    }
}
