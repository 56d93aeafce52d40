/*
 * Models a list reply nested as map, then demandList, then list, whose entries hold id, title,
 * start and end times, image path and state, all as strings. TrainMainEntity reuses the entry type
 * for its demand list, so field changes here reach both replies.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class ReseachEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private DemandListBean demandList;

        public DemandListBean getDemandList() {
            return demandList;
        }

        public static class DemandListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Base type for TrainMainEntity.MapBean.DemandListBean.ListBean, which adds nothing.
             */
            public static class ListBean {

                private String id;
                private String title;
                private String startTime;
                private String endTime;
                private String imgPath;
                /**
                 * State is a string; callers compare its text.
                 */
                private String state;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getImgPath() {
                    return imgPath;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }
}
