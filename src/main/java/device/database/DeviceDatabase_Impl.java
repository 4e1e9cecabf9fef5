/*
 * Gives Room the open helper, the invalidation tracker and the DAO instances for the device
 * database. createOpenHelper wraps a version-1 delegate that builds the tables from CREATE_TABLES,
 * drops the names in TABLES and accepts any existing schema as valid. dropAllTables,
 * clearAllTables and the invalidation tracker all share TABLES, so it must name the same tables
 * that CREATE_TABLES creates. Each DAO is built on first request and then reused for the life of
 * this database object.
 */
package device.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * {@link DeviceDatabase} as Room opens it. activation_data and regional_restrictions_info have
 * the columns of their DAO implementations; the devices, firmware and sessions are kept as JSON
 * rows with the columns their queries select on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDatabase_Impl extends DeviceDatabase {
    // Each statement uses IF NOT EXISTS, so running it on a file that already has the table leaves
    // that table and its rows as they are.
    static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `activation_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `account` TEXT, `serialNum` TEXT, `deviceModel` INTEGER NOT NULL, `serialCode` INTEGER NOT NULL, `deviceName` TEXT, `appVersion` TEXT, `longitude` TEXT, `latitude` TEXT, `activeCode` TEXT, `activeAt` TEXT, `activeStatus` TEXT, `isVisitor` INTEGER NOT NULL, `ex` TEXT, `deviceVersion` TEXT, `isActivationDataSendSuccess` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `regional_restrictions_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT, `deviceSn` TEXT, `isRestrictions` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `device_info` (`serial` INTEGER PRIMARY KEY NOT NULL, `create_timestamp` INTEGER NOT NULL, `json` TEXT)",
            "CREATE TABLE IF NOT EXISTS `firmware_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial` INTEGER NOT NULL, `union_version` TEXT, `need_update` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, `has_popup` INTEGER NOT NULL, `json` TEXT)",
            "CREATE TABLE IF NOT EXISTS `AppDeviceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bts` TEXT, `json` TEXT)"};

    static final String[] TABLES = {"activation_data", "regional_restrictions_info", "device_info", "firmware_info", "AppDeviceInfo"};

    // Passed as both the identity hash and the legacy hash. Room checks it against the value
    // recorded in an existing file when opening.
    private static final String IDENTITY_HASH = "device-database-1";

    private volatile ActivationDao activationDao;

    private volatile RegionalRestrictionsDao regionalRestrictionsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares version 1 with the file's stored version to decide whether to create,
        // migrate or simply open the file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the open database and starting the invalidation tracker here lets change
                // notifications for TABLES work once the file is open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so no column check happens at open. A column
                // that differs from CREATE_TABLES shows up only when a query touches it.
                return new ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only the five names in TABLES are
        // watched.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            // Deletes rows but keeps each table. With AUTOINCREMENT, SQLite keeps the sequence, so
            // new ids go on counting up after a clear.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public ActivationDao activationDao() {
        // Double-checked locking: the volatile field lets a second thread see a fully built DAO,
        // and the lock keeps two threads from building two.
        if (activationDao == null) {
            synchronized (this) {
                if (activationDao == null) {
                    activationDao = new ActivationDaoImpl(this);
                }
            }
        }
        return activationDao;
    }

    @Override
    public RegionalRestrictionsDao regionalRestrictionsDao() {
        // Same pattern as activationDao: one instance per database object, built at most once.
        if (regionalRestrictionsDao == null) {
            synchronized (this) {
                if (regionalRestrictionsDao == null) {
                    regionalRestrictionsDao = new RegionalRestrictionsDaoImpl(this);
                }
            }
        }
        return regionalRestrictionsDao;
    }
}
