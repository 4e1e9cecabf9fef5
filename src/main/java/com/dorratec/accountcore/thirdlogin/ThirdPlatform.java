package com.dorratec.accountcore.thirdlogin;

import com.dorratec.accountcore.R;

/**
 * Third-party sign-in platforms, with the name the server knows each by and the one shown.
 */
public enum ThirdPlatform {
    WE_CHAT("wechat", R.string.share_we_chat), WEIBO("weibo", R.string.share_weibo), QQ("qq", R.string.share_qq),
    FACEBOOK("facebook", R.string.share_facebook);

    private final String apiName;
    private final int appName;

    ThirdPlatform(String apiName, int appName) {
        this.apiName = apiName;
        this.appName = appName;
    }

    /** The platform's name to show. */
    public int getAppName() {
        return appName;
    }

    public String getApiName() {
        return apiName;
    }
}
