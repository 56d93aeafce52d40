/*
 * Holds a list of entries, each an id and a text, readable through getters only; nothing in this
 * class sets the fields.
 */
package com.dranorio.jiangxiplay.zidian;

import java.util.List;

public class ZIDianBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
