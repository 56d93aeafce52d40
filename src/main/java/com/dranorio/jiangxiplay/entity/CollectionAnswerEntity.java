/*
 * Reads a single collIdStr string nested under map and returns it as one unparsed string.
 */
package com.dranorio.jiangxiplay.entity;

public class CollectionAnswerEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private String collIdStr;

        public String getCollIdStr() {
            return collIdStr;
        }
    }
}
