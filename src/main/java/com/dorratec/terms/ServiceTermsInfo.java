/*
 * Model of the terms index JSON. For both the privacy policy and the user agreement it holds one
 * entry for each of en, zh_cn and zh_tw, and each entry has an md5 digest and a view URL. Gson
 * fills it from fetched or stored JSON. The Parcelable code writes the nested items in a fixed
 * order, and the Parcel constructors read them back in that same order.
 */
package com.dorratec.terms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class ServiceTermsInfo implements Parcelable {
    /**
     * Gson accepts either privacyPolicy or privacyPolicy_android as the JSON key for this field.
     */
    @SerializedName(value = "privacyPolicy", alternate = {"privacyPolicy_android"})
    ServiceTermsItem privacyPolicy;
    /**
     * Has no annotation, so its JSON key is userAgreement.
     */
    ServiceTermsItem userAgreement;

    public ServiceTermsInfo(Parcel in) {
        // The read order must match writeToParcel: privacyPolicy first, then userAgreement.
        privacyPolicy = in.readParcelable(ServiceTermsItem.class.getClassLoader());
        userAgreement = in.readParcelable(ServiceTermsItem.class.getClassLoader());
    }

    public static final Creator<ServiceTermsInfo> CREATOR = new Creator<ServiceTermsInfo>() {
        @Override
        public ServiceTermsInfo createFromParcel(Parcel in) {
            return new ServiceTermsInfo(in);
        }

        @Override
        public ServiceTermsInfo[] newArray(int size) {
            return new ServiceTermsInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ServiceTermsEntity{" +
                "privacyPolicy=" + privacyPolicy +
                ", userAgreement=" + userAgreement +
                '}';
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null items are allowed: writeParcelable writes a null marker, and readParcelable returns
        // null for it.
        dest.writeParcelable(privacyPolicy, flags);
        dest.writeParcelable(userAgreement, flags);
    }

    public static class ServiceTermsItem implements Parcelable {
        /**
         * The parcel order is zhCN, zhTW, en, not the declaration order, so the constructor and
         * writeToParcel must change together.
         */
        TermsItem en;

        @SerializedName("zh_cn")
        TermsItem zhCN;

        @SerializedName("zh_tw")
        TermsItem zhTW;

        public ServiceTermsItem(Parcel in) {
            zhCN = in.readParcelable(TermsItem.class.getClassLoader());
            zhTW = in.readParcelable(TermsItem.class.getClassLoader());
            en = in.readParcelable(TermsItem.class.getClassLoader());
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

        @Override
        public String toString() {
            return "ServiceTermsItem{" +
                    "zh_cn=" + zhCN +
                    ", zh_tw=" + zhTW +
                    ", en=" + en +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(zhCN, flags);
            dest.writeParcelable(zhTW, flags);
            dest.writeParcelable(en, flags);
        }
    }

    public static class TermsItem implements Parcelable {
        /**
         * TermsManager compares md5 to detect a changed page. viewUrl is both the download source
         * and the basis of the local file name.
         */
        String md5;
        String viewUrl;

        /**
         * Reads md5 then viewUrl, the same order writeToParcel uses.
         */
        public TermsItem(Parcel in) {
            md5 = in.readString();
            viewUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(md5);
            dest.writeString(viewUrl);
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "TermsItem{" +
                    "md5='" + md5 + '\'' +
                    ", viewUrl='" + viewUrl + '\'' +
                    '}';
        }
    }
}
