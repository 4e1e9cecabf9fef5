/*
 * Holds a Prime membership record as a Room entity keyed by id, with each field mapped to a
 * column. Dates are kept as the strings they arrive as and are never parsed here. isActivated and
 * isOverdue are the only logic, and both read primePlusStatus alone. The other status-like ints,
 * such as status, inactive, primePlus and overdueTime, play no part in them.
 */
package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorratec.net.BaseEntity;

/**
 * A user's Prime membership as the server reports it, one row per user. errcode and errmsg come
 * from BaseEntity and are stored too.
 */
@Entity
public class PrimeInfo extends BaseEntity {
    @PrimaryKey
    private int id;
    private int userId;
    private int deviceId;
    private int periodTime;
    /**
     * Time values are stored as plain text, and nothing in this class parses or compares them.
     */
    private String activeTime;
    private String startTime;
    private String endTime;
    private int hasRenew;
    private int status;
    private int getWay;
    private String createAt;
    private String updateAt;
    private int inactive;
    private int overdueTime;
    /**
     * The field and its getIsShowDialog and setIsShowDialog accessors share the name isShowDialog.
     * Room pairs private fields with accessors by name, so rename them together.
     */
    private boolean isShowDialog;
    private String unionStartTime;
    private String unionEndTime;
    private int primePlus;
    private int primePlusOverdueDay;
    /**
     * The annotation marks the values this field is meant to take. setPrimePlusStatus still
     * accepts any int.
     */
    @PrimePlusStatus
    private int primePlusStatus;

    /**
     * True only when primePlusStatus equals ACTIVATED; primePlus and the time strings are not
     * consulted.
     */
    public boolean isActivated() {
        return primePlusStatus == PrimePlusStatus.ACTIVATED;
    }

    /**
     * True only for OVERDUE; overdueTime and primePlusOverdueDay do not affect it.
     */
    public boolean isOverdue() {
        return primePlusStatus == PrimePlusStatus.OVERDUE;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public int getPeriodTime() { return periodTime; }
    public void setPeriodTime(int periodTime) { this.periodTime = periodTime; }
    public String getActiveTime() { return activeTime; }
    public void setActiveTime(String activeTime) { this.activeTime = activeTime; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getHasRenew() { return hasRenew; }
    public void setHasRenew(int hasRenew) { this.hasRenew = hasRenew; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getGetWay() { return getWay; }
    public void setGetWay(int getWay) { this.getWay = getWay; }
    public String getCreateAt() { return createAt; }
    public void setCreateAt(String createAt) { this.createAt = createAt; }
    public String getUpdateAt() { return updateAt; }
    public void setUpdateAt(String updateAt) { this.updateAt = updateAt; }
    public int getInactive() { return inactive; }
    public void setInactive(int inactive) { this.inactive = inactive; }
    public int getOverdueTime() { return overdueTime; }
    public void setOverdueTime(int overdueTime) { this.overdueTime = overdueTime; }
    public boolean getIsShowDialog() { return isShowDialog; }
    public void setIsShowDialog(boolean isShowDialog) { this.isShowDialog = isShowDialog; }
    public String getUnionStartTime() { return unionStartTime; }
    public void setUnionStartTime(String unionStartTime) { this.unionStartTime = unionStartTime; }
    public String getUnionEndTime() { return unionEndTime; }
    public void setUnionEndTime(String unionEndTime) { this.unionEndTime = unionEndTime; }
    public int getPrimePlus() { return primePlus; }
    public void setPrimePlus(int primePlus) { this.primePlus = primePlus; }
    public int getPrimePlusOverdueDay() { return primePlusOverdueDay; }
    public void setPrimePlusOverdueDay(int primePlusOverdueDay) { this.primePlusOverdueDay = primePlusOverdueDay; }
    public int getPrimePlusStatus() { return primePlusStatus; }
    /**
     * A value that matches neither ACTIVATED nor OVERDUE makes both isActivated and isOverdue
     * false.
     */
    public void setPrimePlusStatus(int primePlusStatus) { this.primePlusStatus = primePlusStatus; }
}
