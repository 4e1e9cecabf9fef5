/*
 * Maps a server list of LutBean entries. Each entry carries titles and group names in three
 * variants (plain, _tw, _en), group and item sort keys, a thumbnail and a nested ZFilmBean
 * resource. ZFilmBean keeps its ext field as a raw JSON string and parses it into Ext only when
 * getExt is called.
 */
package com.dorratec.camplus.data.api.entity;

import com.dorratec.common.util.gson.GsonUtil;
import com.dorratec.net.BaseEntity;

import java.util.List;

/**
 * setList lets callers replace the parsed list, for example with a filtered or reordered one.
 */
public class LutListBean extends BaseEntity {

    private List<LutBean> list;

    public List<LutBean> getList() {
        return list;
    }

    public void setList(List<LutBean> list) {
        this.list = list;
    }

    /**
     * Read-only after parsing: there are getters but no setters, and the snake_case fields such as
     * group_id and title_tw match the JSON keys directly.
     */
    public static class LutBean {
        private int requiredPrime;
        private int id;
        private int resId;
        private int group_id;
        private String thumb;
        private String title;
        private String title_tw;
        private String title_en;
        private String group_name;
        private String group_name_tw;
        private String group_name_en;
        /**
         * group_sort and sort are separate keys, so ordering by group and ordering within a group
         * can be applied independently.
         */
        private int group_sort;
        private int sort;
        /**
         * The nested resource object; it is null when the entry has no res key.
         */
        private ZFilmBean res;
        private String local_id;

        public String getLocal_id() {
            return local_id;
        }

        public ZFilmBean getRes() {
            return res;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_name_en() {
            return group_name_en;
        }

        public String getGroup_name_tw() {
            return group_name_tw;
        }

        public int getGroup_sort() {
            return group_sort;
        }

        public int getSort() {
            return sort;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getId() {
            return id;
        }

        public int getRequiredPrime() {
            return requiredPrime;
        }

        public int getResId() {
            return resId;
        }

        public String getThumb() {
            return thumb;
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

        /**
         * Plain resource fields with setters; only ext has no plain getter and is exposed through
         * the parsed form.
         */
        public static class ZFilmBean {
            private int id;
            private String url;
            private String hash;
            private int size;
            private String name;
            /**
             * ext is declared as String, so Gson expects a JSON string value here and keeps it as
             * text until getExt runs.
             */
            private String ext;

            /**
             * Parses the JSON held in {@code ext}.
             */
            public Ext getExt() {
                // The string is parsed again on every call and no result is cached, so callers
                // that need several Ext fields should keep the returned object.
                return GsonUtil.fromJson(Ext.class, ext);
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHash() {
                return hash;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * All four values, including duration, are kept as strings, so any numeric use must be
         * converted by the caller.
         */
        public static class Ext {
            private String duration;
            private String licenseName;
            private String licenseUrl;
            private String orgName;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getLicenseName() {
                return licenseName;
            }

            public void setLicenseName(String licenseName) {
                this.licenseName = licenseName;
            }

            public String getLicenseUrl() {
                return licenseUrl;
            }

            public void setLicenseUrl(String licenseUrl) {
                this.licenseUrl = licenseUrl;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }
        }
    }
}
