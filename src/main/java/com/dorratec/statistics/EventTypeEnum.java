/*
 * Each constant holds the exact string that is reported, so renaming a constant leaves reports
 * unchanged while editing its string changes them.
 */
package com.dorratec.statistics;

/**
 * App event types reported through the analytics tracker; each carries its lowercase name.
 */
public enum EventTypeEnum {
    /**
     * Ad events come first, then button events.
     */
    STACAM_AD_CLICK("stacam_ad_click"),
    STACAM_AD_POPUP("stacam_ad_popup"),
    STACAM_AD_FORCE_CLOSE("stacam_ad_force_close"),
    STACAM_BTN_WECHAT_GOBACK("stacam_btn_wechat_goback"),
    STACAM_BTN_WECHAT_FOLLW("stacam_btn_wechat_follw"),
    STACAM_BTN_WECHAT_FOLLW_CANCEL("stacam_btn_wechat_follw_cancel"),
    STACAM_BTN_WECHAT_FOLLW_CONFIRM("stacam_btn_wechat_follw_confirm"),
    STACAM_BTN_WECHAT_SAVE("stacam_btn_wechat_save");

    public final String eventType;

    EventTypeEnum(String eventType) {
        this.eventType = eventType;
    }
}
