/*
 * Holds one course-detail response as plain string-valued beans. It has top-level flags and ids, a
 * DataBean for the course itself, a ZyBean of four text blocks, and a list of OtherDataBean
 * entries that CourseRecommendAdapter binds as rows. Every field is a String with a bare getter
 * and setter, so absent keys stay null. Numeric-looking or N-style values, such as success 1 and
 * issc N in the sample, must be parsed or compared as strings by callers.
 */
package com.aliyun.vodplayerview.entity;

import java.util.List;

/**
 * Field names match the keys in the sample comments, including their exact casing.
 */
public class CourseRecommendEntity {

    /**
     * success : 1
     * zy : {"fzzyText":"2","zyText":"视讲下列短文，然后根据短文内容完成右侧的任务。","rwText":"1. 学习6个有关学习者信息的单词（Job, Company, Country, Hobby, Motto, Goal) \n2.依据以上的单词/短语完成三个相关的汇报话题： Job and family,  Likes and habits,  Goals and mottos.","gwText":"1. 能够在课堂活动中对自己进行介绍\n2.能够了解和掌握本项目中所有的个人信息的词汇和提问句式\n3. 能够完成本项目中布置的写作小作业"}
     * issc : N
     */

    private String success;
    /**
     * The course itself, of the same shape as each otherData entry but a separate type.
     */
    private DataBean data;
    /**
     * Kept as the raw string from the response, such as N in the sample, with no conversion to
     * boolean.
     */
    private String issc;
    private ZyBean zy;
    /**
     * isPay, kjPf, kjDf and testId have no sample values; like every field here they stay null
     * when absent.
     */
    private String isPay;
    private String kjPf;
    private String kjDf;
    private String testId;
    /**
     * The qualified element type is the same OtherDataBean that the getter and setter use
     * unqualified.
     */
    private List<CourseRecommendEntity.OtherDataBean> otherData;

    public String getKjDf() {
        return kjDf;
    }

    public void setKjDf(String kjDf) {
        this.kjDf = kjDf;
    }

    public String getKjPf() {
        return kjPf;
    }

    public void setKjPf(String kjPf) {
        this.kjPf = kjPf;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getIssc() {
        return issc;
    }

    public void setIssc(String issc) {
        this.issc = issc;
    }

    public ZyBean getZy() {
        return zy;
    }

    public void setZy(ZyBean zy) {
        this.zy = zy;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of that reference.
     */
    public List<OtherDataBean> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<OtherDataBean> otherData) {
        this.otherData = otherData;
    }

    /**
     * Has the same twelve fields as OtherDataBean. Because the two are distinct types, a field
     * added to one does not reach the other, so keep them in step when both should change.
     */
    public static class DataBean {
        /**
         * kName : 1-1 Personal Introduction课
         * kType : 0
         * kjJs : 本课程通过课堂学习完成相关个人信息的介绍并完成学生自主提问的技巧，同时进行个人信息的一些语法知识的讲解。
         * kid : 1
         * jf : 6
         * zid : i1
         * isMf : N
         * zText : Personal Introduction
         * cid : c1
         * isNew : 1
         */

        private String kName;
        private String kType;
        private String kjJs;
        private String kid;
        private String jf;
        /**
         * kUrl and kCover are fields here even though the sample comment above lists neither.
         */
        private String kUrl;
        private String kCover;
        private String zid;
        private String isMf;
        private String zText;
        private String cid;
        private String isNew;

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getKjJs() {
            return kjJs;
        }

        public void setKjJs(String kjJs) {
            this.kjJs = kjJs;
        }

        /**
         * Getters capitalize the second letter (getKName for kName). Tools that derive property
         * names from getters by JavaBeans rules therefore see KName, not kName, while field-based
         * mappers see the field names.
         */
        public String getKName() {
            return kName;
        }

        public void setKName(String kName) {
            this.kName = kName;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getKUrl() {
            return kUrl;
        }

        public void setKUrl(String kUrl) {
            this.kUrl = kUrl;
        }

        public String getZid() {
            return zid;
        }

        public void setZid(String zid) {
            this.zid = zid;
        }

        public String getZText() {
            return zText;
        }

        public void setZText(String zText) {
            this.zText = zText;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIsMf() {
            return isMf;
        }

        public void setIsMf(String isMf) {
            this.isMf = isMf;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        /**
         * Returned as a string even where the sample shows 0, so callers compare it as text.
         */
        public String getKType() {
            return kType;
        }

        public void setKType(String kType) {
            this.kType = kType;
        }

        public String getKCover() {
            return kCover;
        }

        public void setKCover(String kCover) {
            this.kCover = kCover;
        }
    }

    /**
     * The element type of otherData. CourseRecommendAdapter reads kName, zText and kCover to draw
     * a row, and kid, kType and kUrl to report a tap.
     */
    public static class OtherDataBean {
        /**
         * kName : 1-1 Personal Introduction课
         * kType : 0
         * kjJs : 本课程通过课堂学习完成相关个人信息的介绍并完成学生自主提问的技巧，同时进行个人信息的一些语法知识的讲解。
         * kid : 1
         * jf : 6
         * zid : i1
         * isMf : N
         * zText : Personal Introduction
         * cid : c1
         * isNew : 1
         */

        private String kName;
        private String kType;
        private String kjJs;
        private String kid;
        private String jf;
        /**
         * kUrl travels unchanged to the adapter's click listener, and kCover is the image source
         * Glide loads for the row.
         */
        private String kUrl;
        private String kCover;
        private String zid;
        private String isMf;
        private String zText;
        private String cid;
        private String isNew;

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getKjJs() {
            return kjJs;
        }

        public void setKjJs(String kjJs) {
            this.kjJs = kjJs;
        }

        /**
         * Used as the row title in CourseRecommendAdapter; a null value shows an empty TextView.
         */
        public String getKName() {
            return kName;
        }

        public void setKName(String kName) {
            this.kName = kName;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getKUrl() {
            return kUrl;
        }

        public void setKUrl(String kUrl) {
            this.kUrl = kUrl;
        }

        public String getZid() {
            return zid;
        }

        public void setZid(String zid) {
            this.zid = zid;
        }

        public String getZText() {
            return zText;
        }

        public void setZText(String zText) {
            this.zText = zText;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIsMf() {
            return isMf;
        }

        public void setIsMf(String isMf) {
            this.isMf = isMf;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        /**
         * Passed as-is to the click callback, so any branching on its value happens in the
         * listener.
         */
        public String getKType() {
            return kType;
        }

        public void setKType(String kType) {
            this.kType = kType;
        }

        public String getKCover() {
            return kCover;
        }

        public void setKCover(String kCover) {
            this.kCover = kCover;
        }
    }

    /**
     * Four free-text blocks for the course. Values may hold line breaks, as the sample's rwText
     * does.
     */
    public static class ZyBean {
        /**
         * fzzyText : 2
         * zyText : 视讲下列短文，然后根据短文内容完成右侧的任务。
         * rwText : 1. 学习6个有关学习者信息的单词（Job, Company, Country, Hobby, Motto, Goal)
         2.依据以上的单词/短语完成三个相关的汇报话题： Job and family,  Likes and habits,  Goals and mottos.
         * gwText : 1. 能够在课堂活动中对自己进行介绍
         2.能够了解和掌握本项目中所有的个人信息的词汇和提问句式
         3. 能够完成本项目中布置的写作小作业
         */

        private String fzzyText;
        private String zyText;
        private String rwText;
        private String gwText;

        /**
         * Kept as a string even though the sample value is the digit 2.
         */
        public String getFzzyText() {
            return fzzyText;
        }

        public void setFzzyText(String fzzyText) {
            this.fzzyText = fzzyText;
        }

        public String getZyText() {
            return zyText;
        }

        public void setZyText(String zyText) {
            this.zyText = zyText;
        }

        /**
         * Stored without trimming or splitting; any numbered lines inside the text stay in one
         * string.
         */
        public String getRwText() {
            return rwText;
        }

        public void setRwText(String rwText) {
            this.rwText = rwText;
        }

        public String getGwText() {
            return gwText;
        }

        /**
         * Setters only store the value; nothing here checks it or derives other fields from it.
         */
        public void setGwText(String gwText) {
            this.gwText = gwText;
        }
    }
}
