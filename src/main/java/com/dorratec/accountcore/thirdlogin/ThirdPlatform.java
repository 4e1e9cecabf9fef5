package com.dorratec.accountcore.thirdlogin;

/**
 * Third-party sign-in platforms, with the name the server knows each by.
 */
public enum ThirdPlatform {
    WE_CHAT("wechat"), WEIBO("weibo"), QQ("qq"), FACEBOOK("facebook");

    private final String apiName;

    ThirdPlatform(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
