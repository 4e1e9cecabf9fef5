/*
 * Holds advertisement state for a banner and popup screen and reports its analytics events. Banner
 * lists from the repository's loadAds callback reach observers through adsLiveData, but only when
 * they are non-empty. visibleLiveData is set to true in three cases: after removeAd on a non-empty
 * list, when reloadAds yields entries, and when a scheduleVisible timer fires. Ids passed to
 * removeAd build up in shownAdIds, which reloadAds sends back to the repository. Timer
 * subscriptions are kept in disposables so onCleared can cancel pending timers.
 */
package ad.banner;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.MediaScanUtil;
import com.dorratec.common.util.StorageUtil;
import com.dorratec.stacam.R;
import com.dorratec.statistics.EventTypeEnum;

import analytics.AnalyticsHub;

import ad.AdEntry;

import app.account.AccountRepository;
import app.ads.AdManager;
import app.advert.BannerAdvertisement;
import app.util.ui.LiveDataUtils;
import app.util.ui.SingleEventLiveData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public class AdvertisementViewModel extends AndroidViewModel {
    public final SingleEventLiveData<List<BannerAdvertisement>> adsLiveData = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> visibleLiveData = new SingleEventLiveData<>();
    public final AdManager repository = AdManager.InstanceHolder.get();
    public final AnalyticsHub statistics = AnalyticsHub.Tracker.getInstance();
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Grows on every removeAd call, including duplicates and ids that match nothing, and is never
     * cleared here.
     */
    public final List<Integer> shownAdIds = new ArrayList<>();
    /**
     * Stays null until the setAdList callback runs, and reloadAds resets it to null, so getFirstAd
     * returns null while a reload is pending.
     */
    public List<AdEntry> adList;

    public AdvertisementViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<BannerAdvertisement>> getAdsLiveData() {
        return adsLiveData;
    }

    public AdEntry getFirstAd() {
        if (adList != null && adList.size() != 0) {
            return adList.get(0);
        }
        return null;
    }

    public LiveData<Boolean> getVisibleLiveData() {
        return visibleLiveData;
    }

    public void removeAd(int advertisementId) {
        // The id is recorded before the list check, so it reaches the next reloadAds even when no
        // list is loaded.
        shownAdIds.add(advertisementId);
        if (adList != null && adList.size() != 0) {
            for (int i = 0; i < adList.size(); i++) {
                AdEntry ad = adList.get(i);
                // Only the first entry with a matching id is removed, and the loop stops there.
                if (ad.getId() == advertisementId) {
                    adList.remove(ad);
                    break;
                }
            }
            // Visibility is signalled whenever the list held entries before removal, even if no id
            // matched or the list is now empty.
            LiveDataUtils.setValueOnMainThread(visibleLiveData, true);
        }
    }

    public void loadAds(boolean portrait) {
        repository.loadAds(portrait, this::postAds);
    }

    private void postAds(List<BannerAdvertisement> bannerAdvertisementList) {
        // Null or empty results are dropped, so observers keep the last non-empty banner list.
        if (bannerAdvertisementList == null || bannerAdvertisementList.size() == 0) {
            return;
        }
        LiveDataUtils.setValueOnMainThread(adsLiveData, bannerAdvertisementList);
    }

    public void reloadAds() {
        adList = null;
        repository.loadAdsByIds(shownAdIds, this::setAdList);
    }

    private void setAdList(List<AdEntry> adList) {
        // The result is stored even when null or empty, but visibility is signalled only for a
        // non-empty list.
        this.adList = adList;
        if (adList == null || adList.size() == 0) {
            return;
        }
        LiveDataUtils.setValueOnMainThread(visibleLiveData, true);
    }

    public void closeAd(int id) {
        // Delegates to the repository only; adList and shownAdIds are left untouched.
        repository.removeAd(id);
    }

    public void saveImage(Consumer<Boolean> successConsumer) {
        Uri uri = null;
        try {
            // The file name is the current epoch milliseconds plus ".jpg", so saves made at
            // different milliseconds get distinct names.
            Uri imageUri = StorageUtil.createImageUri(System.currentTimeMillis() + ".jpg");
            if (FileUtil.saveBitmap(getApplication(),
                    BitmapFactory.decodeResource(getApplication().getResources(),
                            R.drawable.dorratec_wechat),
                    imageUri)) {
                // A successful write is followed by a media scan and only then recorded in uri;
                // any exception leaves uri null.
                MediaScanUtil.scanFile(getApplication(), imageUri);
                uri = imageUri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The save event is reported whether or not the write succeeded, and the consumer is
        // called synchronously on the caller's thread with true only on success.
        reportWechatSave();
        successConsumer.accept(uri != null);
    }

    public void scheduleVisible(long delayMillis) {
        // Single.timer emits on RxJava's computation scheduler, which is why the callback posts
        // through setValueOnMainThread.
        Single.timer(delayMillis, TimeUnit.MILLISECONDS)
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription lets onCleared dispose timers that have not
                        // fired yet; timer errors are ignored.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        LiveDataUtils.setValueOnMainThread(visibleLiveData, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public void reportBannerEvent(String eventType, BannerAdvertisement advertisement) {
        // Banner events use the advertisement id as a string and the fixed placement label
        // "share_banner".
        statistics.trackAdEvent(eventType, AccountRepository.getInstance().getUserId(),
                String.valueOf(advertisement.getId()),
                "share_banner",
                advertisement.getTitle());
    }

    public void reportPopupClick(String eventType, String adsId, String adsTitle) {
        statistics.trackAdEvent(eventType, AccountRepository.getInstance().getUserId(), adsId,
                "popup_ad",
                adsTitle);
    }

    public void reportWechatGoBack() {
        statistics.trackEvent(EventTypeEnum.STACAM_BTN_WECHAT_GOBACK.eventType, AccountRepository.getInstance().getUserId());
    }

    public void reportWechatFollow() {
        statistics.trackEvent(EventTypeEnum.STACAM_BTN_WECHAT_FOLLW.eventType, AccountRepository.getInstance().getUserId());
    }

    public void reportWechatFollowCancel() {
        statistics.trackEvent(EventTypeEnum.STACAM_BTN_WECHAT_FOLLW_CANCEL.eventType, AccountRepository.getInstance().getUserId());
    }

    public void reportWechatFollowConfirm() {
        statistics.trackEvent(EventTypeEnum.STACAM_BTN_WECHAT_FOLLW_CONFIRM.eventType, AccountRepository.getInstance().getUserId());
    }

    public void reportWechatSave() {
        statistics.trackEvent(EventTypeEnum.STACAM_BTN_WECHAT_SAVE.eventType, AccountRepository.getInstance().getUserId());
    }
}
