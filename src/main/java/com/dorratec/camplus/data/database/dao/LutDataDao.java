/*
 * Room access to LUT filter rows in lut_data and their categories in lut_type. Each SQL string is
 * a shared constant, so the LiveData method and the direct-return method built on the same
 * constant return the same rows. The delete queries split rows by id sign. Filters with res_id
 * above 0 are removed by deleteAllDownloadData, and the rest by deleteAllAssetsData. Types with
 * type_id above 0 are removed by deleteAllDownloadLutType.
 */
package com.dorratec.camplus.data.database.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;

import java.util.List;

@Dao
public interface LutDataDao {

    /**
     * The only query sorted ascending; the per-type and per-id lookups sort descending.
     */
    String GET_ALL_FILTER = "SELECT * FROM lut_data ORDER BY sort asc";
    /**
     * If several rows share a res_id, the single-object return takes the first row, which is the
     * one with the highest sort.
     */
    String GET_FILTER_BY_RES_ID = "SELECT * FROM lut_data where res_id = :res_id ORDER BY sort desc";
    String GET_LUT_TYPE_BY_TYPE_ID = "SELECT * FROM lut_type where type_id = :type_id ORDER BY sort desc";


    /**
     * res_id 0 counts as an asset, not a download, because of the strict greater-than here.
     */
    String DELETE_ALL_DOWNLOAD_DATA = "DELETE FROM lut_data WHERE res_id > 0";
    String DELETE_ALL_ASSETS_DATA = "DELETE FROM lut_data WHERE res_id <= 0";

    /**
     * Ties on sort are broken by the higher type_id first.
     */
    String GET_ALL_LUT_TYPE = "SELECT * FROM lut_type ORDER BY sort desc ,type_id desc";
    /**
     * Filters on the typeId column of lut_data, which is distinct from type_id in lut_type.
     */
    String GET_ALL_FILTER_BY_TYPE = "SELECT * FROM lut_data where typeId = :typeId ORDER BY sort desc,res_id desc";


    String DELETE_ALL_DOWNLOAD_LUT_TYPE = "DELETE FROM lut_type WHERE type_id > 0";

    @Query(GET_ALL_FILTER)
    LiveData<List<LutData>> getAllLutData();

    @Query(GET_ALL_FILTER_BY_TYPE)
    LiveData<List<LutData>> getAllLutDataByType(int typeId);

    /**
     * Returns the list directly on the calling thread, so Room's default main-thread check
     * applies.
     */
    @Query(GET_ALL_FILTER_BY_TYPE)
    List<LutData> getAllLutDataByTypeAsync(int typeId);

    @Query(GET_ALL_FILTER)
    List<LutData> getAllLutDataSync();

    @Query(GET_FILTER_BY_RES_ID)
    LutData getLutDataByResId(int res_id);

    @Insert(onConflict = REPLACE, entity = LutData.class)
    void insert(LutData lutData);

    @Insert(onConflict = REPLACE, entity = LutType.class)
    void insertLutTypeList(List<LutType> list);

    @Update
    void update(LutData lutData);

    @Query(DELETE_ALL_DOWNLOAD_DATA)
    void deleteAllDownloadData();

    @Query(DELETE_ALL_ASSETS_DATA)
    void deleteAllAssetsData();

    @Insert(onConflict = REPLACE, entity = LutData.class)
    void insertList(List<LutData> lutDataList);

    ///////下面是 lut_type 的数据的增删改查

    @Query(GET_ALL_LUT_TYPE)
    LiveData<List<LutType>> getAllLutType();

    @Query(GET_ALL_LUT_TYPE)
    List<LutType> getAllLutTypeSync();

    @Query(GET_LUT_TYPE_BY_TYPE_ID)
    LutType getLutTypeByType(int type_id);

    /**
     * Types with type_id 0 or below are kept.
     */
    @Query(DELETE_ALL_DOWNLOAD_LUT_TYPE)
    void deleteAllDownloadLutType();


}
