/*
 * Room DAO for regional_restrictions_info, looked up by device serial number;
 * RegionalRestrictionsDaoImpl implements it.
 */
package device.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorratec.device.data.local.entity.RegionalRestrictionsInfo;

@Dao
public interface RegionalRestrictionsDao {

    //插入数据，遇到冲突替换
    @Insert(onConflict = REPLACE)
    void insertRestrictions(RegionalRestrictionsInfo data);

    /**
     * Returns null when no row has that deviceSn, and the first row read when several do.
     */
    @Query("select * from regional_restrictions_info where deviceSn=:deviceSn")
    RegionalRestrictionsInfo findByDeviceSn(String deviceSn);

    @Delete
    void deleteRestrictions(RegionalRestrictionsInfo data);
}
