/*
 * Holds a list of entries inside the same message, error, success and map envelope as
 * SelfTextQuestionEntity, but the map carries only the entry list, with no summary record. Each
 * entry joins a question record and its option list by reference. Accessors store and return
 * references directly, with no validation, copying or sorting, and unset fields keep Java
 * defaults. None of these types implements Serializable, unlike the nested types of
 * SelfTextQuestionEntity, so passing any of them to Java object serialization throws
 * NotSerializableException.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

/**
 * Envelope. map may be null whatever success holds, so callers check it before reading qsList.
 */
public class TextQuestionEntity {

    private String message;
    /**
     * Object-typed, so read it with an instanceof check or a cast.
     */
    private Object error;
    private MapBean map;
    /**
     * Primitive boolean that reads as false when never set.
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

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class MapBean {
        private List<QsListBean> qsList;

        /**
         * Returns the stored list, not a copy, so changes through it alter this holder. Returns
         * null until setQsList is called.
         */
        public List<QsListBean> getQsList() {
            return qsList;
        }

        public void setQsList(List<QsListBean> qsList) {
            this.qsList = qsList;
        }

        public static class QsListBean {

            /**
             * Declared Object here, so whatever type was stored comes back unchanged and must be
             * checked before use. It is a String in the SelfTextQuestionEntity entry type.
             */
            private Object isColl;
            private TestQuesBean testQues;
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

            /**
             * Returns the live option list, so mutations through it change this entry.
             */
            public List<SoluListBean> getSoluList() {
                return soluList;
            }

            public void setSoluList(List<SoluListBean> soluList) {
                this.soluList = soluList;
            }

            /**
             * Question record with the same fields as the SelfTextQuestionEntity question type.
             * Every field is kept as stored, and int fields read 0 when never set.
             */
            public static class TestQuesBean {

                private String id;
                private String problemDesc;
                private String createdTime;
                private String fkCompetitionId;
                private String fkTaskId;
                private int isRight;
                private String fkAnswerId;
                private int proType;
                private String imgPath;
                private String fkTestId;
                private String updatedTime;
                /**
                 * Not used to order anything in this class. qsList and soluList keep the order
                 * they were given.
                 */
                private int sortNum;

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

                public String getFkTaskId() {
                    return fkTaskId;
                }

                public void setFkTaskId(String fkTaskId) {
                    this.fkTaskId = fkTaskId;
                }

                public int getIsRight() {
                    return isRight;
                }

                public void setIsRight(int isRight) {
                    this.isRight = isRight;
                }

                public String getFkAnswerId() {
                    return fkAnswerId;
                }

                public void setFkAnswerId(String fkAnswerId) {
                    this.fkAnswerId = fkAnswerId;
                }

                public int getProType() {
                    return proType;
                }

                public void setProType(int proType) {
                    this.proType = proType;
                }

                public String getImgPath() {
                    return imgPath;
                }

                public void setImgPath(String imgPath) {
                    this.imgPath = imgPath;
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

            public static class SoluListBean {

                private String ansContent;
                private String createdTime;
                /**
                 * Not matched against the owning question's id here. The entry pairs them only by
                 * reference.
                 */
                private String fkQuesId;
                private String id;
                /**
                 * An int here (0 when unset), whereas the SelfTextQuestionEntity option type holds
                 * it as a String, so code handling both must convert.
                 */
                private int isSele;
                private String updatedTime;
                private int sortNum;
                /**
                 * Unchecked int. Any value can be stored, and an unset one reads as 0.
                 */
                private int isRight;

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

                public int getIsSele() {
                    return isSele;
                }

                public void setIsSele(int isSele) {
                    this.isSele = isSele;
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
        }
    }
}
