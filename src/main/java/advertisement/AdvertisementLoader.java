/*
 * Fetches advertisements from the ad service and turns them into app-side models. loadBanners asks
 * for the "share_banner" set and loadPopups asks for the "popup_ad" set, and both pass the current
 * language. Each chain takes the matching list out of the response entity, using an empty list in
 * place of null. It then converts the items in order, giving each a 1-based position. The
 * resulting Single is passed through RxUtils.applySchedulers before it is returned.
 */
package advertisement;

import com.dorratec.camplus.data.api.entity.AdvertisementEntity;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.TimeUtils;

import app.advert.BannerAdvertisement;

import ad.AdEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.AdApi;

import io.reactivex.SingleSource;

import schedulers.RxUtils;

public class AdvertisementLoader {
    /**
     * Builds one AdEntry per item, keeping list order. The position argument is i + 1, so a
     * three-item list gets positions 1, 2 and 3. Start and end strings go through
     * TimeUtils.parseTime. The language comes from LocaleUtil when the conversion runs, not from
     * the item.
     */
    private static List<AdEntry> toPopupAds(List<AdvertisementEntity.GeneralAdvertisement> it){
        final int size = it.size();
        List<AdEntry> entries = new ArrayList<>(size);
        for (int i=0; i<size; ++i) {
            AdvertisementEntity.GeneralAdvertisement item = it.get(i);
            entries.add(new AdEntry(
                    item.getId(),
                    item.getImage(),
                    item.getUrl(),
                    LocaleUtil.getLanguage(),
                    TimeUtils.parseTime(item.getStartAt()),
                    TimeUtils.parseTime(item.getEndAt()),
                    i + 1,
                    item.getType(),
                    item.getTitle()
            ));
        }
        return entries;
    }
    private static List<AdvertisementEntity.GeneralAdvertisement> getBannerAds(AdvertisementEntity it){
        // A null list in the response becomes an immutable empty list, so the converter returns an
        // empty result instead of failing on size().
        List<AdvertisementEntity.GeneralAdvertisement> ads = it.getBannerAdvertisementList();
        return ads == null ? Collections.emptyList() : ads;
    }
    private static List<AdvertisementEntity.GeneralAdvertisement> getPopupAds(AdvertisementEntity it){
        List<AdvertisementEntity.GeneralAdvertisement> ads = it.getPopupAdvertisementList();
        return ads == null ? Collections.emptyList() : ads;
    }
    /**
     * Uses the same mapping as toPopupAds, but also carries the horizontal image and passes no
     * type.
     */
    private static List<BannerAdvertisement> toBannerAds(List<AdvertisementEntity.GeneralAdvertisement> it){
        final int size = it.size();
        List<BannerAdvertisement> banners = new ArrayList<>(size);
        for (int i=0; i<size; ++i) {
            AdvertisementEntity.GeneralAdvertisement item = it.get(i);
            banners.add(new BannerAdvertisement(
                    item.getId(),
                    item.getImage(),
                    item.getImageHorizontal(),
                    item.getUrl(),
                    LocaleUtil.getLanguage(),
                    TimeUtils.parseTime(item.getStartAt()),
                    TimeUtils.parseTime(item.getEndAt()),
                    i + 1,
                    item.getTitle()
            ));
        }
        return banners;
    }

    public SingleSource<List<BannerAdvertisement>> loadBanners(){
        return AdApi.service.getAdvertisement("share_banner", LocaleUtil.getLanguage())
                .map(AdvertisementLoader::getBannerAds)
                .map(AdvertisementLoader::toBannerAds)
                .compose(RxUtils::applySchedulers);
    }
    public SingleSource<List<AdEntry>> loadPopups(){
        return AdApi.service.getAdvertisement("popup_ad", LocaleUtil.getLanguage())
                .map(AdvertisementLoader::getPopupAds)
                .map(AdvertisementLoader::toPopupAds)
                .compose(RxUtils::applySchedulers);
    }
}
