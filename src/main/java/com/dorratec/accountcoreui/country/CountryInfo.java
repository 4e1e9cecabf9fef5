/*
 * Holds one row of the country list, a country or a letter header told apart by type, and carries
 * it between screens as a Parcelable. The four fields are final and written to the parcel in a
 * fixed order that CREATOR reads back in that same order.
 */
package com.dorratec.accountcoreui.country;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the country list: a country with its calling code, or (type {@link #TYPE_SESSION}) the
 * header of the countries whose names start with the session letter.
 */
public class CountryInfo implements Parcelable {
    public static final int TYPE_COUNTRY = 0;
    public static final int TYPE_SESSION = 16;

    private final int type;
    private final String name;
    private final String countryCode;
    private final String session;

    public CountryInfo(int type, String name, String countryCode, String session) {
        this.type = type;
        this.name = name;
        this.countryCode = countryCode;
        this.session = session;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSession() {
        return session;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (type, name, countryCode, session) must match the reads in createFromParcel;
        // swapping two writes would put, for example, the calling code into the name.
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(countryCode);
        dest.writeString(session);
    }

    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls take name,
            // countryCode and session in the order they were written.
            return new CountryInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
