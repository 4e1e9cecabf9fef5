package com.dorratec.camplus.data.database.model;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.dorratec.common.util.LocaleUtil;

/**
 * A second row with an existing res_id violates this index; the conflict strategy of the DAO that
 * writes it decides the outcome.
 */
@Entity(tableName = "lut_data", indices = {
        @Index(value = "res_id", unique = true)
})
public class LutData {

    /**
     * 主键ID
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * 服务器唯一ID
     */
    private int res_id;
    /**
     * 简体中文名称
     */
    private String label;
    /**
     * 繁体中文名称
     */
    private String label_tw;
    /**
     * 英文名称 label_en
     */
    private String label_en;
    /**
     * 本地路径
     */
    private String path;
    /**
     * 缩略图
     */
    private String thumb;
    /**
     * 预设值
     */
    private float value;
    /**
     * 是否付费
     */
    private boolean isPrime;
    /**
     * 类型
     */
    private int typeId;
    /**
     * 排序
     */
    private int sort;
    /**
     * 文件下载链接
     */
    private String fileUrl;

    /**
     * lut原作者名称
     */
    private String orgName;

    /**
     * 上传起始报告服务器id
     */
    private int reportResId;

    // Leaves id, fileUrl and orgName at 0 and null until their setters run; with autoGenerate,
    // Room treats id 0 as unset and assigns one on insert.
    public LutData(int res_id, String label, String label_tw, String label_en, String path,
                   String thumb, float value, boolean isPrime, int typeId, int sort, int reportResId) {
        this.res_id = res_id;
        this.label = label;
        this.label_tw = label_tw;
        this.label_en = label_en;
        this.path = path;
        this.thumb = thumb;
        this.value = value;
        this.isPrime = isPrime;
        this.typeId = typeId;
        this.sort = sort;
        this.reportResId = reportResId;
    }

    // Objects of the same class with the same res_id are equal; every other field is ignored,
    // which matches hashCode.
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        LutData that = (LutData) obj;
        return res_id == that.res_id;
    }

    @Override
    public int hashCode() {
        // Equal objects get equal hashes, e.g. two copies with res_id 42 both hash to 42.
        return res_id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    // Compares the language against lowercase literals: zh or zh_cn selects label, zh_tw selects
    // label_tw, and anything else selects label_en, including a value that differs only in case,
    // such as zh_TW. A null choice becomes an empty string, e.g. language zh_tw with label_tw null
    // returns the empty string, not the English label.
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

    public String getOrgName() {
        return orgName;
    }

    public String getPath() {
        return path;
    }

    public int getReportResId() {
        return reportResId;
    }

    public int getRes_id() {
        return res_id;
    }

    public int getSort() {
        return sort;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTypeId() {
        return typeId;
    }

    public float getValue() {
        return value;
    }

    public boolean isPrime() {
        return isPrime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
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

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrime(boolean prime) {
        isPrime = prime;
    }

    public void setReportResId(int reportResId) {
        this.reportResId = reportResId;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    // Returns this so sort and type can be chained, e.g. data.setSort(3).setTypeId(2); the other
    // setters return nothing.
    public LutData setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public LutData setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Lists every field, and null fields print as the text null.
        return "LutData{" +
                "id=" + id +
                ", res_id=" + res_id +
                ", label='" + label + '\'' +
                ", label_tw='" + label_tw + '\'' +
                ", label_en='" + label_en + '\'' +
                ", path='" + path + '\'' +
                ", thumb='" + thumb + '\'' +
                ", value=" + value +
                ", isPrime=" + isPrime +
                ", typeId=" + typeId +
                ", sort=" + sort +
                ", fileUrl='" + fileUrl + '\'' +
                ", orgName='" + orgName + '\'' +
                ", reportResId=" + reportResId +
                '}';
    }
}
