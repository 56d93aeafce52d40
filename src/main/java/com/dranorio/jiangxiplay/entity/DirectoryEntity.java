/*
 * Models a paged directory reply: a top-level id plus a page holding its page number and a list of
 * problem rows.
 */
package com.dranorio.jiangxiplay.entity;

import java.util.List;

public class DirectoryEntity {

    private String id;
    private PageBean page;

    public String getId() {
        return id;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * Defaults to 0 when the reply omits it, which cannot be told apart from a real page 0.
         */
        private int pageNumber;
        private List<ListBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            /**
             * problemDesc and problemDescription are separate fields; neither is derived from the
             * other in this class.
             */
            private String problemDesc;
            private String problemDescription;
            private String professionalType;
            /**
             * Row number read as sent for each entry, not computed from the entry's place in the
             * list.
             */
            private int rowno;

            public String getId() {
                return id;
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

            public int getRowno() {
                return rowno;
            }
        }
    }
}
