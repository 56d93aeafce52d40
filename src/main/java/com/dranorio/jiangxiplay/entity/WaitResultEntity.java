/*
 * Holds one result as nested plain beans. The outer holder carries a message, an error value, a
 * success flag and a map object. The map holds one MultBeanBean summary, a string state and a list
 * of entries, and each entry pairs one question bean with its list of option beans. Every type
 * only stores what its setters receive and returns it from its getters; nothing is computed,
 * checked or copied. A reader goes getMap, then getMultBean or getQslist, then getTestQues and
 * getSoluList for each entry, and must null-check each step because no field is initialized.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested types declare Serializable; this outer holder does not, so Java object
 * serialization of a whole WaitResultEntity throws NotSerializableException. The nested beans also
 * succeed only if their Object-typed fields and the runtime List instances are serializable.
 */
public class WaitResultEntity {
    /**
     * No constructor sets any field, so a new instance holds null for message, error and map, and
     * false for success, until the setters run.
     */
    private String message;
    /**
     * Declared as Object, so any value can be stored; readers must test its runtime type with
     * instanceof before casting, and null is an ordinary value.
     */
    private Object error;
    /**
     * Null until setMap is called; every nested lookup goes through this reference, so check it
     * before calling getMultBean or getQslist.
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

    /**
     * Returns the stored reference itself, so changes made through it are seen by every other
     * holder of this entity.
     */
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

    /**
     * The summary, the state string and the list are independent fields; nothing checks that the
     * list size agrees with any count in the summary.
     */
    public static class MapBean implements Serializable {
        private MultBeanBean multBean;
        /**
         * A String rather than a boolean, so callers compare its text, and null stays distinct
         * from every text value.
         */
        private String isState;
        /**
         * Elements keep the order of the List handed to setQslist; nothing here sorts them by
         * sortNum.
         */
        private List<QslistBean> qslist;

        public MultBeanBean getMultBean() {
            return multBean;
        }

        public void setMultBean(MultBeanBean multBean) {
            this.multBean = multBean;
        }

        public String getIsState() {
            return isState;
        }

        public void setIsState(String isState) {
            this.isState = isState;
        }

        public List<QslistBean> getQslist() {
            return qslist;
        }

        /**
         * Stores the caller's List reference, not a copy, so later adds or removes on that list
         * change what getQslist returns.
         */
        public void setQslist(List<QslistBean> qslist) {
            this.qslist = qslist;
        }

        /**
         * Numeric fields default to 0 or 0.0 when never set, and a reader cannot tell that from a
         * stored zero.
         */
        public static class MultBeanBean implements Serializable {
            /**
             * correctRate and correctRateStr are separate fields; setting one never updates the
             * other, so code that changes the number must also set the string if both are read.
             */
            private double correctRate;
            private String createdTime;
            /**
             * quesAllCount, quesErrorCount and quesRightCount are set independently, and nothing
             * keeps the total equal to right plus error; 10, 3 and 6 can all be stored together.
             */
            private int quesAllCount;
            private String correctRateStr;
            private String fkTestId;
            private String usedTime;
            private int integral;
            private String id;
            /**
             * An int rather than a boolean, and any int value is accepted as given.
             */
            private int isHost;
            /**
             * ansStartTime and ansEndTime are Object, while createdTime and updatedTime are
             * String, so the two pairs cannot be compared without first converting the Object
             * values.
             */
            private Object ansStartTime;
            private String testResult;
            private int quesErrorCount;
            private Object ansEndTime;
            private String fkUserId;
            private String isresult;
            /**
             * Defaults to 0 when never set, and that looks the same as a stored ranking of 0.
             */
            private int ranking;
            private int quesRightCount;
            private String updatedTime;

            public double getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(double correctRate) {
                this.correctRate = correctRate;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public int getQuesAllCount() {
                return quesAllCount;
            }

            public void setQuesAllCount(int quesAllCount) {
                this.quesAllCount = quesAllCount;
            }

            public String getCorrectRateStr() {
                return correctRateStr;
            }

            public void setCorrectRateStr(String correctRateStr) {
                this.correctRateStr = correctRateStr;
            }

            public String getFkTestId() {
                return fkTestId;
            }

            public void setFkTestId(String fkTestId) {
                this.fkTestId = fkTestId;
            }

            public String getUsedTime() {
                return usedTime;
            }

            public void setUsedTime(String usedTime) {
                this.usedTime = usedTime;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsHost() {
                return isHost;
            }

            public void setIsHost(int isHost) {
                this.isHost = isHost;
            }

            public Object getAnsStartTime() {
                return ansStartTime;
            }

            public void setAnsStartTime(Object ansStartTime) {
                this.ansStartTime = ansStartTime;
            }

            public String getTestResult() {
                return testResult;
            }

            public void setTestResult(String testResult) {
                this.testResult = testResult;
            }

            public int getQuesErrorCount() {
                return quesErrorCount;
            }

            public void setQuesErrorCount(int quesErrorCount) {
                this.quesErrorCount = quesErrorCount;
            }

            public Object getAnsEndTime() {
                return ansEndTime;
            }

            public void setAnsEndTime(Object ansEndTime) {
                this.ansEndTime = ansEndTime;
            }

            public String getFkUserId() {
                return fkUserId;
            }

            public void setFkUserId(String fkUserId) {
                this.fkUserId = fkUserId;
            }

            public String getIsresult() {
                return isresult;
            }

            public void setIsresult(String isresult) {
                this.isresult = isresult;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public int getQuesRightCount() {
                return quesRightCount;
            }

            public void setQuesRightCount(int quesRightCount) {
                this.quesRightCount = quesRightCount;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }
        }

        /**
         * The option beans carry their own fkQuesId, but nothing checks that it matches
         * testQues.getId() on the same entry.
         */
        public static class QslistBean implements Serializable {
            /**
             * Typed as Object here, but as String in XiTiCollectionCardEntity.CollListBean, so a
             * value moved between the two needs a cast or conversion.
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
             * Has the same field set as the TestQuesBean types in the other two entity classes,
             * but it is a separate type; converting between them means copying each field.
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
                 * isRight is stored both on this question bean and on each option bean; the values
                 * are kept separately and are never derived from each other.
                 */
                private int isRight;
                private String problemDesc;
                private String updatedTime;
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

                public String getFkCompetitionId() {
                    return fkCompetitionId;
                }

                public void setFkCompetitionId(String fkCompetitionId) {
                    this.fkCompetitionId = fkCompetitionId;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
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
             * isRight and isSele are plain ints stored without any range check.
             */
            public static class SoluListBean implements Serializable {
                private String ansContent;
                private String fkQuesId;
                private String createdTime;
                private String id;
                private int isRight;
                private int isSele;
                private String updatedTime;
                /**
                 * Only stored; the order of the options comes from the List position, not from
                 * this value.
                 */
                private int sortNum;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAnsContent() {
                    return ansContent;
                }

                public void setAnsContent(String ansContent) {
                    this.ansContent = ansContent;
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
