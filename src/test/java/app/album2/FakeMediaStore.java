package app.album2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test stand-in for the system MediaStore provider ("media"): one files table; query runs the
 * given selection, delete by content uri id removes the row and its file, as MediaStore does.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;
    /** Rows of other apps: deleting them needs the user's approval (a system delete request). */
    public final java.util.Set<Long> othersRows = new java.util.HashSet<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " _size INTEGER, date_added INTEGER, duration INTEGER, width INTEGER, height INTEGER, relative_path TEXT)");
        return true;
    }

    /** Adds a video file under DCIM/folder/ and its row; returns its content uri id. */
    public long addVideo(File root, String folder, String name, long dateAddedSec, long duration) throws Exception {
        File file = new File(root, "DCIM/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("_display_name", name);
        v.put("mime_type", "video/mp4");
        v.put("_size", 10);
        v.put("date_added", dateAddedSec);
        v.put("duration", duration);
        v.put("relative_path", "DCIM/" + folder + "/");
        return db.insert("files", null, v);
    }

    private static String idWhere(Uri uri) {
        return "_id = " + ContentUris.parseId(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String where = uri.getLastPathSegment().matches("\\d+") ? idWhere(uri) : selection;
        return db.query("files", projection, where, args, null, null, sort);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (othersRows.contains(ContentUris.parseId(uri))) {
            // as MediaStore does: the exception carries the request that asks the user
            android.app.PendingIntent ask = android.app.PendingIntent.getActivity(getContext(), 0,
                    new android.content.Intent("delete"), android.app.PendingIntent.FLAG_IMMUTABLE);
            throw new android.app.RecoverableSecurityException(new SecurityException("not the owner"), "not the owner",
                    new android.app.RemoteAction(android.graphics.drawable.Icon.createWithResource(getContext(), android.R.drawable.ic_delete), "delete", "delete", ask));
        }
        try (Cursor c = db.query("files", new String[]{"_data"}, idWhere(uri), null, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", idWhere(uri), null);
    }

    /** MediaStore.createDeleteRequest: the request the user approves. */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        android.os.Bundle result = new android.os.Bundle();
        result.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0,
                new android.content.Intent(method), android.app.PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
