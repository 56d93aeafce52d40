/*
 * Collects the server endpoint addresses as string constants, each built by appending a path to
 * BaseURL except SOCKET_URL, which is written out whole. Because the derived values are fixed when
 * the class loads, changing BaseURL moves every derived endpoint at once, while the socket address
 * must be changed on its own. The class holds no state and no methods. Callers read a constant and
 * hand it to the HTTP client, as the course list does with ALL_COURSE_RURL. Several of these paths
 * also appear as relative paths in ApiService, so the two must be kept matching by hand.
 */
package com.dranorio.jiangxiplay.util;

public class UrlString {
    /**
     * Ends in a slash because every path below is appended without a leading one; dropping it
     * would join the host directly onto the first path segment, e.g. the host followed by "app"
     * with no separator.
     */
    public static final String BaseURL = "https://api.training.example/";
    //登陆接口
    public static final String LOGIN_URL = BaseURL + "app/appPassLogin";
    //    websocket
    public static final String SOCKET_URL = "wss://api.training.example/webserver";
    //轮播到页面
    public static final String LUNBO_TO_PAGE = BaseURL + "showingMap/getAppTrain";
    /**
     * Same path as SCROLLING_NEWS_SHOW_URL further down; they are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String MESSAGE_SHOW_URL = BaseURL + "app/showRollMsgItem";
    //在线学习
    public static final String ONLINE_STUDY_URL = BaseURL + "dic/loadZyList";
    //培训地图列表
    public static final String TRAIN_MAIN_URL = BaseURL + "showingMap/getAppTrainPageInfo";
    //培训需求列表
    public static final String RESECH_DEMAN_URL = BaseURL + "showingMap/getAppDemandList";
    //培训通知列表
    public static final String TRAIN_LIST_URL = BaseURL + "showingMap/getAppNoticeList";
    //培训通知详情
    public static final String TRAIN_DETAIL_URL = BaseURL + "showingMap/getAppNoticeDel";
    //知识竞赛
    public static final String XITI_COLLECTION_CARD_URL = BaseURL + "testCompetition/toUserCollecAll";
//判断当前用户是否可以进行答题
    public static final String ISSCORE_URL = BaseURL + "testCompetition/getAnswerResult";
    //    首页
    public static final String VERSION_UPDATE_URL = BaseURL + "app/getVersion";
    //轮播图下标,string
    public static final String SHUFFLING_FIGURE_URL = BaseURL + "app/showListMessage";
    //轮播图,string
    public static final String SCROLLING_NEWS_URL = BaseURL + "app/showLRollMessage";
    //轮播图,string
    public static final String SCROLLING_NEWS_SHOW_URL = BaseURL + "app/showRollMsgItem";
    //首页在线学习,MainFragmentOne
    public static final String RECENT_STUDY_URL = BaseURL + "app/latelyStudyList";
    //首页热门课程,MainFragmentOne
    public static final String Hot_CLASS_URL = BaseURL + "integralMall/hotKjInfoList";
    /**
     * COLUMN_URL, COLUMN_DETAIL_URL and COLUMN_QUESTION_URL are three distinct testCompetition
     * routes, each spelled exactly as the server path, e.g. toAppDiffCompetTest.
     */
    public static final String COLUMN_URL = BaseURL + "testCompetition/toAppDiffCompetTest";
    public static final String COLUMN_DETAIL_URL = BaseURL + "testCompetition/toAppSelfTestComet";
    /**
     * A selfTest route, like DIRECTORT_DETAIL_URL and the SHORT_ constants further down.
     */
    public static final String DIRECTORT_URL = BaseURL + "selfTest/jdtMenuPage";
    /**
     * WRONG_QUESTION_URL and WRONG_URL name two separate testCompetition routes; neither is built
     * from the other.
     */
    public static final String WRONG_QUESTION_URL = BaseURL + "testCompetition/toErrorQuesColl";
//专家咨询详情
    public static final String EXPERTS_DETAIL_URL = BaseURL + "app/showProblem";
    public static final String WRONG_URL = BaseURL + "testCompetition/toErrorCollQuesAndAnwsList";
    /**
     * MATCH_URL, MATCH_SUCCESS_URL and CANCLE_PK_URL are three independent testCompetition routes,
     * so a change to one of them doesn't carry over to the others.
     */
    public static final String MATCH_SUCCESS_URL = BaseURL + "testCompetition/matchingUser";
    public static final String CANCLE_PK_URL = BaseURL + "testCompetition/ExitQueue";
    public static final String MATCH_URL = BaseURL + "testCompetition/matching";
    /**
     * COMPANY_DETAIL_URL points at testCompetition/toAnswer; its name doesn't follow the path, so
     * search by path when changing it.
     */
    public static final String COMPANY_DETAIL_URL = BaseURL + "testCompetition/toAnswer";
    //提交问卷调查
    public static final String SUBMIT_RESEARCH_QUESTION_URL = BaseURL + "researchQuestion/saveAppDemandSurveyResult";
    //问卷调查问题接口
    public static final String RESEARCH_QUESTION_URL = BaseURL + "researchQuestion/getAppQuestionList";
    /**
     * A fourth testCompetition route next to COLUMN_URL and COLUMN_DETAIL_URL, kept as its own
     * constant.
     */
    public static final String COLUMN_QUESTION_URL = BaseURL + "testCompetition/toAppQuestionList";
    /**
     * Ends in app/integralMail, while INTRGEL_RECORD_URL ends in app/myIntegralMail; the two
     * differ only by the "my" prefix in the path.
     */
    public static final String INTEGRAL_SHOP_URL = BaseURL + "app/integralMail";
    //短信验证码
    public static final String SEND_CODE_URL = BaseURL + "app/sendYzm";
    //修改密码
    public static final String UPDATE_PWD_URL = BaseURL + "app/updatePass";
    //首次登录修改密码
    public static final String FIRST_LOGIN_UPDATEPWD_URL = BaseURL + "app/firstUpdatePass";
    //忘记密码
    public static final String FORGET_PWD_URL = BaseURL + "app/findPass";
    //忘记密码验证身份
    public static final String FORGET_PWD_CODE_URL = BaseURL + "app/findPassByERP";
    //平台动态
    public static final String PLATFORM_INFORM_URL = BaseURL + "app/getPersonMessage";
    //清空信息
    public static final String DELETE_MESSAGE_URL = BaseURL + "app/delMessage";
    //课件收藏
    public static final String COLLECTION_URL = BaseURL + "app/collectCourse";
    //我的课件收藏列表
    public static final String KEJIAN_COLLECTION_URL = BaseURL + "app/myFavoriteList";
    //删除我个人的收藏
    public static final String DELETE_COLLECTION_URL = BaseURL + "app/delMyCollect";
    //    课件
    public static final String ALL_COURSE_RURL = BaseURL + "app/getCourse";
    //课件详情
    public static final String CUSUERWARE_URL = BaseURL + "app/getCourseById";

    //历史回答作业
    public static final String SEND_ME_URL = BaseURL + "app/getMeAnswers";
    //更换手机号
    public static final String BOUND_PHONE_URL = BaseURL + "app/updateMp";
    //个人用户上传头像
    public static final String UPLOAD_PICTURE_URL = BaseURL + "app/updateUserImage";
    //个人用户修改
    public static final String APP_USER_URL = BaseURL + "app/upUser";
    //  个人用户回显
    public static final String APP_USER_ECHO_URL = BaseURL + "app/showPersonalCenter";
    //答题考试提交接口
    public static final String NEXT_SUBMIT_QUESTION_URL = BaseURL + "testCompetition/saveAnswerSheet";
    //答题练习提交接口
    public static final String COMPANY_ANSWER_CARD_URL = BaseURL + "testCompetition/saveAnswerPractice";
    //查看答题结果
    public static final String TOPIC_RESULT_URL = BaseURL + "testCompetition/getOneAnswer";
    //答题考试结果提交结果
    public static final String GET_RESULT_URL = BaseURL + "testCompetition/getResult";
    /**
     * SHORT_MAIN_URL, SHORT_ANSWER_URL, SHORT_ANSWER_COLLECTION_URL and DIRECTORT_DETAIL_URL share
     * the selfTest prefix with DIRECTORT_URL, so moving that route on the server means editing all
     * five.
     */
    public static final String SHORT_MAIN_URL = BaseURL + "selfTest/jdtIndex";
    public static final String SHORT_ANSWER_URL = BaseURL + "selfTest/jdtPage";
    public static final String SHORT_ANSWER_COLLECTION_URL = BaseURL + "selfTest/jdtCollPage";
    public static final String DIRECTORT_DETAIL_URL = BaseURL + "selfTest/jdtFromMenuToDel";
    //采纳回答
    public static final String ADOPT_COMMENT_URL = BaseURL + "app/adoptAnswer";
    //发布评论问题
    public static final String PUBLISH_COMMENT_URL = BaseURL + "app/addComment";
    //我的提问
    public static final String MYPROBLEM_URL = BaseURL + "app/getMeProblems";
    //发布回答问题
    public static final String ANSWER_URL = BaseURL + "app/addAnswer";
    //评论列表
    public static final String ANSWER_COMMENTS_LIST_URL = BaseURL + "app/commentList";
    //评论所有列表
    public static final String ANSWER_COMMENTS_ALL_URL = BaseURL + "app/getProblems";
    //优质公开课评论列表
    public static final String COMMENTS_LIST_URL = BaseURL + "app/CourseCommentList";

    //发布课程评论
    public static final String COMMENTS_PUBLISH_URL = BaseURL + "app/saveCourseComment";

    //收藏题目
    public static final String COLLECTION_QUESTION_URL = BaseURL + "testCompetition/collecQuestion";
    //收藏题目列表
    public static final String XITI_COLLECTION_URL = BaseURL + "testCompetition/toUserCollecQuestionList";
    //取消收藏
    public static final String CANCEL_COLLECTION_QUESTION_URL = BaseURL + "testCompetition/removeCollecQues";
    //答题卡服务网址
    public static final String ANSWER_CARD_URL = BaseURL + "testCompetition/toAnswerSheet";
    //积分商城网址
    public static final String INTRGEL_RECORD_URL = BaseURL + "app/myIntegralMail";
    //意见箱
    public static final String IDEABOX_URL = BaseURL + "app/opinion";
    //授权
    public static final String VADIO_AUTHORIZATION_URL = BaseURL + "course/projectPalyVideo";

}
