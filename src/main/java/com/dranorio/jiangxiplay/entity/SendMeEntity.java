package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class SendMeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uname;
        private String uimage;
        private String title;
        private String body;
        private String time;
        private String isSolve;
        private String isMe;
        private String num;

        public String getId() {
            return id;
        }

        public String getUname() {
            return uname;
        }

        public String getUimage() {
            return uimage;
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

        public String getIsSolve() {
            return isSolve;
        }

        public String getIsMe() {
            return isMe;
        }

        public String getNum() {
            return num;
        }
    }
}
