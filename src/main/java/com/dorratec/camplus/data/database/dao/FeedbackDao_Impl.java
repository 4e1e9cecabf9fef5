/*
 * Persists feedback rows and reads them back, either as a paged list with the newest first or as
 * one row by id. Writes go through an insertion adapter or a shared delete statement, each run
 * inside a transaction on the single RoomDatabase this object holds. Every read maps cursor rows
 * with read(), which uses the name-based cursor helpers that SplashAdDao_Impl also imports.
 * Inserting, replacing or deleting rows marks the Feedback table changed, and that invalidates any
 * paged list built by loadFeedbackList.
 */
package com.dorratec.camplus.data.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.camplus.data.database.model.Feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of FeedbackDao over the Feedback table. Writes run in a transaction; the
 * list is a paging source that Room invalidates when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackDao_Impl implements FeedbackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Feedback> __insertionAdapterOfFeedback;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedback;

  public FeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row whose id already exists, so storing a fresh server list
    // updates cached rows instead of failing on the primary key.
    this.__insertionAdapterOfFeedback = new EntityInsertionAdapter<Feedback>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Feedback` (`id`,`type`,`title`,`content`,`contact`,`images`,`deviceModel`,`firmwareVersion`,`frequency`,`advice_target`,`dealStatus`,`createAt`,`errcode`,`errmsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feedback value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getType());
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getContent());
        bindString(stmt, 5, value.getContact());
        bindString(stmt, 6, value.getImages());
        bindString(stmt, 7, value.getDeviceModel());
        bindString(stmt, 8, value.getFirmwareVersion());
        bindString(stmt, 9, value.getFrequency());
        bindString(stmt, 10, value.getAdvice_target());
        stmt.bindLong(11, value.getDealStatus());
        stmt.bindLong(12, value.getCreateAt());
        // errcode and errmsg are accessed as fields, not through getters, because Feedback
        // inherits them from BaseEntity.
        stmt.bindLong(13, value.errcode);
        bindString(stmt, 14, value.errmsg);
      }
    };
    // One compiled DELETE is reused across calls, so every acquire must be paired with a release,
    // as deleteFeedback does.
    this.__preparedStmtOfDeleteFeedback = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Feedback";
      }
    };
  }

  // Binds SQL NULL for a null string instead of passing null to bindString. It is package-visible
  // and static so that SplashAdDao_Impl can reuse it.
  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Looks the column up by name on every call and throws if the cursor lacks it. SQL NULL comes
  // back as Java null.
  static String getString(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Has no null check and is used for integer columns; int fields narrow its result with a cast.
  static long getLong(Cursor cursor, String column) {
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // Builds one Feedback from the cursor's current row without moving the cursor. extras is left
  // unset because it has no column.
  private static Feedback read(Cursor cursor) {
    final Feedback item = new Feedback();
    item.setId((int) getLong(cursor, "id"));
    item.setType(getString(cursor, "type"));
    item.setTitle(getString(cursor, "title"));
    item.setContent(getString(cursor, "content"));
    item.setContact(getString(cursor, "contact"));
    item.setImages(getString(cursor, "images"));
    item.setDeviceModel(getString(cursor, "deviceModel"));
    item.setFirmwareVersion(getString(cursor, "firmwareVersion"));
    item.setFrequency(getString(cursor, "frequency"));
    item.setAdvice_target(getString(cursor, "advice_target"));
    item.setDealStatus((int) getLong(cursor, "dealStatus"));
    item.setCreateAt(getLong(cursor, "createAt"));
    item.errcode = (int) getLong(cursor, "errcode");
    item.errmsg = getString(cursor, "errmsg");
    return item;
  }

  @Override
  public void deleteFeedback() {
    // This is Room's check that a blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in the finally block after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedback.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedback.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, Feedback> loadFeedbackList() {
    final String _sql = "SELECT * FROM Feedback ORDER BY createAt DESC";
    // The query is acquired once per factory and shared by every data source that create() builds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Feedback>() {
      @Override
      public LimitOffsetDataSource<Feedback> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and invalidates itself when
        // the Feedback table changes; the paging library then asks the factory for a new source.
        return new LimitOffsetDataSource<Feedback>(__db, _statement, false, false, "Feedback") {
          @Override
          protected List<Feedback> convertRows(Cursor cursor) {
            // The cursor holds only one page, so its count sizes the list.
            final List<Feedback> _res = new ArrayList<Feedback>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(read(cursor));
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public void insertFeedback(final List<Feedback> feedbacks) {
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction, so if one fails none are kept; an empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedback.insert(feedbacks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFeedback(final Feedback... feedbacks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedback.insert(feedbacks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Feedback loadFeedback(final int feedbackId) {
    // id is the primary key, so at most one row matches. A missing id returns null rather than
    // throwing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Feedback WHERE id = ?", 1);
    _statement.bindLong(1, feedbackId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      // The cursor and the pooled statement are released on every exit path, including when read()
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
