/*
 * Opens the account database through Room. A version-1 open helper creates or drops the single
 * UserInfo table, the invalidation tracker watches that table, and the DAO is built once per
 * database the first time it is asked for. Room checks the stored schema against IDENTITY_HASH,
 * which is passed as both the identity hash and the legacy hash, so any change to the table
 * definition has to come with a new value of that string.
 */
package accountdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import data.userdb.UserInfoDao;
import data.userdb.UserInfoDao_Impl;

/**
 * {@link AccountDatabase} as Room opens it. A user is kept as a JSON row with the columns the
 * DAO's queries select on (id, token).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDatabase_Impl extends AccountDatabase {
    private static final String IDENTITY_HASH = "account-database-1";

    private volatile UserInfoDao userInfoDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. Room calls createAllTables when the file is first
        // created and dropAllTables when it has to rebuild the file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, so a second row with the same user id conflicts with the
                // first. token and json may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER PRIMARY KEY NOT NULL, `token` TEXT, `json` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's query methods run against mDatabase, so it is set before the invalidation
                // tracker starts on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without inspecting the tables.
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
        // There are no views or shadow tables, so both maps are empty. Only UserInfo is observed,
        // and writes to it notify the observers of that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "UserInfo");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table, unlike dropAllTables, which removes it.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserInfo`");
    }

    @Override
    public UserInfoDao userInfoDao() {
        // Double-checked locking on a volatile field means only one UserInfoDao_Impl is built,
        // even when several threads ask at the same moment.
        if (userInfoDao == null) {
            synchronized (this) {
                if (userInfoDao == null) {
                    userInfoDao = new UserInfoDao_Impl(this);
                }
            }
        }
        return userInfoDao;
    }
}
