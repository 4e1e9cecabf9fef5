/*
 * Declares the Room database: each listed entity class becomes a table, and Room generates the
 * body of each abstract accessor, which returns a DAO over those tables. DatabaseHelper builds and
 * caches the one instance that the app uses.
 */
package com.dorratec.camplus.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dorratec.camplus.data.database.dao.AdvertisementDao;
import com.dorratec.camplus.data.database.dao.FeedbackDao;
import com.dorratec.camplus.data.database.dao.LutDataDao;
import com.dorratec.camplus.data.database.dao.PrimeInfoDao;
import com.dorratec.camplus.data.database.dao.SplashAdDao;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.data.database.model.LutData;
import com.dorratec.camplus.data.database.model.LutType;
import com.dorratec.camplus.data.database.model.PrimeInfo;
import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.data.database.model.SplashAdWatch;

import app.advert.BannerAdvertisement;

import ad.DisplayRecord;
import ad.AdEntry;

/**
 * A change to any entity's columns needs a higher version and a migration that matches it, or Room
 * fails when it opens an existing database file.
 */
@Database(entities = {
        SplashAd.class,
        SplashAdWatch.class,
        Feedback.class,
        PrimeInfo.class,
        LutData.class,
        LutType.class,
        BannerAdvertisement.class,
        AdEntry.class,
        DisplayRecord.class},
        version = 5)
public abstract class AppDatabase extends RoomDatabase {

    // Callers reach these DAOs through DatabaseHelper.getDataBase().
    public abstract SplashAdDao splashAdDao();

    public abstract FeedbackDao feedbackDao();

    public abstract PrimeInfoDao primeInfoDao();

    public abstract LutDataDao lutDataDao();

    public abstract AdvertisementDao advertisementDao();

}
