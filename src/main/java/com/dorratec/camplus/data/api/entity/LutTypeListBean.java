/*
 * Holds a count and a list of LutTypeBean, both set only through the constructor and read through
 * getters. The count is stored as given and is not checked against the list's size.
 */
package com.dorratec.camplus.data.api.entity;

import com.dorratec.net.BaseEntity;

import java.util.List;

public class LutTypeListBean extends BaseEntity {
    private int count;
    private List<LutTypeBean> list;

    public LutTypeListBean(int count, List<LutTypeBean> list) {
        this.count = count;
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public List<LutTypeBean> getList() {
        return list;
    }

    /**
     * Declared as a non-static inner class, so a LutTypeBean can only be created from an enclosing
     * instance, as outer.new LutTypeBean(...).
     */
    public class LutTypeBean {
        private int typeId;
        private String title;
        private String title_tw;
        private String title_en;

        public LutTypeBean(int typeId, String title, String title_tw, String title_en) {
            this.typeId = typeId;
            this.title = title;
            this.title_tw = title_tw;
            this.title_en = title_en;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public String getTitle_tw() {
            return title_tw;
        }

        public int getTypeId() {
            return typeId;
        }

    }
}
