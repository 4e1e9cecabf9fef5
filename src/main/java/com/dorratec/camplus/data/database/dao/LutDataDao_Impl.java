/*
 * Stores and reads lookup rows in two SQLite tables, lut_data and lut_type, through Room on behalf
 * of the LutDataDao interface. Writes use insert, update and delete statements held in final
 * fields. Each write runs in its own transaction, which commits only if the statement finishes
 * without throwing. Reads either run on the calling thread and return a list or a single row, or
 * return LiveData that reruns the query when the watched table changes. Every read builds LutData
 * or LutType by passing most columns to a constructor, then setting id (and, for LutData, fileUrl
 * and orgName) through setters.
 */
package com.dorratec.camplus.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LutDataDao_Impl implements LutDataDao {
  // Database that every statement and query below runs against; it also supplies the invalidation
  // tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Writes one or many LutData rows with replace-on-conflict semantics; used by insert and
  // insertList.
  private final EntityInsertionAdapter<LutData> __insertionAdapterOfLutData;

  // Writes LutType rows with replace-on-conflict semantics; used only by insertLutTypeList.
  private final EntityInsertionAdapter<LutType> __insertionAdapterOfLutType;

  // Rewrites an existing lut_data row matched by its id; used only by update.
  private final EntityDeletionOrUpdateAdapter<LutData> __updateAdapterOfLutData;

  // Reusable delete for lut_data rows whose res_id is zero or negative; handed out by acquire and
  // returned by release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAssetsData;

  // Reusable delete for lut_data rows with a positive res_id, the complement of the statement
  // above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloadData;

  // Reusable delete for lut_type rows with a positive type_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloadLutType;

  // Builds every adapter and shared statement against the same database, so later calls only bind
  // values and execute.
  public LutDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLutData = new EntityInsertionAdapter<LutData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid for a new
        // object. A nonzero id such as 7 is kept, and OR REPLACE overwrites any existing row with
        // id 7.
        return "INSERT OR REPLACE INTO `lut_data` (`id`,`res_id`,`label`,`label_tw`,`label_en`,`path`,`thumb`,`value`,`isPrime`,`typeId`,`sort`,`fileUrl`,`orgName`,`reportResId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LutData value) {
        // Parameter positions 1 to 14 follow the column list in the INSERT text exactly, so adding
        // or reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRes_id());
        // Null strings are bound with bindNull, because the nullable text columns are stored as
        // SQL NULL instead of being passed to bindString.
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getLabel_tw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel_tw());
        }
        if (value.getLabel_en() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel_en());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumb());
        }
        // The float value is widened to double for binding; the read methods narrow it back with
        // getFloat.
        stmt.bindDouble(8, value.getValue());
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false, and the reads treat any
        // nonzero value as true.
        _tmp = value.isPrime() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getTypeId());
        stmt.bindLong(11, value.getSort());
        if (value.getFileUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileUrl());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrgName());
        }
        // The last placeholder, 14, takes reportResId, which closes the column list above.
        stmt.bindLong(14, value.getReportResId());
      }
    };
    this.__insertionAdapterOfLutType = new EntityInsertionAdapter<LutType>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as lut_data: an id of 0 becomes NULL and gets a new rowid, while a nonzero
        // id replaces the row that has it.
        return "INSERT OR REPLACE INTO `lut_type` (`id`,`type_id`,`label`,`label_tw`,`label_en`,`sort`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LutType value) {
        // Positions 1 to 6 match the six columns in the INSERT text in order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType_id());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getLabel_tw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel_tw());
        }
        if (value.getLabel_en() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel_en());
        }
        stmt.bindLong(6, value.getSort());
      }
    };
    this.__updateAdapterOfLutData = new EntityDeletionOrUpdateAdapter<LutData>(__db) {
      @Override
      public String createQuery() {
        // Sets all fourteen columns of the row whose id equals the fifteenth parameter. OR ABORT
        // makes a constraint failure abort the statement, so the enclosing transaction in update
        // is not marked successful.
        return "UPDATE OR ABORT `lut_data` SET `id` = ?,`res_id` = ?,`label` = ?,`label_tw` = ?,`label_en` = ?,`path` = ?,`thumb` = ?,`value` = ?,`isPrime` = ?,`typeId` = ?,`sort` = ?,`fileUrl` = ?,`orgName` = ?,`reportResId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LutData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRes_id());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getLabel_tw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel_tw());
        }
        if (value.getLabel_en() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel_en());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumb());
        }
        stmt.bindDouble(8, value.getValue());
        final int _tmp;
        _tmp = value.isPrime() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getTypeId());
        stmt.bindLong(11, value.getSort());
        if (value.getFileUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileUrl());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrgName());
        }
        stmt.bindLong(14, value.getReportResId());
        // Parameter 15 feeds the WHERE clause with the same id bound at position 1, so the matched
        // row keeps its id. If no row has that id, nothing changes and nothing is inserted.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllAssetsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: rows with res_id 0 or -5 are removed here, while a row with res_id 12 survives
        // and is only removed by the download delete below.
        final String _query = "DELETE FROM lut_data WHERE res_id <= 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDownloadData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Together with the statement above, this splits lut_data on res_id at zero. A row with
        // res_id 1 or more goes here; 0 and below never does.
        final String _query = "DELETE FROM lut_data WHERE res_id > 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDownloadLutType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only lut_type rows with type_id of 1 or more are removed; rows with type_id 0 or
        // negative stay.
        final String _query = "DELETE FROM lut_type WHERE type_id > 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LutData lutData) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfLutData.insert(lutData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<LutData> lutDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure part way leaves none of it
      // stored. An empty list commits without changing anything.
      __insertionAdapterOfLutData.insert(lutDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLutTypeList(final List<LutType> lutDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All LutType rows go in under one transaction with replace-on-conflict, so a row sharing an
      // id with an existing one overwrites it.
      __insertionAdapterOfLutType.insert(lutDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LutData lutData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped here, so callers
      // cannot tell whether a row with that id existed.
      __updateAdapterOfLutData.handle(lutData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAssetsData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends,
    // inside finally, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAssetsData.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used; deleting from an empty match set still
      // commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the shared statement out of reuse until this
      // transaction has finished with it.
      __preparedStmtOfDeleteAllAssetsData.release(_stmt);
    }
  }

  @Override
  public void deleteAllDownloadData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloadData.acquire();
    __db.beginTransaction();
    try {
      // Removes only positive res_id rows inside its own transaction; lut_type is untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDownloadData.release(_stmt);
    }
  }

  @Override
  public void deleteAllDownloadLutType() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloadLutType.acquire();
    __db.beginTransaction();
    try {
      // Only lut_type is affected; lut_data rows that carry the same typeId stay in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDownloadLutType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LutData>> getAllLutData() {
    // The select names all fourteen columns in a fixed order, which is why the mapping below reads
    // by position: index 0 is id, 1 is res_id, and 13 is reportResId. Reordering this list without
    // changing the indices would put values into the wrong fields.
    final String _sql = "SELECT `lut_data`.`id` AS `id`, `lut_data`.`res_id` AS `res_id`, `lut_data`.`label` AS `label`, `lut_data`.`label_tw` AS `label_tw`, `lut_data`.`label_en` AS `label_en`, `lut_data`.`path` AS `path`, `lut_data`.`thumb` AS `thumb`, `lut_data`.`value` AS `value`, `lut_data`.`isPrime` AS `isPrime`, `lut_data`.`typeId` AS `typeId`, `lut_data`.`sort` AS `sort`, `lut_data`.`fileUrl` AS `fileUrl`, `lut_data`.`orgName` AS `orgName`, `lut_data`.`reportResId` AS `reportResId` FROM lut_data ORDER BY sort asc";
    // No parameters, so the query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only lut_data and reruns call() whenever that table is invalidated. The
    // false flag means each rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lut_data"}, false, new Callable<List<LutData>>() {
      @Override
      public List<LutData> call() throws Exception {
        // Runs each time the LiveData recomputes, on the thread the invalidation tracker uses, not
        // on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count sizes the list up front; an empty table yields an empty list,
          // not null.
          final List<LutData> _result = new ArrayList<LutData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LutData _item;
            final int _tmpRes_id;
            _tmpRes_id = _cursor.getInt(1);
            final String _tmpLabel;
            if (_cursor.isNull(2)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(2);
            }
            final String _tmpLabel_tw;
            if (_cursor.isNull(3)) {
              _tmpLabel_tw = null;
            } else {
              _tmpLabel_tw = _cursor.getString(3);
            }
            final String _tmpLabel_en;
            if (_cursor.isNull(4)) {
              _tmpLabel_en = null;
            } else {
              _tmpLabel_en = _cursor.getString(4);
            }
            final String _tmpPath;
            if (_cursor.isNull(5)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(5);
            }
            final String _tmpThumb;
            if (_cursor.isNull(6)) {
              _tmpThumb = null;
            } else {
              _tmpThumb = _cursor.getString(6);
            }
            // The REAL column is read as a float, matching how it was bound from a float on write.
            final float _tmpValue;
            _tmpValue = _cursor.getFloat(7);
            final boolean _tmpIsPrime;
            final int _tmp;
            _tmp = _cursor.getInt(8);
            // Any nonzero stored value becomes true; for example 1 or 2 gives true and 0 gives
            // false.
            _tmpIsPrime = _tmp != 0;
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(9);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(10);
            final int _tmpReportResId;
            _tmpReportResId = _cursor.getInt(13);
            // The constructor takes eleven values. id, fileUrl and orgName are not among them, so
            // they are filled by the setters that follow.
            _item = new LutData(_tmpRes_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpPath,_tmpThumb,_tmpValue,_tmpIsPrime,_tmpTypeId,_tmpSort,_tmpReportResId);
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            final String _tmpFileUrl;
            if (_cursor.isNull(11)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(11);
            }
            _item.setFileUrl(_tmpFileUrl);
            final String _tmpOrgName;
            if (_cursor.isNull(12)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(12);
            }
            _item.setOrgName(_tmpOrgName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every rerun of call(), so call() cannot release it. Release
      // is left until this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LutData> getAllLutDataSync() {
    // Same fixed-position select and mapping as getAllLutData, but run once on the caller's thread
    // with no observation.
    final String _sql = "SELECT `lut_data`.`id` AS `id`, `lut_data`.`res_id` AS `res_id`, `lut_data`.`label` AS `label`, `lut_data`.`label_tw` AS `label_tw`, `lut_data`.`label_en` AS `label_en`, `lut_data`.`path` AS `path`, `lut_data`.`thumb` AS `thumb`, `lut_data`.`value` AS `value`, `lut_data`.`isPrime` AS `isPrime`, `lut_data`.`typeId` AS `typeId`, `lut_data`.`sort` AS `sort`, `lut_data`.`fileUrl` AS `fileUrl`, `lut_data`.`orgName` AS `orgName`, `lut_data`.`reportResId` AS `reportResId` FROM lut_data ORDER BY sort asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until the cursor is produced.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LutData> _result = new ArrayList<LutData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LutData _item;
        final int _tmpRes_id;
        _tmpRes_id = _cursor.getInt(1);
        final String _tmpLabel;
        if (_cursor.isNull(2)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(2);
        }
        final String _tmpLabel_tw;
        if (_cursor.isNull(3)) {
          _tmpLabel_tw = null;
        } else {
          _tmpLabel_tw = _cursor.getString(3);
        }
        final String _tmpLabel_en;
        if (_cursor.isNull(4)) {
          _tmpLabel_en = null;
        } else {
          _tmpLabel_en = _cursor.getString(4);
        }
        final String _tmpPath;
        if (_cursor.isNull(5)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(5);
        }
        final String _tmpThumb;
        if (_cursor.isNull(6)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(6);
        }
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(7);
        final boolean _tmpIsPrime;
        final int _tmp;
        _tmp = _cursor.getInt(8);
        _tmpIsPrime = _tmp != 0;
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(9);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(10);
        final int _tmpReportResId;
        _tmpReportResId = _cursor.getInt(13);
        _item = new LutData(_tmpRes_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpPath,_tmpThumb,_tmpValue,_tmpIsPrime,_tmpTypeId,_tmpSort,_tmpReportResId);
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _item.setId(_tmpId);
        final String _tmpFileUrl;
        if (_cursor.isNull(11)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(11);
        }
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpOrgName;
        if (_cursor.isNull(12)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(12);
        }
        _item.setOrgName(_tmpOrgName);
        _result.add(_item);
      }
      // Rows come back in ascending sort order; an empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor is closed, in finally, so it is
      // returned even if mapping throws.
      _statement.release();
    }
  }

  @Override
  public LutData getLutDataByResId(final int res_id) {
    // SELECT * leaves column order up to the table, so this method looks each column up by name
    // instead of using fixed positions.
    final String _sql = "SELECT * FROM lut_data where res_id = ? ORDER BY sort desc";
    // One placeholder, so the query is acquired for one argument, and the int res_id is bound as a
    // long at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, res_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a named column is absent from the result, so a renamed
      // column fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelTw = CursorUtil.getColumnIndexOrThrow(_cursor, "label_tw");
      final int _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsPrime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrime");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfReportResId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResId");
      final LutData _result;
      // Only the first row is mapped. With ORDER BY sort desc, if two rows share res_id 4 with
      // sort 3 and 9, the row with sort 9 is returned.
      if(_cursor.moveToFirst()) {
        final int _tmpRes_id;
        _tmpRes_id = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpLabel_tw;
        if (_cursor.isNull(_cursorIndexOfLabelTw)) {
          _tmpLabel_tw = null;
        } else {
          _tmpLabel_tw = _cursor.getString(_cursorIndexOfLabelTw);
        }
        final String _tmpLabel_en;
        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
          _tmpLabel_en = null;
        } else {
          _tmpLabel_en = _cursor.getString(_cursorIndexOfLabelEn);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        final boolean _tmpIsPrime;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrime);
        _tmpIsPrime = _tmp != 0;
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpReportResId;
        _tmpReportResId = _cursor.getInt(_cursorIndexOfReportResId);
        _result = new LutData(_tmpRes_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpPath,_tmpThumb,_tmpValue,_tmpIsPrime,_tmpTypeId,_tmpSort,_tmpReportResId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _result.setFileUrl(_tmpFileUrl);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
      } else {
        // No row with that res_id gives null, so callers must handle a missing match.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LutType getLutTypeByType(final int type_id) {
    // Same pattern as getLutDataByResId for lut_type: a single row chosen by highest sort among
    // rows with the given type_id.
    final String _sql = "SELECT * FROM lut_type where type_id = ? ORDER BY sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelTw = CursorUtil.getColumnIndexOrThrow(_cursor, "label_tw");
      final int _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final LutType _result;
      // With several matches only the first in sort-descending order is used; the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpType_id;
        _tmpType_id = _cursor.getInt(_cursorIndexOfTypeId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpLabel_tw;
        if (_cursor.isNull(_cursorIndexOfLabelTw)) {
          _tmpLabel_tw = null;
        } else {
          _tmpLabel_tw = _cursor.getString(_cursorIndexOfLabelTw);
        }
        final String _tmpLabel_en;
        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
          _tmpLabel_en = null;
        } else {
          _tmpLabel_en = _cursor.getString(_cursorIndexOfLabelEn);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result = new LutType(_tmpType_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpSort);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No lut_type row with that type_id gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LutData>> getAllLutDataByType(final int typeId) {
    // Rows tied on sort are ordered by res_id descending. For example, with sort 5 and res_id 2
    // and 8, the row with res_id 8 comes first.
    final String _sql = "SELECT * FROM lut_data where typeId = ? ORDER BY sort desc,res_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // typeId is bound once when the LiveData is created, so every rerun of call() filters on that
    // same value.
    _statement.bindLong(_argIndex, typeId);
    // Observes lut_data only; any change to that table reruns the filtered query, even one that
    // touches other type ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lut_data"}, false, new Callable<List<LutData>>() {
      @Override
      public List<LutData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLabelTw = CursorUtil.getColumnIndexOrThrow(_cursor, "label_tw");
          final int _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIsPrime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrime");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfReportResId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResId");
          // A type with no rows yields an empty list.
          final List<LutData> _result = new ArrayList<LutData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LutData _item;
            final int _tmpRes_id;
            _tmpRes_id = _cursor.getInt(_cursorIndexOfResId);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpLabel_tw;
            if (_cursor.isNull(_cursorIndexOfLabelTw)) {
              _tmpLabel_tw = null;
            } else {
              _tmpLabel_tw = _cursor.getString(_cursorIndexOfLabelTw);
            }
            final String _tmpLabel_en;
            if (_cursor.isNull(_cursorIndexOfLabelEn)) {
              _tmpLabel_en = null;
            } else {
              _tmpLabel_en = _cursor.getString(_cursorIndexOfLabelEn);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpThumb;
            if (_cursor.isNull(_cursorIndexOfThumb)) {
              _tmpThumb = null;
            } else {
              _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            }
            final float _tmpValue;
            _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
            final boolean _tmpIsPrime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrime);
            _tmpIsPrime = _tmp != 0;
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpReportResId;
            _tmpReportResId = _cursor.getInt(_cursorIndexOfReportResId);
            _item = new LutData(_tmpRes_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpPath,_tmpThumb,_tmpValue,_tmpIsPrime,_tmpTypeId,_tmpSort,_tmpReportResId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _item.setFileUrl(_tmpFileUrl);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllLutData, the bound query is reused across reruns and released only when the
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LutData> getAllLutDataByTypeAsync(final int typeId) {
    // Same query and ordering as getAllLutDataByType, but this body runs on the calling thread and
    // returns only when the list is built.
    final String _sql = "SELECT * FROM lut_data where typeId = ? ORDER BY sort desc,res_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    // Blocks the caller for the full query and mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelTw = CursorUtil.getColumnIndexOrThrow(_cursor, "label_tw");
      final int _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsPrime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrime");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfReportResId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResId");
      final List<LutData> _result = new ArrayList<LutData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LutData _item;
        final int _tmpRes_id;
        _tmpRes_id = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpLabel_tw;
        if (_cursor.isNull(_cursorIndexOfLabelTw)) {
          _tmpLabel_tw = null;
        } else {
          _tmpLabel_tw = _cursor.getString(_cursorIndexOfLabelTw);
        }
        final String _tmpLabel_en;
        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
          _tmpLabel_en = null;
        } else {
          _tmpLabel_en = _cursor.getString(_cursorIndexOfLabelEn);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        final boolean _tmpIsPrime;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrime);
        _tmpIsPrime = _tmp != 0;
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpReportResId;
        _tmpReportResId = _cursor.getInt(_cursorIndexOfReportResId);
        _item = new LutData(_tmpRes_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpPath,_tmpThumb,_tmpValue,_tmpIsPrime,_tmpTypeId,_tmpSort,_tmpReportResId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        _result.add(_item);
      }
      // A typeId with no rows gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LutType>> getAllLutType() {
    // Explicit column order fixes positions 0 to 5 used below. Types are ordered by sort
    // descending, then by type_id descending when sort is tied.
    final String _sql = "SELECT `lut_type`.`id` AS `id`, `lut_type`.`type_id` AS `type_id`, `lut_type`.`label` AS `label`, `lut_type`.`label_tw` AS `label_tw`, `lut_type`.`label_en` AS `label_en`, `lut_type`.`sort` AS `sort` FROM lut_type ORDER BY sort desc ,type_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only lut_type, so writes that touch only lut_data do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lut_type"}, false, new Callable<List<LutType>>() {
      @Override
      public List<LutType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LutType> _result = new ArrayList<LutType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LutType _item;
            final int _tmpType_id;
            // Index 1 is type_id because of the explicit column order in the select.
            _tmpType_id = _cursor.getInt(1);
            final String _tmpLabel;
            if (_cursor.isNull(2)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(2);
            }
            final String _tmpLabel_tw;
            if (_cursor.isNull(3)) {
              _tmpLabel_tw = null;
            } else {
              _tmpLabel_tw = _cursor.getString(3);
            }
            final String _tmpLabel_en;
            if (_cursor.isNull(4)) {
              _tmpLabel_en = null;
            } else {
              _tmpLabel_en = _cursor.getString(4);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(5);
            // LutType's constructor takes five values; the row id is read from index 0 and set
            // separately below.
            _item = new LutType(_tmpType_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpSort);
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when the callable is finalized, because each refresh
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LutType> getAllLutTypeSync() {
    // Same select and ordering as getAllLutType, but run once on the caller's thread.
    final String _sql = "SELECT `lut_type`.`id` AS `id`, `lut_type`.`type_id` AS `type_id`, `lut_type`.`label` AS `label`, `lut_type`.`label_tw` AS `label_tw`, `lut_type`.`label_en` AS `label_en`, `lut_type`.`sort` AS `sort` FROM lut_type ORDER BY sort desc ,type_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LutType> _result = new ArrayList<LutType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LutType _item;
        final int _tmpType_id;
        _tmpType_id = _cursor.getInt(1);
        final String _tmpLabel;
        if (_cursor.isNull(2)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(2);
        }
        final String _tmpLabel_tw;
        if (_cursor.isNull(3)) {
          _tmpLabel_tw = null;
        } else {
          _tmpLabel_tw = _cursor.getString(3);
        }
        final String _tmpLabel_en;
        if (_cursor.isNull(4)) {
          _tmpLabel_en = null;
        } else {
          _tmpLabel_en = _cursor.getString(4);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(5);
        _item = new LutType(_tmpType_id,_tmpLabel,_tmpLabel_tw,_tmpLabel_en,_tmpSort);
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query object after the cursor closes, whether mapping succeeded or threw.
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps directly to an int, float, boolean or
  // String, so no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
