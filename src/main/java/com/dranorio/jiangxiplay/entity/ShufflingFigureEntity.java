/*
 * Models a flat list of rows, each holding mid, type and url strings.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class ShufflingFigureEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mid;
        /**
         * Type is text; how each row is handled by type is decided by callers.
         */
        private String type;
        private String url;

        public String getMid() {
            return mid;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
