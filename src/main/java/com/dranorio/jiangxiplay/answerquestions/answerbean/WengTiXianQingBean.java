/*
 * Models a detail reply: a success string plus one record holding a title, body, time, an
 * ownership flag and a nested list of answer records. Each answer is itself a flat record of
 * strings with its own author, image, body, time and adoption flag. Every value is kept as text.
 */
package com.dranorio.jiangxiplay.answerquestions.answerbean;

import java.util.List;

public class WengTiXianQingBean {

    private String success;
    /**
     * A single object, unlike SuoYouAnswerBean, whose data is a list, so the two replies cannot
     * share a wrapper type.
     */
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String body;
        private String time;
        /**
         * Same string-flag style as isMe in SuoYouAnswerBean.DataBean; callers compare its text.
         */
        private String isMe;
        /**
         * Null if the reply has no answers array at all; an empty list instead means the record
         * has no answers.
         */
        private List<AnswersBean> answers;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getTime() {
            return time;
        }

        public String getIsMe() {
            return isMe;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * Flat record of strings; isAdopt is text, not a boolean, so any check on it must compare
         * strings.
         */
        public static class AnswersBean {

            private String id;
            private String uname;
            private String dw;
            private String image;
            private String body;
            private String time;
            private String isAdopt;

            public String getId() {
                return id;
            }

            public String getUname() {
                return uname;
            }

            public String getDw() {
                return dw;
            }

            public String getImage() {
                return image;
            }

            public String getBody() {
                return body;
            }

            public String getTime() {
                return time;
            }

            public String getIsAdopt() {
                return isAdopt;
            }
        }
    }
}
