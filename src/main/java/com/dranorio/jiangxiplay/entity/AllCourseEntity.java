package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class AllCourseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String text;
        private List<ChildsBean> childs;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {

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
}
