/*
 * Carries one offered app version between components as a Parcelable. Setters fill it,
 * writeToParcel and the Parcel constructor copy its fields in one fixed order, and isValid and
 * getNoticeLine read it for display. Release notes are kept per language and picked to match the
 * app's language.
 */
package com.dorratec.camplus.data.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorratec.common.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An app version offered for update, built by UpdateChecker from the check and query answers. An
 * empty one (no file URL) means no update.
 */
public class VersionInfo implements Parcelable {
    private boolean forceUpdate;
    private String size;
    private String version;
    private String versionType;
    private String fileURL;
    /**
     * Release notes by language ("en", "zh_cn"...), one line each.
     */
    private HashMap<String, ArrayList<String>> notice;

    public VersionInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering only one side
     * shifts every later field.
     */
    protected VersionInfo(Parcel in) {
        forceUpdate = in.readByte() != 0;
        size = in.readString();
        version = in.readString();
        versionType = in.readString();
        fileURL = in.readString();
        // The notes map travels as one serialized object, so the cast back to HashMap matches what
        // writeSerializable was given.
        notice = (HashMap<String, ArrayList<String>>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 for true, and read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(size);
        dest.writeString(version);
        dest.writeString(versionType);
        dest.writeString(fileURL);
        dest.writeSerializable(notice);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    /**
     * A version with a file to download.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(fileURL);
    }

    /**
     * The notes of the app's language (e.g. "zh_tw", else "zh"), one per line; "" when none.
     */
    public String getNoticeLine() {
        if (notice == null) {
            return "";
        }
        String language = LocaleUtil.getLanguage();
        List<String> lines = notice.get(language);
        if (lines == null) {
            // With no exact match, falls back to the part before the first underscore, so "zh_tw"
            // tries "zh"; a language without an underscore is simply looked up again unchanged.
            lines = notice.get(language.split("_")[0]);
        }
        // Lines are joined with newlines, so the list a, b becomes a, a newline, then b.
        return lines == null ? "" : TextUtils.join("\n", lines);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setNotice(HashMap<String, ArrayList<String>> notice) {
        this.notice = notice;
    }
}
