/*
 * Holds a text success value and a list of DataBean rows, each carrying fourteen text fields and
 * nothing else. Every value is a String, including ones such as upTime and jf, so any numeric or
 * date use needs parsing by the caller. The class only stores and returns what its setters
 * receive.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CurriculumEntity {

    private String success;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference rather than a copy, and returns null until setData is
     * called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fourteen fields and accessors as IntegralShopEntity.DataBean, yet the two are
     * separate types and are not assignable to each other.
     */
    public static class DataBean {

        private String id;
        private String kjName;
        private String kjJs;
        private String kCover;
        private String cid;
        private String kjUrl;
        private String kjType;
        private String upTime;
        private String kjUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKjName() {
            return kjName;
        }

        public void setKjName(String kjName) {
            this.kjName = kjName;
        }

        public String getKjJs() {
            return kjJs;
        }

        public void setKjJs(String kjJs) {
            this.kjJs = kjJs;
        }

        /**
         * Under JavaBeans naming, this getter and setter expose a property called KCover, because
         * a name starting with two capitals keeps its case.
         */
        public String getKCover() {
            return kCover;
        }

        public void setKCover(String kCover) {
            this.kCover = kCover;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getKjUrl() {
            return kjUrl;
        }

        public void setKjUrl(String kjUrl) {
            this.kjUrl = kjUrl;
        }

        public String getKjType() {
            return kjType;
        }

        public void setKjType(String kjType) {
            this.kjType = kjType;
        }

        public String getUpTime() {
            return upTime;
        }

        public void setUpTime(String upTime) {
            this.upTime = upTime;
        }

        public String getKjUser() {
            return kjUser;
        }

        public void setKjUser(String kjUser) {
            this.kjUser = kjUser;
        }

        public String getKjCuser() {
            return kjCuser;
        }

        public void setKjCuser(String kjCuser) {
            this.kjCuser = kjCuser;
        }

        public String getZyId() {
            return zyId;
        }

        public void setZyId(String zyId) {
            this.zyId = zyId;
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

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        /**
         * These fields are declared after the accessors that use them. Java allows this, since
         * field order inside a class has no effect on method access, and every field still starts
         * as null.
         */
        private String kjCuser;
        private String zyId;
        private String isMf;
        private String jf;
        private String isNew;
    }
}
