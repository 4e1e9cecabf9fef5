/*
 * Parcelable model of the service terms, with a privacy policy and a user agreement, each offered
 * in three language variants of one md5 string and one view URL. Gson fills the fields from JSON
 * by field name, except that the privacy policy comes from its own key. Parceling nests three
 * levels: this class writes two ServiceTermsItem objects, each of those writes three TermsItem
 * objects, and each TermsItem writes two strings. Every Parcel constructor reads in exactly the
 * order its writeToParcel writes, so changing one side alone would fill the wrong fields.
 */
package com.dorratec.camplus.data.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ServiceTermsEntity implements Parcelable {
    /**
     * The JSON key privacyPolicy_android feeds this field; userAgreement has no annotation, so
     * Gson reads it from the key userAgreement.
     */
    @SerializedName("privacyPolicy_android")
    private ServiceTermsItem privacyPolicy;
    private ServiceTermsItem userAgreement;

    /**
     * Reads the privacy policy first and then the agreement, matching writeToParcel; the
     * ServiceTermsItem class loader lets readParcelable find that class and its CREATOR.
     */
    public ServiceTermsEntity(Parcel in) {
        privacyPolicy = in.readParcelable(ServiceTermsItem.class.getClassLoader());
        userAgreement = in.readParcelable(ServiceTermsItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the item's own data, and a null item is
        // stored as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.privacyPolicy, flags);
        dest.writeParcelable(this.userAgreement, flags);
    }

    public ServiceTermsItem getPrivacyPolicy() {
        return privacyPolicy;
    }

    public ServiceTermsItem getUserAgreement() {
        return userAgreement;
    }

    public void setPrivacyPolicy(ServiceTermsItem privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setUserAgreement(ServiceTermsItem userAgreement) {
        this.userAgreement = userAgreement;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested items print through their own toString, so one call shows the whole tree of
        // languages, hashes and URLs.
        return "ServiceTermsEntity{" +
                "privacyPolicy=" + privacyPolicy +
                ", userAgreement=" + userAgreement +
                '}';
    }

    /**
     * Android locates this static CREATOR by reflection when unparceling, so it must keep this
     * name and stay public static final.
     */
    public static final Creator<ServiceTermsEntity> CREATOR = new Creator<ServiceTermsEntity>() {
        @Override
        public ServiceTermsEntity createFromParcel(Parcel in) {
            return new ServiceTermsEntity(in);
        }

        @Override
        public ServiceTermsEntity[] newArray(int size) {
            return new ServiceTermsEntity[size];
        }
    };

    /**
     * One terms document in three language variants; the JSON keys are the field names zh_cn,
     * zh_tw and en as written.
     */
    public static class ServiceTermsItem implements Parcelable {
        private TermsItem zh_cn;
        private TermsItem zh_tw;
        private TermsItem en;

        /**
         * Reads zh_cn, zh_tw, en in the order writeToParcel writes them.
         */
        public ServiceTermsItem(Parcel in) {
            zh_cn = in.readParcelable(TermsItem.class.getClassLoader());
            zh_tw = in.readParcelable(TermsItem.class.getClassLoader());
            en = in.readParcelable(TermsItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.zh_cn, flags);
            dest.writeParcelable(this.zh_tw, flags);
            dest.writeParcelable(this.en, flags);
        }

        public TermsItem getEn() {
            return en;
        }

        public TermsItem getZh_cn() {
            return zh_cn;
        }

        public TermsItem getZh_tw() {
            return zh_tw;
        }

        public void setEn(TermsItem en) {
            this.en = en;
        }

        public void setZh_cn(TermsItem zh_cn) {
            this.zh_cn = zh_cn;
        }

        public void setZh_tw(TermsItem zh_tw) {
            this.zh_tw = zh_tw;
        }

        @NonNull
        @Override
        public String toString() {
            return "ServiceTermsItem{" +
                    "zh_cn=" + zh_cn +
                    ", zh_tw=" + zh_tw +
                    ", en=" + en +
                    '}';
        }

        public static final Creator<ServiceTermsItem> CREATOR = new Creator<ServiceTermsItem>() {
            @Override
            public ServiceTermsItem createFromParcel(Parcel in) {
                return new ServiceTermsItem(in);
            }

            @Override
            public ServiceTermsItem[] newArray(int size) {
                return new ServiceTermsItem[size];
            }
        };
    }

    /**
     * Leaf of the tree: an md5 string and a viewUrl string for one language of one document.
     */
    public static class TermsItem implements Parcelable {
        private String md5;
        private String viewUrl;

        /**
         * md5 is read before viewUrl, as written in writeToParcel; readString returns null for a
         * string written as null.
         */
        public TermsItem(Parcel in) {
            md5 = in.readString();
            viewUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.md5);
            dest.writeString(this.viewUrl);
        }

        public String getMd5() {
            return md5;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        @NonNull
        @Override
        public String toString() {
            // Both values are wrapped in single quotes, so a null prints as 'null' and an empty
            // string as ''.
            return "TermsItem{" +
                    "md5='" + md5 + '\'' +
                    ", viewUrl='" + viewUrl + '\'' +
                    '}';
        }

        public static final Creator<TermsItem> CREATOR = new Creator<TermsItem>() {
            @Override
            public TermsItem createFromParcel(Parcel in) {
                return new TermsItem(in);
            }

            @Override
            public TermsItem[] newArray(int size) {
                return new TermsItem[size];
            }
        };
    }
}
