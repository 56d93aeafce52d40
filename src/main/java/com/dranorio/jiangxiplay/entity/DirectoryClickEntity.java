/*
 * Holds a paged listing. The top level carries a message, an int error code, a success flag, an
 * empty MapBean and an ObjectBean with paging figures and a list of ListBean rows. Each row
 * combines one JdtBean with two lists of image records, SoluImgListBean and QuesImgListBean, which
 * share the same seven fields. Only ObjectBean and the types nested in it implement Serializable,
 * so one of those can go through Java serialization on its own, while the outer entity and MapBean
 * cannot. Nothing here computes or checks any value.
 */
package com.dranorio.jiangxiplay.entity;

import java.io.Serializable;
import java.util.List;

public class DirectoryClickEntity {

    private String message;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int error;
    private MapBean map;
    private ObjectBean object;
    /**
     * Reads false until setSuccess is called.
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
     * Declares no fields or methods, so an instance holds no data; getMap can only tell whether
     * one was set.
     */
    public static class MapBean {
    }

    /**
     * Serializable without a declared serialVersionUID, so Java derives the stream id from the
     * class shape. Adding or removing a field changes that id, and bytes written before the change
     * no longer read back after it. Serializing an instance also serializes its list and every row
     * in it.
     */
    public static class ObjectBean implements Serializable {

        /**
         * The six paging values are independent fields, and none is derived from another here.
         * With totalRow 45 and pageSize 10, totalPage stays 0 unless set, and firstPage and
         * lastPage do not follow pageNumber.
         */
        private int totalRow;
        private int totalPage;
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        private boolean firstPage;
        private List<ListBean> list;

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

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        /**
         * Returns the stored list reference rather than a copy, and returns null until setList is
         * called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One listed item: a JdtBean plus its solution and question image lists, any of which may
         * be null when unset.
         */
        public static class ListBean implements Serializable {

            private JdtBean jdt;
            private List<SoluImgListBean> soluImgList;
            /**
             * setQuesImgList stores the caller's list reference, so later edits the caller makes
             * to that list show up here.
             */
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
             * Text description of one item. problemDesc and problemDescription are separate fields
             * with no link between them, and isCollect and collId are also set independently.
             */
            public static class JdtBean implements Serializable {

                private String id;
                private String sId;
                private String professionalType;
                private String problemDesc;
                private String problemDescription;
                private String ansContent;
                private int sortNum;
                /**
                 * An int rather than a boolean, so it reads 0 when unset; nothing here clears
                 * collId when this value changes.
                 */
                private int isCollect;
                private String collId;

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
                 * Under JavaBeans naming, getSId and setSId define a property called SId, since
                 * two leading capitals keep their case.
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
             * One image record. QuesImgListBean has identical fields but is a separate type, so a
             * list of one cannot be assigned to the other.
             */
            public static class SoluImgListBean implements Serializable {

                private String ID;
                private String RESOURCE_ID;
                private String ORIGINAL_GRAPH;
                private String THUMBNAIL;
                /**
                 * A primitive int that reads 0 when unset; the image lists are not sorted by it
                 * here.
                 */
                private int SORT_NUM;
                private String CREATION_TIME;
                /**
                 * Typed Object inside a Serializable class, so when the row is serialized the
                 * value stored here must itself be serializable, or Java serialization throws
                 * NotSerializableException.
                 */
                private Object UPLOAD_USER;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getRESOURCE_ID() {
                    return RESOURCE_ID;
                }

                public void setRESOURCE_ID(String RESOURCE_ID) {
                    this.RESOURCE_ID = RESOURCE_ID;
                }

                public String getORIGINAL_GRAPH() {
                    return ORIGINAL_GRAPH;
                }

                public void setORIGINAL_GRAPH(String ORIGINAL_GRAPH) {
                    this.ORIGINAL_GRAPH = ORIGINAL_GRAPH;
                }

                public String getTHUMBNAIL() {
                    return THUMBNAIL;
                }

                public void setTHUMBNAIL(String THUMBNAIL) {
                    this.THUMBNAIL = THUMBNAIL;
                }

                public int getSORT_NUM() {
                    return SORT_NUM;
                }

                public void setSORT_NUM(int SORT_NUM) {
                    this.SORT_NUM = SORT_NUM;
                }

                public String getCREATION_TIME() {
                    return CREATION_TIME;
                }

                public void setCREATION_TIME(String CREATION_TIME) {
                    this.CREATION_TIME = CREATION_TIME;
                }

                public Object getUPLOAD_USER() {
                    return UPLOAD_USER;
                }

                public void setUPLOAD_USER(Object UPLOAD_USER) {
                    this.UPLOAD_USER = UPLOAD_USER;
                }
            }

            /**
             * Same shape as SoluImgListBean but held in quesImgList rather than soluImgList;
             * changes to one class are not mirrored in the other.
             */
            public static class QuesImgListBean implements Serializable {

                private String ID;
                private String RESOURCE_ID;
                private String ORIGINAL_GRAPH;
                private String THUMBNAIL;
                private int SORT_NUM;
                private String CREATION_TIME;
                /**
                 * The same rule as UPLOAD_USER in SoluImgListBean applies: its runtime value must
                 * be serializable for the row to serialize.
                 */
                private Object UPLOAD_USER;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getRESOURCE_ID() {
                    return RESOURCE_ID;
                }

                public void setRESOURCE_ID(String RESOURCE_ID) {
                    this.RESOURCE_ID = RESOURCE_ID;
                }

                public String getORIGINAL_GRAPH() {
                    return ORIGINAL_GRAPH;
                }

                public void setORIGINAL_GRAPH(String ORIGINAL_GRAPH) {
                    this.ORIGINAL_GRAPH = ORIGINAL_GRAPH;
                }

                public String getTHUMBNAIL() {
                    return THUMBNAIL;
                }

                public void setTHUMBNAIL(String THUMBNAIL) {
                    this.THUMBNAIL = THUMBNAIL;
                }

                public int getSORT_NUM() {
                    return SORT_NUM;
                }

                public void setSORT_NUM(int SORT_NUM) {
                    this.SORT_NUM = SORT_NUM;
                }

                public String getCREATION_TIME() {
                    return CREATION_TIME;
                }

                public void setCREATION_TIME(String CREATION_TIME) {
                    this.CREATION_TIME = CREATION_TIME;
                }

                public Object getUPLOAD_USER() {
                    return UPLOAD_USER;
                }

                public void setUPLOAD_USER(Object UPLOAD_USER) {
                    this.UPLOAD_USER = UPLOAD_USER;
                }
            }
        }
    }
}
