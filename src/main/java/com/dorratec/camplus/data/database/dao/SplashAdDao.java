/*
 * Declares the splash-ad queries that Room serves: three LiveData lists, one per showType, each
 * limited to one language and a time window, plus single-row lookups and writes for ads and their
 * watch records in SplashAdWatch.
 */
package com.dorratec.camplus.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.data.database.model.SplashAdWatch;

import java.util.List;

@Dao
public interface SplashAdDao {

    /**
     * The start is inclusive and the end exclusive: with startUnix 100 and endUnix 200, time 100
     * matches and time 200 does not.
     */
    String IN_TIME = "lang = :lang AND startUnix <= :time AND endUnix > :time";

    /**
     * showType 1: shown once, so only ads never watched.
     */
    @Query("SELECT SplashAd.* FROM SplashAd LEFT JOIN SplashAdWatch ON id = watchId WHERE showType = 1 AND "
            + IN_TIME + " AND (isWatched IS NULL OR isWatched = 0)")
    LiveData<List<SplashAd>> loadTypeOneSplashAd(String lang, long time);

    /**
     * showType 2: once a day, so only ads not watched since todayStart.
     */
    @Query("SELECT SplashAd.* FROM SplashAd LEFT JOIN SplashAdWatch ON id = watchId WHERE showType = 2 AND "
            + IN_TIME + " AND (watchTime IS NULL OR watchTime < :todayStart)")
    LiveData<List<SplashAd>> loadTypeTwoSplashAd(String lang, long time, long todayStart);

    /**
     * There is no join with SplashAdWatch here, so watch records never hide these ads.
     */
    @Query("SELECT * FROM SplashAd WHERE showType = 3 AND " + IN_TIME)
    LiveData<List<SplashAd>> loadTypeThreeSplashAd(String lang, long time);

    @Query("SELECT * FROM SplashAd WHERE id = :id")
    LiveData<SplashAd> loadSplashAd(int id);

    @Query("DELETE FROM SplashAd")
    void deleteAllSplashAd();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSplashAd(SplashAd ad);

    /**
     * Blocking read that returns null when the ad has no watch row.
     */
    @Query("SELECT * FROM SplashAdWatch WHERE watchId = :id")
    SplashAdWatch loadSplashAdWatchData(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSplashAdWatch(SplashAdWatch watch);
}
