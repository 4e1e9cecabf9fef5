/*
 * Implements ActivationDao over a RoomDatabase with Room's adapter classes. The constructor builds
 * one insertion and one deletion adapter that every insert and delete call reuses, each call
 * inside its own transaction, while queryLatest runs a fixed SELECT and copies the single newest
 * row into an ActivationData. ModelConverter turns the device model into the integer stored in the
 * deviceModel column and back. The column order in the INSERT statement, the bind indices, the
 * SELECT list and the cursor positions all have to line up.
 */
package device.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.ModelConverter;
import com.dorratec.protocol.constants.Model;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivationDaoImpl implements ActivationDao {
    // Shared by both adapters and by every method; each method first asserts it is not inside a
    // suspending transaction.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ActivationData> insertionAdapter;

    // Used in both directions, modelToInt when binding and intToModel when reading, so a model
    // written by insert comes back from queryLatest only if the two mappings agree.
    public final ModelConverter modelConverter = new ModelConverter();

    // Built once with the DELETE statement below; it identifies rows by id alone.
    public final EntityDeletionOrUpdateAdapter<ActivationData> deletionAdapter;

    public ActivationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ActivationData>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been given an
                // id yet lets the database choose one, while a non-zero id is written as is; with
                // OR REPLACE, a row that clashes on a unique key is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `activation_data` (`id`,`userId`,`account`,`serialNum`,`deviceModel`,`serialCode`,`deviceName`,`appVersion`,`longitude`,`latitude`,`activeCode`,`activeAt`,`activeStatus`,`isVisitor`,`ex`,`deviceVersion`,`isActivationDataSendSuccess`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivationData value) {
                // Parameter numbers follow the column list above: 1 is id, 5 is deviceModel, 14 is
                // isVisitor and 17 is isActivationDataSendSuccess; moving a column means
                // renumbering every bind after it.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                // Each nullable String is checked first because a null value has to be bound with
                // bindNull to store SQL NULL.
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
                if (value.getSerialNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSerialNum());
                }
                // The enum is stored as the integer from modelConverter, not as text.
                stmt.bindLong(5, modelConverter.modelToInt(value.getDeviceModel()));
                stmt.bindLong(6, value.getSerialCode());
                if (value.getDeviceName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceName());
                }
                if (value.getAppVersion() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppVersion());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLatitude());
                }
                if (value.getActiveCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getActiveCode());
                }
                if (value.getActiveAt() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getActiveAt());
                }
                if (value.getActiveStatus() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getActiveStatus());
                }
                // Booleans are stored as 1 or 0; queryLatest treats any non-zero value as true.
                stmt.bindLong(14, value.isVisitor() ? 1L : 0L);
                if (value.getEx() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEx());
                }
                if (value.getDeviceVersion() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeviceVersion());
                }
                stmt.bindLong(17, value.isActivationDataSendSuccess() ? 1L : 0L);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ActivationData>(database) {
            @Override
            public String createQuery() {
                // Only the id is compared, so the other fields of the passed entity do not matter,
                // and an entity whose id matches no row deletes nothing.
                return "DELETE FROM `activation_data` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivationData value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public ActivationData queryLatest() {
        // The columns are listed explicitly in entity order so that the fixed positions 0 to 16
        // used below match them.
        final String _sql = "SELECT `activation_data`.`id` AS `id`, `activation_data`.`userId` AS `userId`, `activation_data`.`account` AS `account`, `activation_data`.`serialNum` AS `serialNum`, `activation_data`.`deviceModel` AS `deviceModel`, `activation_data`.`serialCode` AS `serialCode`, `activation_data`.`deviceName` AS `deviceName`, `activation_data`.`appVersion` AS `appVersion`, `activation_data`.`longitude` AS `longitude`, `activation_data`.`latitude` AS `latitude`, `activation_data`.`activeCode` AS `activeCode`, `activation_data`.`activeAt` AS `activeAt`, `activation_data`.`activeStatus` AS `activeStatus`, `activation_data`.`isVisitor` AS `isVisitor`, `activation_data`.`ex` AS `ex`, `activation_data`.`deviceVersion` AS `deviceVersion`, `activation_data`.`isActivationDataSendSuccess` AS `isActivationDataSendSuccess` FROM activation_data ORDER BY id DESC LIMIT 1";
        // Zero bound arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast when called from inside a suspending (coroutine) transaction, which this
        // blocking call does not support.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Positions are hard-coded from the SELECT list rather than looked up by name, so that
            // list and these values have to change together.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfAccount = 2;
            final int _cursorIndexOfSerialNum = 3;
            final int _cursorIndexOfDeviceModel = 4;
            final int _cursorIndexOfSerialCode = 5;
            final int _cursorIndexOfDeviceName = 6;
            final int _cursorIndexOfAppVersion = 7;
            final int _cursorIndexOfLongitude = 8;
            final int _cursorIndexOfLatitude = 9;
            final int _cursorIndexOfActiveCode = 10;
            final int _cursorIndexOfActiveAt = 11;
            final int _cursorIndexOfActiveStatus = 12;
            final int _cursorIndexOfVisitor = 13;
            final int _cursorIndexOfEx = 14;
            final int _cursorIndexOfDeviceVersion = 15;
            final int _cursorIndexOfIsActivationDataSendSuccess = 16;
            final ActivationData _result;
            // ORDER BY id DESC LIMIT 1 leaves at most one row, the one with the highest id.
            if (_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                final String _tmpSerialNum;
                if (_cursor.isNull(_cursorIndexOfSerialNum)) {
                    _tmpSerialNum = null;
                } else {
                    _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
                }
                final Model _tmpDeviceModel;
                final int _tmp;
                // The stored integer is read and mapped back to a Model through modelConverter,
                // mirroring the bind step.
                _tmp = _cursor.getInt(_cursorIndexOfDeviceModel);
                _tmpDeviceModel = modelConverter.intToModel(_tmp);
                final int _tmpSerialCode;
                _tmpSerialCode = _cursor.getInt(_cursorIndexOfSerialCode);
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpAppVersion;
                if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                    _tmpAppVersion = null;
                } else {
                    _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                }
                final String _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                }
                final String _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                }
                final String _tmpActiveCode;
                if (_cursor.isNull(_cursorIndexOfActiveCode)) {
                    _tmpActiveCode = null;
                } else {
                    _tmpActiveCode = _cursor.getString(_cursorIndexOfActiveCode);
                }
                final String _tmpActiveAt;
                if (_cursor.isNull(_cursorIndexOfActiveAt)) {
                    _tmpActiveAt = null;
                } else {
                    _tmpActiveAt = _cursor.getString(_cursorIndexOfActiveAt);
                }
                final String _tmpActiveStatus;
                if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
                    _tmpActiveStatus = null;
                } else {
                    _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
                }
                final boolean _tmpIsVisitor;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisitor);
                // Any non-zero integer counts as true, so 1 gives true and 0 gives false.
                _tmpIsVisitor = _tmp_1 != 0;
                final String _tmpEx;
                if (_cursor.isNull(_cursorIndexOfEx)) {
                    _tmpEx = null;
                } else {
                    _tmpEx = _cursor.getString(_cursorIndexOfEx);
                }
                // The constructor takes fourteen values and leaves out id, deviceVersion and the
                // send-success flag, which are filled in through setters just after it.
                _result = new ActivationData(_tmpUserId, _tmpAccount, _tmpSerialNum, _tmpDeviceModel, _tmpSerialCode, _tmpDeviceName, _tmpAppVersion, _tmpLongitude, _tmpLatitude, _tmpActiveCode, _tmpActiveAt, _tmpActiveStatus, _tmpIsVisitor, _tmpEx);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpDeviceVersion;
                if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
                    _tmpDeviceVersion = null;
                } else {
                    _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
                }
                _result.setDeviceVersion(_tmpDeviceVersion);
                final boolean _tmpIsActivationDataSendSuccess;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsActivationDataSendSuccess);
                _tmpIsActivationDataSendSuccess = _tmp_2 != 0;
                _result.setActivationDataSendSuccess(_tmpIsActivationDataSendSuccess);
            } else {
                // Reached when the table is empty, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return and exception, closing the cursor and handing the statement back
            // to RoomSQLiteQuery's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final ActivationData... data) {
        // One transaction covers all the entities passed; if any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so none of them are
        // saved.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final ActivationData data) {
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

    // Empty: this DAO needs no type converters supplied from outside, since it creates its own
    // ModelConverter.
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
