package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class CommentsListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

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
