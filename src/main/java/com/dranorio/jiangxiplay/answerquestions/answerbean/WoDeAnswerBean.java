/*
 * Wraps a list of the same question rows SuoYouAnswerBean uses, but with no success field.
 */
package com.dranorio.jiangxiplay.answerquestions.answerbean;

import java.util.List;

public class WoDeAnswerBean {

    private List<SuoYouAnswerBean.DataBean> data;

    public List<SuoYouAnswerBean.DataBean> getData() {
        return data;
    }
}
