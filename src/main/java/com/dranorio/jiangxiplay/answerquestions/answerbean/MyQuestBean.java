/*
 * Holds a single success string read from a reply; nothing in this class ever sets it.
 */
package com.dranorio.jiangxiplay.answerquestions.answerbean;

public class MyQuestBean {

    private String success;

    public String getSuccess() {
        return success;
    }
}
