/*
 * Models a paged list reply nested as map, then companyPage, then list. Each entry carries string
 * id, name, start and end times plus an int activeType. Callers must walk each level, and any of
 * them may be null.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CompanyComptitionEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private CompanyPageBean companyPage;

        public CompanyPageBean getCompanyPage() {
            return companyPage;
        }

        public static class CompanyPageBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                private String practiceName;
                /**
                 * Times stay strings, so comparing or ordering them needs parsing by the caller.
                 */
                private String startTime;
                private String endTime;
                /**
                 * Int code that defaults to 0 when the reply omits it; its values are not defined
                 * in this class.
                 */
                private int activeType;

                public String getId() {
                    return id;
                }

                public String getPracticeName() {
                    return practiceName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getActiveType() {
                    return activeType;
                }
            }
        }
    }
}
