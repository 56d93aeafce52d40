/*
 * Models a paged list of self tests nested as map, then selfPage, then list. Each entry holds
 * string id, name, description and type text plus an int question total. SelfTextDetailEntity
 * reuses the entry type for its single bean.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class SelfTextAllEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private SelfPageBean selfPage;

        public SelfPageBean getSelfPage() {
            return selfPage;
        }

        public static class SelfPageBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Extended unchanged by SelfTextDetailEntity.MapBean.BeanBean, so list and detail
             * replies share these fields.
             */
            public static class ListBean {

                private String id;
                private String practiceName;
                private String testDesc;
                private String typeStr;
                /**
                 * Reads 0 when absent.
                 */
                private int totalQuestions;

                public String getId() {
                    return id;
                }

                public String getPracticeName() {
                    return practiceName;
                }

                public String getTestDesc() {
                    return testDesc;
                }

                public String getTypeStr() {
                    return typeStr;
                }

                public int getTotalQuestions() {
                    return totalQuestions;
                }
            }
        }
    }
}
