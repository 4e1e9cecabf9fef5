/*
 * Room entity for the PopupAdvertisement table. It adds three things to the ad fields of AdItem:
 * an integer primary key, a show level, and an embedded display record whose columns sit in the
 * same row with a record_ prefix.
 */
package ad;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "PopupAdvertisement")
public class AdEntry extends AdItem {
    @PrimaryKey
    public int id;
    public int showType; // 广告展示等级
    @Embedded(prefix = "record_")
    public DisplayRecord record;

    /**
     * Title is set after the superclass constructor because AdItem's constructor does not take it.
     * record stays null until setRecord is called.
     */
    public AdEntry(int id, String imageUrl, String clickUrl, String language, long startTime, long endTime, long sortNumber, int showType, String title) {
        super(imageUrl, clickUrl, language, startTime, endTime, sortNumber);
        this.id = id;
        this.showType = showType;
        setTitle(title);
    }

    public int getId() {
        return id;
    }

    public DisplayRecord getRecord() {
        return record;
    }

    public void setRecord(DisplayRecord record) {
        this.record = record;
    }

    public int getShowType() {
        return showType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
