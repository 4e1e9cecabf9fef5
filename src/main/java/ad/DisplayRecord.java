/*
 * Room entity for the AdvertisementDisplayRecord table, keyed by ad id. It stores when an ad was
 * shown and whether it has been shown.
 */
package ad;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AdvertisementDisplayRecord")
public class DisplayRecord {
    @PrimaryKey
    public int id;
    /**
     * Stored under the column name time, so queries must use that name rather than displayTime.
     */
    @ColumnInfo(name = "time")
    public long displayTime;//显示时间
    public boolean displayed;

    /**
     * Only id is set here; displayTime starts at 0 and displayed at false until their setters run.
     */
    public DisplayRecord(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }
}
