/*
 * Room access to PrimeInfo: load the row for a user id, or insert one, replacing any row with the
 * same primary key.
 */
package com.dorratec.camplus.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorratec.camplus.data.database.model.PrimeInfo;

@Dao
public interface PrimeInfoDao {

    /**
     * Returns null when the user has no row.
     */
    @Query("SELECT * FROM PrimeInfo WHERE userId = :userId")
    PrimeInfo loadPrimeInfoData(int userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPrimeInfoInfo(PrimeInfo primeInfo);

}
