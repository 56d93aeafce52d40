/*
 * Has the same outer shape as AnswerResultEntity, with success, message, error and map fields, but
 * its MapBean carries only one MultBeanBean and a list of QslistBean items, each a TestQuesBean
 * with its SoluListBean list, and no KjBeanBean. None of these classes implements Serializable, so
 * unlike the nested beans of AnswerResultEntity they cannot go into an Intent or Bundle as
 * Serializable extras. The nested types are separate classes from those in AnswerResultEntity, so
 * objects of one cannot be passed where the other is expected. All state is kept in private fields
 * behind get/set pairs, with no checks or copies.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

/**
 * A new instance reads success as false and message, error and map as null until filled.
 */
public class CompDetailEntity {

    private String message;
    /**
     * Object-typed, so readers must check what was stored before casting.
     */
    private Object error;
    /**
     * Null until set, so chained calls such as getMap().getQslist() need a payload to be present.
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

    /**
     * Holds the result bean and the item list. Both are null until set and are returned by
     * reference.
     */
    public static class MapBean {

        private MultBeanBean multBean;
        /**
         * The property is spelled qslist, with accessors getQslist and setQslist, where
         * AnswerResultEntity.MapBean uses qsList. Code that reaches it by name must use this
         * spelling.
         */
        private List<QslistBean> qslist;

        public MultBeanBean getMultBean() {
            return multBean;
        }

        public void setMultBean(MultBeanBean multBean) {
            this.multBean = multBean;
        }

        public List<QslistBean> getQslist() {
            return qslist;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getQslist.
         */
        public void setQslist(List<QslistBean> qslist) {
            this.qslist = qslist;
        }

        /**
         * Stored values are not checked against each other. A caller that needs quesRightCount
         * plus quesErrorCount to equal quesAllCount, or correctRate to match correctRateStr, must
         * check that itself.
         */
        public static class MultBeanBean {

            private String id;
            private String fkTestId;
            private String fkUserId;
            /**
             * The three counts are ints that read 0 until set, so a missing count and a real 0
             * look alike.
             */
            private int quesAllCount;
            private int quesRightCount;
            private int quesErrorCount;
            private String testResult;
            /**
             * A double kept apart from the counts. It is not recomputed when the counts change.
             */
            private double correctRate;
            private String correctRateStr;
            /**
             * An int with no meaning fixed by this class. Any value can be stored.
             */
            private int isHost;
            private String isresult;
            private int ranking;
            /**
             * Text, not a number, so it must be parsed before any arithmetic.
             */
            private String usedTime;
            /**
             * Object-typed, unlike the String timestamps below, so callers must check the runtime
             * type first.
             */
            private Object ansStartTime;
            private Object ansEndTime;
            private String createdTime;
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
         * Pairs one TestQuesBean with its list of SoluListBean entries. The link is by containment
         * only, since no field is compared with another here.
         */
        public static class QslistBean {

            /**
             * Object-typed and null until set. Check before casting.
             */
            private Object isColl;
            private TestQuesBean testQues;
            /**
             * Null until set rather than empty, so iterating it needs a null check.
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
             * Its id fields are plain Strings, none required, and nothing here resolves them to
             * other objects.
             */
            public static class TestQuesBean {

                private String id;
                private String problemDesc;
                private String fkCompetitionId;
                private String fkTaskId;
                /**
                 * An int that callers must interpret themselves. The class limits it to no set of
                 * values.
                 */
                private int isRight;
                private String fkAnswerId;
                /**
                 * proType is an int that reads 0 until set, and nothing here branches on it.
                 */
                private int proType;
                private String imgPath;
                private String fkTestId;
                private String createdTime;
                private String updatedTime;
                /**
                 * Only stored. Nothing in this file sorts by it, so list order is the order the
                 * list was built in.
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

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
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
             * One entry of a QslistBean's soluList. Its fields are kept exactly as set.
             */
            public static class SoluListBean {

                private String ansContent;
                private String id;
                /**
                 * A String with no link to any TestQuesBean.id enforced here.
                 */
                private String fkQuesId;
                /**
                 * isRight and isSele are plain ints defaulting to 0. The class ties them to
                 * nothing else.
                 */
                private int isRight;
                private String createdTime;
                private int isSele;
                private int sortNum;
                private String updatedTime;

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

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public String getUpdatedTime() {
                    return updatedTime;
                }

                public void setUpdatedTime(String updatedTime) {
                    this.updatedTime = updatedTime;
                }
            }
        }
    }
}
