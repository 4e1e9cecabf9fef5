/*
 * Serves the splash-ad queries with hand-written SQL. The three show-type lists and loadSplashAd
 * wrap query() in LiveData from the invalidation tracker, so Room runs query() again after a write
 * to either table. query() binds its arguments by position and maps rows through read(), which
 * shares the cursor and binding helpers of FeedbackDao_Impl. Writes use INSERT OR REPLACE adapters
 * or a shared DELETE inside transactions. Writing a watch row through insertSplashAdWatch is what
 * later removes a type 1 or type 2 ad from an observed list.
 */
package com.dorratec.camplus.data.database.dao;

import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.bindString;
import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.getLong;
import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.getString;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.data.database.model.SplashAdWatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SplashAdDao over the SplashAd and SplashAdWatch tables. The LiveData
 * queries run again whenever either table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SplashAdDao_Impl implements SplashAdDao {
  // Every LiveData here watches both tables. Type 3 and loadSplashAd read only SplashAd, but they
  // still re-run after a watch write.
  private static final String[] TABLES = {"SplashAd", "SplashAdWatch"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SplashAd> __insertionAdapterOfSplashAd;

  private final EntityInsertionAdapter<SplashAdWatch> __insertionAdapterOfSplashAdWatch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSplashAd;

  public SplashAdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE overwrites a cached ad that has the same id.
    this.__insertionAdapterOfSplashAd = new EntityInsertionAdapter<SplashAd>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SplashAd` (`id`,`image`,`url`,`showType`,`period`,`startAt`,`endAt`,`startUnix`,`endUnix`,`lang`,`filePath`,`video`,`autoDisappear`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashAd value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getImage());
        bindString(stmt, 3, value.getUrl());
        stmt.bindLong(4, value.getShowType());
        stmt.bindLong(5, value.getPeriod());
        bindString(stmt, 6, value.getStartAt());
        bindString(stmt, 7, value.getEndAt());
        stmt.bindLong(8, value.getStartUnix());
        stmt.bindLong(9, value.getEndUnix());
        bindString(stmt, 10, value.getLang());
        bindString(stmt, 11, value.getFilePath());
        // Booleans are stored as 1 or 0, and read() turns them back by testing for non-zero.
        stmt.bindLong(12, value.isVideo() ? 1 : 0);
        stmt.bindLong(13, value.isAutoDisappear() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfSplashAdWatch = new EntityInsertionAdapter<SplashAdWatch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SplashAdWatch` (`watchId`,`isWatched`,`watchTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashAdWatch value) {
        stmt.bindLong(1, value.getWatchId());
        stmt.bindLong(2, value.isWatched() ? 1 : 0);
        // watchTime is the value that loadTypeTwoSplashAd compares with todayStart.
        stmt.bindLong(3, value.getWatchTime());
      }
    };
    this.__preparedStmtOfDeleteAllSplashAd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SplashAd";
      }
    };
  }

  // Maps the current row. splashAdWatch is never set here and stays null.
  private static SplashAd read(Cursor cursor) {
    final SplashAd item = new SplashAd();
    item.setId((int) getLong(cursor, "id"));
    item.setImage(getString(cursor, "image"));
    item.setUrl(getString(cursor, "url"));
    item.setShowType((int) getLong(cursor, "showType"));
    item.setPeriod((int) getLong(cursor, "period"));
    item.setStartAt(getString(cursor, "startAt"));
    item.setEndAt(getString(cursor, "endAt"));
    item.setStartUnix(getLong(cursor, "startUnix"));
    item.setEndUnix(getLong(cursor, "endUnix"));
    item.setLang(getString(cursor, "lang"));
    item.setFilePath(getString(cursor, "filePath"));
    item.setVideo(getLong(cursor, "video") != 0);
    item.setAutoDisappear(getLong(cursor, "autoDisappear") != 0);
    return item;
  }

  /**
   * A LiveData of every row the query gives; args are bound in order, strings or longs.
   */
  private LiveData<List<SplashAd>> observe(final String sql, final Object... args) {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, () -> query(sql, args));
  }

  // The placeholder count comes from args, so each ? in sql needs one arg, in order. Each arg must
  // be a non-null String or Number; anything else fails the Number cast.
  private List<SplashAd> query(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // SQLite bind indexes start at 1, hence i + 1.
      if (args[i] instanceof String) {
        _statement.bindString(i + 1, (String) args[i]);
      } else {
        // int and long values both bind as long, such as the int id passed by loadSplashAd.
        _statement.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SplashAd> _result = new ArrayList<SplashAd>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This is the same window as the interface's IN_TIME but with ? marks, so callers must pass time
  // twice.
  private static final String IN_TIME = "lang = ? AND startUnix <= ? AND endUnix > ?";

  @Override
  public LiveData<List<SplashAd>> loadTypeOneSplashAd(String lang, long time) {
    // The args lang, time, time fill the three IN_TIME marks. For lang "en" and time 150, an ad
    // running from 100 to 200 with no watch row, or with isWatched 0, is listed.
    return observe("SELECT SplashAd.* FROM SplashAd LEFT JOIN SplashAdWatch ON id = watchId WHERE showType = 1 AND "
        + IN_TIME + " AND (isWatched IS NULL OR isWatched = 0)", lang, time, time);
  }

  @Override
  public LiveData<List<SplashAd>> loadTypeTwoSplashAd(String lang, long time, long todayStart) {
    // todayStart fills the fourth mark. An ad last watched at todayStart - 1 is listed again; one
    // watched exactly at todayStart is not.
    return observe("SELECT SplashAd.* FROM SplashAd LEFT JOIN SplashAdWatch ON id = watchId WHERE showType = 2 AND "
        + IN_TIME + " AND (watchTime IS NULL OR watchTime < ?)", lang, time, time, todayStart);
  }

  @Override
  public LiveData<List<SplashAd>> loadTypeThreeSplashAd(String lang, long time) {
    return observe("SELECT * FROM SplashAd WHERE showType = 3 AND " + IN_TIME, lang, time, time);
  }

  @Override
  public LiveData<SplashAd> loadSplashAd(final int id) {
    // Reuses the list query and returns its first row, or null, so the LiveData emits null when
    // the ad is missing.
    return __db.getInvalidationTracker().createLiveData(TABLES, false, () -> {
      List<SplashAd> ads = query("SELECT * FROM SplashAd WHERE id = ?", id);
      return ads.isEmpty() ? null : ads.get(0);
    });
  }

  // Clears SplashAd only. Watch rows stay, so an ad re-inserted with the same id keeps its watched
  // state.
  @Override
  public void deleteAllSplashAd() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSplashAd.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSplashAd.release(_stmt);
    }
  }

  @Override
  public void insertSplashAd(final SplashAd ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSplashAd.insert(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SplashAdWatch loadSplashAdWatchData(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SplashAdWatch WHERE watchId = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // isWatched comes back from its 1 or 0 column as a boolean, matching how the watch adapter
      // binds it.
      return _cursor.moveToFirst() ? new SplashAdWatch((int) getLong(_cursor, "watchId"),
          getLong(_cursor, "isWatched") != 0, getLong(_cursor, "watchTime")) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Committing this write notifies the SplashAdWatch observers, so the type 1 and type 2 lists
  // query again and can drop the ad.
  @Override
  public void insertSplashAdWatch(final SplashAdWatch watch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSplashAdWatch.insert(watch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
