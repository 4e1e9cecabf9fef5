/*
 * Represents one audio or video entry of the album: its Uri, file facts, timestamps, location,
 * nested audio and video descriptions, and UI state. Selection, favourite, playing flag, seconds
 * and progress are data-binding observables, so their setters notify bound views, while the plain
 * fields do not. The text getters turn raw numbers into display strings: size and bit rate in
 * binary megabytes, frame rate rounded, resolution with its reduced aspect ratio, and seconds as
 * hh:mm:ss. Most setters return this for chaining; setBitRate, setDynamicFrameRate and the
 * playback setters return nothing.
 */
package app.album.model;

import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.text.DecimalFormat;

import app.util.math.FloatParser;
import app.util.math.IntParser;

public class MediaItem {

    /**
     * Values meant for type; nothing here enforces that type holds one of them.
     */
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;

    public int type;
    public Uri uri;
    public int width;
    public int height;
    public long size;
    public String path;
    public String bitRate;
    public String mime;
    public long createTime;
    public String createTimeDescribe;
    public long duration;
    /**
     * Nested descriptions start non-null; only the setters can replace them, null included.
     */
    public AlbumVideoData albumVideoData = new AlbumVideoData();
    public AlbumAudioData albumAudioData = new AlbumAudioData();
    public final ObservableBoolean favorite = new ObservableBoolean();
    public final ObservableBoolean checked = new ObservableBoolean();
    public String displayName;
    public int albumId;
    public double longitude;
    public double latitude;
    public String dynamicFrameRate;
    public String location;

    /**
     * Pattern #0.00 prints at least one integer digit and exactly two decimals, so 0.5 becomes
     * 0.50.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public final ObservableBoolean playing = new ObservableBoolean();
    public final ObservableInt sec = new ObservableInt();
    public final ObservableInt progress = new ObservableInt();

    /**
     * Divides bytes by 1024 squared, so 1572864 bytes gives 1.5 and the text 1.50MB.
     */
    public String getSizeText() {
        return decimalFormat.format(size / (1024.f * 1024.f)) + "MB";
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChecked() {
        return checked.get();
    }

    public boolean isFavorite() {
        return favorite.get();
    }

    public MediaItem setAlbumAudioData(AlbumAudioData albumAudioData) {
        this.albumAudioData = albumAudioData;
        return this;
    }

    public MediaItem setAlbumId(int albumId) {
        this.albumId = albumId;
        return this;
    }

    public MediaItem setAlbumVideoData(AlbumVideoData albumVideoData) {
        this.albumVideoData = albumVideoData;
        return this;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public MediaItem setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public MediaItem setCreateTimeDescribe(String createTimeDescribe) {
        this.createTimeDescribe = createTimeDescribe;
        return this;
    }

    public MediaItem setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public MediaItem setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void setDynamicFrameRate(String dynamicFrameRate) {
        this.dynamicFrameRate = dynamicFrameRate;
    }

    public MediaItem setFavorite(boolean favorite) {
        this.favorite.set(favorite);
        return this;
    }

    public MediaItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public MediaItem setChecked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public MediaItem setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MediaItem setLocation(String location) {
        this.location = location;
        return this;
    }

    public MediaItem setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MediaItem setMime(String mime) {
        this.mime = mime;
        return this;
    }

    public MediaItem setPath(String path) {
        this.path = path;
        return this;
    }

    public void setSec(int sec) {
        this.sec.set(sec);
    }

    public void setPlaying(boolean playing) {
        this.playing.set(playing);
    }

    public void setProgress(int progress) {
        this.progress.set(progress);
    }

    public MediaItem setSize(long size) {
        this.size = size;
        return this;
    }

    public AlbumAudioData getAlbumAudioData() {
        return albumAudioData;
    }

    public MediaItem setType(int type) {
        this.type = type;
        return this;
    }

    public int getAlbumId() {
        return albumId;
    }

    public MediaItem setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public AlbumVideoData getAlbumVideoData() {
        return albumVideoData;
    }

    public MediaItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public String getBitRate() {
        return bitRate;
    }

    /**
     * Bit rate is stored as a string and parsed with 0 as the default, then divided by 1024
     * squared rather than a million: "2097152" gives 2.00Mb/s.
     */
    public String getBitRateText() {
        int i = IntParser.parseOrDefault(bitRate, 0);
        return decimalFormat.format(i / 1024.F / 1024.F) + "Mb/s";
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeDescribe() {
        return createTimeDescribe;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public String getDynamicFrameRate() {
        return dynamicFrameRate;
    }

    /**
     * Parses the frame rate with 0 as the default and rounds it to the nearest integer: "29.97"
     * gives 30FPS.
     */
    public String getFrameRateText() {
        return (int) Math.round((FloatParser.parseOrDefault(dynamicFrameRate, 0f))) + "FPS";
    }

    public int getHeight() {
        return height;
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each part below 10 to two digits:
     * 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00, and zero takes the
     * early return with the same text the padding would give.
     */
    @SuppressLint("DefaultLocale")
    public String formatDuration(int mCurSec) {
        if (mCurSec == 0) {
            return "00:00:00";
        }
        int hours = mCurSec / 60 / 60;
        int minutes = mCurSec % 3600 / 60;
        int seconds = mCurSec % 3600 % 60;

        String formatHours = String.format("%d", hours);//时
        String formatMinutes = String.format("%d", minutes);//分
        String formatSeconds = String.format("%d", seconds);//秒

        if (hours < 10) {
            formatHours = "0" + hours;
        }
        if (minutes < 10) {
            formatMinutes = "0" + minutes;
        }
        if (seconds < 10) {
            formatSeconds = "0" + seconds;
        }

        return formatHours + ":" + formatMinutes + ":" + formatSeconds;
    }

    /**
     * Observable getters hand out the same instances that the boolean and int setters change, so a
     * binding sees every later set.
     */
    public ObservableBoolean getCheckedObservable() {
        return checked;
    }

    public ObservableBoolean getFavoriteObservable() {
        return favorite;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMime() {
        return mime;
    }

    public String getPath() {
        return path;
    }

    /**
     * A zero side is shown without a ratio, keeping gcd away from zero. Otherwise both sides are
     * divided by their gcd: 1920x1080 has gcd 120 and gives 1920x1080,16/9.
     */
    public String getResolutionText() {
        if (this.width == 0 || this.height == 0) {
            return this.width + "x" + this.height;
        }
        long gcd = gcd(this.width, this.height);
        return this.width + "x" + this.height + "," + this.width / gcd + "/" + this.height / gcd;
    }

    public ObservableInt getSecObservable() {
        return sec;
    }

    public ObservableBoolean getPlayingObservable() {
        return playing;
    }

    public ObservableInt getProgressObservable() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    /*求最大公约数   辗转相除法*/
    public static long gcd(long m, long n) {
        // Euclid's algorithm by recursion: gcd(1920, 1080) passes through (1080, 840), (840, 240)
        // and (240, 120) to (120, 0), then returns 120. Argument order does not matter, because a
        // smaller m makes the first step swap them.
        return n != 0 ? gcd(n, m % n) : m;
    }
}
