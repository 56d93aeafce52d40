/*
 * Models a list of collected tasks under map.collList, each with a string id, a task name and an
 * int count.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class XiitiCollectionEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private List<CollListBean> collList;

        public List<CollListBean> getCollList() {
            return collList;
        }

        public static class CollListBean {

            private String id;
            private String taskName;
            /**
             * Reads 0 when absent; it is taken as sent, not counted from any list in this class.
             */
            private int count;

            public String getId() {
                return id;
            }

            public String getTaskName() {
                return taskName;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
