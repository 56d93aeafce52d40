/*
 * Reads an int versionCode and a downloadUrl string under map; versionCode reads 0 when the reply
 * omits it.
 */
package com.dranorio.jiangxiplay.entity;

public class VersionCodeEtity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private int versionCode;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
