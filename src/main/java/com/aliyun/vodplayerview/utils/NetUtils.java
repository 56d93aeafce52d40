/*
 * Collects endpoint URLs, each formed by appending a relative path to one shared base address.
 */
package com.aliyun.vodplayerview.utils;

/**
 * 请求地址管理
 *
 */

public class NetUtils {

    /**
     * Must keep its trailing slash, since each path below is appended with no separator of its
     * own.
     */
    public static final String BaseURL = "https://app.example/";

    public static final String RECENTLY_STUDY_URL = BaseURL + "app/studyColurse"; //播放记录

    //删除积分记录
    public static final String DEDUCATION_CLASS_URL = BaseURL + "app/delIntegral";

    //删除我的收藏
    public static final String CANCEL_COLLECTION_QUESTION_URL = BaseURL + "app/delMyCollect";

    //视频更新课件的接口
    public static final String COURSEWAREURL = BaseURL + "app/getCourseById";


    //课程评分
    public static final String PINGFEN_URL = BaseURL + "course/appSubScore";
}
