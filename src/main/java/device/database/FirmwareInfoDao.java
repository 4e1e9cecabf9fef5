/*
 * Room DAO for firmware_info; the query text lives in interface constants so three methods share
 * one query, and the popup query differs only by has_popup = 1.
 */
package device.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorratec.device.data.local.entity.FirmwareInfo;

import java.util.List;

@Dao
public interface FirmwareInfoDao {
    /**
     * Matches a serial and version whose row needs or forces an update; with no ORDER BY, LIMIT 1
     * picks any one of several matching rows.
     */
    String queryFirmware = "SELECT * FROM firmware_info WHERE serial=:serial AND union_version=:version AND (need_update OR force_update) LIMIT 1";
    String queryPopupFirmware = "SELECT * FROM firmware_info WHERE serial=:serial AND union_version=:version AND has_popup = 1 AND (need_update OR force_update) LIMIT 1";

    @Insert(onConflict = REPLACE)
    void insertFirmware(FirmwareInfo firmwareInfo);

    @Query(queryFirmware)
    LiveData<FirmwareInfo> observeFirmware(int serial, String version);

    @Query(queryFirmware)
    LiveData<FirmwareInfo> observeFirmwareUpdate(int serial, String version);

    @Query(queryFirmware)
    FirmwareInfo findFirmware(int serial, String version);

    @Query(queryPopupFirmware)
    FirmwareInfo findPopupFirmware(int serial, String version);

    @Insert(onConflict = REPLACE)
    void insertFirmwareList(List<FirmwareInfo> list);

    @Update
    void updateFirmware(FirmwareInfo firmwareInfo);
}
