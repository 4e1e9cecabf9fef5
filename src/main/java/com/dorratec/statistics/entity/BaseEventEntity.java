/*
 * Common base for recorded statistics events, holding device, location, user and phone fields that
 * each map to a Room column and a Gson JSON key of the same snake_case name. The constructor fills
 * the phone fields and the time zone from the running device. The device, location and user fields
 * stay null until callers set them. A Room entity subclass gets these fields as columns of its own
 * table, and Gson also writes these inherited fields when it serializes a subclass.
 */
package com.dorratec.statistics.entity;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;

import com.dorratec.common.util.Devices;
import com.dorratec.common.util.NetworkUtil;

import java.util.Calendar;
import java.util.Locale;

import appcontext.AppContextHolder;

import app.device2.AppPreferences;
import app.device2.DeviceInfo2;

public abstract class BaseEventEntity {
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    private Integer userId;

    /**
     * The constructor leaves the device fields null; callers fill them through the setters.
     */
    @SerializedName("device_model")
    @ColumnInfo(name = "device_model")
    private String deviceModel;
    @SerializedName("device_name")
    @ColumnInfo(name = "device_name")
    private String deviceName;
    @SerializedName("device_sn")
    @ColumnInfo(name = "device_sn")
    private String deviceSn;
    @SerializedName("device_code")
    @ColumnInfo(name = "device_code")
    private String deviceCode;
    @SerializedName("device_ver")
    @ColumnInfo(name = "device_ver")
    private String deviceVer;
    private String longitude;
    private String latitude;

    @SerializedName("phone_id")
    @NonNull
    @ColumnInfo(name = "phone_id")
    private String phoneId;
    @SerializedName("phone_model")
    @NonNull
    @ColumnInfo(name = "phone_model")
    private String phoneModel;
    @SerializedName("phone_os_ver")
    @NonNull
    @ColumnInfo(name = "phone_os_ver")
    private String phoneOsVer;
    @SerializedName("phone_manufacturer")
    @NonNull
    @ColumnInfo(name = "phone_manufacturer")
    private String phoneManufacturer;
    @SerializedName("phone_brand")
    @NonNull
    @ColumnInfo(name = "phone_brand")
    private String phoneBrand;
    @SerializedName("phone_cpu")
    @ColumnInfo(name = "phone_cpu")
    private String phoneCpu;
    @SerializedName("phone_carrier")
    @ColumnInfo(name = "phone_carrier")
    private String phoneCarrier;
    @SerializedName("phone_access")
    @NonNull
    @ColumnInfo(name = "phone_access")
    private String phoneAccess;
    @SerializedName("phone_access_subtype")
    @ColumnInfo(name = "phone_access_subtype")
    private String phoneAccessSubtype;
    @SerializedName("phone_channel")
    @ColumnInfo(name = "phone_channel")
    private String phoneChannel;

    /**
     * Holds whole hours east of UTC, as computed in the constructor.
     */
    @SerializedName("time_zone")
    @ColumnInfo(name = "time_zone")
    private Integer timeZone;

    /**
     * Runs for every subclass construction, so the phone values describe the device when the event
     * object is built, not when it is stored or sent; AppContextHolder must already hold a
     * context. The time zone uses integer division on ZONE_OFFSET, which leaves out daylight
     * saving and truncates: +8:00 is 28800000 ms, giving 8, and +5:30 is 19800000 ms, giving 5.
     */
    public BaseEventEntity() {
        Context context = AppContextHolder.getInstance().getContext();

        this.phoneId = Devices.getDeviceId(context);
        this.phoneModel = Build.MODEL;
        // The SDK level is stored as text, for example 33 becomes "33", not a release name.
        this.phoneOsVer = String.valueOf(Build.VERSION.SDK_INT);
        this.phoneManufacturer = Build.MANUFACTURER;
        this.phoneBrand = Build.BRAND;
        this.phoneCpu = DeviceInfo2.getCpuHardware();
        this.phoneCarrier = DeviceInfo2.getOperatorName(context);
        // Takes one of three values: Unknown when no network is available, WIFI when isWifi is
        // true, otherwise NET.
        this.phoneAccess = !NetworkUtil.isNetworkAvailable(context) ? "Unknown"
                : (NetworkUtil.isWifi() ? "WIFI" : "NET");
        this.phoneAccessSubtype = DeviceInfo2.getNetworkType(context);
        this.phoneChannel = AppPreferences.InstanceHolder.getInstance().getFlavors();
        // Zone offset in milliseconds converted to whole hours
        this.timeZone = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceVer() {
        return deviceVer;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @NonNull
    public String getPhoneAccess() {
        return phoneAccess;
    }

    public String getPhoneAccessSubtype() {
        return phoneAccessSubtype;
    }

    @NonNull
    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneCarrier() {
        return phoneCarrier;
    }

    public String getPhoneChannel() {
        return phoneChannel;
    }

    public String getPhoneCpu() {
        return phoneCpu;
    }

    @NonNull
    public String getPhoneId() {
        return phoneId;
    }

    @NonNull
    public String getPhoneManufacturer() {
        return phoneManufacturer;
    }

    @NonNull
    public String getPhoneModel() {
        return phoneModel;
    }

    @NonNull
    public String getPhoneOsVer() {
        return phoneOsVer;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceVer(String deviceVer) {
        this.deviceVer = deviceVer;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhoneAccess(@NonNull String phoneAccess) {
        this.phoneAccess = phoneAccess;
    }

    public void setPhoneAccessSubtype(String phoneAccessSubtype) {
        this.phoneAccessSubtype = phoneAccessSubtype;
    }

    public void setPhoneBrand(@NonNull String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneCarrier(String phoneCarrier) {
        this.phoneCarrier = phoneCarrier;
    }

    public void setPhoneChannel(String phoneChannel) {
        this.phoneChannel = phoneChannel;
    }

    public void setPhoneCpu(String phoneCpu) {
        this.phoneCpu = phoneCpu;
    }

    public void setPhoneId(@NonNull String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPhoneManufacturer(@NonNull String phoneManufacturer) {
        this.phoneManufacturer = phoneManufacturer;
    }

    public void setPhoneModel(@NonNull String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneOsVer(@NonNull String phoneOsVer) {
        this.phoneOsVer = phoneOsVer;
    }

    /**
     * Takes hours, the same unit the constructor computes.
     */
    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * The constructor leaves userId null; only this setter fills it.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
