/*
 * Serves the splash ad to show and keeps the local ad cache in step with ads fetched from the
 * network. Showing runs a fallback chain of LiveData queries filtered by the current language and
 * time: type-one ads, else type-two, else type-three, else an empty LiveData. When a stage has
 * candidates, one is picked at random, its watch record is updated on the disk executor and that
 * ad's LiveData is returned. Saving clears the table on the disk executor and downloads each image
 * on the network executor. Each ad is inserted only after its download succeeds.
 */
package app.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dorratec.camplus.data.database.AppDatabase;
import com.dorratec.camplus.data.database.dao.SplashAdDao;
import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.camplus.data.database.model.SplashAdWatch;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.net.download.DownLoadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.util.ui.EmptyLiveData;
import androidx.arch.core.util.Function;

/**
 * 负责闪屏广告图的获取和展示，维护闪屏广告图缓存
 *
 */
public class SplashAdRepository {
    /**
     * Created on the first getInstance call; later calls return it and ignore their arguments.
     */
    public static volatile SplashAdRepository instance;

    public final SplashAdDao splashAdDao;
    public final AppContext executors;

    public SplashAdRepository(AppDatabase database, AppContext executors) {
        splashAdDao = database.splashAdDao();
        this.executors = Objects.requireNonNull(executors);
    }

    public static SplashAdRepository getInstance(AppDatabase database, AppContext executors) {
        if (instance == null) {
            instance = new SplashAdRepository(database, executors);
        }
        return instance;
    }

    /**
     * 获取展示的闪屏广告图数据
     *
     * @return SplashAd
     */
    public LiveData<SplashAd> getSplashAd() {
        return observeTypeOne();
    }

    /**
     * The current time is read once here, so a LiveData kept alive keeps filtering by the moment
     * it was built. switchMap swaps in a new inner source each time the type-one list emits.
     */
    public final LiveData<SplashAd> observeTypeOne() {
        return Transformations.switchMap(splashAdDao.loadTypeOneSplashAd(getLanguage(), System.currentTimeMillis()),
                (Function<List<SplashAd>, LiveData<SplashAd>>) this::pickTypeOne);
    }

    /**
     * An empty or null list falls through to type two rather than ending the chain.
     */
    private LiveData<SplashAd> pickTypeOne(List<SplashAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return observeTypeTwo();
        } else {
            return pickRandomAd(ads);
        }
    }


    public final LiveData<SplashAd> observeTypeThree() {
        return Transformations.switchMap(splashAdDao.loadTypeThreeSplashAd(getLanguage(), System.currentTimeMillis()),
                (Function<List<SplashAd>, LiveData<SplashAd>>) this::pickTypeThree);
    }

    /**
     * Last stage of the chain: no type-three ads yields an EmptyLiveData instead of another query.
     */
    private LiveData<SplashAd> pickTypeThree(List<SplashAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return EmptyLiveData.create();
        } else {
            return pickRandomAd(ads);
        }
    }

    public final LiveData<SplashAd> observeTypeTwo() {
        // Along with the current time, the type-two query also gets the start of today from
        // getTodayStartMillis.
        return Transformations.switchMap(splashAdDao.loadTypeTwoSplashAd(getLanguage(), System.currentTimeMillis(), getTodayStartMillis()),
                (Function<List<SplashAd>, LiveData<SplashAd>>) this::pickTypeTwo);
    }

    private LiveData<SplashAd> pickTypeTwo(List<SplashAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return observeTypeThree();
        } else {
            return pickRandomAd(ads);
        }
    }

    /**
     * 使用请求回来的数据刷新本地的闪屏广告数据，并缓存
     *
     * @param ads 请求回来的闪屏广告
     */
    public void saveAds(ArrayList<SplashAd> ads) {
        executors.diskIO().execute(() -> replaceAds(ads));
    }

    /**
     * The delete finishes on the disk thread before the download task is queued, so old rows are
     * gone before any download callback inserts a new ad.
     */
    private void replaceAds(ArrayList<SplashAd> ads) {
        splashAdDao.deleteAllSplashAd();
        executors.networkIO().execute(() -> cacheAds(ads));
    }

    private void cacheAds(ArrayList<SplashAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        for (SplashAd ad : ads) {
            downloadImage(ad);
        }
    }

    public final void saveSplashAd(SplashAd ad, String filePath) {
        executors.diskIO().execute(() -> persistAd(ad, filePath));
    }

    /**
     * Fills the fields that come from the download. autoDisappear is true only when period is
     * above zero. lang is set to the current language, so the language-filtered loads find the ad.
     * The start and end strings become Unix values. A stored watch row for this id is reused, so a
     * re-downloaded ad keeps its watched state; only a new row starts unwatched.
     */
    private void persistAd(SplashAd ad, String filePath) {
        ad.setFilePath(filePath);
        ad.setVideo(FileUtil.isVideo(filePath));
        ad.setAutoDisappear(ad.getPeriod() > 0);
        ad.setLang(getLanguage());
        ad.setStartUnix(TimeUtils.toTimestamp(ad.getStartAt()));
        ad.setEndUnix(TimeUtils.toTimestamp(ad.getEndAt()));
        SplashAdWatch splashAdWatch = splashAdDao.loadSplashAdWatchData(ad.getId());
        if (splashAdWatch == null) {
            splashAdWatch = new SplashAdWatch(ad.getId());
            splashAdWatch.setWatched(false);
        }
        splashAdDao.insertSplashAdWatch(splashAdWatch);
        ad.setSplashAdWatch(splashAdWatch);
        splashAdDao.insertSplashAd(ad);
    }

    public final void recordWatchAsync(int id) {
        executors.diskIO().execute(() -> markWatched(id));

    }

    /**
     * Creates the watch row when absent, then marks it watched at the current time and writes it
     * back.
     */
    private void markWatched(int id) {
        SplashAdWatch watch = splashAdDao.loadSplashAdWatchData(id);
        if (watch == null) {
            watch = new SplashAdWatch(id);
        }
        watch.setWatched(true);
        watch.setWatchTime(System.currentTimeMillis());
        splashAdDao.insertSplashAdWatch(watch);
    }

    /**
     * 下载缓存图片到手机
     *
     * @param ad SplashAd
     */
    public final synchronized void downloadImage(SplashAd ad) {
        if (ad == null || TextUtils.isEmpty(ad.getImage())) {
            return;
        }

        String fileExtension = FileUtil.getFileExtension(ad.getImage());

        DownLoadHelper.getInstance().startThreadPoolDownLoad(ad.getImage(), StorageUtil.getSplashDir().getAbsolutePath(),
                "splash" + ad.getId() + "." + fileExtension, new DownLoadHelper.OnDownloadCallback() {
                    @Override
                    public void downloadProgress(int progress) {

                    }

                    @Override
                    public void downloadSuccess(String s) {
                        saveSplashAd(ad, s);
                    }

                    @Override
                    public void downloadFailed(Throwable e) {

                    }
                });
    }

    public final String getLanguage() {
        return LocaleUtil.getLanguage();
    }

    /**
     * Needs a non-empty list, which every caller checks first. nextInt gives each index from 0 to
     * size-1 equal odds; for example, three ads pick index 0, 1 or 2. The watch is recorded once
     * for each emission of the list being mapped.
     */
    public final LiveData<SplashAd> pickRandomAd(List<SplashAd> ads) {
        int count = ads.size();
        Random random = new Random();
        int pick = random.nextInt(count);
        int id = ads.get(pick).getId();
        recordWatchAsync(id);
        return splashAdDao.loadSplashAd(id);
    }

    // start of the current day in UTC+8, in milliseconds
    public final long getTodayStartMillis() {
        // Example: at 01:00 UTC, timeOfToday % 86400 is 3600 + 28800 = 32400. Subtracting that
        // from the current seconds lands on 16:00 UTC the day before, which is midnight in UTC+8.
        long serverTime = System.currentTimeMillis() / 1000;
        long timeOfToday = serverTime + 8 * 3600;
        long todayStartTimestamp = serverTime - timeOfToday % (24 * 3600);
        return todayStartTimestamp * 1000;
    }
}
