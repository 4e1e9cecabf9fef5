package com.dorratec.device.data.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import app.device.Quantity;

/**
 * A device the app has met, by serial (model code): its firmware version and the versions of its
 * sub-modules, which the firmware check asks the server about.
 */
@Entity(tableName = "device_info")
public class DeviceInfo {
    @PrimaryKey
    private int serial;
    private Quantity ver;
    private List<Model> subModels = new ArrayList<>();
    @ColumnInfo(name = "create_timestamp")
    private long createTimestamp;
    @ColumnInfo(name = "update_timestamp")
    private long updateTimestamp;

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public Quantity getVer() {
        return ver;
    }

    public void setVer(Quantity ver) {
        this.ver = ver;
    }

    public List<Model> getSubModels() {
        return subModels;
    }

    public void setSubModels(List<Model> subModels) {
        this.subModels = subModels;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * One sub-module of the device (a module with its own firmware): its serial and version.
     */
    public static class Model {
        private final int serial;
        private final Quantity version;

        public Model(int serial, Quantity version) {
            this.serial = serial;
            this.version = version;
        }

        public int getSerial() {
            return serial;
        }

        public Quantity getVersion() {
            return version;
        }
    }
}
