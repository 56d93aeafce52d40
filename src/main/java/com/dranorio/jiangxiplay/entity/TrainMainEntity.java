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

            public static class ListBean {

                private String id;
                private String title;
                private String startTime;
                private String endTime;
                private String imgPath;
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

        public static class NoticeListBean {

            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            public static class ListBeanXX {

                private String ID;
                private String MSG_TITLE;
                private String START_TIME;
                private String END_TIME;
                private String TRAINING_DIRE;
                private String IMG_URL;

                public String getID() {
                    return ID;
                }

                public String getMSG_TITLE() {
                    return MSG_TITLE;
                }

                public String getSTART_TIME() {
                    return START_TIME;
                }

                public String getEND_TIME() {
                    return END_TIME;
                }

                public String getTRAINING_DIRE() {
                    return TRAINING_DIRE;
                }

                public String getIMG_URL() {
                    return IMG_URL;
                }
            }
        }
    }
}
