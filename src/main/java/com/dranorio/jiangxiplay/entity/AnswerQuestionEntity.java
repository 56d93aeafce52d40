/*
 * Models a quiz reply: under map sits a list of entries, each pairing one question with its list
 * of answer options. The entry, question and option types implement Serializable, so they can go
 * through Java serialization, such as Android Bundle extras; the outer map wrappers do not. All
 * int fields read 0 when absent.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerQuestionEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private List<QuesAnsListBean> quesAnsList;

        public List<QuesAnsListBean> getQuesAnsList() {
            return quesAnsList;
        }

        /**
         * Only this level has setters, so callers can build or rearrange entries after reading;
         * questions and options stay read-only.
         */
        public static class QuesAnsListBean implements Serializable {

            private QuestionBean question;
            private List<AnswerListBean> answerList;

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
                this.answerList = answerList;
            }

            public static class QuestionBean implements Serializable {

                private String issue;
                /**
                 * An int that defaults to 0 when absent, so a missing order cannot be told apart
                 * from a real 0.
                 */
                private int orderSort;
                /**
                 * seleTeyp is an int code; the meaning of each value is not defined in this class.
                 */
                private int seleTeyp;

                public String getIssue() {
                    return issue;
                }

                public int getOrderSort() {
                    return orderSort;
                }

                public int getSeleTeyp() {
                    return seleTeyp;
                }
            }

            public static class AnswerListBean implements Serializable {

                /**
                 * Each option pairs a string id with its optionDes text; both are strings.
                 */
                private String id;
                private String optionDes;

                public String getId() {
                    return id;
                }

                public String getOptionDes() {
                    return optionDes;
                }
            }
        }
    }
}
