package com.dorratec.sdk.oss;

import c2.c_2;

/**
 * The chosen scene is written into the Secret JSON sent with the oss/sts request.
 */
public enum Scene {
    @c_2("avatar")
    AVATAR,         // 头像
    @c_2("circle")
    CIRCLE,         // 圈子
    @c_2("circle_post")
    CIRCLE_POST,    // 圈子帖子
    @c_2("share")
    SHARE,          // 分享
    @c_2("feedback")
    FEEDBACK,       // 用户反馈
    @c_2("spam")
    SPAM,           // 用户违规封号
    @c_2("appeal")
    APPEAL,         // 用户申诉解封
    @c_2("vega_preset")
    VEGA_PRESET     // Vega预设
}
