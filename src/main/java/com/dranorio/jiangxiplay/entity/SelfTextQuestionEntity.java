/*
 * Holds a nested result made only of fields with getters and setters. At the top is an envelope
 * with a message, an untyped error, a success flag and a map payload. The payload carries one
 * summary record and a list of entries, and each entry pairs a question record with its list of
 * answer options. The objects link only by reference: outer object to MapBean, MapBean to
 * MulBeanBean and the entry list, and each entry to its question and option list. No method
 * validates, copies, sorts or derives anything, so each value is whatever the last setter call
 * stored, and fields that were never set keep Java defaults (null, 0, 0.0 or false).
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. success, message, error and map are independent fields, so nothing here
 * guarantees that map is non-null when success is true, or that error is null when success is
 * false. Callers must null-check map before walking into it.
 */
public class SelfTextQuestionEntity {

    private String message;
    /**
     * Typed as Object, so a value of any type can be stored. Reading it needs an instanceof check
     * or a cast, and a wrong cast fails with ClassCastException at the caller.
     */
    private Object error;
    private MapBean map;
    /**
     * A primitive boolean, so an envelope whose flag was never set reads as false rather than as
     * unknown.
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
     * Implements Serializable, unlike the enclosing class, so Java serialization can write it on
     * its own, but only if every object it reaches is serializable too. qsList is declared only as
     * List, so success depends on the concrete list stored there. No serialVersionUID is declared
     * on this or the nested types, so the runtime computes one from the class shape, and adding or
     * removing fields makes earlier serialized forms unreadable.
     */
    public static class MapBean implements Serializable {

        private MulBeanBean mulBean;
        private List<QsListBean> qsList;

        public MulBeanBean getMulBean() {
            return mulBean;
        }

        public void setMulBean(MulBeanBean mulBean) {
            this.mulBean = mulBean;
        }

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering through
         * the result changes this holder. Returns null until setQsList is called.
         */
        public List<QsListBean> getQsList() {
            return qsList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this holder.
         */
        public void setQsList(List<QsListBean> qsList) {
            this.qsList = qsList;
        }

        /**
         * Flat summary record. None of its numbers are computed from qsList, so they stay as
         * stored even when the entry list changes.
         */
        public static class MulBeanBean implements Serializable {

            /**
             * Stored apart from correctRateStr, and no code keeps the two in step. Setting
             * correctRate to 0.8 leaves correctRateStr untouched (null if never set). This class
             * does not fix whether the number is a fraction or a percentage.
             */
            private double correctRate;
            /**
             * Created, used and updated times are plain Strings passed through unparsed. Any
             * comparison or arithmetic on them needs parsing by the caller.
             */
            private String createdTime;
            /**
             * The three question counts are independent ints. Nothing enforces that quesRightCount
             * plus quesErrorCount equals quesAllCount: 10, 7 and 2 can all be stored together.
             * None of them is checked against qsList.size().
             */
            private int quesAllCount;
            private String correctRateStr;
            private String fkTestId;
            private String usedTime;
            /**
             * Plain int with no range check. An unset value reads as 0, which cannot be told apart
             * from a stored 0.
             */
            private int isHost;
            private String id;
            /**
             * The answer start and end times are Object, unlike the String created and updated
             * times, so callers must check the runtime type before using them.
             */
            private Object ansStartTime;
            private String testResult;
            private int quesErrorCount;
            private Object ansEndTime;
            private String fkUserId;
            private String isresult;
            private int quesRightCount;
            /**
             * An unset ranking reads as 0. No code here assigns it or recomputes it from other
             * records.
             */
            private int ranking;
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

            public int getIsHost() {
                return isHost;
            }

            public void setIsHost(int isHost) {
                this.isHost = isHost;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getQuesRightCount() {
                return quesRightCount;
            }

            public void setQuesRightCount(int quesRightCount) {
                this.quesRightCount = quesRightCount;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }
        }

        /**
         * One entry: a question record plus its option list. The two are linked only by being
         * stored in the same entry, not by matching ids.
         */
        public static class QsListBean implements Serializable {

            /**
             * A String here, while the matching entry type in TextQuestionEntity declares it as
             * Object, so values moving between the two need a conversion.
             */
            private String isColl;
            private TestQuesBean testQues;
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

            /**
             * Returns the stored option list itself, so changes made through it alter this entry.
             * Returns null until setSoluList is called.
             */
            public List<SoluListBean> getSoluList() {
                return soluList;
            }

            public void setSoluList(List<SoluListBean> soluList) {
                this.soluList = soluList;
            }
            /**
             * Question record. Every field is kept exactly as stored, and imgPath is a plain
             * String that nothing here checks or resolves.
             */
            public static class TestQuesBean implements Serializable {

                private String id;
                private String problemDesc;
                private String fkTaskId;
                /**
                 * isRight and proType are unchecked ints. Any value, including a negative one, can
                 * be stored, and an unset one reads as 0.
                 */
                private int isRight;
                private String createdTime;
                private String fkCompetitionId;
                private String fkAnswerId;
                private int proType;
                private String imgPath;
                private String fkTestId;
                private String updatedTime;
                /**
                 * Only stored. Nothing in this class orders qsList by it, so list order and
                 * sortNum can disagree unless the caller sorts.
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
             * One answer option of an entry. Like the other nested types, it only holds values.
             */
            public static class SoluListBean implements Serializable {

                private String ansContent;
                private String createdTime;
                /**
                 * A String here but an int in TextQuestionEntity's option type, so code handling
                 * both must convert between them.
                 */
                private String isSele;
                /**
                 * Not checked against the owning question's id. The link is only whatever value
                 * was stored.
                 */
                private String fkQuesId;
                private String id;
                private String updatedTime;
                /**
                 * Stored only. soluList keeps the order it was given, whatever this value holds.
                 */
                private int sortNum;
                /**
                 * Primitive int, so an option whose flag was never set reads as 0.
                 */
                private int isRight;

                public String getAnsContent() {
                    return ansContent;
                }

                public void setAnsContent(String ansContent) {
                    this.ansContent = ansContent;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }

                public String getIsSele() {
                    return isSele;
                }

                public void setIsSele(String isSele) {
                    this.isSele = isSele;
                }

                public String getFkQuesId() {
                    return fkQuesId;
                }

                public void setFkQuesId(String fkQuesId) {
                    this.fkQuesId = fkQuesId;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public int getIsRight() {
                    return isRight;
                }

                public void setIsRight(int isRight) {
                    this.isRight = isRight;
                }
            }
        }
    }
}
