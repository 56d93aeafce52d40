/*
 * Models one test's details under map.bean: string id, type text and description, plus int test
 * type, question total and askTime.
 */
package com.dranorio.jiangxiplay.entity;

public class CompanyDetailEntity {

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
            private String typeStr;
            private String testDesc;
            private int testType;
            /**
             * Ints default to 0 if absent, so a reply without totalQuestions looks the same as a
             * test with no questions.
             */
            private int totalQuestions;
            /**
             * askTime is a plain int; its unit is not stated in this class.
             */
            private int askTime;

            public String getId() {
                return id;
            }

            public String getTypeStr() {
                return typeStr;
            }

            public String getTestDesc() {
                return testDesc;
            }

            public int getTestType() {
                return testType;
            }

            public int getTotalQuestions() {
                return totalQuestions;
            }

            public int getAskTime() {
                return askTime;
            }
        }
    }
}
