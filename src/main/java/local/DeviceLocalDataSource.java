/*
 * Persists the device module's data in one Room database opened on first use. Activations and
 * regional restrictions go through the database's DAOs, while usage sessions, devices and firmware
 * are stored as Gson JSON in a json column beside a few plain columns used for lookups and
 * ordering. The private helpers db, rows and first run raw SQL and decode column 0 of each row,
 * and observe turns such a query into LiveData that reruns when its table changes. One shared
 * instance comes from SingletonHolder.
 */
package local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorratec.device.data.local.entity.ActivationData;
import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.device.data.local.entity.DeviceInfo;
import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.device.data.local.entity.RegionalRestrictionsInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Quantity;
import appcontext.AppContextHolder;
import device.database.DeviceDatabase;

/**
 * The device module's local store, on {@link DeviceDatabase}: activations and restrictions through
 * their DAOs; devices, firmware and usage sessions as JSON rows. The database opens on first use.
 */
public class DeviceLocalDataSource {

    private final Gson gson = new Gson();
    /**
     * volatile, so a thread that sees the field set also sees the fully built database under the
     * double-checked lock in database().
     */
    private volatile DeviceDatabase database;

    public DeviceDatabase database() {
        if (database == null) {
            synchronized (this) {
                // Checked again inside the lock so two threads racing on first use create only one
                // database.
                if (database == null) {
                    database = DeviceDatabase.create(AppContextHolder.getInstance().getContext());
                }
            }
        }
        return database;
    }

    private SupportSQLiteDatabase db() {
        return database().getOpenHelper().getWritableDatabase();
    }

    private <T> List<T> rows(Class<T> type, String sql, Object... args) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor even when Gson throws on a bad row.
        try (Cursor cursor = db().query(sql, args)) {
            while (cursor.moveToNext()) {
                // Each query selects only the json column, so column 0 holds the whole object.
                list.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return list;
    }

    private <T> T first(Class<T> type, String sql, Object... args) {
        List<T> list = rows(type, sql, args);
        // Returns null when nothing matches, so callers must handle a null result.
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> LiveData<T> observe(String table, Callable<T> query) {
        // Room reruns the query whenever a write invalidates the table while the LiveData is
        // active; false means the query is not wrapped in a transaction.
        return database().getInvalidationTracker().createLiveData(new String[]{table}, false, query);
    }

    private static String version(Quantity version) {
        // Versions are stored and compared as their toString text; a null version stays SQL NULL.
        return version == null ? null : version.toString();
    }

    // activations

    public ActivationData getActivation() {
        return database().activationDao().queryLatest();
    }

    public void saveActivation(ActivationData data) {
        database().activationDao().insert(data);
    }

    public void deleteActivation(ActivationData data) {
        database().activationDao().delete(data);
    }

    // regional restrictions, one row per serial number

    public RegionalRestrictionsInfo getRestrictions(String deviceSn) {
        return database().regionalRestrictionsDao().findByDeviceSn(deviceSn);
    }

    public void saveRestrictions(RegionalRestrictionsInfo info) {
        RegionalRestrictionsInfo old = getRestrictions(info.getDeviceSn());
        if (old != null) {
            // Gives the new info the id of the row already stored for the same serial number, so
            // the insert addresses that row instead of taking a fresh id.
            info.setId(old.getId());
        }
        database().regionalRestrictionsDao().insertRestrictions(info);
    }

    // usage sessions: a session is saved again and again while it runs, so its row is found by
    // its start time (bts)

    public void saveAppDevice(AppDeviceInfo info) {
        if (info.getId() == 0) {
            // A session saved for the first time has id 0; the newest row with the same bts
            // supplies its id, so repeated saves of a running session overwrite that row.
            AppDeviceInfo old = first(AppDeviceInfo.class, "SELECT json FROM AppDeviceInfo WHERE bts = ? ORDER BY id DESC LIMIT 1", info.getBts());
            if (old != null) {
                info.setId(old.getId());
            }
        }
        ContentValues values = new ContentValues();
        // Leaving id out lets SQLite assign a new row id; putting it in makes CONFLICT_REPLACE
        // replace the existing row with that id.
        if (info.getId() != 0) {
            values.put("id", info.getId());
        }
        values.put("bts", info.getBts());
        values.put("json", gson.toJson(info));
        long id = db().insert("AppDeviceInfo", SQLiteDatabase.CONFLICT_REPLACE, values);
        // A new row's JSON was written while its id was still 0, so it is rewritten with the
        // assigned id and objects read back keep the id the delete methods need. Example: a first
        // save gets id 7, then the json column is updated to hold id 7.
        if (info.getId() == 0 && id > 0) {
            info.setId((int) id);
            db().execSQL("UPDATE AppDeviceInfo SET json = ? WHERE id = ?", new Object[]{gson.toJson(info), id});
        }
    }

    /**
     * Newest first.
     */
    public List<AppDeviceInfo> getAppDevices() {
        return rows(AppDeviceInfo.class, "SELECT json FROM AppDeviceInfo ORDER BY id DESC");
    }

    public void deleteAppDevice(AppDeviceInfo info) {
        db().execSQL("DELETE FROM AppDeviceInfo WHERE id = ?", new Object[]{info.getId()});
    }

    public void deleteAppDevices(List<AppDeviceInfo> list) {
        // Deletes one row per session by its id, walking a copy of the given list.
        for (AppDeviceInfo info : new ArrayList<>(list)) {
            deleteAppDevice(info);
        }
    }

    /**
     * Keeps only the newest count sessions.
     */
    public void keepAppDevices(int count) {
        // The subquery picks the count highest ids and every other row is removed:
        // keepAppDevices(20) with 25 rows drops the 5 oldest. Count 0 empties the table, while a
        // negative LIMIT means no limit in SQLite and deletes nothing.
        db().execSQL("DELETE FROM AppDeviceInfo WHERE id NOT IN (SELECT id FROM AppDeviceInfo ORDER BY id DESC LIMIT ?)", new Object[]{count});
    }

    // devices

    public void saveDevice(DeviceInfo info) {
        ContentValues values = new ContentValues();
        values.put("serial", info.getSerial());
        values.put("create_timestamp", info.getCreateTimestamp());
        values.put("json", gson.toJson(info));
        // CONFLICT_REPLACE removes any row that clashes with this one on the table's unique
        // constraints before inserting.
        db().insert("device_info", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void deleteDevice(DeviceInfo info) {
        // Deletes by serial, so every row with that serial goes.
        db().execSQL("DELETE FROM device_info WHERE serial = ?", new Object[]{info.getSerial()});
    }

    public DeviceInfo getDevice(int serial) {
        return first(DeviceInfo.class, "SELECT json FROM device_info WHERE serial = ?", serial);
    }

    public LiveData<DeviceInfo> observeDevice(int serial) {
        return observe("device_info", () -> getDevice(serial));
    }

    /**
     * The newest count devices.
     */
    public List<DeviceInfo> getDevices(int count) {
        // Ordered by create_timestamp rather than id, so count picks the most recently created
        // devices.
        return rows(DeviceInfo.class, "SELECT json FROM device_info ORDER BY create_timestamp DESC LIMIT ?", count);
    }

    // firmware: only firmware that needs an update is found; limit narrows to those to announce

    public FirmwareInfo getFirmware(int serial, Quantity version, boolean limit) {
        // A null version binds NULL, and union_version = NULL is never true in SQL, so nothing is
        // found. With limit true a row also needs has_popup = 1, and need_update or force_update
        // must be nonzero; only the first match is returned.
        return first(FirmwareInfo.class, "SELECT json FROM firmware_info WHERE serial = ? AND union_version = ?"
                + (limit ? " AND has_popup = 1" : "") + " AND (need_update OR force_update) LIMIT 1", serial, version(version));
    }

    public LiveData<FirmwareInfo> observeFirmware(int serial, Quantity version, boolean limit) {
        return observe("firmware_info", () -> getFirmware(serial, version, limit));
    }

    public void saveFirmware(FirmwareInfo info) {
        ContentValues values = new ContentValues();
        if (info.getId() != 0) {
            values.put("id", info.getId());
        }
        values.put("serial", info.getSerial());
        values.put("union_version", version(info.getUnionVer()));
        values.put("need_update", info.needUpdate);
        values.put("force_update", info.forceUpdate);
        values.put("has_popup", info.hasPopup);
        values.put("json", gson.toJson(info));
        // Same id scheme as saveAppDevice: an id of 0 inserts a new row whose id is then written
        // into the object and its stored JSON.
        long id = db().insert("firmware_info", SQLiteDatabase.CONFLICT_REPLACE, values);
        if (info.getId() == 0 && id > 0) {
            info.setId((int) id);
            db().execSQL("UPDATE firmware_info SET json = ? WHERE id = ?", new Object[]{gson.toJson(info), id});
        }
    }

    public void saveFirmwares(List<FirmwareInfo> list) {
        for (FirmwareInfo info : list) {
            saveFirmware(info);
        }
    }

    public void deleteFirmware(FirmwareInfo info) {
        db().execSQL("DELETE FROM firmware_info WHERE id = ?", new Object[]{info.getId()});
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded; the database itself still opens only on
         * first use.
         */
        private static final DeviceLocalDataSource INSTANCE = new DeviceLocalDataSource();

        public static DeviceLocalDataSource getInstance() {
            return INSTANCE;
        }
    }
}
