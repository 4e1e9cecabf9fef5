package com.dorratec.camplus.data.api.entity;

import c2.c_2;

import com.dorratec.net.BaseEntity;

import java.util.List;

/**
 * ts is kept as a string and not parsed here. data may be null, or empty when no subscription is
 * returned.
 */
public class SubscribeStateEntity extends BaseEntity {
    private List<SubScribeState> data;
    private String ts;

    public List<SubScribeState> getData() {
        return data;
    }

    public String getTs() {
        return ts;
    }

    public void setData(List<SubScribeState> data) {
        this.data = data;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public static class SubScribeState {
        /**
         * autoRenewing is held as an int, not a boolean, so callers compare against a number.
         */
        @c_2("auto_renewing")
        private int autoRenewing;
        @c_2("platform")
        private String platform;
        /**
         * productId is an int while platform and subProductName stay strings.
         */
        @c_2("product_id")
        private int productId;
        @c_2("subs_product_name")
        private String subProductName;

        public int getAutoRenewing() {
            return autoRenewing;
        }

        public String getPlatform() {
            return platform;
        }

        public int getProductId() {
            return productId;
        }

        public String getSubProductName() {
            return subProductName;
        }

        public void setAutoRenewing(int autoRenewing) {
            this.autoRenewing = autoRenewing;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSubProductName(String subProductName) {
            this.subProductName = subProductName;
        }
    }
}
