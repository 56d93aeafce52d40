/*
 * Holds one result as nested plain beans: an outer holder with message, error, success flag and a
 * map object. The map carries only one list of entries, and each entry pairs one question bean
 * with its list of option beans. Every type stores what its setters receive and returns it
 * unchanged, with no computation, checks or copying. Readers go getMap, getQsList, then
 * getTestQues and getSoluList for each entry, null-checking each step because every reference
 * field starts null.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder does not implement Serializable, unlike its nested types, so Java object
 * serialization of a whole instance throws NotSerializableException.
 */
public class WrongQuestionDetailEntity {

    private String message;
    /**
     * Object-typed, so any value can be stored; test it with instanceof before casting, and expect
     * null when nothing was set.
     */
    private Object error;
    /**
     * Null until setMap runs, and getQsList cannot be reached without it.
     */
    private MapBean map;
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

    public static class MapBean implements Serializable {
        /**
         * The accessor here is getQsList, with a capital S, while WaitResultEntity uses getQslist,
         * so code written for one map type does not compile against the other.
         */
        private List<QsListBean> qsList;

        public List<QsListBean> getQsList() {
            return qsList;
        }

        /**
         * Keeps the caller's List reference, so later changes to that list show through getQsList,
         * and entries keep the list's own order.
         */
        public void setQsList(List<QsListBean> qsList) {
            this.qsList = qsList;
        }

        /**
         * Has the same three fields as WaitResultEntity.MapBean.QslistBean but is a distinct
         * class, so an instance of one cannot be assigned to the other.
         */
        public static class QsListBean implements Serializable {
            /**
             * Object-typed, so readers must check its runtime type before use; null is a normal
             * value.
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

            public List<SoluListBean> getSoluList() {
                return soluList;
            }

            public void setSoluList(List<SoluListBean> soluList) {
                this.soluList = soluList;
            }

            /**
             * Mirrors the other TestQuesBean types field for field, but converting between them
             * still requires copying each field by hand.
             */
            public static class TestQuesBean implements Serializable {
                private String createdTime;
                private String fkAnswerId;
                private String fkCompetitionId;
                private String fkTaskId;
                private int proType;
                private String imgPath;
                private String fkTestId;
                private String id;
                /**
                 * This flag on the question and the isRight on each option are stored separately;
                 * neither is computed from the other.
                 */
                private int isRight;
                private String problemDesc;
                private String updatedTime;
                /**
                 * Only stored; it does not reorder anything in soluList or qsList.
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

            /**
             * The option bean takes every value as given, and its int fields default to 0 when
             * never set.
             */
            public static class SoluListBean implements Serializable {
                private String ansContent;
                /**
                 * Nothing checks that this matches the id of the question bean in the same entry.
                 */
                private String fkQuesId;
                private String createdTime;
                private String id;
                private int isRight;
                /**
                 * Any int is accepted, and an unset value reads back as 0.
                 */
                private int isSele;
                private String updatedTime;
                private int sortNum;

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
