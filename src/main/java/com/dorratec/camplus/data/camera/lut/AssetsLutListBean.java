/*
 * Plain data holders for a LUT list: the outer bean wraps a list of inner beans, and each inner
 * bean carries a name in three variants, a URL, a thumbnail, a prime flag and an integer id. Every
 * setter returns the same object, so calls can be chained, for example new
 * AssetsLutBean().setId(3).setName(n).
 */
package com.dorratec.camplus.data.camera.lut;

import java.util.List;

public class AssetsLutListBean {

    /**
     * Stays null until setList is called, so getList can return null.
     */
    private List<AssetsLutBean> list;

    public List<AssetsLutBean> getList() {
        return list;
    }

    public AssetsLutListBean setList(List<AssetsLutBean> list) {
        this.list = list;
        return this;
    }

    /**
     * Static, so entries can be created without an outer AssetsLutListBean instance.
     */
    public static class AssetsLutBean {
        private String name;
        private String name_en;
        private String name_tw;
        private String url;
        private String thumb;
        private boolean isPrime;
        private int id;

        public String getName() {
            return name;
        }

        public AssetsLutBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getName_en() {
            return name_en;
        }

        public AssetsLutBean setName_en(String name_en) {
            this.name_en = name_en;
            return this;
        }

        public String getName_tw() {
            return name_tw;
        }

        public AssetsLutBean setName_tw(String name_tw) {
            this.name_tw = name_tw;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public AssetsLutBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getThumb() {
            return thumb;
        }

        public AssetsLutBean setThumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        /**
         * The field is isPrime, but the accessors follow the boolean bean pattern
         * isPrime()/setPrime(), so the property reads as "prime".
         */
        public boolean isPrime() {
            return isPrime;
        }

        public AssetsLutBean setPrime(boolean prime) {
            isPrime = prime;
            return this;
        }

        public int getId() {
            return id;
        }

        public AssetsLutBean setId(int id) {
            this.id = id;
            return this;
        }
    }
}
