/*
 * A type entry carrying an id and titles in three languages. It picks the title that matches the
 * current language tag.
 */
package com.dorratec.camplus.ui.camera.model;

import com.dorratec.common.util.LocaleUtil;

public class LocalizedTypeItem {

    public int typeId;

    public String title;

    public String titleTw;

    public String titleEn;


    public LocalizedTypeItem(int typeId, String title, String titleTw, String titleEn) {
        this.typeId = typeId;
        this.title = title;
        this.titleTw = titleTw;
        this.titleEn = titleEn;
    }

    /**
     * Chooses a title by exact match against the lowercase tags "zh", "zh_cn" and "zh_tw". Any
     * other tag, including differently cased or hyphenated forms, falls through to the English
     * title.
     */
    public String getLocalizedTitle() {
        String languageTag = LocaleUtil.getLanguageTag();
        String name;
        // The toLowerCase calls turn the literals into "zh_cn" and "zh_tw", so the tag must
        // already be lowercase to match.
        if (languageTag.equals("zh".toLowerCase()) || languageTag.equals("zh_CN".toLowerCase())) {
            name = title;
        } else if (languageTag.equals("zh_TW".toLowerCase())) {
            name = titleTw;
        } else {
            name = titleEn;
        }
        // A missing title becomes an empty string. For example, tag "zh_tw" with a null titleTw
        // returns "" rather than null.
        return name != null ? name : "";
    }

    public int getTypeId() {
        return typeId;
    }
}
