/*
 * Lazily creates one Room database for the process and keeps it: getInstance returns the shared
 * helper, and getDataBase builds the database on its first call.
 */
package com.dorratec.camplus.data.database;

import androidx.room.Room;

import appcontext.AppContextHolder;

public class DatabaseHelper{
    private static final String DB_COMMUNITY_NAME = "stacam.db";

    private AppDatabase mAppDatabaseComm;


    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully constructed helper.
     */
    private static volatile DatabaseHelper instance;

    private DatabaseHelper() {

    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }



    public void close() {
        if (mAppDatabaseComm != null) {
            mAppDatabaseComm.close();
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one database.
     */
    public synchronized AppDatabase getDataBase() {
        if (mAppDatabaseComm == null) {
            // allowMainThreadQueries stops Room from throwing when DAO calls run on the UI thread.
            mAppDatabaseComm = Room.databaseBuilder(AppContextHolder.getInstance().getContext(), AppDatabase.class, DB_COMMUNITY_NAME)
                    .addMigrations(DBMigrations.MIGRATION)
                    .allowMainThreadQueries()
                    .build();
        }
        return mAppDatabaseComm;
    }

}
