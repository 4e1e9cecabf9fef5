/*
 * Implements EventDao on a RoomDatabase by binding every EventEntity field to SQLite statement
 * placeholders and by mapping cursor rows back into entities. The constructor builds two reusable
 * adapters, one INSERT of 25 columns and one DELETE by id. Each write method runs them inside a
 * transaction that commits only if no exception escapes. The two parameter maps travel as text
 * through one shared MapConverter, in both directions. loadRecent puts its query into an RxJava
 * Single, so the table is read only when that Single is subscribed.
 */
package statistics.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorratec.statistics.entity.EventEntity;
import com.dorratec.statistics.entity.MapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * One instance keeps a single database reference and reuses the same two adapters and converter
 * for every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
    // Every statement and transaction in this class runs against this database, and both adapters
    // are bound to it as well.
    public final RoomDatabase __db;

    // Prepared INSERT that is reused for every insert. bind() fills its 25 placeholders from one
    // entity at a time.
    public final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

    // Shared by bind() and loadRecent, so maps are written and read back with the same string
    // format.
    public final MapConverter mapConverter = new MapConverter();

    // Prepared DELETE whose only input is the entity id.
    public final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

    @SuppressWarnings("deprecation")
    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The placeholder numbers in bind() must match the column order in createQuery exactly.
        // Shifting one column without the others would store values in the wrong columns.
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                // Placeholder 1 is the id. The SQL wraps it in nullif(?, 0), so an id of 0 is sent
                // as NULL rather than 0.
                stmt.bindLong(1, value.getId());
                // Each nullable field below binds NULL when absent, because bindString does not
                // accept a null argument.
                if (value.getEventType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventType());
                }
                // timeAt2 and timeAt3 are stored as text, exactly as the entity holds them, with
                // no parsing or formatting here.
                if (value.getTimeAt2() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTimeAt2());
                }
                if (value.getTimeAt3() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTimeAt3());
                }
                // The string map is flattened into one text value. A null result from the
                // converter is stored as SQL NULL.
                String tmp = mapConverter.stringParamsMap2String(value.getStringParameterMap());
                if (tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, tmp);
                }
                // The integer map takes the same path through its own converter method and lands
                // in placeholder 6.
                String tmp_1 = mapConverter.intParamsMap2String(value.getIntegerParameterMap());
                if (tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmp_1);
                }
                // Placeholders 7 to 11 and 13 to 22 are plain text descriptors, each stored as
                // NULL when unset.
                if (value.getDeviceSn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceSn());
                }
                if (value.getDeviceCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDeviceCode());
                }
                if (value.getDeviceModel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeviceModel());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeviceName());
                }
                if (value.getDeviceVer() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceVer());
                }
                // userId is an Integer. The null check must come first, because bindLong would
                // throw while unboxing null. A non-null value such as 42 is widened and stored as
                // 42L.
                if (value.getUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUserId());
                }
                if (value.getPhoneId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPhoneId());
                }
                if (value.getPhoneModel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhoneModel());
                }
                if (value.getPhoneOsVer() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoneOsVer());
                }
                if (value.getPhoneManufacturer() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPhoneManufacturer());
                }
                if (value.getPhoneBrand() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPhoneBrand());
                }
                if (value.getPhoneCpu() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPhoneCpu());
                }
                if (value.getPhoneCarrier() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPhoneCarrier());
                }
                if (value.getPhoneAccessSubtype() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getPhoneAccessSubtype());
                }
                if (value.getPhoneAccess() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPhoneAccess());
                }
                if (value.getPhoneChannel() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPhoneChannel());
                }
                // The Integer time zone gets the same unboxing guard as userId.
                if (value.getTimeZone() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getTimeZone());
                }
                // Longitude and latitude are bound as text, not as numbers, so they come back as
                // the exact same strings.
                if (value.getLongitude() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getLatitude());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR ABORT makes any constraint violation throw and abort the statement
                // instead of replacing or skipping the row. nullif(?, 0) maps an id of 0 to NULL,
                // and any other id is inserted as given.
                return "INSERT OR ABORT INTO `EventEntity` (`id`,`event_type`,`timeAt2`,`timeAt3`,`stringParameterMap`,`integerParameterMap`,`device_sn`,`device_code`,`device_model`,`device_name`,`device_ver`,`user_id`,`phone_id`,`phone_model`,`phone_os_ver`,`phone_manufacturer`,`phone_brand`,`phone_cpu`,`phone_carrier`,`phone_access_subtype`,`phone_access`,`phone_channel`,`time_zone`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only the id is bound, so every other field of a passed entity is ignored when matching
        // rows.
        this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                // An id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `EventEntity` WHERE `id` = ?";
            }
        };
    }

    // Runs a single insert in its own transaction, so the row is written completely or not at all.
    @Override
    public void insert(final EventEntity entity) {
        // Fails fast if a suspending transaction is active here, because this method blocks.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventEntity.insert(entity);
            // Success is marked only after insert returns. If insert throws, this line is skipped
            // and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on every path and closes the transaction opened above, whether it commits or
            // rolls back.
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<List<EventEntity>> loadRecent() {
        // Acquires one pooled query object with 0 bind arguments. It is captured by the Callable
        // below and reused on every subscription, and it goes back to the pool only in finalize.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM EventEntity LIMIT 10", 0);
        // createSingle does not touch the database here. The Callable runs on subscription, and
        // anything it throws reaches the subscriber as the Single's error.
        return RxRoom.createSingle(new Callable<List<EventEntity>>() {
            @Override
            public List<EventEntity> call() throws Exception {
                // Each execution of call() runs the query against __db again, so a second
                // subscription sees the current table contents.
                Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if any of the 25 names is missing, so a
                    // mismatched schema fails the whole read rather than returning half-filled
                    // entities.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int _cursorIndexOfTimeAt2 = CursorUtil.getColumnIndexOrThrow(cursor, "timeAt2");
                    int _cursorIndexOfTimeAt3 = CursorUtil.getColumnIndexOrThrow(cursor, "timeAt3");
                    int _cursorIndexOfStringParameterMap = CursorUtil.getColumnIndexOrThrow(cursor, "stringParameterMap");
                    int _cursorIndexOfIntegerParameterMap = CursorUtil.getColumnIndexOrThrow(cursor, "integerParameterMap");
                    int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(cursor, "device_sn");
                    int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(cursor, "device_code");
                    int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(cursor, "device_model");
                    int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
                    int _cursorIndexOfDeviceVer = CursorUtil.getColumnIndexOrThrow(cursor, "device_ver");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int _cursorIndexOfPhoneId = CursorUtil.getColumnIndexOrThrow(cursor, "phone_id");
                    int _cursorIndexOfPhoneModel = CursorUtil.getColumnIndexOrThrow(cursor, "phone_model");
                    int _cursorIndexOfPhoneOsVer = CursorUtil.getColumnIndexOrThrow(cursor, "phone_os_ver");
                    int _cursorIndexOfPhoneManufacturer = CursorUtil.getColumnIndexOrThrow(cursor, "phone_manufacturer");
                    int _cursorIndexOfPhoneBrand = CursorUtil.getColumnIndexOrThrow(cursor, "phone_brand");
                    int _cursorIndexOfPhoneCpu = CursorUtil.getColumnIndexOrThrow(cursor, "phone_cpu");
                    int _cursorIndexOfPhoneCarrier = CursorUtil.getColumnIndexOrThrow(cursor, "phone_carrier");
                    int _cursorIndexOfPhoneAccessSubtype = CursorUtil.getColumnIndexOrThrow(cursor, "phone_access_subtype");
                    int _cursorIndexOfPhoneAccess = CursorUtil.getColumnIndexOrThrow(cursor, "phone_access");
                    int _cursorIndexOfPhoneChannel = CursorUtil.getColumnIndexOrThrow(cursor, "phone_channel");
                    int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    // Sized by the cursor's row count, which the LIMIT caps at ten. An empty table
                    // yields an empty list, not null.
                    List<EventEntity> _result = new ArrayList<EventEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The two map columns are read first because the EventEntity constructor
                        // needs both maps. A NULL column hands null to the converter, and the
                        // converter's result for null goes straight into the entity.
                        String _tmp;
                        if (cursor.isNull(_cursorIndexOfStringParameterMap)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getString(_cursorIndexOfStringParameterMap);
                        }
                        HashMap<String, String> _tmpStringParameterMap = mapConverter.string2StringParamsMap(_tmp);
                        String _tmp_1;
                        if (cursor.isNull(_cursorIndexOfIntegerParameterMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getString(_cursorIndexOfIntegerParameterMap);
                        }
                        HashMap<String, Integer> _tmpIntegerParameterMap = mapConverter.string2IntParamsMap(_tmp_1);
                        EventEntity _item;
                        // All other fields are filled through setters after construction, in the
                        // same order as the insert columns.
                        _item = new EventEntity(_tmpStringParameterMap,_tmpIntegerParameterMap);
                        final long _tmpId;
                        // id is the only column read without an isNull check.
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpEventType;
                        // Every other text column follows the same pattern: isNull first, so SQL
                        // NULL becomes Java null before the setter is called.
                        if (cursor.isNull(_cursorIndexOfEventType)) {
                            _tmpEventType = null;
                        } else {
                            _tmpEventType = cursor.getString(_cursorIndexOfEventType);
                        }
                        _item.setEventType(_tmpEventType);
                        final String _tmpTimeAt2;
                        if (cursor.isNull(_cursorIndexOfTimeAt2)) {
                            _tmpTimeAt2 = null;
                        } else {
                            _tmpTimeAt2 = cursor.getString(_cursorIndexOfTimeAt2);
                        }
                        _item.setTimeAt2(_tmpTimeAt2);
                        final String _tmpTimeAt3;
                        if (cursor.isNull(_cursorIndexOfTimeAt3)) {
                            _tmpTimeAt3 = null;
                        } else {
                            _tmpTimeAt3 = cursor.getString(_cursorIndexOfTimeAt3);
                        }
                        _item.setTimeAt3(_tmpTimeAt3);
                        final String _tmpDeviceSn;
                        if (cursor.isNull(_cursorIndexOfDeviceSn)) {
                            _tmpDeviceSn = null;
                        } else {
                            _tmpDeviceSn = cursor.getString(_cursorIndexOfDeviceSn);
                        }
                        _item.setDeviceSn(_tmpDeviceSn);
                        final String _tmpDeviceCode;
                        if (cursor.isNull(_cursorIndexOfDeviceCode)) {
                            _tmpDeviceCode = null;
                        } else {
                            _tmpDeviceCode = cursor.getString(_cursorIndexOfDeviceCode);
                        }
                        _item.setDeviceCode(_tmpDeviceCode);
                        final String _tmpDeviceModel;
                        if (cursor.isNull(_cursorIndexOfDeviceModel)) {
                            _tmpDeviceModel = null;
                        } else {
                            _tmpDeviceModel = cursor.getString(_cursorIndexOfDeviceModel);
                        }
                        _item.setDeviceModel(_tmpDeviceModel);
                        final String _tmpDeviceName;
                        if (cursor.isNull(_cursorIndexOfDeviceName)) {
                            _tmpDeviceName = null;
                        } else {
                            _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
                        }
                        _item.setDeviceName(_tmpDeviceName);
                        final String _tmpDeviceVer;
                        if (cursor.isNull(_cursorIndexOfDeviceVer)) {
                            _tmpDeviceVer = null;
                        } else {
                            _tmpDeviceVer = cursor.getString(_cursorIndexOfDeviceVer);
                        }
                        _item.setDeviceVer(_tmpDeviceVer);
                        final Integer _tmpUserId;
                        // userId is read with getInt into an Integer. Values written by bind()
                        // came from an Integer, so they fit back into int.
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpPhoneId;
                        if (cursor.isNull(_cursorIndexOfPhoneId)) {
                            _tmpPhoneId = null;
                        } else {
                            _tmpPhoneId = cursor.getString(_cursorIndexOfPhoneId);
                        }
                        _item.setPhoneId(_tmpPhoneId);
                        final String _tmpPhoneModel;
                        if (cursor.isNull(_cursorIndexOfPhoneModel)) {
                            _tmpPhoneModel = null;
                        } else {
                            _tmpPhoneModel = cursor.getString(_cursorIndexOfPhoneModel);
                        }
                        _item.setPhoneModel(_tmpPhoneModel);
                        final String _tmpPhoneOsVer;
                        if (cursor.isNull(_cursorIndexOfPhoneOsVer)) {
                            _tmpPhoneOsVer = null;
                        } else {
                            _tmpPhoneOsVer = cursor.getString(_cursorIndexOfPhoneOsVer);
                        }
                        _item.setPhoneOsVer(_tmpPhoneOsVer);
                        final String _tmpPhoneManufacturer;
                        if (cursor.isNull(_cursorIndexOfPhoneManufacturer)) {
                            _tmpPhoneManufacturer = null;
                        } else {
                            _tmpPhoneManufacturer = cursor.getString(_cursorIndexOfPhoneManufacturer);
                        }
                        _item.setPhoneManufacturer(_tmpPhoneManufacturer);
                        final String _tmpPhoneBrand;
                        if (cursor.isNull(_cursorIndexOfPhoneBrand)) {
                            _tmpPhoneBrand = null;
                        } else {
                            _tmpPhoneBrand = cursor.getString(_cursorIndexOfPhoneBrand);
                        }
                        _item.setPhoneBrand(_tmpPhoneBrand);
                        final String _tmpPhoneCpu;
                        if (cursor.isNull(_cursorIndexOfPhoneCpu)) {
                            _tmpPhoneCpu = null;
                        } else {
                            _tmpPhoneCpu = cursor.getString(_cursorIndexOfPhoneCpu);
                        }
                        _item.setPhoneCpu(_tmpPhoneCpu);
                        final String _tmpPhoneCarrier;
                        if (cursor.isNull(_cursorIndexOfPhoneCarrier)) {
                            _tmpPhoneCarrier = null;
                        } else {
                            _tmpPhoneCarrier = cursor.getString(_cursorIndexOfPhoneCarrier);
                        }
                        _item.setPhoneCarrier(_tmpPhoneCarrier);
                        final String _tmpPhoneAccessSubtype;
                        if (cursor.isNull(_cursorIndexOfPhoneAccessSubtype)) {
                            _tmpPhoneAccessSubtype = null;
                        } else {
                            _tmpPhoneAccessSubtype = cursor.getString(_cursorIndexOfPhoneAccessSubtype);
                        }
                        _item.setPhoneAccessSubtype(_tmpPhoneAccessSubtype);
                        final String _tmpPhoneAccess;
                        if (cursor.isNull(_cursorIndexOfPhoneAccess)) {
                            _tmpPhoneAccess = null;
                        } else {
                            _tmpPhoneAccess = cursor.getString(_cursorIndexOfPhoneAccess);
                        }
                        _item.setPhoneAccess(_tmpPhoneAccess);
                        final String _tmpPhoneChannel;
                        if (cursor.isNull(_cursorIndexOfPhoneChannel)) {
                            _tmpPhoneChannel = null;
                        } else {
                            _tmpPhoneChannel = cursor.getString(_cursorIndexOfPhoneChannel);
                        }
                        _item.setPhoneChannel(_tmpPhoneChannel);
                        final Integer _tmpTimeZone;
                        // timeZone uses the same Integer handling as userId. A NULL column stays
                        // null and does not become 0.
                        if (cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = cursor.getInt(_cursorIndexOfTimeZone);
                        }
                        _item.setTimeZone(_tmpTimeZone);
                        final String _tmpLongitude;
                        if (cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = cursor.getString(_cursorIndexOfLongitude);
                        }
                        _item.setLongitude(_tmpLongitude);
                        final String _tmpLatitude;
                        if (cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = cursor.getString(_cursorIndexOfLatitude);
                        }
                        _item.setLatitude(_tmpLatitude);
                        // Rows are added in cursor order. Because the query has no ORDER BY, that
                        // order is not guaranteed between reads.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that an exception from a converter or setter does not
                    // leave the cursor open.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when this Callable is finalized. Until then it
                // stays reserved for this Single.
                statement.release();
            }
        });
    }


    // Inserts the whole list in one transaction. If the third of five entities fails,
    // endTransaction also rolls back the first two, and the table is left unchanged.
    @Override
    public void insertAll(final List<EventEntity> entity) {
        // The same suspending-transaction guard as insert, for the same reason.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventEntity.insert(entity);
            // Reached only after every entity has been inserted without an exception.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes each entity by its id inside one transaction. The row count returned by
    // handleMultiple is discarded, so callers cannot tell how many rows actually matched.
    @Override
    public void delete(final List<EventEntity> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If any row fails, the rows deleted before it are restored when endTransaction rolls
            // back.
            this.__deletionAdapterOfEventEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            // Closes the transaction on every path, committing only if success was marked above.
            this.__db.endTransaction();
        }
    }

    // Declares no converters for Room to supply. The map conversion is done here directly through
    // the mapConverter field instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
