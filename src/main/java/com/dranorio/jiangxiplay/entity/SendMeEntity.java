/*
 * Models a list of rows that carry every SuoYouAnswerBean.DataBean field plus a uname string.
 */
package com.dranorio.jiangxiplay.entity;

import com.dranorio.jiangxiplay.answerquestions.answerbean.SuoYouAnswerBean;

import java.util.List;

public class SendMeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Adds one field; the inherited getters still read the base fields.
     */
    public static class DataBean extends SuoYouAnswerBean.DataBean {

        private String uname;

        public String getUname() {
            return uname;
        }
    }
}
