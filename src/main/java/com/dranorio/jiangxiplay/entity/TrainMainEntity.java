/*
 * Models a combined reply with three lists under map: train items, demand items and notice items.
 * The demand and notice entries extend the entry types of ReseachEntity and TrainIngEntity without
 * changes, so the same fields are read the same way in both replies. Only the train entries have a
 * type of their own, holding an ID and an LB_URL string. Each of the three lists may be null on
 * its own.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class TrainMainEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private TrainListBean trainList;
        private DemandListBean demandList;
        private NoticeListBean noticeList;

        public TrainListBean getTrainList() {
            return trainList;
        }

        public DemandListBean getDemandList() {
            return demandList;
        }

        public NoticeListBean getNoticeList() {
            return noticeList;
        }

        public static class TrainListBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Its own type, unlike the other two lists, with just two string fields.
             */
            public static class ListBeanX {

                private String ID;
                private String LB_URL;

                public String getID() {
                    return ID;
                }

                public String getLB_URL() {
                    return LB_URL;
                }
            }
        }

        public static class DemandListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Empty subclass: every field comes from ReseachEntity's entry type.
             */
            public static class ListBean extends ReseachEntity.MapBean.DemandListBean.ListBean {
            }
        }

        public static class NoticeListBean {

            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            /**
             * Empty subclass: every field comes from TrainIngEntity's entry type.
             */
            public static class ListBeanXX extends TrainIngEntity.MapBean.NoticListBean.ListBean {
            }
        }
    }
}
