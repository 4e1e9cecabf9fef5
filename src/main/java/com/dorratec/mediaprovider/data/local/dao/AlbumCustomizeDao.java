/*
 * Runs insert, delete and query calls on the album customize table through the helper it is given,
 * opening the database on each call. Rows are matched by type, album_id and, for the narrower
 * deletes, path. The table has no unique constraint, so a repeated insert adds another row, and
 * getAlbumIds collapses such duplicates into one id because it collects into a Set.
 */
package com.dorratec.mediaprovider.data.local.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorratec.mediaprovider.data.local.model.AlbumCustomizeData;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the album customize table. Like rows have type "album_like".
 */
public class AlbumCustomizeDao {
    public static final String TABLE = "album_customize";
    private static final String TYPE_LIKE = "album_like";

    private final SQLiteOpenHelper helper;

    public AlbumCustomizeDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insertAlbumCustomizeData(AlbumCustomizeData data) {
        ContentValues values = new ContentValues();
        values.put("type", data.type);
        values.put("album_id", data.albumId);
        values.put("path", data.path);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** Removes every like row of the album, whatever its path. */
    public void deleteAlbumLikeData(long albumId) {
        // Only the type and album id are matched, so this removes album-level and per-path like
        // rows alike.
        helper.getWritableDatabase().delete(TABLE, "type = ? AND album_id = ?",
                new String[]{TYPE_LIKE, String.valueOf(albumId)});
    }

    public void deleteAlbumLikeData(long albumId, String path) {
        deleteAlbumLikeData(TYPE_LIKE, albumId, path);
    }

    /**
     * The caller chooses the type here; the two-argument overload fixes it to the like type.
     */
    public void deleteAlbumLikeData(String type, long albumId, String path) {
        helper.getWritableDatabase().delete(TABLE, "type = ? AND album_id = ? AND path = ?",
                new String[]{type, String.valueOf(albumId), String.valueOf(path)});
    }

    /** The album ids that carry a row of the given type. */
    public Set<Long> getAlbumIds(String type) {
        Set<Long> ids = new HashSet<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"album_id"}, "type = ?",
                new String[]{type}, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }
}
