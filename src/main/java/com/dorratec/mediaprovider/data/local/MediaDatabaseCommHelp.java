/*
 * getInstance creates one holder per process, and getDataBase then opens the database helper once
 * on the application context. The helper creates the customize table and hands out its single
 * AlbumCustomizeDao.
 */
package com.dorratec.mediaprovider.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorratec.mediaprovider.data.local.dao.AlbumCustomizeDao;

/**
 * Process-wide holder of the media provider database, which keeps the album customize rows
 * (likes) next to the MediaStore ids they refer to.
 */
public class MediaDatabaseCommHelp {
    private static final String DB_NAME = "media_provider.db";

    /**
     * The field is volatile so the double-checked locking in getInstance cannot publish a partly
     * built instance to another thread.
     */
    private static volatile MediaDatabaseCommHelp instance;

    private MediaDataBase dataBase;

    public static MediaDatabaseCommHelp getInstance() {
        if (instance == null) {
            synchronized (MediaDatabaseCommHelp.class) {
                if (instance == null) {
                    instance = new MediaDatabaseCommHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two first callers cannot build two helpers. Only the first call's
     * context is used; later contexts are ignored.
     */
    public synchronized MediaDataBase getDataBase(Context context) {
        if (dataBase == null) {
            dataBase = new MediaDataBase(context.getApplicationContext());
        }
        return dataBase;
    }

    public static class MediaDataBase extends SQLiteOpenHelper {
        /**
         * One DAO per helper, built on this helper, so every caller shares the same database
         * connection path.
         */
        private final AlbumCustomizeDao albumCustomizeDao = new AlbumCustomizeDao(this);

        MediaDataBase(Context context) {
            // Version 1; onUpgrade has no steps, so raising the version runs nothing against the
            // existing table.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // type and album_id must be set, while path may be NULL. Nothing makes rows unique, so
            // the same like can be stored twice.
            db.execSQL("CREATE TABLE " + AlbumCustomizeDao.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " type TEXT NOT NULL, album_id INTEGER NOT NULL, path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public AlbumCustomizeDao albumCustomizeDao() {
            return albumCustomizeDao;
        }
    }
}
