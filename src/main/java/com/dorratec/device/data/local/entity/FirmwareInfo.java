/*
 * Room entity for firmware_info rows, with the id assigned on insert. Serial, union version, url
 * and filesize are private with accessors. The three update flags are public fields with no
 * accessors and are read and written directly.
 */
package com.dorratec.device.data.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device.Quantity;

/**
 * A firmware the server offers for a device (by serial and union version), and the size of its
 * file, which tells whether the download is complete.
 */
@Entity(tableName = "firmware_info")
public class FirmwareInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int serial;
    @ColumnInfo(name = "union_version")
    private Quantity unionVer;
    private String url;
    private long filesize;
    /**
     * All three flags default to false until set, each stored under its snake_case column name.
     */
    @ColumnInfo(name = "need_update")
    public boolean needUpdate;
    @ColumnInfo(name = "force_update")
    public boolean forceUpdate;
    @ColumnInfo(name = "has_popup")
    public boolean hasPopup;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSerial() {
        return serial;
    }

    public Quantity getUnionVer() {
        return unionVer;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setUnionVer(Quantity unionVer) {
        this.unionVer = unionVer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
}
