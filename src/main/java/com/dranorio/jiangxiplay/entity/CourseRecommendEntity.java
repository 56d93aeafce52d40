/*
 * Holds one recommended item in data and further items in otherData, with a text success value.
 * DataBean and OtherDataBean carry the same six text fields but are distinct types, so one cannot
 * be assigned where the other is expected. All members are plain fields with getters and setters,
 * so nothing is computed here.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CourseRecommendEntity {

    private DataBean data;
    /**
     * Text rather than a boolean, so callers have to compare it as a string.
     */
    private String success;
    private List<OtherDataBean> otherData;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this entity. It is null
     * until set.
     */
    public List<OtherDataBean> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<OtherDataBean> otherData) {
        this.otherData = otherData;
    }

    public static class DataBean {

        private String kid;
        private String kjJs;
        private String kName;
        private String kUrl;
        private String zid;
        private String zText;

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getKjJs() {
            return kjJs;
        }

        public void setKjJs(String kjJs) {
            this.kjJs = kjJs;
        }

        /**
         * Under JavaBeans naming, getKName and setKName define a property called KName, because a
         * name whose first two letters are capitals keeps its case. The same holds for KUrl and
         * ZText.
         */
        public String getKName() {
            return kName;
        }

        public void setKName(String kName) {
            this.kName = kName;
        }

        public String getKUrl() {
            return kUrl;
        }

        public void setKUrl(String kUrl) {
            this.kUrl = kUrl;
        }

        public String getZid() {
            return zid;
        }

        public void setZid(String zid) {
            this.zid = zid;
        }

        public String getZText() {
            return zText;
        }

        public void setZText(String zText) {
            this.zText = zText;
        }
    }

    /**
     * Has the same fields and accessors as DataBean, but a change to one class is not reflected in
     * the other.
     */
    public static class OtherDataBean {

        private String kid;
        private String kjJs;
        private String kName;
        private String kUrl;
        private String zid;
        private String zText;

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getKjJs() {
            return kjJs;
        }

        public void setKjJs(String kjJs) {
            this.kjJs = kjJs;
        }

        public String getKName() {
            return kName;
        }

        public void setKName(String kName) {
            this.kName = kName;
        }

        public String getKUrl() {
            return kUrl;
        }

        public void setKUrl(String kUrl) {
            this.kUrl = kUrl;
        }

        public String getZid() {
            return zid;
        }

        public void setZid(String zid) {
            this.zid = zid;
        }

        public String getZText() {
            return zText;
        }

        public void setZText(String zText) {
            this.zText = zText;
        }
    }
}
