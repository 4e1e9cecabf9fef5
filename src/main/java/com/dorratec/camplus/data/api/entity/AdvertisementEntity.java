/*
 * Gson fills two lists of GeneralAdvertisement from the popup_ad and share_banner JSON arrays, and
 * the getters return them as parsed. A list is null when its key is absent from the response.
 */
package com.dorratec.camplus.data.api.entity;

import com.google.gson.annotations.SerializedName;

import com.dorratec.net.BaseEntity;

import java.util.List;

/**
 * Ad data returned from the server
 */
public class AdvertisementEntity extends BaseEntity {
    @SerializedName("popup_ad")
    private List<GeneralAdvertisement> popupAdvertisementList;

    @SerializedName("share_banner")
    private List<GeneralAdvertisement> bannerAdvertisementList;

    public List<GeneralAdvertisement> getBannerAdvertisementList() {
        return bannerAdvertisementList;
    }

    public List<GeneralAdvertisement> getPopupAdvertisementList() {
        return popupAdvertisementList;
    }

    public static class GeneralAdvertisement {
        private String code;
        /**
         * startAt and endAt stay raw strings; any time window check has to parse them elsewhere.
         */
        private String endAt;
        private int id;
        private String image;
        private String imageHorizontal;
        private String startAt;
        private String text;
        private String title;
        private int type;
        private String url;

        public String getCode() {
            return code;
        }

        public String getEndAt() {
            return endAt;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImageHorizontal() {
            return imageHorizontal;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
