/*
 * Room entity for regional_restrictions_info. Name, serial and the restricted flag are fixed by
 * the constructor, and only the id, which Room fills in on insert, can change.
 */
package com.dorratec.device.data.local.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Whether a device, by serial number, is restricted in the user's region.
 */
@Entity(tableName = "regional_restrictions_info")
public class RegionalRestrictionsInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String deviceName;
    private String deviceSn;
    /**
     * Room maps this field to a column named isRestrictions, read back through isRestrictions().
     */
    private boolean isRestrictions;

    public RegionalRestrictionsInfo(String deviceName, String deviceSn, boolean isRestrictions) {
        this.deviceName = deviceName;
        this.deviceSn = deviceSn;
        this.isRestrictions = isRestrictions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public boolean isRestrictions() {
        return isRestrictions;
    }
}
