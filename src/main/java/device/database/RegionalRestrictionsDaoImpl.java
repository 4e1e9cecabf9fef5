/*
 * Implements RegionalRestrictionsDao on a RoomDatabase: the constructor builds one insertion and
 * one deletion adapter that every call reuses, each write runs in its own transaction, and
 * findByDeviceSn binds the serial number, looks up columns by name and builds at most one entity
 * from the first row.
 */
package device.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.device.data.local.entity.RegionalRestrictionsInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionalRestrictionsDaoImpl implements RegionalRestrictionsDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RegionalRestrictionsInfo> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<RegionalRestrictionsInfo> deletionAdapter;

    public RegionalRestrictionsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RegionalRestrictionsInfo>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database picks the key for a new
                // entity; a non-zero id is written as is, and OR REPLACE replaces a clashing row.
                return "INSERT OR REPLACE INTO `regional_restrictions_info` (`id`,`deviceName`,`deviceSn`,`isRestrictions`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionalRestrictionsInfo value) {
                // Parameters 1 to 4 follow the column list: id, deviceName, deviceSn,
                // isRestrictions.
                stmt.bindLong(1, value.getId());
                if (value.getDeviceName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceName());
                }
                if (value.getDeviceSn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceSn());
                }
                // Stored as 1 or 0; findByDeviceSn reads any non-zero value as true.
                stmt.bindLong(4, value.isRestrictions() ? 1L : 0L);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RegionalRestrictionsInfo>(database) {
            @Override
            public String createQuery() {
                // Rows are matched on id only, so an entity whose id matches no row deletes
                // nothing.
                return "DELETE FROM `regional_restrictions_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionalRestrictionsInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertRestrictions(final RegionalRestrictionsInfo data) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public RegionalRestrictionsInfo findByDeviceSn(final String deviceSn) {
        final String _sql = "select * from regional_restrictions_info where deviceSn=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null deviceSn binds NULL, and since deviceSn = NULL is never true in SQL, that call
        // finds no row and returns null.
        if (deviceSn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceSn);
        }
        // Fails fast when called from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name because the query uses select *, and a missing column
            // throws IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
            final int _cursorIndexOfIsRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestrictions");
            final RegionalRestrictionsInfo _result;
            // Only the first row is read; if several rows share the serial number, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDeviceSn;
                if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
                    _tmpDeviceSn = null;
                } else {
                    _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
                }
                final boolean _tmpIsRestrictions;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRestrictions);
                _tmpIsRestrictions = _tmp != 0;
                // The constructor leaves out id, which is set right after from its column.
                _result = new RegionalRestrictionsInfo(_tmpDeviceName, _tmpDeviceSn, _tmpIsRestrictions);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled statement on both return and exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteRestrictions(final RegionalRestrictionsInfo data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle() runs the DELETE bound with this entity's id.
            deletionAdapter.handle(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Empty: this DAO needs no type converters supplied from outside.
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
