/*
 * Room data-access interface for popup advertisements, banner advertisements and per-ad display
 * records. The three popup queries share the same filters. The time filter passes a row when
 * startTime is 0 or when time lies strictly between startTime and endTime. The other filters are a
 * language match and exclusion of ids in showedIdList. The queries differ only in showType and in
 * which display-history column they test. Both banner queries return an RxJava Single, keep only
 * rows whose image path for that orientation is set, and cap the result at ten rows by ascending
 * sortNumber.
 */
package com.dorratec.camplus.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.advert.BannerAdvertisement;

import ad.DisplayRecord;
import ad.AdEntry;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface AdvertisementDao {

    /**
     * showType 1 rows are returned only while record_displayed is 0, so a popup of this kind stops
     * appearing once that column is set.
     */
    @Query("SELECT * FROM PopupAdvertisement WHERE showType = 1 AND (startTime = 0 OR " +
            "(startTime < :time AND endTime > :time)) AND language = :language AND id NOT IN" +
            " (:showedIdList) AND record_displayed = 0 ORDER BY sortNumber ASC")
    List<AdEntry> getOncePopupAdvertisementList(long time, String language,
                                                List<Integer> showedIdList);

    /**
     * showType 2 rows qualify again each day. For example, a record_time of yesterday noon is
     * below a todayStartTime of today's midnight, so the row is returned.
     */
    @Query("SELECT * FROM PopupAdvertisement WHERE showType = 2 AND (startTime = 0 OR " +
            "(startTime < :time AND endTime > :time)) AND language = :language AND id NOT IN" +
            " (:showedIdList) AND record_time < :todayStartTime ORDER BY sortNumber ASC")
    List<AdEntry> getEveryDayPopupAdvertisementList(long time, String language,
            long todayStartTime, List<Integer> showedIdList);

    /**
     * showType 3 has no display-history filter, so only the ids passed in showedIdList keep a row
     * out.
     */
    @Query("SELECT * FROM PopupAdvertisement WHERE showType = 3 AND (startTime = 0 OR " +
            "(startTime < :time AND endTime > :time)) AND language = :language AND id NOT IN" +
            " (:showedIdList) ORDER BY sortNumber ASC")
    List<AdEntry> getEveryTimePopupAdvertisementList(long time, String language, List<Integer> showedIdList);

    /**
     * Returns null when no record has this id.
     */
    @Query("SELECT * FROM AdvertisementDisplayRecord WHERE id = :id")
    DisplayRecord getAdvertisementDisplayRecord(int id);

    /**
     * REPLACE overwrites any existing record with the same primary key, so calling this again for
     * an ad updates its record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAdvertisementDisplayRecord(DisplayRecord record);

    /**
     * Removes popup rows for the given language only; rows for other languages stay.
     */
    @Query("DELETE FROM PopupAdvertisement WHERE language = :language")
    void deleteAlPopupAdvertisements(String language);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPopupAdvertisements(List<AdEntry> popupAdvertisements);

    /**
     * Rows without a landscape image path are skipped, even if they have a portrait path.
     */
    @Query("SELECT * FROM BannerAdvertisement WHERE landscapeImageLocalPath IS NOT NULL AND " +
            "(startTime = 0 OR (startTime < :time AND endTime > :time)) AND language = :language " +
            "ORDER BY sortNumber ASC LIMIT 10")
    Single<List<BannerAdvertisement>> getLandscapeBannerAdvertisementList(long time,
                                                                      String language);


    /**
     * Same filters as the landscape query, but it requires imageLocalPath instead.
     */
    @Query("SELECT * FROM BannerAdvertisement WHERE imageLocalPath IS NOT NULL AND " +
            "(startTime = 0 OR (startTime < :time AND endTime > :time)) AND language = :language " +
            "ORDER BY sortNumber ASC LIMIT 10")
    Single<List<BannerAdvertisement>> getPortraitBannerAdvertisementList(long time,
                                                                     String language);

    /**
     * Returns null when no banner has this id.
     */
    @Query("SELECT * FROM BannerAdvertisement WHERE id = :id")
    BannerAdvertisement getBannerAdvertisement(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBannerAdvertisements(List<BannerAdvertisement> bannerAdvertisements);

    @Query("DELETE FROM BannerAdvertisement WHERE language = :language")
    void deleteAllBannerAdvertisements(String language);

}
