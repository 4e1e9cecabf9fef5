package app.ad;

import androidx.lifecycle.LiveData;

import com.dorratec.camplus.data.api.entity.SplashEntity;
import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.StorageUtil;

import app.data.SplashAdRepository;
import message.MessageFormatter;
import splash.SplashRepository;

/**
 * The splash ad: the one to show now comes from the local cache (SplashAdRepository), which each
 * request of it refreshes from the server (SplashRepository) for the next launch.
 */
public class SplashAdManager {
    private static volatile SplashAdManager instance;

    private final SplashAdRepository local = SplashAdRepository.getInstance(
            DatabaseHelper.getInstance().getDataBase(), AppContext.getInstance());

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The cached ad to show (none while nothing qualifies), and a refresh of the cache.
     */
    public LiveData<SplashAd> getSplashAdLiveData() {
        SplashRepository.getInstance().fetchSplash().enqueue(new MessageFormatter<SplashEntity>() {
            @Override
            public void onSuccess(SplashEntity entity) {
                if (entity.splashAdList != null) {
                    local.saveAds(entity.splashAdList);
                }
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        return local.getSplashAd();
    }

    /**
     * Reports that the ad was opened.
     */
    public void play(int id) {
        SplashRepository.getInstance().reportSplash(id);
    }

    public void clearCache() {
        AppContext.getInstance().diskIO().execute(() -> {
            local.splashAdDao.deleteAllSplashAd();
            FileUtil.delete(StorageUtil.getSplashDir());
        });
    }
}
