/*
 * Describes one cached splash ad as a Room row keyed by id. SplashAdDao chooses ads by showType,
 * an exact lang match and the startUnix/endUnix window. It joins SplashAdWatch on id = watchId to
 * hide watched ones. The string startAt and endAt take no part in that choice.
 */
package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A splash ad from the server (id, image, click url, show type, period, start/end) with what the
 * app adds when caching it: the downloaded file, its kind, language and the start/end as unix
 * millis. showType 1 shows once, 2 once a day, 3 every time.
 */
@Entity
public class SplashAd {
    /**
     * id is also the join key: a SplashAdWatch row whose watchId equals this id holds the ad's
     * watch state.
     */
    @PrimaryKey
    private int id;
    private String image;
    private String url;
    private int showType;
    private int period;
    private String startAt;
    private String endAt;
    /**
     * The queries treat this window as start-inclusive and end-exclusive.
     */
    private long startUnix;
    private long endUnix;
    /**
     * Compared for equality with the lang argument, so it must match exactly what the caller
     * passes.
     */
    private String lang;
    private String filePath;
    /**
     * Stored as 1 or 0.
     */
    private boolean video;
    private boolean autoDisappear;
    /**
     * This is not a column; the DAO never fills it, so it is null unless a caller sets it.
     */
    @Ignore
    private SplashAdWatch splashAdWatch;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public String getStartAt() { return startAt; }
    public void setStartAt(String startAt) { this.startAt = startAt; }
    public String getEndAt() { return endAt; }
    public void setEndAt(String endAt) { this.endAt = endAt; }
    public long getStartUnix() { return startUnix; }
    public void setStartUnix(long startUnix) { this.startUnix = startUnix; }
    public long getEndUnix() { return endUnix; }
    public void setEndUnix(long endUnix) { this.endUnix = endUnix; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public boolean isAutoDisappear() { return autoDisappear; }
    public void setAutoDisappear(boolean autoDisappear) { this.autoDisappear = autoDisappear; }
    public SplashAdWatch getSplashAdWatch() { return splashAdWatch; }
    public void setSplashAdWatch(SplashAdWatch splashAdWatch) { this.splashAdWatch = splashAdWatch; }
}
