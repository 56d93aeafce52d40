/*
 * Models a paged response as a tree of beans. The top level carries a message, an error code, a
 * success flag, an empty MapBean and an ObjectBean. ObjectBean holds the paging figures and a list
 * of ListBean entries, and each ListBean pairs one JdtBean with two image lists. Every class in
 * the tree implements Serializable, so the whole object graph can go through Java object
 * serialization. Getters return stored references and setters replace them, with no validation
 * anywhere.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

public class JianDaAnswerEntity implements Serializable {

    private String message;
    /**
     * An int that is 0 when never set; nothing in this class relates it to message or success.
     */
    private int error;
    private MapBean map;
    private ObjectBean object;
    /**
     * A primitive boolean, false by default, unlike the String success fields of the other entity
     * classes.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declares no fields or methods, so an instance holds no data and the map field tells callers
     * only whether it is present or null.
     */
    public static class MapBean implements Serializable {
    }

    /**
     * Paging figures are stored exactly as given. Nothing ties pageNumber, totalPage, firstPage
     * and lastPage together, so, for example, setting pageNumber 3 with totalPage 3 leaves
     * lastPage false until it is set itself.
     */
    public static class ObjectBean implements Serializable{

        private int pageSize;
        private int totalRow;
        private boolean firstPage;
        private int totalPage;
        private int pageNumber;
        private boolean lastPage;
        /**
         * Null until set. The getter hands back this same list, so callers that add to or remove
         * from it change this object.
         */
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the page: jdt holds the text and metadata, while the two lists hold images.
         * Either list may be null if it was never set, so callers check before iterating.
         */
        public static class ListBean implements Serializable{

            private JdtBean jdt;
            private List<SoluImgListBean> soluImgList;
            private List<QuesImgListBean> quesImgList;

            public JdtBean getJdt() {
                return jdt;
            }

            public void setJdt(JdtBean jdt) {
                this.jdt = jdt;
            }

            public List<SoluImgListBean> getSoluImgList() {
                return soluImgList;
            }

            public void setSoluImgList(List<SoluImgListBean> soluImgList) {
                this.soluImgList = soluImgList;
            }

            public List<QuesImgListBean> getQuesImgList() {
                return quesImgList;
            }

            public void setQuesImgList(List<QuesImgListBean> quesImgList) {
                this.quesImgList = quesImgList;
            }

            /**
             * Mixes types: sortNum and isCollect are ints that default to 0, and the other seven
             * fields are Strings that default to null.
             */
            public static class JdtBean implements Serializable {

                private String ansContent;
                private String id;
                private int sortNum;
                private String problemDescription;
                private String professionalType;
                private String collId;
                private String sId;
                /**
                 * A separate field from problemDescription; the two pairs of accessors never read
                 * or write each other, so each must be set on its own.
                 */
                private String problemDesc;
                /**
                 * An int rather than a boolean, so callers compare it against numbers; it is 0
                 * when never set.
                 */
                private int isCollect;

                public String getAnsContent() {
                    return ansContent;
                }

                public void setAnsContent(String ansContent) {
                    this.ansContent = ansContent;
                }

                public String getCollId() {
                    return collId;
                }

                public void setCollId(String collId) {
                    this.collId = collId;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(int isCollect) {
                    this.isCollect = isCollect;
                }

                public String getProblemDesc() {
                    return problemDesc;
                }

                public void setProblemDesc(String problemDesc) {
                    this.problemDesc = problemDesc;
                }

                public String getProblemDescription() {
                    return problemDescription;
                }

                public void setProblemDescription(String problemDescription) {
                    this.problemDescription = problemDescription;
                }

                public String getProfessionalType() {
                    return professionalType;
                }

                public void setProfessionalType(String professionalType) {
                    this.professionalType = professionalType;
                }

                /**
                 * By JavaBeans naming, getSId and setSId describe a property called SId while the
                 * field is sId, so tools that map by accessors rather than by fields see the
                 * capitalised name.
                 */
                public String getSId() {
                    return sId;
                }

                public void setSId(String sId) {
                    this.sId = sId;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }
            }

            /**
             * Has the same six fields and accessors as QuesImgListBean but is a distinct type, so
             * a list of one cannot be assigned to the other's field without copying its elements.
             */
            public static class SoluImgListBean implements Serializable{

                /**
                 * Field names are upper case with underscores, and the accessors keep that
                 * spelling, as in getCREATION_TIME. CREATION_TIME is a String, not a date type, so
                 * any time handling is left to callers.
                 */
                private String CREATION_TIME;
                private String RESOURCE_ID;
                private String THUMBNAIL;
                /**
                 * The only int in this class, 0 when never set; nothing here sorts the list by it.
                 */
                private int SORT_NUM;
                private String ORIGINAL_GRAPH;
                private String ID;

                public String getCREATION_TIME() {
                    return CREATION_TIME;
                }

                public void setCREATION_TIME(String CREATION_TIME) {
                    this.CREATION_TIME = CREATION_TIME;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getORIGINAL_GRAPH() {
                    return ORIGINAL_GRAPH;
                }

                public void setORIGINAL_GRAPH(String ORIGINAL_GRAPH) {
                    this.ORIGINAL_GRAPH = ORIGINAL_GRAPH;
                }

                public String getRESOURCE_ID() {
                    return RESOURCE_ID;
                }

                public void setRESOURCE_ID(String RESOURCE_ID) {
                    this.RESOURCE_ID = RESOURCE_ID;
                }

                public int getSORT_NUM() {
                    return SORT_NUM;
                }

                public void setSORT_NUM(int SORT_NUM) {
                    this.SORT_NUM = SORT_NUM;
                }

                public String getTHUMBNAIL() {
                    return THUMBNAIL;
                }

                public void setTHUMBNAIL(String THUMBNAIL) {
                    this.THUMBNAIL = THUMBNAIL;
                }
            }

            /**
             * Identical in shape to SoluImgListBean, but it is the element type of the quesImgList
             * field of ListBean.
             */
            public static class QuesImgListBean implements Serializable {

                private String CREATION_TIME;
                private String RESOURCE_ID;
                private String THUMBNAIL;
                private int SORT_NUM;
                private String ORIGINAL_GRAPH;
                private String ID;

                public String getCREATION_TIME() {
                    return CREATION_TIME;
                }

                public void setCREATION_TIME(String CREATION_TIME) {
                    this.CREATION_TIME = CREATION_TIME;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getORIGINAL_GRAPH() {
                    return ORIGINAL_GRAPH;
                }

                public void setORIGINAL_GRAPH(String ORIGINAL_GRAPH) {
                    this.ORIGINAL_GRAPH = ORIGINAL_GRAPH;
                }

                public String getRESOURCE_ID() {
                    return RESOURCE_ID;
                }

                public void setRESOURCE_ID(String RESOURCE_ID) {
                    this.RESOURCE_ID = RESOURCE_ID;
                }

                public int getSORT_NUM() {
                    return SORT_NUM;
                }

                public void setSORT_NUM(int SORT_NUM) {
                    this.SORT_NUM = SORT_NUM;
                }

                public String getTHUMBNAIL() {
                    return THUMBNAIL;
                }

                public void setTHUMBNAIL(String THUMBNAIL) {
                    this.THUMBNAIL = THUMBNAIL;
                }
            }
        }
    }
}
