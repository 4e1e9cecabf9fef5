/*
 * Serves banner and popup advertisements from the Room DAO, filtered by the current time and the
 * LocaleUtil language, and refreshes them from a new server list. A refresh deletes the language's
 * cache directory and table rows, downloads each image through DownLoadHelper, stores the entries
 * and then calls the consumer. bannerDisposable and popupDisposable hold the running refresh, so a
 * new call cancels the old one first. refreshPopups finishes by calling loadPopups, so its
 * consumer receives the re-queried eligible popups rather than the downloaded list. Every onError
 * handler is empty, so a failed query or refresh never reaches a consumer.
 */
package app.advert;

import android.text.TextUtils;

import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.dao.AdvertisementDao;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.net.download.DownLoadHelper;

import ad.AdEntry;
import ad.DisplayRecord;

import schedulers.RxUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.Observable;

/**
 * 广告数据数据操作，管理广告资源
 *
 */
public class AdvertisementRepository {
    /**
     * Upper bound on how many banners refreshBanners hands to its consumer; it limits only the
     * delivered list, while every downloaded entry is stored.
     */
    public static final int MAX_COUNT = 10;
    public static final String BANNER_DIR = "advertisements/banner";
    public static final String POPUP_DIR = "advertisements/popup/";
    public final AdvertisementDao advertisementDao;
    /**
     * Subscription of the running refreshBanners chain, set in its onSubscribe; popupDisposable
     * plays the same role for refreshPopups.
     */
    public Disposable bannerDisposable;
    public Disposable popupDisposable;

    public AdvertisementRepository() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        advertisementDao = databaseHelper.getDataBase().advertisementDao();
    }

    /**
     * Delivers stored banners for the current time and language, choosing the portrait or
     * landscape DAO query by verticalScreen; the consumer is called only on success, so a failed
     * query leaves it uncalled.
     */
    public void loadBanners(boolean verticalScreen, Consumer<List<BannerAdvertisement>> onBannerResultListener) {
        long curTime = System.currentTimeMillis();
        String language = LocaleUtil.getLanguage();
        Single<List<BannerAdvertisement>> bannerSingle;
        if (verticalScreen) {
            bannerSingle = advertisementDao.getPortraitBannerAdvertisementList(curTime, language);
        } else {
            bannerSingle = advertisementDao.getLandscapeBannerAdvertisementList(curTime, language);
        }
        bannerSingle.subscribe(new SingleObserver<List<BannerAdvertisement>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<BannerAdvertisement> bannerAdvertisements) {
                onBannerResultListener.accept(bannerAdvertisements);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Inserts a record that marks the advertisement as displayed at the current time; the insert
     * runs on the calling thread.
     */
    public void recordDisplay(int advertisementId) {
        DisplayRecord record = new DisplayRecord(advertisementId);
        record.displayed = true;
        record.displayTime = System.currentTimeMillis();
        advertisementDao.insertAdvertisementDisplayRecord(record);
    }

    /**
     * Runs the three popup queries inside Single.create with the schedulers from
     * RxUtils.applySchedulers. The consumer is called only when at least one popup matched,
     * because an empty result is signalled as an error and onError does nothing.
     */
    public void loadPopups(List<Integer> displayedAdvertisement, Consumer<List<AdEntry>> onPopupResultListener) {
        Single
                .<List<AdEntry>>create(singleEmitter -> queryPopupAdvertisements(displayedAdvertisement, singleEmitter))
                .compose(RxUtils::applySchedulers)
                .subscribe(new SingleObserver<List<AdEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<AdEntry> advertisementEntities) {
                        onPopupResultListener.accept(advertisementEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Concatenates, in this order, once-only, once-a-day and every-time popups for curTime and the
     * current language, passing displayedAdvertisement to each query. A null list from any query
     * is skipped, and no deduplication is done across the three lists.
     */
    private void queryPopupAdvertisements(List<Integer> displayedAdvertisement, SingleEmitter<List<AdEntry>> singleEmitter) {
        long curTime = System.currentTimeMillis();
        String language = LocaleUtil.getLanguage();
        List<AdEntry> advertisements = new ArrayList<>();

        // query once advertisements
        List<AdEntry> onceAdvertisements = advertisementDao
                .getOncePopupAdvertisementList(curTime, language, displayedAdvertisement);
        if (onceAdvertisements != null) {
            advertisements.addAll(onceAdvertisements);
        }

        // query everyday
        String ymd = TimeUtils.getTodayDate();
        List<AdEntry> everydayAdvertisements = advertisementDao
                .getEveryDayPopupAdvertisementList(curTime, language, TimeUtils.parseTime(ymd), displayedAdvertisement);
        if (everydayAdvertisements != null) {
            advertisements.addAll(everydayAdvertisements);
        }

        // query every time advertisements
        List<AdEntry> everyTimeAdvertisements = advertisementDao
                .getEveryTimePopupAdvertisementList(curTime, language, displayedAdvertisement);
        if (everyTimeAdvertisements != null) {
            advertisements.addAll(everyTimeAdvertisements);
        }

        // An empty combined list is reported as an error rather than as an empty success, so
        // loadPopups never passes an empty list on.
        if (advertisements.size() != 0) {
            singleEmitter.onSuccess(advertisements);
        } else {
            singleEmitter.onError(new Exception());
        }
    }



    /**
     * Deletes the current language's banner directory and banner rows on an io thread. The
     * directory is resolved on the calling thread, because Single.just takes an already computed
     * value.
     */
    public void clearBannerCache() {
        Single.just(bannerCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        FileUtil.deleteFile(file);
                        advertisementDao.deleteAllBannerAdvertisements(LocaleUtil.getLanguage());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /*默认更新的广告时,获取当前新的广告列表,然后与之前的比较*/
    public void refreshBanners(List<BannerAdvertisement> bannerAdvertisements, boolean verticalScreen, Consumer<List<BannerAdvertisement>> onBannerResultListener) {
        // Cancels a refresh that is still running, so the older chain's results no longer reach
        // its subscriber once a newer refresh starts.
        if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }
        // A null or empty server list means no banners: the cache and rows are cleared, and the
        // consumer gets an empty list at once on the calling thread.
        if (bannerAdvertisements == null || bannerAdvertisements.size() == 0) {
            clearBannerCache();
            onBannerResultListener.accept(Collections.emptyList());
            return;
        }

        Observable.just(bannerAdvertisements)
                .observeOn(Schedulers.io())
                .map(emitted -> {
                    // Because limit comes before peek in this lazy stream, copyCachedPaths runs
                    // only for the first MAX_COUNT valid banners. For example, with 15 valid
                    // entries, entries 11 to 15 keep their own local paths.
                    List<BannerAdvertisement> list = StreamUtils.toStream(bannerAdvertisements)
                            .filter(advertisements -> isValidBanner(verticalScreen, advertisements))
                            .limit(MAX_COUNT)
                            .peek(advertisements -> copyCachedPaths(verticalScreen, advertisements))
                            .collect(Collectors.toList());
                    // 完整列表继续下载缓存，下载完成后再回调过滤后的列表
                    return emitted;
                })
                .flatMap(list -> deleteBannerCacheThen(list))
                .flatMapSingle(advertisement -> wrapPortraitDownload(advertisement))
                .flatMapSingle(advertisement -> wrapLandscapeDownload(advertisement))
                .toList()
                .subscribe(new SingleObserver<List<BannerAdvertisement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        bannerDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<BannerAdvertisement> bannerList) {
                        // Every downloaded banner is stored, then the consumer gets the list
                        // filtered again by isValidBanner and capped at MAX_COUNT. No scheduler
                        // switch follows the downloads, so this runs on whichever thread signalled
                        // the final download.
                        advertisementDao.insertBannerAdvertisements(bannerList);
                        onBannerResultListener.accept(StreamUtils.toStream(bannerList)
                                .filter(advertisements -> isValidBanner(verticalScreen, advertisements))
                                .limit(MAX_COUNT)
                                .collect(Collectors.toList()));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * 过滤资源列表
     */
    private boolean isValidBanner(boolean verticalScreen, BannerAdvertisement advertisement) {
        // A banner is valid when its image URL for the requested orientation is non-empty, its
        // language equals the current one, and either startTime is 0 (no time window) or now lies
        // strictly between start and end. For example, start 1000 and end 2000 accept now 1500 but
        // reject now 2000.
        long curTime = System.currentTimeMillis();
        return (!TextUtils.isEmpty(verticalScreen ? advertisement.getImageUrl() : advertisement.getLandscapeImageUrl()))
                && (advertisement.getStartTime() == 0 ||
                (advertisement.getStartTime() < curTime && advertisement.getEndTime() > curTime))
                && (TextUtils.equals(LocaleUtil.getLanguage(), advertisement.getLanguage()));
    }

    /**
     * 复制本地的图片地址
     */
    private void copyCachedPaths(boolean verticalScreen, BannerAdvertisement advertisement) {
        // Looks up the stored row with the same id and copies its local path for the requested
        // orientation only, and only if that path is non-empty. With no stored row, the banner is
        // left unchanged.
        BannerAdvertisement cached = advertisementDao.getBannerAdvertisement(advertisement.getId());
        if (cached == null) {
            return;
        }
        if (verticalScreen && !TextUtils.isEmpty(cached.getImageLocalPath())) {
            advertisement.setImageLocalPath(cached.getImageLocalPath());
        }
        if (!verticalScreen && !TextUtils.isEmpty(cached.getLandscapeLocalPath())) {
            advertisement.setLandscapeLocalPath(cached.getLandscapeLocalPath());
        }
    }

    /**
     * Resolves BANNER_DIR/<language> through StorageUtil, so each language keeps its own banner
     * files and clearing one leaves the others.
     */
    public final File bannerCacheDir() {
        String language = LocaleUtil.getLanguage();
        return StorageUtil.getStorageDir(BANNER_DIR + File.separator + language);
    }

    /**
     * Runs inside flatMap on the io scheduler. It deletes every banner file and row of the current
     * language, including entries absent from the new list, before the new list is emitted.
     */
    private ObservableSource<BannerAdvertisement> deleteBannerCacheThen(List<BannerAdvertisement> list) throws Exception {
        FileUtil.deleteFile(bannerCacheDir());
        advertisementDao.deleteAllBannerAdvertisements(LocaleUtil.getLanguage());
        return Observable.fromIterable(list);
    }

    /**
     * The Single completes only when downloadFile calls back, and a banner without a portrait URL
     * passes through untouched. A failed download still succeeds, with an empty string as the
     * local path.
     */
    private SingleSource<BannerAdvertisement> wrapPortraitDownload(BannerAdvertisement advertisement) throws Exception {
        return Single.create(e -> {
            if (TextUtils.isEmpty(advertisement.getImageUrl())) {
                e.onSuccess(advertisement);
            } else {
                // The name is the id, then the millisecond time, then the URL's extension: id 7 at
                // time 123 with a png URL gives 7123.png. The timestamp varies the name between
                // refreshes.
                String imageLocalFileName = String.valueOf(advertisement.getId()) + System.currentTimeMillis()
                        + "." + FileUtil.getExtension(advertisement.getImageUrl());
                downloadFile(advertisement.getImageUrl(), bannerCacheDir().getAbsolutePath(), imageLocalFileName, filePath -> {
                    advertisement.setImageLocalPath(filePath);
                    e.onSuccess(advertisement);
                });
            }
        });
    }

    private SingleSource<BannerAdvertisement> wrapLandscapeDownload(BannerAdvertisement advertisement) throws Exception {
        return Single.create(e -> {
            if (TextUtils.isEmpty(advertisement.getLandscapeImageUrl())) {
                e.onSuccess(advertisement);
            } else {
                // The land suffix separates the landscape file from the portrait one of the same
                // banner, for example 7123land.png next to 7123.png.
                String imageLocalFileName = String.valueOf(advertisement.getId()) + System.currentTimeMillis()
                        + "land." + FileUtil.getExtension(advertisement.getLandscapeImageUrl());
                downloadFile(advertisement.getLandscapeImageUrl(), bannerCacheDir().getAbsolutePath(), imageLocalFileName, filePath -> {
                    advertisement.setLandscapeLocalPath(filePath);
                    e.onSuccess(advertisement);
                });
            }
        });
    }

    /**
     * Resolves the per-language popup directory: POPUP_DIR, then a separator, then the language.
     */
    public final File popupCacheDir() {
        String language = LocaleUtil.getLanguage();
        return StorageUtil.getStorageDir(POPUP_DIR + File.separator + language);
    }

    /**
     * Mirrors clearBannerCache for popups, removing the current language's popup directory and
     * popup rows on an io thread.
     */
    public void clearPopupCache() {
        Single.just(popupCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        FileUtil.deleteFile(file);
                        advertisementDao.deleteAlPopupAdvertisements(LocaleUtil.getLanguage());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Unlike refreshBanners, a null or empty list yields a null result for the consumer. A
     * successful refresh ends in loadPopups rather than a direct callback, so
     * displayedAdvertisement and the once, daily and every-time queries decide what is delivered.
     */
    public void refreshPopups(List<AdEntry> popupAdvertisements, Consumer<List<AdEntry>> onPopupResultListener, List<Integer> displayedAdvertisement) {
        if (popupDisposable != null && !popupDisposable.isDisposed()) {
            popupDisposable.dispose();
        }
        if (popupAdvertisements == null || popupAdvertisements.size() == 0) {
            clearPopupCache();
            onPopupResultListener.accept(null);
            return;
        }

        // Each popup is downloaded and then given its display record before all are collected and
        // stored.
        Observable.just(popupAdvertisements)
                .observeOn(Schedulers.io())
                .flatMap(popups -> deletePopupCacheThen(popups))
                .flatMapSingle(popup -> wrapPopupDownload(popup))
                .map(popup -> attachDisplayRecord(popup))
                .toList()
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<AdEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        popupDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<AdEntry> advertisementEntities) {
                        advertisementDao.insertPopupAdvertisements(advertisementEntities);
                        loadPopups(displayedAdvertisement, onPopupResultListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Keeps the same ordering as deleteBannerCacheThen: the language's popup files and rows are
     * removed before any popup download begins.
     */
    private ObservableSource<AdEntry> deletePopupCacheThen(List<AdEntry> popups) throws Exception {
        FileUtil.deleteFile(popupCacheDir());
        advertisementDao.deleteAlPopupAdvertisements(LocaleUtil.getLanguage());
        return Observable.fromIterable(popups);
    }

    /**
     * The Single completes when the popup image download reports back and stores its path, which
     * is empty on failure; popups without an image URL pass through unchanged.
     */
    private SingleSource<AdEntry> wrapPopupDownload(AdEntry popupAdvertisement) throws Exception {
        return Single.create(emitter -> {
            if (TextUtils.isEmpty(popupAdvertisement.getImageUrl())) {
                emitter.onSuccess(popupAdvertisement);
            } else {
                String imageLocalFileName = String.valueOf(popupAdvertisement.getId()) + System.currentTimeMillis()
                        + "." + FileUtil.getExtension(popupAdvertisement.getImageUrl());
                downloadFile(popupAdvertisement.getImageUrl(), popupCacheDir().getAbsolutePath(), imageLocalFileName, filePath -> {
                    popupAdvertisement.setImageLocalPath(filePath);
                    emitter.onSuccess(popupAdvertisement);
                });
            }
        });
    }

    /**
     * Reuses the stored display record for this id, or inserts a fresh one, so every stored popup
     * carries a record and an existing record is reused rather than replaced.
     */
    private AdEntry attachDisplayRecord(AdEntry advertisement) throws Exception {
        DisplayRecord record = advertisementDao.getAdvertisementDisplayRecord(advertisement.getId());
        if (record == null) {
            record = new DisplayRecord(advertisement.getId());
            advertisementDao.insertAdvertisementDisplayRecord(record);
        }
        advertisement.setRecord(record);
        return advertisement;
    }

    /**
     * Starts a pooled download and reports through one consumer: the saved file path on success,
     * an empty string on failure, with progress updates ignored. Callers store whatever string
     * arrives as the local path.
     */
    public final void downloadFile(String downUrl, String path, String fileName, Consumer<String> onFileDownloadResultListener) {
        DownLoadHelper.getInstance().startThreadPoolDownLoad(downUrl, path, fileName, new DownLoadHelper.OnDownloadCallback() {
            @Override
            public void downloadSuccess(String filePath) {
                onFileDownloadResultListener.accept(filePath);
            }

            @Override
            public void downloadFailed(Throwable throwable) {
                onFileDownloadResultListener.accept("");
            }

            @Override
            public void downloadProgress(int progress) {
            }
        });
    }

}
