/*
 * Plain holder for one advertisement: image link, click target, language, validity window as
 * timestamps, title, local image path and sort key, each with a getter and setter. AdEntry builds
 * on it for storage.
 */
package ad;

/**
 * 表示一个广告
 */
public class AdItem {

    //广告图片链接
    public String imageUrl;
    //点击后跳转的url
    public String clickUrl;
    //相应的语言
    public String language;
    //广告生效时间 时间戳
    public long startTime;
    //广告过期时间 时间戳
    public long endTime;
    //广告标题
    public String title;
    //广告图片本地路径
    public String imageLocalPath;

    /**
     * Ordering key for the ad. This class only stores and returns it; no comparison happens here.
     */
    public long sortNumber;

    /**
     * Title and imageLocalPath are not parameters, so they stay null until setTitle or
     * setImageLocalPath is called.
     */
    public AdItem(String imageUrl, String clickUrl, String language, long startTime, long endTime, long sortNumber) {
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.language = language;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortNumber = sortNumber;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * No check ties endTime to startTime; the window is kept exactly as given.
     */
    public long getEndTime() {
        return endTime;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public long getSortNumber() {
        return sortNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSortNumber(long sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
