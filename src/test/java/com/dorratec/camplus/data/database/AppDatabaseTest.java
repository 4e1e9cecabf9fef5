/*
 * Builds a fresh in-memory Room database before each test and closes it afterwards, then writes
 * rows through the feedback, advertisement and splash ad DAOs and reads them back through their
 * queries. Main-thread queries are allowed, so plain DAO calls run synchronously on the test
 * thread. LiveData queries still deliver through the main looper, which valueOf idles until a
 * value appears.
 */
package com.dorratec.camplus.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.data.database.model.SplashAdWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.AdEntry;
import ad.DisplayRecord;
import app.advert.BannerAdvertisement;

/**
 * Rows written through the DAOs are read back, under the table and column names their queries use.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void feedbackRowIsReadBack() {
        Feedback feedback = new Feedback();
        feedback.setId(7);
        feedback.setTitle("Crash");
        feedback.setDealStatus(3);
        db.feedbackDao().insertFeedback(feedback);
        Feedback read = db.feedbackDao().loadFeedback(7);
        assertEquals("Crash", read.getTitle());
        assertEquals(3, read.getDealStatus());
        db.feedbackDao().deleteFeedback();
        assertNull(db.feedbackDao().loadFeedback(7));
    }

    @Test
    public void popupShownOnceLeavesTheListAfterItsDisplayIsRecorded() {
        AdEntry popup = new AdEntry(3, "http://x/a.png", "http://x", "en", 0, 0, 1, 1, "Sale");
        popup.setRecord(new DisplayRecord(3));
        db.advertisementDao().insertPopupAdvertisements(Collections.singletonList(popup));
        // With an empty id list popup 3 is returned, and a list holding 3 leaves it out.
        assertEquals(1, db.advertisementDao().getOncePopupAdvertisementList(100, "en", Collections.emptyList()).size());
        assertTrue(db.advertisementDao().getOncePopupAdvertisementList(100, "en", Arrays.asList(3)).isEmpty());

        DisplayRecord shown = new DisplayRecord(3);
        shown.displayed = true;
        popup.setRecord(shown);
        // Popup 3 is inserted again, now with a displayed record, and the once-only list no longer
        // returns it.
        db.advertisementDao().insertPopupAdvertisements(Collections.singletonList(popup));
        assertTrue(db.advertisementDao().getOncePopupAdvertisementList(100, "en", Collections.emptyList()).isEmpty());
    }

    @Test
    public void bannerIsListedOnlyWithItsLocalImage() {
        BannerAdvertisement banner = new BannerAdvertisement(4, "p.png", "l.png", "http://x", "en", 0, 0, 1, "B");
        // Only the landscape local path is set, so the banner shows up in the landscape list and
        // not in the portrait one.
        banner.setLandscapeLocalPath("/l.png");
        db.advertisementDao().insertBannerAdvertisements(Collections.singletonList(banner));
        // blockingGet waits on the test thread for the query's reactive result.
        assertEquals("/l.png", db.advertisementDao().getLandscapeBannerAdvertisementList(5, "en").blockingGet().get(0).getLandscapeLocalPath());
        assertTrue(db.advertisementDao().getPortraitBannerAdvertisementList(5, "en").blockingGet().isEmpty());
    }

    private static <T> T valueOf(LiveData<T> live) throws InterruptedException {
        // An observer makes the LiveData active so its query runs; without one getValue would stay
        // null.
        live.observeForever(value -> { });
        // Up to 200 rounds of 10 ms, about 2 s. A loaded list is not null even when empty, so the
        // loop ends on the first delivery.
        for (int i = 0; i < 200 && live.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getValue();
    }

    @Test
    public void splashAdShownOnceIsNotOfferedAfterItWasWatched() throws Exception {
        SplashAd ad = new SplashAd();
        ad.setId(9);
        ad.setShowType(1);
        ad.setLang("en");
        // An end time of Long.MAX_VALUE keeps an end-time check from filtering the ad out.
        ad.setEndUnix(Long.MAX_VALUE);
        db.splashAdDao().insertSplashAd(ad);
        List<SplashAd> offered = valueOf(db.splashAdDao().loadTypeOneSplashAd("en", 100));
        assertEquals(9, offered.get(0).getId());

        // A watched record for ad 9 keeps the later query from offering it.
        db.splashAdDao().insertSplashAdWatch(new SplashAdWatch(9, true, 100));
        assertTrue(valueOf(db.splashAdDao().loadTypeOneSplashAd("en", 200)).isEmpty());
        assertTrue(db.splashAdDao().loadSplashAdWatchData(9).isWatched());
    }
}
