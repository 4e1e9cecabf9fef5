/*
 * Implements PrimeInfoDao directly on Room's runtime classes. Writes go through an insertion
 * adapter whose INSERT OR REPLACE statement binds 22 PrimeInfo values by position. Reads run a
 * parameterised SELECT, look up each column index by name, and copy the first row into a new
 * PrimeInfo. The column list in the SQL, the bind positions and the cursor mapping must stay in
 * step, so adding a field means changing all three. Null strings are bound as SQL NULL,
 * isShowDialog is stored as 0 or 1, and errcode and errmsg use public fields instead of accessors.
 */
package com.dorratec.camplus.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.camplus.data.database.model.PrimeInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrimeInfoDao_Impl implements PrimeInfoDao {
  // Database passed in by the caller; every transaction and query in this class runs on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it prepares its statement from
  // createQuery.
  private final EntityInsertionAdapter<PrimeInfo> __insertionAdapterOfPrimeInfo;

  public PrimeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrimeInfo = new EntityInsertionAdapter<PrimeInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the value bound at index n in bind, which matches the nth listed
        // column. OR REPLACE deletes any row that conflicts on a key before inserting the new one.
        return "INSERT OR REPLACE INTO `PrimeInfo` (`id`,`userId`,`deviceId`,`periodTime`,`activeTime`,`startTime`,`endTime`,`hasRenew`,`status`,`getWay`,`createAt`,`updateAt`,`inactive`,`overdueTime`,`isShowDialog`,`unionStartTime`,`unionEndTime`,`primePlus`,`primePlusOverdueDay`,`primePlusStatus`,`errcode`,`errmsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrimeInfo value) {
        // Bind indexes start at 1, as in SQLite.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getDeviceId());
        stmt.bindLong(4, value.getPeriodTime());
        // Nullable string columns use bindNull because bindString does not accept a null value;
        // the same pattern repeats for every String field.
        if (value.getActiveTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActiveTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        stmt.bindLong(8, value.getHasRenew());
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getGetWay());
        if (value.getCreateAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdateAt());
        }
        stmt.bindLong(13, value.getInactive());
        stmt.bindLong(14, value.getOverdueTime());
        // The boolean is stored as an integer, true as 1 and false as 0. loadPrimeInfoData reads
        // any non-zero value back as true.
        final int _tmp;
        _tmp = value.getIsShowDialog() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getUnionStartTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUnionStartTime());
        }
        if (value.getUnionEndTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnionEndTime());
        }
        stmt.bindLong(18, value.getPrimePlus());
        stmt.bindLong(19, value.getPrimePlusOverdueDay());
        stmt.bindLong(20, value.getPrimePlusStatus());
        // errcode and errmsg are read straight from public fields, unlike the getter-based columns
        // above.
        stmt.bindLong(21, value.errcode);
        if (value.errmsg == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.errmsg);
        }
      }
    };
  }

  @Override
  public void insertPrimeInfoInfo(final PrimeInfo primeInfo) {
    // Stops this blocking call from running inside a suspending Room transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // insert throws, the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrimeInfo.insert(primeInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PrimeInfo loadPrimeInfoData(final int userId) {
    final String _sql = "SELECT * FROM PrimeInfo WHERE userId = ?";
    // Takes a pooled query object sized for one argument; it must go back to the pool, which
    // happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by column name, so a missing column fails here before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfPeriodTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodTime");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfHasRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRenew");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGetWay = CursorUtil.getColumnIndexOrThrow(_cursor, "getWay");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfOverdueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueTime");
      final int _cursorIndexOfIsShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDialog");
      final int _cursorIndexOfUnionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unionStartTime");
      final int _cursorIndexOfUnionEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unionEndTime");
      final int _cursorIndexOfPrimePlus = CursorUtil.getColumnIndexOrThrow(_cursor, "primePlus");
      final int _cursorIndexOfPrimePlusOverdueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "primePlusOverdueDay");
      final int _cursorIndexOfPrimePlusStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "primePlusStatus");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfErrmsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errmsg");
      final PrimeInfo _result;
      // Only the first row is mapped. Any further rows with the same userId are ignored, and no
      // rows yields null.
      if(_cursor.moveToFirst()) {
        _result = new PrimeInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setDeviceId(_cursor.getInt(_cursorIndexOfDeviceId));
        _result.setPeriodTime(_cursor.getInt(_cursorIndexOfPeriodTime));
        // The null checks mirror the bind side, so a stored NULL comes back as a null String, not
        // an empty one.
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _result.setActiveTime(null);
        } else {
          _result.setActiveTime(_cursor.getString(_cursorIndexOfActiveTime));
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _result.setStartTime(null);
        } else {
          _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _result.setEndTime(null);
        } else {
          _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        }
        _result.setHasRenew(_cursor.getInt(_cursorIndexOfHasRenew));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setGetWay(_cursor.getInt(_cursorIndexOfGetWay));
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _result.setCreateAt(null);
        } else {
          _result.setCreateAt(_cursor.getString(_cursorIndexOfCreateAt));
        }
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _result.setUpdateAt(null);
        } else {
          _result.setUpdateAt(_cursor.getString(_cursorIndexOfUpdateAt));
        }
        _result.setInactive(_cursor.getInt(_cursorIndexOfInactive));
        _result.setOverdueTime(_cursor.getInt(_cursorIndexOfOverdueTime));
        final boolean _tmpIsShowDialog;
        final int _tmp;
        // Reverses the 0/1 encoding from bind: for example, 1 becomes true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsShowDialog);
        _tmpIsShowDialog = _tmp != 0;
        _result.setIsShowDialog(_tmpIsShowDialog);
        if (_cursor.isNull(_cursorIndexOfUnionStartTime)) {
          _result.setUnionStartTime(null);
        } else {
          _result.setUnionStartTime(_cursor.getString(_cursorIndexOfUnionStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfUnionEndTime)) {
          _result.setUnionEndTime(null);
        } else {
          _result.setUnionEndTime(_cursor.getString(_cursorIndexOfUnionEndTime));
        }
        _result.setPrimePlus(_cursor.getInt(_cursorIndexOfPrimePlus));
        _result.setPrimePlusOverdueDay(_cursor.getInt(_cursorIndexOfPrimePlusOverdueDay));
        _result.setPrimePlusStatus(_cursor.getInt(_cursorIndexOfPrimePlusStatus));
        // Writes the public fields directly, matching how bind reads them.
        _result.errcode = _cursor.getInt(_cursorIndexOfErrcode);
        if (_cursor.isNull(_cursorIndexOfErrmsg)) {
          _result.errmsg = null;
        } else {
          _result.errmsg = _cursor.getString(_cursorIndexOfErrmsg);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Tells Room which type converters this DAO depends on. The list is empty because every column
  // maps to an int, a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
