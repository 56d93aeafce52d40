/*
 * Models a page of collected questions: page holds a list whose rows carry a question id, two
 * description strings, a type string and answer content.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class ShortCollectionEntity {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The field is qId while its getter is getQId; the field name is the one that holds
             * the value.
             */
            private String qId;
            private String problemDesc;
            private String problemDescription;
            private String professionalType;
            /**
             * All values here, the answer content included, are plain strings.
             */
            private String ansContent;

            public String getQId() {
                return qId;
            }

            public String getProblemDesc() {
                return problemDesc;
            }

            public String getProblemDescription() {
                return problemDescription;
            }

            public String getProfessionalType() {
                return professionalType;
            }

            public String getAnsContent() {
                return ansContent;
            }
        }
    }
}
