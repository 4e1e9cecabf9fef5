/*
 * Gson response model for subscription state: a list of entries under the key data, plus a ts
 * value that is kept as a string. Each entry maps snake_case JSON keys to camelCase fields through
 * SerializedName, and the getters and setters only read and replace the fields.
 */
package com.dorratec.camplus.data.api.entity;

import com.google.gson.annotations.SerializedName;

import com.dorratec.net.BaseEntity;

import java.util.List;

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

    /**
     * Each entry gives the platform, product id, product name and auto-renew flag of one
     * subscription.
     */
    public static class SubScribeState {
        /**
         * Auto-renew is an int flag rather than a boolean, so the JSON must carry a number here.
         */
        @SerializedName("auto_renewing")
        private int autoRenewing;
        @SerializedName("platform")
        private String platform;
        /**
         * The product id is numeric and the product name is text, so the JSON must send product_id
         * as a number to fit this int field.
         */
        @SerializedName("product_id")
        private int productId;
        @SerializedName("subs_product_name")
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
