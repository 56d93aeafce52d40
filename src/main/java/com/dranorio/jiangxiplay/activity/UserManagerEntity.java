/*
 * Holds a reply made of a "success" string and a nested DataBean of user fields, with one getter
 * and one setter per field and no other logic. Every field, including those in DataBean, is a
 * String. A name-matching JSON parser such as Gson therefore fills each field from the key of the
 * same name, leaves absent keys null, and callers must parse any numeric text themselves.
 */
package com.dranorio.jiangxiplay.activity;

public class UserManagerEntity {

    /**
     * Kept as text, so callers compare it with "true" instead of testing a boolean.
     */
    private String success;
    /**
     * Null when the reply has no "data" object; getData then returns null, and callers must check
     * for that before reading user fields.
     */
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so its instances need no enclosing UserManagerEntity.
     */
    public static class DataBean {

        /**
         * If the object is filled by name-matching JSON parsing, these names must match the
         * reply's keys exactly; renaming a field leaves it null.
         */
        private String uid;
        private String userAccount;
        private String userXm;
        private String userSfz;
        private String userXb;
        private String userGzdw;
        private String userSj;
        private String userImage;
        private String userState;
        private String userLoginTime;
        /**
         * Held as Strings; any arithmetic on these values needs explicit parsing, which fails on
         * null or non-numeric text.
         */
        private String lv;
        private String freeJf;
        private String lockJf;
        private String zf;
        private String exp;
        private String autograph;
        private String praise;
        private String needExp;
        private String userJj;
        private String userZy;
        private String iszj;

        /**
         * Each getter and setter only returns or assigns its field; nothing is validated or
         * converted.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserXm() {
            return userXm;
        }

        public void setUserXm(String userXm) {
            this.userXm = userXm;
        }

        public String getUserSfz() {
            return userSfz;
        }

        public void setUserSfz(String userSfz) {
            this.userSfz = userSfz;
        }

        public String getUserXb() {
            return userXb;
        }

        public void setUserXb(String userXb) {
            this.userXb = userXb;
        }

        public String getUserGzdw() {
            return userGzdw;
        }

        public void setUserGzdw(String userGzdw) {
            this.userGzdw = userGzdw;
        }

        public String getUserSj() {
            return userSj;
        }

        public void setUserSj(String userSj) {
            this.userSj = userSj;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getUserLoginTime() {
            return userLoginTime;
        }

        public void setUserLoginTime(String userLoginTime) {
            this.userLoginTime = userLoginTime;
        }

        public String getLv() {
            return lv;
        }

        public void setLv(String lv) {
            this.lv = lv;
        }

        public String getFreeJf() {
            return freeJf;
        }

        public void setFreeJf(String freeJf) {
            this.freeJf = freeJf;
        }

        public String getLockJf() {
            return lockJf;
        }

        public void setLockJf(String lockJf) {
            this.lockJf = lockJf;
        }

        public String getZf() {
            return zf;
        }

        public void setZf(String zf) {
            this.zf = zf;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getNeedExp() {
            return needExp;
        }

        public void setNeedExp(String needExp) {
            this.needExp = needExp;
        }

        public String getUserJj() {
            return userJj;
        }

        public void setUserJj(String userJj) {
            this.userJj = userJj;
        }

        public String getUserZy() {
            return userZy;
        }

        public void setUserZy(String userZy) {
            this.userZy = userZy;
        }

        public String getIszj() {
            return iszj;
        }

        public void setIszj(String iszj) {
            this.iszj = iszj;
        }
    }
}
