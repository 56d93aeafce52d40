/*
 * Holds one result as nested plain beans: an outer holder with message, error, success flag and a
 * map object. The map holds one list of entries, and each entry has an isColl string, one question
 * bean and its list of option beans. Every type only stores and returns what its setters receive,
 * with no computation, checks or copying. Readers go getMap, getCollList, then getTestQues and
 * getSoluList for each entry, null-checking each step because every reference field starts null.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested types implement Serializable, so Java object serialization of the outer holder
 * itself throws NotSerializableException.
 */
public class XiTiCollectionCardEntity {

    private String message;
    /**
     * Object-typed, so callers must check its runtime type before casting; it stays null unless
     * set.
     */
    private Object error;
    /**
     * Null until setMap is called, and the whole list is reached only through it.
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
         * Stored by reference with the caller's order kept; nothing sorts it or removes duplicate
         * entries.
         */
        private List<CollListBean> collList;

        public List<CollListBean> getCollList() {
            return collList;
        }

        public void setCollList(List<CollListBean> collList) {
            this.collList = collList;
        }

        public static class CollListBean implements Serializable {
            /**
             * A String here, while the matching field in the other two entity classes is Object;
             * moving a value between them needs a conversion, and null stays distinct from any
             * text.
             */
            private String isColl;
            private TestQuesBean testQues;
            /**
             * Like collList, this keeps the caller's List reference, so changes to that list after
             * setSoluList are visible through getSoluList.
             */
            private List<SoluListBean> soluList;

            public String getIsColl() {
                return isColl;
            }

            public void setIsColl(String isColl) {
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
             * Same fields as the TestQuesBean classes in the other two entities, but a distinct
             * type, so sharing data between them means copying each field.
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
                 * This isRight and the isRight on each option bean are separate values; neither is
                 * derived from the other.
                 */
                private int isRight;
                private String problemDesc;
                private String updatedTime;
                /**
                 * Only stored; it never affects the order of collList or soluList.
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
             * Each option bean takes values exactly as given, and its int fields read back as 0
             * when never set.
             */
            public static class SoluListBean implements Serializable {
                private String ansContent;
                /**
                 * Nothing checks that this matches getId() of the question bean in the same entry.
                 */
                private String fkQuesId;
                private String createdTime;
                private String id;
                private int isRight;
                /**
                 * Any int value is accepted, with no range check.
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

                public int getIsRight() {
                    return isRight;
                }

                public void setIsRight(int isRight) {
                    this.isRight = isRight;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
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
