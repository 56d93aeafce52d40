/*
 * Models a notice list nested as map, then noticList, then list, whose entries use upper-case
 * field names and hold only strings. TrainMainEntity extends the entry type for its own notice
 * list, so changes here reach both replies.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class TrainIngEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private NoticListBean noticList;

        public NoticListBean getNoticList() {
            return noticList;
        }

        public static class NoticListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Base of TrainMainEntity.MapBean.NoticeListBean.ListBeanXX; the upper-case names
             * carry over unchanged.
             */
            public static class ListBean {

                private String ID;
                private String MSG_TITLE;
                /**
                 * Start and end times are strings and are not parsed here.
                 */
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
