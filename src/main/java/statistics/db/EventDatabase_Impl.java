/*
 * Supplies Room with the open helper, invalidation tracker and DAO of the event database.
 * createOpenHelper creates the single table on first open and recreates it on an upgrade, and
 * onOpen hands each opened database to Room's invalidation tracking. eventDao builds one
 * EventDaoImpl lazily for each database instance.
 */
package statistics.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The event database as Room opens it: one table, EventEntity, with the columns that
 * {@link EventDaoImpl} reads and writes.
 */
public final class EventDatabase_Impl extends EventDatabase {
    private static final String CREATE_EVENTS = "CREATE TABLE IF NOT EXISTS `EventEntity` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `timeAt2` TEXT NOT NULL, "
            + "`timeAt3` TEXT, `stringParameterMap` TEXT, `integerParameterMap` TEXT, `device_sn` TEXT, "
            + "`device_code` TEXT, `device_model` TEXT, `device_name` TEXT, `device_ver` TEXT, "
            + "`user_id` INTEGER, `phone_id` TEXT NOT NULL, `phone_model` TEXT NOT NULL, `phone_os_ver` TEXT NOT NULL, "
            + "`phone_manufacturer` TEXT NOT NULL, `phone_brand` TEXT NOT NULL, `phone_cpu` TEXT, `phone_carrier` TEXT, "
            + "`phone_access_subtype` TEXT, `phone_access` TEXT NOT NULL, `phone_channel` TEXT, `time_zone` INTEGER, "
            + "`longitude` TEXT, `latitude` TEXT)";

    private volatile EventDao eventDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema version is 1; a stored database of an older version goes through onUpgrade.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_EVENTS);
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade loses every queued event: the table is dropped and recreated empty,
                // not migrated.
                db.execSQL("DROP TABLE IF EXISTS `EventEntity`");
                db.execSQL(CREATE_EVENTS);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Lets Room's invalidation tracker set up its change tracking on each opened
                // database.
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches only EventEntity; the two empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "EventEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table, and with AUTOINCREMENT the id counter keeps
        // counting from where it was.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `EventEntity`");
    }

    @Override
    public EventDao eventDao() {
        // Same double-checked pattern as getInstance, locking on this database so each database
        // instance gets its own DAO.
        if (eventDao == null) {
            synchronized (this) {
                if (eventDao == null) {
                    eventDao = new EventDaoImpl(this);
                }
            }
        }
        return eventDao;
    }
}
