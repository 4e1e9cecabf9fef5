package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.dorratec.common.util.LocaleUtil;

@Entity(tableName = "lut_type", indices = {
        @Index(value = "type_id", unique = true)
})
public class LutType {

    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * 服务器ID
     */
    private int type_id;
    /**
     * 简体中文名称
     */
    private String label;
    /**
     * 繁体中文名称
     */
    private String label_tw;
    /**
     * 英文名称
     */
    private String label_en;
    /**
     * 排序
     */
    private int sort;

    // Leaves id at 0, so Room assigns one on insert because autoGenerate is on.
    public LutType(int type_id, String label, String label_tw, String label_en, int sort) {
        this.type_id = type_id;
        this.label = label;
        this.label_tw = label_tw;
        this.label_en = label_en;
        this.sort = sort;
    }

    // Matches on type_id only, so two objects loaded at different times for the same category
    // compare equal even if their labels changed.
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        LutType that = (LutType) obj;
        return type_id == that.type_id;
    }

    @Override
    public int hashCode() {
        return type_id;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    // Same rule as LutData: lowercase zh or zh_cn picks label, zh_tw picks label_tw, any other
    // language picks label_en, and a null result is returned as an empty string.
    public String getLabelByLanguage() {
        String locale = LocaleUtil.getLanguage();
        String label;
        if (locale.equals("zh".toLowerCase()) || locale.equals("zh_CN".toLowerCase())) {
            label = getLabel();
        } else if (locale.equals("zh_TW".toLowerCase())) {
            label = getLabel_tw();
        } else {
            label = getLabel_en();
        }
        return label == null ? "" : label;
    }

    public String getLabel_en() {
        return label_en;
    }

    public String getLabel_tw() {
        return label_tw;
    }

    public int getSort() {
        return sort;
    }

    public int getType_id() {
        return type_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabel_en(String label_en) {
        this.label_en = label_en;
    }

    public void setLabel_tw(String label_tw) {
        this.label_tw = label_tw;
    }

    // setSort and setType_id return this for chaining, unlike the label setters.
    public LutType setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public LutType setType_id(int type_id) {
        this.type_id = type_id;
        return this;
    }

    @Override
    public String toString() {
        return "LutType{" +
                "id=" + id +
                ", type_id=" + type_id +
                ", label='" + label + '\'' +
                ", label_tw='" + label_tw + '\'' +
                ", label_en='" + label_en + '\'' +
                ", sort=" + sort +
                '}';
    }
}
