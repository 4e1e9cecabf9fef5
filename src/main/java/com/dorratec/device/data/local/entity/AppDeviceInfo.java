/*
 * Room entity for one app-to-device session row; with no tableName given, Room names the table
 * after the class. A row is built at session start with user, phone, model, name, bts and serial.
 * The end time, coordinates, serialCode and deviceVersion come later through setters and stay null
 * or 0 until then.
 */
package com.dorratec.device.data.local.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorratec.protocol.constants.Model;

/**
 * One session of the app with a stabilizer: who used which device from when (bts) to when (ets),
 * and where, kept until it is reported.
 */
@Entity
public class AppDeviceInfo {
    /**
     * 0 until Room assigns an id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userid;
    private String phoneId;
    private Model model;
    private String deviceName;
    private String bts;
    /**
     * Null until setEts closes the session, so a row whose ets is still null has no recorded end.
     */
    private String ets;
    private String serial_num;
    /**
     * Latitude and longitude are kept as the strings given to their setters, not parsed.
     */
    private String latitude;
    private String longitude;
    /**
     * Unlike the serial_num string, this int code is not a constructor argument and reads 0 until
     * set.
     */
    private int serialCode;
    private String deviceVersion;

    public AppDeviceInfo(String userid, String phoneId, Model model, String deviceName, String bts, String serial_num) {
        this.userid = userid;
        this.phoneId = phoneId;
        this.model = model;
        this.deviceName = deviceName;
        this.bts = bts;
        this.serial_num = serial_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public Model getModel() {
        return model;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBts() {
        return bts;
    }

    public String getEts() {
        return ets;
    }

    public void setEts(String ets) {
        this.ets = ets;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(int serialCode) {
        this.serialCode = serialCode;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
