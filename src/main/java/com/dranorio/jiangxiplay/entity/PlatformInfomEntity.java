/*
 * Models a flat list of notice rows, each with id, title, time and state strings plus two
 * booleans.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class PlatformInfomEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String time;
        private String state;
        /**
         * No setter in this class; it is false unless the reply fills it in.
         */
        private boolean select;
        /**
         * Same as select: false by default, and nothing in this class changes it.
         */
        private boolean choosed;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        public boolean isSelect() {
            return select;
        }

        public boolean isChoosed() {
            return choosed;
        }
    }
}
