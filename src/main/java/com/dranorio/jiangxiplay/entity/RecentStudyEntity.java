/*
 * Holds a flat result: a String success value and a list of DataBean records, every one of whose
 * fields is a String. The accessors only read and write fields, with no conversion, so numbers or
 * flags arrive as text, and every field reads null until set.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class RecentStudyEntity {

    /**
     * A String rather than the boolean used elsewhere, so callers compare its content and must
     * handle null when it was never set.
     */
    private String success;
    /**
     * Stored and returned by reference; callers that change the returned list change this object's
     * data.
     */
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record with eleven String fields and no validation or parsing. The getter for
     * kName is getKName, and by the JavaBeans rule for names that start with two capitals its
     * property name is KName, not the field name kName; the same holds for kUrl, kType, kCover and
     * zText.
     */
    public static class DataBean {

        private String kid;
        private String kjJs;
        private String kName;
        private String kUrl;
        private String kType;
        private String kCover;
        private String cid;
        /**
         * Held as text even where the content may be numeric, so any arithmetic first needs
         * parsing by the caller, which can fail on empty or non-numeric text.
         */
        private String jf;
        private String zid;
        private String zText;
        private String isMf;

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

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIsMf() {
            return isMf;
        }

        public void setIsMf(String isMf) {
            this.isMf = isMf;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        public String getKType() {
            return kType;
        }

        public void setKType(String kType) {
            this.kType = kType;
        }

        public String getKCover() {
            return kCover;
        }

        public void setKCover(String kCover) {
            this.kCover = kCover;
        }
    }
}
