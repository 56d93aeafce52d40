/*
 * Models a list of mistake records under map.mapList, each with string id, multId and name plus an
 * int errorCount.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class WrongQuestionEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private List<MapListBean> mapList;

        public List<MapListBean> getMapList() {
            return mapList;
        }

        public static class MapListBean {

            private String id;
            /**
             * A second id string kept apart from id; nothing in this class links the two.
             */
            private String multId;
            private String name;
            /**
             * Reads 0 when absent, so a missing count looks the same as no errors.
             */
            private int errorCount;

            public String getId() {
                return id;
            }

            public String getMultId() {
                return multId;
            }

            public String getName() {
                return name;
            }

            public int getErrorCount() {
                return errorCount;
            }
        }
    }
}
