/*
 * Models a comment reply with two parts: one answer record and a list of comment rows. In the
 * answer record the fields are grouped by a p or an a prefix, side by side rather than in nested
 * objects. Every value, times included, is a string, so formatting and parsing are left to
 * callers. The row type is reused by CommentsListEntity.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CommentDataEntity {

    private AnswerBean answer;
    /**
     * Null when the reply has no rows array; check before iterating.
     */
    private List<DataBean> data;

    public AnswerBean getAnswer() {
        return answer;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Flat record: the p-prefixed and a-prefixed fields share one object, so one getter per field
     * is all that reads them.
     */
    public static class AnswerBean {

        private String title;
        private String ptime;
        private String pbody;
        private String auname;
        private String adw;
        private String atime;
        private String abody;
        private String aimage;

        public String getTitle() {
            return title;
        }

        public String getPtime() {
            return ptime;
        }

        public String getPbody() {
            return pbody;
        }

        public String getAuname() {
            return auname;
        }

        public String getAdw() {
            return adw;
        }

        public String getAtime() {
            return atime;
        }

        public String getAbody() {
            return abody;
        }

        public String getAimage() {
            return aimage;
        }
    }

    /**
     * Extended without changes by CommentsListEntity.DataBean, so both replies read rows with
     * exactly these fields.
     */
    public static class DataBean {

        private String uname;
        private String dw;
        private String time;
        private String body;
        private String image;

        public String getUname() {
            return uname;
        }

        public String getDw() {
            return dw;
        }

        public String getTime() {
            return time;
        }

        public String getBody() {
            return body;
        }

        public String getImage() {
            return image;
        }
    }
}
