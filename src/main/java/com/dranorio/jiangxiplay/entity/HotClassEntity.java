/*
 * Models a list of course items under map.data; the fields use upper-case names such as KJ_NAME
 * and ID, and each getter mirrors its field name exactly.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class HotClassEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String KJ_NAME;
            /**
             * Kept as a string, so any numeric use needs parsing by the caller.
             */
            private String KJ_JF;
            private String KJ_COVER;
            private String ID;
            /**
             * Stored as a plain string; nothing in this class checks its form.
             */
            private String KJ_URL;
            /**
             * Type as text; any branching on it is left to callers.
             */
            private String KJ_TYPE;

            public String getKJ_NAME() {
                return KJ_NAME;
            }

            public String getKJ_JF() {
                return KJ_JF;
            }

            public String getKJ_COVER() {
                return KJ_COVER;
            }

            public String getID() {
                return ID;
            }

            public String getKJ_URL() {
                return KJ_URL;
            }

            public String getKJ_TYPE() {
                return KJ_TYPE;
            }
        }
    }
}
