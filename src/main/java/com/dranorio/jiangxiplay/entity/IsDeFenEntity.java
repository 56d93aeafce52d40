/*
 * Reads two values under map: a string fanswer and an int fcourse that reads 0 when absent.
 */
package com.dranorio.jiangxiplay.entity;

public class IsDeFenEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private String fanswer;
        private int fcourse;

        public String getFanswer() {
            return fanswer;
        }

        public int getFcourse() {
            return fcourse;
        }
    }
}
