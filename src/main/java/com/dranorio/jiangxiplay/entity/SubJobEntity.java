/*
 * Models a top-level mapList of rows with type, title and img strings; unlike most beans here,
 * there is no map wrapper around it.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class SubJobEntity {

    private List<MapListBean> mapList;

    public List<MapListBean> getMapList() {
        return mapList;
    }

    public static class MapListBean {

        private String type;
        private String title;
        private String img;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
