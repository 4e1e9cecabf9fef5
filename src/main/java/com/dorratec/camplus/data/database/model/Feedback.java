/*
 * Holds one feedback item for both Gson and Room. The DAO stores every field except extras as a
 * column of a row keyed by id, plus errcode and errmsg inherited from BaseEntity. Rows read back
 * from the database never carry extras. equals and hashCode look at only three fields, so two
 * objects can be equal while their content differs.
 */
package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.dorratec.net.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * A feedback ticket as the server keeps it (list rows and detail). The replies (extras) come only
 * with the detail and are not stored.
 */
@Entity
public class Feedback extends BaseEntity {
    @PrimaryKey
    private int id;
    private String type;
    private String title;
    private String content;
    private String contact;
    private String images;
    private String deviceModel;
    private String firmwareVersion;
    private String frequency;
    private String advice_target;
    private int dealStatus;
    /**
     * The JSON key createdAt maps to this field, while the column keeps the field's name,
     * createAt, which the list query sorts on.
     */
    @SerializedName("createdAt")
    private long createAt;
    /**
     * This is not a column, so the DAO never fills it and getExtras returns null for rows loaded
     * from the database.
     */
    @Ignore
    private List<Extras> extras;

    /**
     * One reply on a ticket, by the user or by support.
     */
    public static class Extras {
        private String content;
        private String files;
        /**
         * A String here, unlike the item's long createAt.
         */
        private String createdAt;

        public String getContent() { return content; }
        public String getFiles() { return files; }
        public String getCreatedAt() { return createdAt; }
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public String getFrequency() { return frequency; }
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public String getAdvice_target() { return advice_target; }
    public void setAdvice_target(String advice_target) { this.advice_target = advice_target; }
    public int getDealStatus() { return dealStatus; }
    public void setDealStatus(int dealStatus) { this.dealStatus = dealStatus; }
    public long getCreateAt() { return createAt; }
    public void setCreateAt(long createAt) { this.createAt = createAt; }
    public List<Extras> getExtras() { return extras; }

    /**
     * Covers what a list row shows (title and status) and the id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Feedback that = (Feedback) o;
        // For example, an object with id 5, dealStatus 1 and title "A" equals another with the
        // same three values even if their content or images differ.
        return id == that.id && dealStatus == that.dealStatus && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so change both together.
        return Objects.hash(id, dealStatus, title);
    }
}
