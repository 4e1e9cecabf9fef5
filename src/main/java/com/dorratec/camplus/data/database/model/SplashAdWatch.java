/*
 * Room entity recording, per integer id, whether the splash ad has been watched and when that
 * happened. Room builds rows through the three-argument constructor, because the one-argument
 * constructor is marked @Ignore.
 */
package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * @Description: 启动广告播放记录
 */
@Entity
public class SplashAdWatch {
    @PrimaryKey
    private int watchId;

    private boolean isWatched;

    private long watchTime;

    /**
     * Leaves isWatched false and watchTime 0 until the setters are called.
     */
    @Ignore
    public SplashAdWatch(int watchId) {
        this.watchId = watchId;
    }

    public SplashAdWatch(int watchId, boolean isWatched, long watchTime) {
        this.watchId = watchId;
        this.isWatched = isWatched;
        this.watchTime = watchTime;
    }

    /**
     * Value equality over all three columns, the same fields hashed in hashCode, so two records
     * with the same id but different watch state are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SplashAdWatch that = (SplashAdWatch) o;
        return watchId == that.watchId &&
                isWatched == that.isWatched &&
                watchTime == that.watchTime;
    }

    public int getWatchId() {
        return watchId;
    }

    public long getWatchTime() {
        return watchTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(watchId, isWatched, watchTime);
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }
}
