/*
 * Lists the upload scenes that go inside the encrypted request; the SerializedName values make
 * Gson write lowercase names, so CIRCLE_POST appears as "circle_post".
 */
package com.dorratec.sdk.oss;

import com.google.gson.annotations.SerializedName;

public enum Scene {
    @SerializedName("avatar")
    AVATAR,         // 头像
    @SerializedName("circle")
    CIRCLE,         // 圈子
    @SerializedName("circle_post")
    CIRCLE_POST,    // 圈子帖子
    @SerializedName("share")
    SHARE,          // 分享
    @SerializedName("feedback")
    FEEDBACK,       // 用户反馈
    @SerializedName("spam")
    SPAM,           // 用户违规封号
    @SerializedName("appeal")
    APPEAL,         // 用户申诉解封
    @SerializedName("vega_preset")
    VEGA_PRESET     // Vega预设
}
