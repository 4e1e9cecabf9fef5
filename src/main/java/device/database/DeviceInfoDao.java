/*
 * Room DAO for the device_info and AppDeviceInfo tables; the LiveData variants report new results
 * when their table changes, and the two default methods stamp a time on the entity before
 * delegating to the plain insert or update.
 */
package device.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorratec.device.data.local.entity.AppDeviceInfo;
import com.dorratec.device.data.local.entity.DeviceInfo;

import java.util.List;

@Dao
public interface DeviceInfoDao {
    @Insert(onConflict = REPLACE)
    void insertDevice(DeviceInfo deviceInfo);

    @Query("DELETE FROM device_info")
    void deleteAllDevices();

    @Query("SELECT * FROM device_info WHERE serial=:serial")
    LiveData<DeviceInfo> observeBySerial(int serial);

    /**
     * Blocking twin of observeBySerial; returns null when no device has that serial.
     */
    @Query("SELECT * FROM device_info WHERE serial=:serial")
    DeviceInfo findBySerial(int serial);

    /**
     * With count 5, returns at most the five devices with the newest create_timestamp, which
     * saveNewDevice sets.
     */
    @Query("SELECT * FROM device_info ORDER BY create_timestamp DESC LIMIT :count")
    List<DeviceInfo> getRecentDevices(int count);

    @Query("SELECT * FROM device_info ORDER BY create_timestamp DESC LIMIT :count")
    LiveData<List<DeviceInfo>> observeRecentDevices(int count);

    @Query("SELECT * FROM device_info ORDER BY create_timestamp DESC")
    LiveData<List<DeviceInfo>> observeAllDevices();

    @Update(onConflict = REPLACE)
    void updateDeviceRecord(DeviceInfo deviceInfo);

    @Delete
    void deleteDevice(DeviceInfo deviceInfo);

    @Insert(entity = AppDeviceInfo.class, onConflict = REPLACE)
    void insertAppDeviceInfo(AppDeviceInfo... appDeviceInfos);

    @Query("SELECT * FROM AppDeviceInfo ORDER BY id desc")
    List<AppDeviceInfo> getAllAppDeviceInfos();

    @Delete(entity = AppDeviceInfo.class)
    void deleteAppDeviceInfos(List<AppDeviceInfo> infos);

    @Update(entity = AppDeviceInfo.class)
    void updateAppDeviceInfo(AppDeviceInfo data);

    /**
     * If several rows share a bts, the one with the highest id is returned.
     */
    @Query("select * from AppDeviceInfo where bts = :bts order by id desc limit 1")
    AppDeviceInfo findAppDeviceByBts(String bts);

    default void saveNewDevice(DeviceInfo info) {
        // Because insertDevice replaces on conflict, saving an existing device again resets its
        // creation time and moves it to the front of the recent lists.
        info.setCreateTimestamp(System.currentTimeMillis());
        insertDevice(info);
    }

    default void updateDevice(DeviceInfo info) {
        // Only the update time is set, so the stored creation time stays as the entity holds it.
        info.setUpdateTimestamp(System.currentTimeMillis());
        updateDeviceRecord(info);
    }

}
