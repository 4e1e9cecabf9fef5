/*
 * Builds the Room database behind AppDatabase. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates the tables in CREATE_TABLES or drops those in TABLES, the invalidation tracker
 * watches the same TABLES names, and each DAO getter creates its implementation once and then
 * shares it. CREATE_TABLES is also run by DBMigrations to add missing tables, while TABLES drives
 * dropping and clearing, so the two arrays must name the same tables.
 */
package com.dorratec.camplus.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorratec.camplus.data.database.dao.AdvertisementDao;
import com.dorratec.camplus.data.database.dao.AdvertisementDao_Impl;
import com.dorratec.camplus.data.database.dao.FeedbackDao;
import com.dorratec.camplus.data.database.dao.FeedbackDao_Impl;
import com.dorratec.camplus.data.database.dao.LutDataDao;
import com.dorratec.camplus.data.database.dao.LutDataDao_Impl;
import com.dorratec.camplus.data.database.dao.PrimeInfoDao;
import com.dorratec.camplus.data.database.dao.PrimeInfoDao_Impl;
import com.dorratec.camplus.data.database.dao.SplashAdDao;
import com.dorratec.camplus.data.database.dao.SplashAdDao_Impl;

import java.util.HashMap;

/**
 * The app database as Room opens it: one table per entity of {@link AppDatabase}, with the
 * columns its DAO implementations read and write. Version changes go through the registered
 * migrations (see {@link DBMigrations}).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The CREATE statements of every table, in the order of the entity list.
   */
  static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `SplashAd` (`id` INTEGER NOT NULL, `image` TEXT, `url` TEXT, `showType` INTEGER NOT NULL, `period` INTEGER NOT NULL, `startAt` TEXT, `endAt` TEXT, `startUnix` INTEGER NOT NULL, `endUnix` INTEGER NOT NULL, `lang` TEXT, `filePath` TEXT, `video` INTEGER NOT NULL, `autoDisappear` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `SplashAdWatch` (`watchId` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, `watchTime` INTEGER NOT NULL, PRIMARY KEY(`watchId`))",
      "CREATE TABLE IF NOT EXISTS `Feedback` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `content` TEXT, `contact` TEXT, `images` TEXT, `deviceModel` TEXT, `firmwareVersion` TEXT, `frequency` TEXT, `advice_target` TEXT, `dealStatus` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `errcode` INTEGER NOT NULL, `errmsg` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PrimeInfo` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `periodTime` INTEGER NOT NULL, `activeTime` TEXT, `startTime` TEXT, `endTime` TEXT, `hasRenew` INTEGER NOT NULL, `status` INTEGER NOT NULL, `getWay` INTEGER NOT NULL, `createAt` TEXT, `updateAt` TEXT, `inactive` INTEGER NOT NULL, `overdueTime` INTEGER NOT NULL, `isShowDialog` INTEGER NOT NULL, `unionStartTime` TEXT, `unionEndTime` TEXT, `primePlus` INTEGER NOT NULL, `primePlusOverdueDay` INTEGER NOT NULL, `primePlusStatus` INTEGER NOT NULL, `errcode` INTEGER NOT NULL, `errmsg` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `lut_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `res_id` INTEGER NOT NULL, `label` TEXT, `label_tw` TEXT, `label_en` TEXT, `path` TEXT, `thumb` TEXT, `value` REAL NOT NULL, `isPrime` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `fileUrl` TEXT, `orgName` TEXT, `reportResId` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_lut_data_res_id` ON `lut_data` (`res_id`)",
      "CREATE TABLE IF NOT EXISTS `lut_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_id` INTEGER NOT NULL, `label` TEXT, `label_tw` TEXT, `label_en` TEXT, `sort` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_lut_type_type_id` ON `lut_type` (`type_id`)",
      "CREATE TABLE IF NOT EXISTS `BannerAdvertisement` (`id` INTEGER NOT NULL, `landscapeImageLocalPath` TEXT, `landscapeImageUrl` TEXT, `imageUrl` TEXT, `clickUrl` TEXT, `language` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `title` TEXT, `imageLocalPath` TEXT, `sortNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PopupAdvertisement` (`id` INTEGER NOT NULL, `showType` INTEGER NOT NULL, `imageUrl` TEXT, `clickUrl` TEXT, `language` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `title` TEXT, `imageLocalPath` TEXT, `sortNumber` INTEGER NOT NULL, `record_id` INTEGER, `record_time` INTEGER, `record_displayed` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `AdvertisementDisplayRecord` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, PRIMARY KEY(`id`))"};

  // Every table name in CREATE_TABLES order; dropAllTables, clearAllTables and the invalidation
  // tracker all iterate this array, so a table left out here is neither dropped, cleared nor
  // observed.
  static final String[] TABLES = {"SplashAd", "SplashAdWatch", "Feedback", "PrimeInfo", "lut_data", "lut_type",
      "BannerAdvertisement", "PopupAdvertisement", "AdvertisementDisplayRecord"};

  // Passed as both the identity hash and the legacy hash; Room compares it with the hash stored in
  // the database file when opening.
  private static final String IDENTITY_HASH = "camplus-app-database-5";

  // Each DAO field is volatile so that the double-checked getters below publish a fully built
  // instance to other threads.
  private volatile SplashAdDao _splashAdDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile PrimeInfoDao _primeInfoDao;

  private volatile LutDataDao _lutDataDao;

  private volatile AdvertisementDao _advertisementDao;

  static void createAllTables(SupportSQLiteDatabase db) {
    // Every statement uses IF NOT EXISTS, so running this on a file that already has some tables
    // only adds the missing ones and keeps their existing rows.
    for (String sql : CREATE_TABLES) {
      db.execSQL(sql);
    }
  }

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5 matches the target of the 4 to 5 migration in DBMigrations; RoomOpenHelper
    // calls createAllTables on a new file and the registered migration on an upgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.createAllTables(_db);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops in TABLES order when Room rebuilds the schema destructively, after which
        // createAllTables recreates every table empty.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the handle Room's base class works with, and the invalidation tracker needs
        // the open database to set up its change bookkeeping.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper factory comes from the configuration, so the file name and the callback are all
    // this class decides about how SQLite is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no views exist, so observers are keyed
    // directly on the TABLES names.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking disk work, so a call from the main thread fails this
    // assertion.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or, if one DELETE
      // throws, none are.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes changes into the main file and
      // VACUUM shrinks it; SQLite rejects VACUUM inside a transaction, hence the inTransaction
      // check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SplashAdDao splashAdDao() {
    // Double-checked lazy creation: the unsynchronized read is cheap after the first call, and the
    // second check inside the lock keeps two threads from each building a DAO. The other four
    // getters follow the same pattern.
    if (_splashAdDao == null) {
      synchronized (this) {
        if (_splashAdDao == null) {
          _splashAdDao = new SplashAdDao_Impl(this);
        }
      }
    }
    return _splashAdDao;
  }

  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao == null) {
      synchronized (this) {
        if (_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
      }
    }
    return _feedbackDao;
  }

  @Override
  public PrimeInfoDao primeInfoDao() {
    if (_primeInfoDao == null) {
      synchronized (this) {
        if (_primeInfoDao == null) {
          _primeInfoDao = new PrimeInfoDao_Impl(this);
        }
      }
    }
    return _primeInfoDao;
  }

  @Override
  public LutDataDao lutDataDao() {
    if (_lutDataDao == null) {
      synchronized (this) {
        if (_lutDataDao == null) {
          _lutDataDao = new LutDataDao_Impl(this);
        }
      }
    }
    return _lutDataDao;
  }

  @Override
  public AdvertisementDao advertisementDao() {
    if (_advertisementDao == null) {
      synchronized (this) {
        if (_advertisementDao == null) {
          _advertisementDao = new AdvertisementDao_Impl(this);
        }
      }
    }
    return _advertisementDao;
  }
}
