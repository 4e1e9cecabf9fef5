/*
 * Room entity for the activation_data table, one row per activation record. The constructor fills
 * every column except id, deviceVersion and the sent flag, which start at 0, null and false. Those
 * three are changed only through their setters, since every other field has a getter alone.
 */
package com.dorratec.device.data.local.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorratec.protocol.constants.Model;

/**
 * One activation of a device, kept until the server has it.
 */
@Entity(tableName = "activation_data")
public class ActivationData {
    /**
     * With autoGenerate, an id left at 0 lets Room assign a new one on insert, so a new record
     * needs no id of its own.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int userId;
    private String account;
    private String serialNum;
    /**
     * Room needs a type converter to store this Model column; ModelConverter maps a Model to its
     * int code and back.
     */
    private Model deviceModel;
    private int serialCode;
    private String deviceName;
    private String appVersion;
    private String longitude;
    private String latitude;
    private String activeCode;
    private String activeAt;
    private String activeStatus;
    private boolean isVisitor;
    private String ex;
    /**
     * Not a constructor argument: stays null until setDeviceVersion supplies it.
     */
    private String deviceVersion;
    /**
     * False when the record is built and changed only through setActivationDataSendSuccess, the
     * flag that marks the record as delivered.
     */
    private boolean isActivationDataSendSuccess;

    public ActivationData(int userId, String account, String serialNum, Model deviceModel, int serialCode,
                          String deviceName, String appVersion, String longitude, String latitude,
                          String activeCode, String activeAt, String activeStatus, boolean isVisitor, String ex) {
        this.userId = userId;
        this.account = account;
        this.serialNum = serialNum;
        this.deviceModel = deviceModel;
        this.serialCode = serialCode;
        this.deviceName = deviceName;
        this.appVersion = appVersion;
        this.longitude = longitude;
        this.latitude = latitude;
        this.activeCode = activeCode;
        this.activeAt = activeAt;
        this.activeStatus = activeStatus;
        this.isVisitor = isVisitor;
        this.ex = ex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public Model getDeviceModel() {
        return deviceModel;
    }

    public int getSerialCode() {
        return serialCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getActiveAt() {
        return activeAt;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public String getEx() {
        return ex;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isActivationDataSendSuccess() {
        return isActivationDataSendSuccess;
    }

    public void setActivationDataSendSuccess(boolean activationDataSendSuccess) {
        isActivationDataSendSuccess = activationDataSendSuccess;
    }
}
