/*
 * Implements the advertisement DAO by hand on Room's helpers. Insertion adapters write whole rows
 * with INSERT OR REPLACE, shared statements delete by language, and the query methods turn cursor
 * rows back into AdEntry, DisplayRecord and BannerAdvertisement objects. Writes share bindItem for
 * the common ad columns, the three popup lists share queryPopups and the two banner lists share
 * banners. Inserts and deletes run inside a transaction, and every query closes its cursor and
 * releases its statement in a finally block. String binding and reading go through
 * FeedbackDao_Impl's bindString, getString and getLong.
 */
package com.dorratec.camplus.data.database.dao;

import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.bindString;
import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.getLong;
import static com.dorratec.camplus.data.database.dao.FeedbackDao_Impl.getString;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ad.AdEntry;
import ad.DisplayRecord;
import app.advert.BannerAdvertisement;
import io.reactivex.Single;

/**
 * Room's implementation of AdvertisementDao over the PopupAdvertisement (AdEntry, with its display
 * record embedded as record_*), AdvertisementDisplayRecord and BannerAdvertisement tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvertisementDao_Impl implements AdvertisementDao {
  // Shared head of the popup queries: %d takes the showType, a startTime of 0 means the ad has no
  // time window, otherwise time must fall strictly between startTime and endTime; the trailing NOT
  // IN ( is closed by queryPopups after the id placeholders.
  private static final String POPUP_WINDOW = "SELECT * FROM PopupAdvertisement WHERE showType = %d AND (startTime = 0 OR "
      + "(startTime < ? AND endTime > ?)) AND language = ? AND id NOT IN (";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DisplayRecord> __insertionAdapterOfDisplayRecord;

  private final EntityInsertionAdapter<AdEntry> __insertionAdapterOfAdEntry;

  private final EntityInsertionAdapter<BannerAdvertisement> __insertionAdapterOfBannerAdvertisement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlPopupAdvertisements;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBannerAdvertisements;

  public AdvertisementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Records are keyed by id, so inserting one for an existing id replaces it; displayed is
    // stored as 1 or 0.
    this.__insertionAdapterOfDisplayRecord = new EntityInsertionAdapter<DisplayRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdvertisementDisplayRecord` (`id`,`time`,`displayed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DisplayRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.displayTime);
        stmt.bindLong(3, value.displayed ? 1 : 0);
      }
    };
    this.__insertionAdapterOfAdEntry = new EntityInsertionAdapter<AdEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PopupAdvertisement` (`id`,`showType`,`imageUrl`,`clickUrl`,`language`,`startTime`,`endTime`,`title`,`imageLocalPath`,`sortNumber`,`record_id`,`record_time`,`record_displayed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdEntry value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.showType);
        // bindItem fills indexes 3 to 10, which lines up with the column list from imageUrl
        // through sortNumber.
        bindItem(stmt, value);
        // A missing record is stored as NULLs, as Room does for a null embedded object.
        if (value.record == null) {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        } else {
          // The embedded record takes indexes 11 to 13, matching record_id, record_time and
          // record_displayed.
          stmt.bindLong(11, value.record.id);
          stmt.bindLong(12, value.record.displayTime);
          stmt.bindLong(13, value.record.displayed ? 1 : 0);
        }
      }
    };
    this.__insertionAdapterOfBannerAdvertisement = new EntityInsertionAdapter<BannerAdvertisement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BannerAdvertisement` (`id`,`landscapeImageUrl`,`imageUrl`,`clickUrl`,`language`,`startTime`,`endTime`,`title`,`imageLocalPath`,`sortNumber`,`landscapeImageLocalPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerAdvertisement value) {
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.landscapeImageUrl);
        // Banner rows reuse bindItem at 3 to 10 and put landscapeImageLocalPath last at 11, which
        // is why the column list names it after sortNumber.
        bindItem(stmt, value);
        bindString(stmt, 11, value.landscapeLocalPath);
      }
    };
    this.__preparedStmtOfDeleteAlPopupAdvertisements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of the given language are removed, so one language's list can be replaced
        // without touching the others.
        return "DELETE FROM PopupAdvertisement WHERE language = ?";
      }
    };
    this.__preparedStmtOfDeleteAllBannerAdvertisements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BannerAdvertisement WHERE language = ?";
      }
    };
  }

  /**
   * The AdItem columns, bound at 3 to 10.
   */
  private static void bindItem(SupportSQLiteStatement stmt, ad.AdItem value) {
    bindString(stmt, 3, value.imageUrl);
    bindString(stmt, 4, value.clickUrl);
    bindString(stmt, 5, value.language);
    stmt.bindLong(6, value.startTime);
    stmt.bindLong(7, value.endTime);
    bindString(stmt, 8, value.title);
    bindString(stmt, 9, value.imageLocalPath);
    stmt.bindLong(10, value.sortNumber);
  }

  private static AdEntry readPopup(Cursor c) {
    final AdEntry item = new AdEntry((int) getLong(c, "id"), getString(c, "imageUrl"), getString(c, "clickUrl"),
        getString(c, "language"), getLong(c, "startTime"), getLong(c, "endTime"), getLong(c, "sortNumber"),
        (int) getLong(c, "showType"), getString(c, "title"));
    item.imageLocalPath = getString(c, "imageLocalPath");
    // A record is rebuilt only when record_id is non-null, mirroring how bind writes a missing
    // record as NULLs, so a null record reads back as null.
    if (!c.isNull(c.getColumnIndexOrThrow("record_id"))) {
      item.record = new DisplayRecord((int) getLong(c, "record_id"));
      item.record.displayTime = getLong(c, "record_time");
      item.record.displayed = getLong(c, "record_displayed") != 0;
    }
    return item;
  }

  private static BannerAdvertisement readBanner(Cursor c) {
    final BannerAdvertisement item = new BannerAdvertisement((int) getLong(c, "id"), getString(c, "imageUrl"),
        getString(c, "landscapeImageUrl"), getString(c, "clickUrl"), getString(c, "language"),
        getLong(c, "startTime"), getLong(c, "endTime"), getLong(c, "sortNumber"), getString(c, "title"));
    item.imageLocalPath = getString(c, "imageLocalPath");
    item.landscapeLocalPath = getString(c, "landscapeImageLocalPath");
    return item;
  }

  /**
   * Runs a popup query of the given showType; extra is the SQL after the id list, extraArg (if
   * not null) its one parameter, bound before the ids.
   */
  private List<AdEntry> queryPopups(int showType, String extra, Long extraArg, long time, String language,
      List<Integer> showedIdList) {
    // Locale.ROOT keeps the showType digits ASCII whatever the device locale.
    final StringBuilder _sql = new StringBuilder(String.format(java.util.Locale.ROOT, POPUP_WINDOW, showType));
    // One placeholder per shown id fills the NOT IN list; the id values are bound, never pasted
    // into the SQL text.
    StringUtil.appendPlaceholders(_sql, showedIdList.size());
    _sql.append(")").append(extra);
    // Placeholders in order: time twice, language, the shown ids, then the one in extra if any.
    // For showType 2 with two shown ids that is 3 + 1 + 2 = 6: time at 1 and 2, language at 3, ids
    // at 4 and 5, todayStartTime at 6.
    final int _argCount = 3 + (extraArg == null ? 0 : 1) + showedIdList.size();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex++, time);
    _statement.bindLong(_argIndex++, time);
    if (language == null) {
      _statement.bindNull(_argIndex++);
    } else {
      _statement.bindString(_argIndex++, language);
    }
    for (Integer id : showedIdList) {
      if (id == null) {
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindLong(_argIndex++, id);
      }
    }
    if (extraArg != null) {
      // No increment here: this is the last placeholder, after the ids, because extra follows the
      // closing parenthesis.
      _statement.bindLong(_argIndex, extraArg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count, and rows keep the ORDER BY sortNumber order
      // given in extra.
      final List<AdEntry> _result = new ArrayList<AdEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readPopup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it has to run even when
      // reading throws.
      _statement.release();
    }
  }

  @Override
  public List<AdEntry> getOncePopupAdvertisementList(long time, String language, List<Integer> showedIdList) {
    // Once-shown ads (showType 1) not yet displayed; a row whose record columns are NULL fails
    // record_displayed = 0 and is not returned.
    return queryPopups(1, " AND record_displayed = 0 ORDER BY sortNumber ASC", null, time, language, showedIdList);
  }

  @Override
  public List<AdEntry> getEveryDayPopupAdvertisementList(long time, String language, long todayStartTime,
      List<Integer> showedIdList) {
    // Every-day ads (showType 2) last shown before todayStartTime; as above, a NULL record_time
    // does not satisfy the comparison.
    return queryPopups(2, " AND record_time < ? ORDER BY sortNumber ASC", todayStartTime, time, language, showedIdList);
  }

  @Override
  public List<AdEntry> getEveryTimePopupAdvertisementList(long time, String language, List<Integer> showedIdList) {
    // Every-time ads (showType 3) have no record condition, only the window, language and shown-id
    // filters.
    return queryPopups(3, " ORDER BY sortNumber ASC", null, time, language, showedIdList);
  }

  @Override
  public DisplayRecord getAdvertisementDisplayRecord(int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AdvertisementDisplayRecord WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for this id gives null rather than an empty record.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final DisplayRecord _result = new DisplayRecord((int) getLong(_cursor, "id"));
      _result.displayTime = getLong(_cursor, "time");
      _result.displayed = getLong(_cursor, "displayed") != 0;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAdvertisementDisplayRecord(DisplayRecord record) {
    // A single record goes through the same transactional insert as the lists.
    insert(__insertionAdapterOfDisplayRecord, java.util.Collections.singletonList(record));
  }

  @Override
  public void deleteAlPopupAdvertisements(String language) {
    delete(__preparedStmtOfDeleteAlPopupAdvertisements, language);
  }

  @Override
  public void insertPopupAdvertisements(List<AdEntry> popupAdvertisements) {
    insert(__insertionAdapterOfAdEntry, popupAdvertisements);
  }

  @Override
  public Single<List<BannerAdvertisement>> getLandscapeBannerAdvertisementList(long time, String language) {
    // The landscape and portrait lists differ only in which local image path must be present; only
    // these two constant column names reach the SQL text.
    return banners("landscapeImageLocalPath", time, language);
  }

  @Override
  public Single<List<BannerAdvertisement>> getPortraitBannerAdvertisementList(long time, String language) {
    return banners("imageLocalPath", time, language);
  }

  private Single<List<BannerAdvertisement>> banners(String pathColumn, long time, String language) {
    // At most 10 banners, lowest sortNumber first, under the same time window and language rule as
    // the popups.
    final String _sql = "SELECT * FROM BannerAdvertisement WHERE " + pathColumn + " IS NOT NULL AND "
        + "(startTime = 0 OR (startTime < ? AND endTime > ?)) AND language = ? ORDER BY sortNumber ASC LIMIT 10";
    // The query runs when the Single is subscribed, on the subscribing thread, not when this
    // method is called; each subscription acquires and releases its own statement.
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, time);
      _statement.bindLong(2, time);
      if (language == null) {
        _statement.bindNull(3);
      } else {
        _statement.bindString(3, language);
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<BannerAdvertisement> _result = new ArrayList<BannerAdvertisement>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(readBanner(_cursor));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public BannerAdvertisement getBannerAdvertisement(int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BannerAdvertisement WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when no banner has this id.
      return _cursor.moveToFirst() ? readBanner(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertBannerAdvertisements(List<BannerAdvertisement> bannerAdvertisements) {
    insert(__insertionAdapterOfBannerAdvertisement, bannerAdvertisements);
  }

  @Override
  public void deleteAllBannerAdvertisements(String language) {
    delete(__preparedStmtOfDeleteAllBannerAdvertisements, language);
  }

  private <T> void insert(EntityInsertionAdapter<T> adapter, Iterable<? extends T> rows) {
    __db.assertNotSuspendingTransaction();
    // The whole batch is written in one transaction: if any row fails, none of the list is kept.
    __db.beginTransaction();
    try {
      adapter.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void delete(SharedSQLiteStatement statement, String language) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired once per call, bound with the language at its only
    // placeholder, and released in finally so the next call can reuse it.
    final SupportSQLiteStatement _stmt = statement.acquire();
    bindString(_stmt, 1, language);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }
}
