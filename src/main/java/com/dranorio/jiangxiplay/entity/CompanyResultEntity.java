/*
 * Holds a result as a tree of plain mutable objects. The top level carries a message, an error
 * value, a success flag and a MapBean. The MapBean carries one MultBeanBean of score figures, a
 * text state and a list of QslistBean rows, and each row pairs one TestQuesBean with a list of
 * SoluListBean rows. Every type has only one field per value plus a getter and setter, so nothing
 * here is computed, validated or kept consistent. Nested classes are static, so each can be
 * created and filled on its own, in any order.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CompanyResultEntity {

    private String message;
    /**
     * Typed as Object, so any value can be stored here. Readers must check its runtime type before
     * using it as anything more specific.
     */
    private Object error;
    private MapBean map;
    /**
     * A primitive boolean, so an entity whose setter was never called reports false, the same as
     * an explicit failure.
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

    /**
     * Groups the per-result payload. Its three fields start as null and stay null until set, so
     * callers walking getMap().getMultBean() or getMap().getQslist() must check each level.
     */
    public static class MapBean {

        private MultBeanBean multBean;
        /**
         * Kept as text rather than a boolean, so any test of it has to be a string comparison.
         */
        private String isState;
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

        /**
         * Returns the stored list itself rather than a copy, so adding to or removing from the
         * returned list changes this bean. A list that was never set comes back as null.
         */
        public List<QslistBean> getQslist() {
            return qslist;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show through getQslist.
         */
        public void setQslist(List<QslistBean> qslist) {
            this.qslist = qslist;
        }

        /**
         * Holds the score summary of one result as independent values: the counts, the numeric
         * rate and its text form are never derived from each other here. For example, setting
         * quesAllCount to 10 and quesRightCount to 8 leaves correctRate and correctRateStr at
         * whatever they held before, which is 0.0 and null on a fresh bean.
         */
        public static class MultBeanBean {

            /**
             * Independent of correctRateStr below, so updating one does not touch the other.
             */
            private double correctRate;
            private String createdTime;
            /**
             * The three question counts are primitive ints, so an unset count reads as 0. Nothing
             * here keeps quesRightCount plus quesErrorCount equal to quesAllCount.
             */
            private int quesAllCount;
            private String correctRateStr;
            private String fkTestId;
            private String usedTime;
            private int integral;
            private String id;
            /**
             * An int rather than a boolean, so it can carry any integer value, and zero is also
             * what an unset field reads.
             */
            private int isHost;
            /**
             * Both answer times are typed Object while createdTime and updatedTime are String, so
             * the two pairs need different handling when read.
             */
            private Object ansStartTime;
            private String testResult;
            private int quesErrorCount;
            private Object ansEndTime;
            private String fkUserId;
            /**
             * A text field separate from testResult; neither is derived from the other.
             */
            private String isresult;
            /**
             * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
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
         * Pairs one question with its list of options. testQues and soluList are set separately,
         * so either may be null while the other is present.
         */
        public static class QslistBean {

            /**
             * Typed Object, so it can hold any value, unlike the int flags used elsewhere in this
             * tree.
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
             * Describes one question. Its ids are plain strings, and nothing here checks that they
             * refer to anything.
             */
            public static class TestQuesBean {

                private String id;
                private String problemDesc;
                /**
                 * Stored independently of the isRight values on the SoluListBean rows; nothing
                 * here derives one from the others.
                 */
                private int isRight;
                private String fkTaskId;
                private String fkCompetitionId;
                private String createdTime;
                private String fkAnswerId;
                private int proType;
                private String imgPath;
                private String fkTestId;
                /**
                 * Typed Object, whereas createdTime is a String.
                 */
                private Object updatedTime;
                /**
                 * Only stored: neither this bean nor the list holding it is ordered by sortNum
                 * here.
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

                public Object getUpdatedTime() {
                    return updatedTime;
                }

                public void setUpdatedTime(Object updatedTime) {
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
             * One option of a question. fkQuesId is plain text, and nothing here ties it to the id
             * of the TestQuesBean in the same QslistBean.
             */
            public static class SoluListBean {

                private String id;
                private String ansContent;
                private String fkQuesId;
                /**
                 * isRight and isSele are separate ints, each 0 when unset, so whether an option is
                 * right and whether it was chosen are read independently. Nothing here compares
                 * them.
                 */
                private int isRight;
                private String createdTime;
                private int isSele;
                private Object updatedTime;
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

                public Object getUpdatedTime() {
                    return updatedTime;
                }

                public void setUpdatedTime(Object updatedTime) {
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
