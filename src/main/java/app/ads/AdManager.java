/*
 * Fetches banner and popup advertisements through an AdvertisementLoader and hands each result to
 * an AdvertisementRepository. On success the repository refreshes with the fresh list. On failure
 * the repository is asked for its own data with the same callback. Both calls subscribe to a
 * Single, so each load delivers at most one success or one error. The loader and repository are
 * created once per instance and shared by every method.
 */
package app.ads;

import ad.AdEntry;
import advertisement.AdvertisementLoader;

import app.advert.AdvertisementRepository;
import app.advert.BannerAdvertisement;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.function.Consumer;

import io.reactivex.SingleObserver;

/**
 * Loads advertisements through the loader and passes the results to the repository.
 */
public class AdManager {

    public final AdvertisementLoader adRepository;
    public final AdvertisementRepository adCache;

    public AdManager() {
        this.adRepository = new AdvertisementLoader();
        this.adCache = new AdvertisementRepository();
    }

    /**
     * Class initialization happens on first access to this holder, so INSTANCE is created only
     * when get or getInstance first runs. The public constructor still allows separate instances,
     * each with its own loader and repository.
     */
    public static class InstanceHolder { // 使用静态内部类来保证线程安全
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager get() {
            return INSTANCE;
        }
    }

    public static AdManager getInstance() {
        return InstanceHolder.get();
    }

    public void clearAll() {
        // Only the repository's popup cache is cleared; banners are left as they are.
        adCache.clearPopupCache();
    }

    /**
     * Loads banner advertisements and hands them to the repository; on error the
     * repository is asked with the same arguments instead.
     */
    public void loadAds(boolean forceRefresh, Consumer<List<BannerAdvertisement>> callback) {
        adRepository.loadBanners().subscribe(new SingleObserver<List<BannerAdvertisement>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<BannerAdvertisement> advertisements) {
                // The forceRefresh flag and callback pass through unchanged, so the repository
                // decides whether and when the callback runs.
                adCache.refreshBanners(advertisements, forceRefresh, callback);
            }

            @Override
            public void onError(Throwable e) {
                adCache.loadBanners(forceRefresh, callback);
            }
        });
    }

    /**
     * @param ids      ids passed on to the repository
     * @param callback receives the advertisements
     */
    public void loadAdsByIds(List<Integer> ids, Consumer<List<AdEntry>> callback) {
        // The loader fetches popups without the ids; the ids reach the repository only, on both
        // the success path and the error path.
        adRepository.loadPopups().subscribe(new SingleObserver<List<AdEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<AdEntry> advertisements) {
                adCache.refreshPopups(advertisements, callback, ids);
            }

            @Override
            public void onError(Throwable e) {
                adCache.loadPopups(ids, callback);
            }
        });
    }

    public void removeAd(int id) {
        // Delegates to the repository's recordDisplay with the given id.
        adCache.recordDisplay(id);
    }
}
