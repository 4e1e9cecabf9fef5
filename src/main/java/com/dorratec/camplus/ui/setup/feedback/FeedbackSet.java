/*
 * Enums that pair each server-side code with a string resource for feedback types, frequencies,
 * targets, handling states and languages. Each has listAll, which returns a new array in
 * declaration order, and from(String), a linear, case-sensitive search by exact equality. An
 * unknown or null code gives null, except in Lang, which falls back to EN. The setters change the
 * shared constant for the whole process.
 */
package com.dorratec.camplus.ui.setup.feedback;

import androidx.annotation.StringRes;

import com.dorratec.camplus.R;

/**
 * 产品反馈相关的枚举
 */

public class FeedbackSet {

    /*
       意见反馈类型：
       feedback_firmware: 设备功能建议
       feedback_software: 软件功能建议
       advice: 意见建议
       other: 其它
    */
    public enum Type {

        /**
         * The edit form switches on these values to decide which fields enable submit.
         */
        SOFTWARE(
                "feedback_software",
                R.string.help_software
        ),
        FIRMWARE(
                "feedback_firmware",
                R.string.help_firmware
        ),
        ADVICE(
                "advice",
                R.string.help_advice
        ),
        OTHER(
                "other",
                R.string.help_other
        );

        public static Type[] listAll() {

            return new Type[]{SOFTWARE, FIRMWARE, ADVICE, OTHER};
        }

        /**
         * equals is called on the stored name, so a null apiName returns null without throwing.
         */
        public static Type from(String apiName) {

            for (Type type : values()) {
                if (type.getApiName().equals(apiName)) {
                    return type;
                }
            }

            return null;
        }

        public String getApiName() {
            return apiName;
        }

        /**
         * Changing a constant's name also changes what from() matches from then on.
         */
        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }

        private String apiName;
        private int stringRes;

        Type (String apiName, @StringRes int stringRes) {
            this.apiName = apiName;
            this.stringRes = stringRes;
        }
    }

    /**
     * Frequency codes are the strings "1" to "3", not ordinals.
     */
    public enum Rate {

        ONCE(
                "1",
                R.string.help_rate_once
        ),
        FEW(
                "2",
                R.string.help_rate_few
        ),
        OFTEN(
                "3",
                R.string.help_rate_often
        );

        public static Rate[] listAll() {

            return new Rate[]{ONCE, FEW, OFTEN};
        }

        /**
         * from("2") gives FEW; from("0") gives null.
         */
        public static Rate from(String apiName) {

            for (Rate rate : values()) {
                if (rate.getApiName().equals(apiName)) {
                    return rate;
                }
            }

            return null;
        }

        public String getApiName() {
            return apiName;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }

        private String apiName;
        private int stringRes;

        Rate (String apiName, @StringRes int stringRes) {
            this.apiName = apiName;
            this.stringRes = stringRes;
        }
    }

    /**
     * Targets of an advice entry; OTHER reuses the same label as Type.OTHER.
     */
    public enum AdviceType {

        // 设备固件
        FIRMWARE(
                "firmware",
                R.string.help_type_firmware_device
        ),

        // app
        STA_CAM(
                "staCam",
                R.string.help_type_app
        ),

        // PC
        PC(
                "pc",
                R.string.help_type_pc
        ),

        OTHER(
                "other",
                R.string.help_other
        );

        public static AdviceType[] listAll() {

            return new AdviceType[]{FIRMWARE, STA_CAM, PC, OTHER};
        }

        /**
         * Case-sensitive, so "STACAM" gives null while "staCam" gives STA_CAM.
         */
        public static AdviceType from(String apiName) {

            for (AdviceType type : values()) {
                if (type.getApiName().equals(apiName)) {
                    return type;
                }
            }

            return null;
        }

        public String getApiName() {
            return apiName;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }

        private String apiName;
        private int stringRes;

        AdviceType (String apiName, @StringRes int stringRes) {
            this.apiName = apiName;
            this.stringRes = stringRes;
        }
    }

    /**
     * Handling states with a "#RRGGBB" color string per state for display.
     */
    public enum DealStatus {

        TO_BE_CONFIRM(
                "1",
                R.string.help_deal_to_be_confirm,
                "#FD3854"
        ),
        TO_BE(
                "2",
                R.string.help_deal_to_be,
                "#F7BD3C"
        ),
        ING(
                "3",
                R.string.help_deal_ing,
                "#2D92FF"
        ),
        CLOSE(
                "4",
                R.string.help_deal_close,
                "#9A9B9C"
        );

        public static DealStatus[] listAll() {

            return new DealStatus[]{TO_BE_CONFIRM, TO_BE, ING, CLOSE};
        }

        /**
         * The list adapter calls this with "" plus the numeric status, so 1 gives TO_BE_CONFIRM.
         */
        public static DealStatus from(String apiName) {

            for (DealStatus status : values()) {
                if (status.getApiName().equals(apiName)) {
                    return status;
                }
            }

            return null;
        }

        public String getApiName() {
            return apiName;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }

        public String getColorStr() {
            return colorStr;
        }

        public void setColorStr(String colorStr) {
            this.colorStr = colorStr;
        }

        private String apiName;
        private int stringRes;
        private String colorStr;

        DealStatus (String apiName, @StringRes int stringRes, String colorStr) {
            this.apiName = apiName;
            this.stringRes = stringRes;
            this.colorStr = colorStr;
        }
    }

    public enum Lang {

        /**
         * Codes are lower-cased when the constants are built, so "zh_TW" is stored as "zh_tw";
         * PT_BR and PT share one label.
         */
        ZH_CN("zh_CN".toLowerCase(), R.string.lang_zh_cn),
        ZH_TW("zh_TW".toLowerCase(), R.string.lang_zh_tw),
        EN("en".toLowerCase(), R.string.lang_en),
        DE("de".toLowerCase(), R.string.lang_de),
        PT_BR("pt_BR".toLowerCase(), R.string.lang_pt),
        PT("pt".toLowerCase(), R.string.lang_pt),
        JA("ja".toLowerCase(), R.string.lang_ja),
        KO("ko".toLowerCase(), R.string.lang_ko),
        FR("fr".toLowerCase(), R.string.lang_fr),
        ES("es".toLowerCase(), R.string.lang_es),
        RU("ru".toLowerCase(), R.string.lang_ru),
        IT("it".toLowerCase(), R.string.lang_it);

        public static Lang[] listAll() {

            return new Lang[]{ZH_CN, ZH_TW, EN, DE, PT_BR, PT, JA, KO, FR, ES, RU, IT};
        }

        /**
         * The search compares against the lower-cased code, so "zh_TW" finds nothing and returns
         * EN, while "zh_tw" returns ZH_TW.
         */
        public static Lang from(String apiName) {

            for (Lang lang : values()) {
                if (lang.getLang().equals(apiName)) {
                    return lang;
                }
            }

            return EN;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }

        private String lang;
        private int stringRes;

        /**
         * The code passed in is stored in the field named lang.
         */
        Lang (String apiName, @StringRes int stringRes) {
            this.lang = apiName;
            this.stringRes = stringRes;
        }
    }
}
