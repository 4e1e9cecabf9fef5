package com.dorratec.camplus.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrations of the app database. Version 5 adds the tables a version 4 file lacks; the tables it
 * already has keep their rows.
 */
public class DBMigrations {

    public static final Migration MIGRATION = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppDatabase_Impl.createAllTables(database);
        }
    };
}
