/*
 * Describes one LUT colour filter: its identity, its asset and thumbnail paths, its strength
 * value, whether it is paid, and its download URL. Download state and progress live in observable
 * fields, so bound UI updates when setDownload or setDownloadProgress change them. Equality
 * compares the descriptive fields together with the current observable values.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.io.Serializable;
import java.util.Objects;

public class LutParam implements Serializable {
    private int id;
    private String name;
    private String path;//asset资源的路径
    private String thumbPath;//asset资源的路径
    private float value;
    private boolean isPrime;//是否是VIP收费
    private int lutType;
    private int reportResId;//报表上的lut资源id
    private String fileUrl;//lut原下载地址
    /**
     * Final, so the same observable instance lives as long as this object, and bindings to it stay
     * valid. setDownload changes only its contents.
     */
    private final ObservableBoolean isDownload = new ObservableBoolean();//是否下载完成
    /**
     * Also final. setDownloadProgress writes into this instance rather than replacing it, which
     * keeps observers attached.
     */
    private final ObservableInt downloadProgress = new ObservableInt();//lut下载进度
    private String orgName;//原本名称

    /**
     * No-argument constructor for creating an empty instance and filling it through setters.
     * fileUrl and orgName are left null and the observables start at false and 0.
     */
    public LutParam() {
    }

    public LutParam(int id, String name, String path, String thumbPath, float value, boolean isPrime, int lutType, int reportResId) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.value = value;
        this.isPrime = isPrime;
        this.lutType = lutType;
        this.reportResId = reportResId;
    }

    /**
     * Compares field by field. The two observables take part through their current values, so the
     * same LUT at two different download progress values is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LutParam)) return false;
        LutParam lutParam = (LutParam) o;
        // The float value is compared with Float.compare, which treats NaN as equal to itself.
        // Names, paths and URLs go through Objects.equals, so two nulls count as equal.
        // reportResId is not part of the comparison.
        return getId() == lutParam.getId() &&
                Float.compare(lutParam.getValue(), getValue()) == 0 &&
                isPrime() == lutParam.isPrime() &&
                getLutType() == lutParam.getLutType() &&
                Objects.equals(getName(), lutParam.getName()) &&
                Objects.equals(getPath(), lutParam.getPath()) &&
                Objects.equals(getThumbPath(), lutParam.getThumbPath()) &&
                isDownload.get() == lutParam.isDownload.get() &&
                getDownloadProgress().get() == lutParam.getDownloadProgress().get() &&
                Objects.equals(getOrgName(), lutParam.getOrgName()) &&
                Objects.equals(getFileUrl(), lutParam.getFileUrl());
    }

    public ObservableInt getDownloadProgress() {
        return downloadProgress;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public int getLutType() {
        return lutType;
    }

    public String getName() {
        return name;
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

    public String getThumbPath() {
        return thumbPath;
    }

    public float getValue() {
        return value;
    }

    /**
     * Returns the observable itself rather than a boolean, so callers read it with get() or
     * subscribe to it.
     */
    public ObservableBoolean isDownload() {
        return isDownload;
    }

    public boolean isPrime() {
        return isPrime;
    }

    public void setDownload(boolean download) {
        isDownload.set(download);
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress.set(downloadProgress);
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The only setter that returns this, which allows chaining such as new
     * LutParam().setLutType(t).
     */
    public LutParam setLutType(int lutType) {
        this.lutType = lutType;
        return this;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Prints only name, paths, value and prime flag. Ids, type, URL and download state are left
     * out.
     */
    @Override
    public String toString() {
        return "LutParam{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", value=" + value +
                ", isPrime=" + isPrime +
                '}';
    }
}
