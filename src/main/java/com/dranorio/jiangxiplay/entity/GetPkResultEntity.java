/*
 * Models a match result under map.result: a result string, two user id strings and one int
 * fintegral.
 */
package com.dranorio.jiangxiplay.entity;

public class GetPkResultEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * result is text; callers decide its meaning by comparing strings.
             */
            private String result;
            private String fuserid;
            private String suserid;
            /**
             * A single int, not one per user id; it reads 0 if absent.
             */
            private int fintegral;

            public String getResult() {
                return result;
            }

            public String getFuserid() {
                return fuserid;
            }

            public String getSuserid() {
                return suserid;
            }

            public int getFintegral() {
                return fintegral;
            }
        }
    }
}
