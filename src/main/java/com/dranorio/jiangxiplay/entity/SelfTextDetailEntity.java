package com.dranorio.jiangxiplay.entity;

public class SelfTextDetailEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private BeanBean bean;

        public BeanBean getBean() {
            return bean;
        }

        public static class BeanBean {

            private String id;
            private String practiceName;
            private String testDesc;
            private String typeStr;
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
