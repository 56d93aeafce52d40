package com.dranorio.jiangxiplay.util;

import com.dranorio.jiangxiplay.answerquestions.answerbean.MyQuestBean;
import com.dranorio.jiangxiplay.answerquestions.answerbean.SuoYouAnswerBean;
import com.dranorio.jiangxiplay.answerquestions.answerbean.WengTiXianQingBean;
import com.dranorio.jiangxiplay.answerquestions.answerbean.WoDeAnswerBean;
import com.dranorio.jiangxiplay.login.loginbean.LoginBean;
import com.dranorio.jiangxiplay.zidian.ZIDianBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * retrofit+rxjava 的接口定义
 */


public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("app/appPassLogin")
    Flowable<LoginBean> login_denglu(@Field("userAccount") String account,
                                     @Field("userPass") String pwd
    );
    //发布问题
    @GET("app/addProblem")
    Flowable<MyQuestBean> myquest(@Query("expSubject") String title,
                                  @Query("expDescribe") String content,
                                  @Query("zy") String leixing
    );
    //问答-所有回答
    @GET("app/getProblems")
    Flowable<SuoYouAnswerBean> suoyouAnswer(@Query("ps") String ps,
                                  @Query("isSolve") String jiejue,
                                  @Query("pn") String pn,
                                  @Query("search") String sousuo
    );
    //问答-我的回答
    @GET("app/getMeProblems")
    Flowable<WoDeAnswerBean> wodeAnswer(@Query("ps") String ps,
                                             @Query("isSolve") String jiejue,
                                             @Query("pn") String pn,
                                             @Query("search") String sousuo
    );
    //问答-问题详情
    @GET("app/showProblem")
    Flowable<WengTiXianQingBean> wtxq(@Query("id") String id,
                                            @Query("ps") Number ps,
                                            @Query("pn") Number pn
    );
    //专业字典
    @GET("dic/loadZyList")
    Flowable<ZIDianBean> zidian();


}
