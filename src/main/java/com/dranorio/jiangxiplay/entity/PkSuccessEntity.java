/*
 * Holds a nested, mutable tree of plain values. The root carries a message, an untyped error, a
 * success flag and one MapBean. That MapBean pairs one MatchingBeanBean with a list of
 * QuertionListBean entries, and each entry pairs one TestQuesBean with a list of SoluListBean
 * entries. Every accessor reads or writes exactly one field, with no checks, conversion, copying
 * or computation, so the tree holds whatever a caller puts in it. Nothing is initialised: until
 * set, object and list fields are null, int fields are 0 and the boolean is false, so code walking
 * down from the root must null-check each level.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

/**
 * Root of the tree. Its four fields are independent: setting success does not clear or require
 * error, message or map, so a reader must decide for itself which combinations it accepts.
 */
public class PkSuccessEntity {

    private String message;
    /**
     * Declared as Object, so any value type fits here. A reader has to test the runtime type with
     * instanceof before casting, or a ClassCastException follows; null is the default when it was
     * never set.
     */
    private Object error;
    /**
     * Nothing ties this to the success flag: map can stay null while success is true, so callers
     * reach getMatchingBean or getQuertionList only after their own null check.
     */
    private MapBean map;
    /**
     * A primitive, so an instance that was never given a value reads false, exactly like one
     * explicitly set to false; the two cases cannot be told apart afterwards.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * Returns the stored MapBean itself, not a copy, so changes made through the returned object
     * are seen by every other holder of this root.
     */
    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Uses the is prefix that the JavaBeans convention allows for primitive booleans, so the bean
     * property name is still success even though no getSuccess method exists.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created and passed around without any PkSuccessEntity
     * instance, and it keeps no link back to the root that holds it.
     */
    public static class MapBean {

        /**
         * A single instance, not a list; null until set, and replacing it drops the previous
         * object for this MapBean only.
         */
        private MatchingBeanBean matchingBean;
        /**
         * Order is whatever order the list was built in; nothing here sorts it, for example by
         * TestQuesBean.sortNum, and duplicates are kept.
         */
        private List<QuertionListBean> quertionList;

        public MatchingBeanBean getMatchingBean() {
            return matchingBean;
        }

        public void setMatchingBean(MatchingBeanBean matchingBean) {
            this.matchingBean = matchingBean;
        }

        /**
         * Hands out the live list, so adding or removing through the result changes this bean's
         * content directly.
         */
        public List<QuertionListBean> getQuertionList() {
            return quertionList;
        }

        /**
         * Stores the given reference as is: a later change to the caller's list shows up here, and
         * passing null puts the field back to the unset state.
         */
        public void setQuertionList(List<QuertionListBean> quertionList) {
            this.quertionList = quertionList;
        }

        /**
         * Its fields come in look-alike pairs, told apart by an f or s prefix (fuserid and
         * suserid, fscore and sscore, fexperience and sexperience, fintegral and sintegral) or by
         * a trailing 1 (user and user1, list and list1). Nothing in the class links the members of
         * a pair, or checks that fuserid or suserid match the uid inside user or user1; any such
         * consistency is up to whoever fills the bean.
         */
        public static class MatchingBeanBean {

            /**
             * Untyped like the root's error, so a reader must check the runtime type before using
             * it; it reads null until set.
             */
            private Object result;
            /**
             * Kept as Object rather than a date or time type, so no format or parsing is applied;
             * a reader must inspect what was actually stored.
             */
            private Object createTime;
            private String fuserid;
            /**
             * This and the other int counters start at 0 and accept any int, negatives included;
             * an unset value reads the same as a real zero.
             */
            private int fexperience;
            private int sintegral;
            private int sexperience;
            /**
             * Unlike the String id fields in the question classes, this one is untyped, so
             * comparing it with those ids needs an explicit conversion by the caller.
             */
            private Object id;
            private int sscore;
            /**
             * A User1Bean, a class separate from the UserBean type of the user field below, so the
             * two cannot be assigned to each other even though their fields match.
             */
            private User1Bean user1;
            private int fscore;
            private int fintegral;
            private UserBean user;
            private String suserid;
            /**
             * The wildcard element type means getList1 lets callers read elements only as Object,
             * and the compiler rejects adding anything other than null through it.
             */
            private List<?> list1;
            /**
             * Same wildcard rule as list1; the setter accepts a list of any element type, so the
             * real element type is known only at run time.
             */
            private List<?> list;

            public Object getResult() {
                return result;
            }

            public void setResult(Object result) {
                this.result = result;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getFuserid() {
                return fuserid;
            }

            public void setFuserid(String fuserid) {
                this.fuserid = fuserid;
            }

            public int getFexperience() {
                return fexperience;
            }

            public void setFexperience(int fexperience) {
                this.fexperience = fexperience;
            }

            public int getSintegral() {
                return sintegral;
            }

            public void setSintegral(int sintegral) {
                this.sintegral = sintegral;
            }

            public int getSexperience() {
                return sexperience;
            }

            public void setSexperience(int sexperience) {
                this.sexperience = sexperience;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public int getSscore() {
                return sscore;
            }

            public void setSscore(int sscore) {
                this.sscore = sscore;
            }

            /**
             * Returns the stored object itself; edits through it change the data this
             * MatchingBeanBean holds.
             */
            public User1Bean getUser1() {
                return user1;
            }

            public void setUser1(User1Bean user1) {
                this.user1 = user1;
            }

            public int getFscore() {
                return fscore;
            }

            public void setFscore(int fscore) {
                this.fscore = fscore;
            }

            public int getFintegral() {
                return fintegral;
            }

            public void setFintegral(int fintegral) {
                this.fintegral = fintegral;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getSuserid() {
                return suserid;
            }

            public void setSuserid(String suserid) {
                this.suserid = suserid;
            }

            public List<?> getList1() {
                return list1;
            }

            public void setList1(List<?> list1) {
                this.list1 = list1;
            }

            public List<?> getList() {
                return list;
            }

            public void setList(List<?> list) {
                this.list = list;
            }

            /**
             * Declares the same 25 fields, with the same names and types, as UserBean, yet is a
             * distinct class. Copying one into the other therefore means transferring each field
             * by hand, and a field added to only one of them makes the two drift apart without any
             * compiler warning.
             */
            public static class User1Bean {

                private String uid;
                private int zf;
                private int lockJf;
                /**
                 * The accessors for this field are getJSON and setJSON. Under the JavaBeans naming
                 * rule that leaves a name unchanged when its first two letters are capitals, the
                 * property name is JSON, while the field is named jSON. Tools that bind by field
                 * name and tools that bind by accessor name would therefore use different keys.
                 */
                private String jSON;
                private String userImage;
                private int lv;
                private String userSj;
                private int freeJf;
                /**
                 * Plain int with no accepted range; the class treats every value, 0 included, the
                 * same way.
                 */
                private int userState;
                private int needExp;
                /**
                 * The one Object-typed field in this class; every other field is a String or an
                 * int.
                 */
                private Object autograph;
                private int iszj;
                private String userXb;
                private String userSfz;
                private String userPass;
                private String userGzdw;
                private String userZy;
                private String userPassSalt;
                private String userXm;
                /**
                 * Stored as a String, with no parsing or format check, so ordering or comparing
                 * these values as times is left to the caller.
                 */
                private String userLoginTime;
                /**
                 * An int rather than a boolean, so any integer is accepted here, not just two
                 * states.
                 */
                private int isAsk;
                private int exp;
                private String userJj;
                private int praise;
                private String userAccount;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public int getZf() {
                    return zf;
                }

                public void setZf(int zf) {
                    this.zf = zf;
                }

                public int getLockJf() {
                    return lockJf;
                }

                public void setLockJf(int lockJf) {
                    this.lockJf = lockJf;
                }

                public String getJSON() {
                    return jSON;
                }

                public void setJSON(String jSON) {
                    this.jSON = jSON;
                }

                public String getUserImage() {
                    return userImage;
                }

                public void setUserImage(String userImage) {
                    this.userImage = userImage;
                }

                public int getLv() {
                    return lv;
                }

                public void setLv(int lv) {
                    this.lv = lv;
                }

                public String getUserSj() {
                    return userSj;
                }

                public void setUserSj(String userSj) {
                    this.userSj = userSj;
                }

                public int getFreeJf() {
                    return freeJf;
                }

                public void setFreeJf(int freeJf) {
                    this.freeJf = freeJf;
                }

                public int getUserState() {
                    return userState;
                }

                public void setUserState(int userState) {
                    this.userState = userState;
                }

                public int getNeedExp() {
                    return needExp;
                }

                public void setNeedExp(int needExp) {
                    this.needExp = needExp;
                }

                public Object getAutograph() {
                    return autograph;
                }

                public void setAutograph(Object autograph) {
                    this.autograph = autograph;
                }

                public int getIszj() {
                    return iszj;
                }

                public void setIszj(int iszj) {
                    this.iszj = iszj;
                }

                public String getUserXb() {
                    return userXb;
                }

                public void setUserXb(String userXb) {
                    this.userXb = userXb;
                }

                public String getUserSfz() {
                    return userSfz;
                }

                public void setUserSfz(String userSfz) {
                    this.userSfz = userSfz;
                }

                public String getUserPass() {
                    return userPass;
                }

                public void setUserPass(String userPass) {
                    this.userPass = userPass;
                }

                public String getUserGzdw() {
                    return userGzdw;
                }

                public void setUserGzdw(String userGzdw) {
                    this.userGzdw = userGzdw;
                }

                public String getUserZy() {
                    return userZy;
                }

                public void setUserZy(String userZy) {
                    this.userZy = userZy;
                }

                public String getUserPassSalt() {
                    return userPassSalt;
                }

                public void setUserPassSalt(String userPassSalt) {
                    this.userPassSalt = userPassSalt;
                }

                public String getUserXm() {
                    return userXm;
                }

                public void setUserXm(String userXm) {
                    this.userXm = userXm;
                }

                public String getUserLoginTime() {
                    return userLoginTime;
                }

                public void setUserLoginTime(String userLoginTime) {
                    this.userLoginTime = userLoginTime;
                }

                public int getIsAsk() {
                    return isAsk;
                }

                public void setIsAsk(int isAsk) {
                    this.isAsk = isAsk;
                }

                public int getExp() {
                    return exp;
                }

                public void setExp(int exp) {
                    this.exp = exp;
                }

                public String getUserJj() {
                    return userJj;
                }

                public void setUserJj(String userJj) {
                    this.userJj = userJj;
                }

                public int getPraise() {
                    return praise;
                }

                public void setPraise(int praise) {
                    this.praise = praise;
                }

                public String getUserAccount() {
                    return userAccount;
                }

                public void setUserAccount(String userAccount) {
                    this.userAccount = userAccount;
                }
            }

            /**
             * Twin of User1Bean, field for field; any change to one class's fields or accessors
             * needs the same change in the other to keep them matching.
             */
            public static class UserBean {

                private String uid;
                private int zf;
                private int lockJf;
                /**
                 * Same naming split as in User1Bean: the field is jSON but the getJSON and setJSON
                 * accessors give the bean property the name JSON.
                 */
                private String jSON;
                private String userImage;
                private int lv;
                private String userSj;
                private int freeJf;
                private int userState;
                private int needExp;
                private Object autograph;
                private int iszj;
                private String userXb;
                private String userSfz;
                private String userPass;
                private String userGzdw;
                private String userZy;
                private String userPassSalt;
                private String userXm;
                private String userLoginTime;
                private int isAsk;
                private int exp;
                private String userJj;
                private int praise;
                private String userAccount;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public int getZf() {
                    return zf;
                }

                public void setZf(int zf) {
                    this.zf = zf;
                }

                public int getLockJf() {
                    return lockJf;
                }

                public void setLockJf(int lockJf) {
                    this.lockJf = lockJf;
                }

                public String getJSON() {
                    return jSON;
                }

                public void setJSON(String jSON) {
                    this.jSON = jSON;
                }

                public String getUserImage() {
                    return userImage;
                }

                public void setUserImage(String userImage) {
                    this.userImage = userImage;
                }

                public int getLv() {
                    return lv;
                }

                public void setLv(int lv) {
                    this.lv = lv;
                }

                public String getUserSj() {
                    return userSj;
                }

                public void setUserSj(String userSj) {
                    this.userSj = userSj;
                }

                public int getFreeJf() {
                    return freeJf;
                }

                public void setFreeJf(int freeJf) {
                    this.freeJf = freeJf;
                }

                public int getUserState() {
                    return userState;
                }

                public void setUserState(int userState) {
                    this.userState = userState;
                }

                public int getNeedExp() {
                    return needExp;
                }

                public void setNeedExp(int needExp) {
                    this.needExp = needExp;
                }

                public Object getAutograph() {
                    return autograph;
                }

                public void setAutograph(Object autograph) {
                    this.autograph = autograph;
                }

                public int getIszj() {
                    return iszj;
                }

                public void setIszj(int iszj) {
                    this.iszj = iszj;
                }

                public String getUserXb() {
                    return userXb;
                }

                public void setUserXb(String userXb) {
                    this.userXb = userXb;
                }

                public String getUserSfz() {
                    return userSfz;
                }

                public void setUserSfz(String userSfz) {
                    this.userSfz = userSfz;
                }

                public String getUserPass() {
                    return userPass;
                }

                public void setUserPass(String userPass) {
                    this.userPass = userPass;
                }

                public String getUserGzdw() {
                    return userGzdw;
                }

                public void setUserGzdw(String userGzdw) {
                    this.userGzdw = userGzdw;
                }

                public String getUserZy() {
                    return userZy;
                }

                public void setUserZy(String userZy) {
                    this.userZy = userZy;
                }

                public String getUserPassSalt() {
                    return userPassSalt;
                }

                public void setUserPassSalt(String userPassSalt) {
                    this.userPassSalt = userPassSalt;
                }

                public String getUserXm() {
                    return userXm;
                }

                public void setUserXm(String userXm) {
                    this.userXm = userXm;
                }

                public String getUserLoginTime() {
                    return userLoginTime;
                }

                public void setUserLoginTime(String userLoginTime) {
                    this.userLoginTime = userLoginTime;
                }

                public int getIsAsk() {
                    return isAsk;
                }

                public void setIsAsk(int isAsk) {
                    this.isAsk = isAsk;
                }

                public int getExp() {
                    return exp;
                }

                public void setExp(int exp) {
                    this.exp = exp;
                }

                public String getUserJj() {
                    return userJj;
                }

                public void setUserJj(String userJj) {
                    this.userJj = userJj;
                }

                public int getPraise() {
                    return praise;
                }

                public void setPraise(int praise) {
                    this.praise = praise;
                }

                public String getUserAccount() {
                    return userAccount;
                }

                public void setUserAccount(String userAccount) {
                    this.userAccount = userAccount;
                }
            }
        }

        /**
         * One element of MapBean's question list. It holds a TestQuesBean together with its
         * SoluListBean entries, but nothing checks that each SoluListBean's fkQuesId equals the
         * TestQuesBean's id; that link is only as good as the data put in.
         */
        public static class QuertionListBean {

            /**
             * Untyped, so a reader must check what was stored before treating it as a flag or a
             * number.
             */
            private Object isColl;
            private TestQuesBean testQues;
            /**
             * Stored and returned by reference like the other lists; null until set, and an empty
             * list is kept as an empty list.
             */
            private List<SoluListBean> soluList;

            public Object getIsColl() {
                return isColl;
            }

            public void setIsColl(Object isColl) {
                this.isColl = isColl;
            }

            public TestQuesBean getTestQues() {
                return testQues;
            }

            public void setTestQues(TestQuesBean testQues) {
                this.testQues = testQues;
            }

            public List<SoluListBean> getSoluList() {
                return soluList;
            }

            public void setSoluList(List<SoluListBean> soluList) {
                this.soluList = soluList;
            }

            /**
             * Every identifier and timestamp here is a String, and the int fields start at 0. The
             * accessors are declared in a different order from the fields, which has no effect on
             * behaviour.
             */
            public static class TestQuesBean {

                private String createdTime;
                private String fkAnswerId;
                /**
                 * An int rather than a boolean, and not limited to any set of values; an unset
                 * instance reads 0.
                 */
                private int isRight;
                private String fkCompetitionId;
                private String imgPath;
                private String problemDesc;
                /**
                 * Any int is accepted; the class attaches no meaning to particular values.
                 */
                private int proType;
                private String fkTaskId;
                private String fkTestId;
                private String id;
                private String updatedTime;
                /**
                 * Nothing here uses this value to order QuertionListBean entries; list order and
                 * this number can disagree unless the filler keeps them aligned.
                 */
                private int sortNum;

                /**
                 * Returns the String id that a SoluListBean's fkQuesId may refer to, though the
                 * class does not enforce that match.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProblemDesc() {
                    return problemDesc;
                }

                public void setProblemDesc(String problemDesc) {
                    this.problemDesc = problemDesc;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }

                public String getFkCompetitionId() {
                    return fkCompetitionId;
                }

                public void setFkCompetitionId(String fkCompetitionId) {
                    this.fkCompetitionId = fkCompetitionId;
                }

                public int getIsRight() {
                    return isRight;
                }

                public void setIsRight(int isRight) {
                    this.isRight = isRight;
                }

                public String getFkTaskId() {
                    return fkTaskId;
                }

                public void setFkTaskId(String fkTaskId) {
                    this.fkTaskId = fkTaskId;
                }

                public String getFkAnswerId() {
                    return fkAnswerId;
                }

                public void setFkAnswerId(String fkAnswerId) {
                    this.fkAnswerId = fkAnswerId;
                }

                public String getImgPath() {
                    return imgPath;
                }

                public void setImgPath(String imgPath) {
                    this.imgPath = imgPath;
                }

                public int getProType() {
                    return proType;
                }

                public void setProType(int proType) {
                    this.proType = proType;
                }

                public String getFkTestId() {
                    return fkTestId;
                }

                public void setFkTestId(String fkTestId) {
                    this.fkTestId = fkTestId;
                }

                public String getUpdatedTime() {
                    return updatedTime;
                }

                public void setUpdatedTime(String updatedTime) {
                    this.updatedTime = updatedTime;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }
            }

            /**
             * Mirrors TestQuesBean's id, timestamp, isRight and sortNum fields, and adds answer
             * text, a question reference and an untyped flag.
             */
            public static class SoluListBean {

                private String createdTime;
                private String fkAnswerId;
                /**
                 * As in TestQuesBean, an int with no restriction; two answers in one list may both
                 * hold any value, since no rule across the list is applied.
                 */
                private int isRight;
                private String fkCompetitionId;
                /**
                 * Kept as a plain String with no processing; null until set.
                 */
                private String ansContent;
                /**
                 * Meant to match some TestQuesBean id, but no lookup or check is made here.
                 */
                private String fkQuesId;
                private String updatedTime;
                private String id;
                private int sortNum;
                /**
                 * Object-typed, so callers must check its runtime type before reading it as a
                 * flag.
                 */
                private Object isSele;

                public String getAnsContent() {
                    return ansContent;
                }

                public void setAnsContent(String ansContent) {
                    this.ansContent = ansContent;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFkQuesId() {
                    return fkQuesId;
                }

                public void setFkQuesId(String fkQuesId) {
                    this.fkQuesId = fkQuesId;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }

                public int getIsRight() {
                    return isRight;
                }

                public void setIsRight(int isRight) {
                    this.isRight = isRight;
                }

                public Object getIsSele() {
                    return isSele;
                }

                public void setIsSele(Object isSele) {
                    this.isSele = isSele;
                }

                public String getUpdatedTime() {
                    return updatedTime;
                }

                public void setUpdatedTime(String updatedTime) {
                    this.updatedTime = updatedTime;
                }

                /**
                 * Like TestQuesBean's sortNum, this value plays no part in ordering the soluList;
                 * elements keep the order they were added in.
                 */
                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }
            }
        }
    }
}
