/*
 * Shows the details of one course item inside the player screen and lets the user collect it,
 * expand its introduction or open its related practice. onAttach takes the class id and the
 * CallBackValue receiver from the host, which must be an AliyunPlayerSkinActivity that also
 * implements CallBackValue. onCreateView then posts that id, with the stored session cookie, to
 * the course endpoint. A successful reply fills the name, introduction, tags, collection button
 * and horizontal recommendation list, and passes score data to the SendCommentData listener and
 * pay and type data to the host. Choosing a recommendation starts a new player activity and
 * finishes the current one.
 */
package com.aliyun.vodplayerview.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.aliyun.vodplayerview.adapter.CourseRecommendAdapter;
import com.aliyun.vodplayerview.entity.CourseRecommendEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends Fragment implements View.OnClickListener{
    /**
     * Replaced with a fresh copy of the recommended list on each successful load, and that copy is
     * the list handed to the adapter.
     */
    List<CourseRecommendEntity.OtherDataBean> otherDataLists;
    /**
     * Set from the host in onAttach and sent as "kid" by the load, collect and uncollect requests;
     * a recommendation click overwrites it just before the player restarts.
     */
    private String classId;
    private Button bt_collection;
    private ImageView img_jiantou;
    private TextView tv_content;
    /**
     * 1 means collapsed (two-line introduction, attribute block hidden) and 0 means expanded;
     * onCreateView resets it to 0, but initView then sets it to 1, so the view starts collapsed.
     */
    private int animTag = 0;
    /**
     * 0 means not collected and 1 means collected; a click flips it at once, before the server
     * answers, and a failed request only shows a toast.
     */
    private int collectionTag = 0;
    private LinearLayout ll_class_shuxing;
    private TextView tv_name;
    private TextView tv_course;
    private TextView tv_jobs;
    private TextView tv_work;
    private RecyclerView recycleview_shipin;
    private Dialog loadingDialog;
    /**
     * Null until the first successful course response; the expand branch of onClick reads its
     * introduction text to size the TextView.
     */
    private CourseRecommendEntity.DataBean dataList;
    private View view;

    /**
     * 回调给主Activity接口
     */
    public interface SendCommentData {
        /**
         * Arguments arrive in the order score, evaluation, course name, introduction, test id; it
         * fires only on a successful load and only if a listener is already set.
         */
        void data(String kjDf, String kjPf, String name, String kjJs,String testId);
    }

    private SendCommentData mSendCommentData;
    /**
     * The data is delivered once per load and not replayed, so the listener must be set before the
     * course response arrives.
     */
    public void setSendData(SendCommentData sendCommentData) {
        mSendCommentData = sendCommentData;
    }
    /**
     * Holds the server's "issc" value; only "true" and "false" change the button, and any other
     * value keeps the layout's default background.
     */
    private String isCollection = "";
    /**
     * Filled from the course response; an empty string means the course has no related test, which
     * the practice click checks.
     */
    private String testId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both tags are reset before initView runs, because a recreated view starts again from the
        // collapsed, uncollected layout.
        view = inflater.inflate(R.layout.fragment_detail2, container, false);
        animTag = 0;
        collectionTag = 0;
        initView();//初始化控件
        initData();//初始化数据
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host here means any other host activity throws ClassCastException on attach,
        // so classId is ready before onCreateView sends the request.
        classId = (((AliyunPlayerSkinActivity) context).getClassId());
        callBackValue = (CallBackValue) getActivity();
    }

    private void initData() {//课件信息
        coursewareData();
    }

    /**
     * 课件信息
     */
    private void coursewareData() {
        // The loading dialog is closed on network error, on a JSON parse error, after the adapter
        // is set, or two seconds after a failure message.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), "加载中...");
        // The session id is read from the "sid" key of the private "cookie" preferences and sent
        // as a JSESSIONID cookie header.
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", getActivity().MODE_PRIVATE);
        String jsessionidAll = preferences.getString("sid", "");
        String jsessionid = jsessionidAll;
        OkHttpUtils.post().addParams("kid", classId).addHeader("cookie", "JSESSIONID=" + jsessionid)
                .url("https://courses.example/app/getCourseById")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                WeiboDialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids touching resources and views with no host.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // "success" is read as a string and parsed, so only "true" in any letter
                        // case counts as success and every other value takes the failure branch.
                        boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
                        if (success) {
                            Gson gson = new Gson();
                            CourseRecommendEntity courseEntity = gson.fromJson(response, CourseRecommendEntity.class);
                            dataList = courseEntity.getData();
                            testId = courseEntity.getTestId();
                            List<CourseRecommendEntity.OtherDataBean> otherDatas = courseEntity.getOtherData();//推荐课件的数据集合
                            // A new list is built each time, so the adapter never shares the list
                            // object held inside the parsed entity.
                            otherDataLists = new ArrayList<>();
                            otherDataLists.addAll(otherDatas);
                            String kjDf = courseEntity.getKjDf();//获取到课程的分数
                            String kjPf = courseEntity.getKjPf();//获取到课程的评价
                            String name = dataList.getKName();//获取到课程的名称
                            String kjJs = dataList.getKjJs();//获取到课程的具体介绍
                            String kid = dataList.getKid();
                            String jf = dataList.getJf();
                            String kType = dataList.getKType();
                            String istyClasss = courseEntity.getIsPay();
                            tv_name.setText(dataList.getKName());//课件名称
                            tv_content.setText(dataList.getKjJs());//课件的内容
                            String sc = courseEntity.getIssc();
                            isCollection = sc;
                            // A "true" flag also sets collectionTag to 1, so the next click on the
                            // button uncollects instead of collecting again.
                            if (isCollection.equals("true")) {
                                bt_collection.setBackground(getResources().getDrawable(R.drawable.collection));
                                collectionTag = 1;
                            } else if (isCollection.equals("false")) {
                                bt_collection.setBackground(getResources().getDrawable(R.drawable.sch_cion2x));
                            }
                            if (mSendCommentData != null){
                                mSendCommentData.data(kjDf,kjPf,name,kjJs,testId);
                            }

                            // The three labels come from the "zy" object of the response and fill
                            // the attribute block that stays hidden until the arrow expands it.
                            tv_jobs.setText("适用岗位:   " + courseEntity.getZy().getGwText());
                            tv_course.setText("涉及专业:   " + courseEntity.getZy().getZyText());
                            tv_work.setText("所属工作:   " + courseEntity.getZy().getRwText());
                            initAdapter(otherDataLists);//推荐课程适配器
                            String isMf = dataList.getIsMf();
                            // cid is stored before the host callback so that getCId already
                            // returns it when SendMessageValue runs.
                            cid = dataList.getCid();
                            // The host receives cid, free flag, points, pay flag, course type and
                            // course id, in that order.
                            callBackValue.SendMessageValue(cid,isMf,jf,istyClasss,kType,kid);
                        } else {
                            ToastUtil.makeShortText(jsonObject.getString("message"), getActivity());
                            // On failure the message toast is shown first and the loading dialog
                            // stays open for another 2000 ms before it closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    WeiboDialogUtils.closeDialog(loadingDialog);
                                }
                            }, 2000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog(loadingDialog);
                    }
                }
            }

            // Shows recommendations in a horizontal list and closes the loading dialog, which ends
            // the success path of the load.
            private void initAdapter(List<CourseRecommendEntity.OtherDataBean> otherDatas) {//课程推荐适配器
                CourseRecommendAdapter adapter = new CourseRecommendAdapter(getActivity(), otherDatas);
                recycleview_shipin.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recycleview_shipin.setAdapter(adapter);
                WeiboDialogUtils.closeDialog(loadingDialog);
                adapter.setOnItemClickListneer(new CourseRecommendAdapter.OnItemClickListneer() {
                    @Override
                    public void onItemClick(int pos, String classid, String classType, String classUrl) {
                        //这里传过来了课件id，和课件类型，用于下步播放课件的逻辑判断
                        classId = classid;
                        // The chosen item's id, type and URL go to a new AliyunPlayerSkinActivity
                        // under the keys "classId", "type" and "classUrl".
                        Intent intent1 = new Intent(getContext(), AliyunPlayerSkinActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("classId", classId);
                        bundle.putString("type", classType);
                        bundle.putString("classUrl", classUrl);
                        intent1.putExtras(bundle);
                        startActivity(intent1);//进入视频播放页
                        // Finishing the current player means the new one replaces it rather than
                        // stacking on top of it.
                        getActivity().finish();
                    }
                });
            }
        });
    }

    private String kUrls;
    private String kTypes;
    private String kIds;

    public String getUrl() {
        return kUrls;
    }

    public String getType() {
        return kTypes;
    }

    public String getClasss() {
        return kIds;
    }

    private String cid;

    /**
     * Returns null until a course response has been parsed successfully.
     */
    public String getCId() {
        return cid;
    }

    /**
     * 初始化空间
     */
    private void initView() {
        // Cached host reference; the cast makes the same host-type requirement that onAttach
        // makes.
        activity = (AliyunPlayerSkinActivity) getActivity();
        tv_name = (TextView) view.findViewById(R.id.tv_classname);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_course = (TextView) view.findViewById(R.id.tv_course);
        tv_jobs = (TextView) view.findViewById(R.id.tv_jobs);
        tv_work = (TextView) view.findViewById(R.id.tv_work);
        recycleview_shipin = (RecyclerView) view.findViewById(R.id.recycleview_shipin);
        bt_collection = (Button) view.findViewById(R.id.bt_collection);
        bt_collection.setOnClickListener(this);
        img_jiantou = (ImageView) view.findViewById(R.id.img_jiantou);
        img_jiantou.setOnClickListener(this);
        ll_class_shuxing = (LinearLayout) view.findViewById(R.id.ll_class_shuxing);
        /*****************相关练习点击*****************/
        RelativeLayout rl_lianxi = (RelativeLayout) view.findViewById(R.id.rl_lianxi);//相关练习题目布局
        rl_lianxi.setOnClickListener(this);
        // Collapsed defaults: two lines ending in an ellipsis and the attribute block hidden,
        // matching animTag 1 set below.
        tv_content.setLines(2);
        tv_content.setEllipsize(TextUtils.TruncateAt.END);
        ll_class_shuxing.setVisibility(View.GONE);//隐藏所属布局
        animTag = 1;
    }

    private AliyunPlayerSkinActivity activity;

    @Override
    public void onClick(View v) {
        // Every branch runs inside this catch, so exceptions such as a missing practice activity
        // or an unset test id are printed rather than ending the app.
        try {
            int viewId = v.getId();
            if (viewId == R.id.rl_lianxi) {//相关练习
                // An empty test id means no related test, so a toast is shown instead of starting
                // an activity.
                if (testId.equals("")){
                    ToastUtil.makeShortText("该课件没有关联题目",getContext());
                }else{
                    Intent intent = new Intent();
                    // The practice screen is addressed by an explicit package and class name, and
                    // the test id is passed under the extra "id".
                    ComponentName componentName = new ComponentName("com.dranorio.jiangxiplay","com.dranorio.jiangxiplay.activity.SelfTextPracticeDetailActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("id",testId);
                    startActivity(intent);
                }
            }
            // The button's background changes immediately, and each request reports its result
            // only through a toast.
            if (viewId == R.id.bt_collection) {
                //收藏课件
                if (collectionTag == 0) {
                    bt_collection.setBackground(getResources().getDrawable(R.drawable.collection));
                    /**** 收藏课件 网络请求，传课件ID过去，收藏状态开启*/
                    CollectionClass();
                    collectionTag = 1;
                } else if (collectionTag == 1) {
                    //取消收藏
                    bt_collection.setBackground(getResources().getDrawable(R.drawable.sch_cion2x));
                    collectionTag = 0;
                    cancleCollectionClass();
                }
            }
            if (viewId == R.id.img_jiantou) {
                // 0 means currently expanded, so this branch collapses: the arrow turns from 180
                // back to 360 degrees and the text returns to two ellipsized lines.
                if (animTag == 0) {
                    /*旋转箭头*/
                    RotateAnimation animation = new RotateAnimation(180f, 360, Animation.RELATIVE_TO_SELF,
                            (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    img_jiantou.startAnimation(animation);
                    animTag = 1;
                    tv_content.setLines(2);
                    tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    ll_class_shuxing.setVisibility(View.GONE);//隐藏所属布局
                } else if (animTag == 1) {//展开布局
                    /*旋转箭头*/
                    RotateAnimation animation = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF,
                            (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    img_jiantou.startAnimation(animation);
                    animTag = 0;
                    // 每行按29个字计算展开后的行数
                    int textLength = dataList.getKjJs().length();
                    int lines = 0;
                    if (textLength > 0 && textLength < 29) {
                        lines = 1;
                    }
                    if (textLength > 0 && textLength % 29 > 0) {
                        lines = 1 + textLength / 29;
                    } else if (textLength > 0) {
                        lines = textLength / 29;
                    }
                    tv_content.setLines(lines);
                    // Removing the ellipsis lets the computed line count show the full
                    // introduction.
                    tv_content.setEllipsize(null);
                    ll_class_shuxing.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消收藏当前课件
     */
    private void cancleCollectionClass() {
        // Uses the same "sid" session cookie as the course load request.
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", getActivity().MODE_PRIVATE);
        String jsessionidAll = preferences.getString("sid", "");
        String jsessionid = jsessionidAll;
        // Sends the class id with "all" set to "0" to the remove-collection endpoint.
        OkHttpUtils.post().addParams("kid", classId).addParams("all", "0").addHeader("cookie", "JSESSIONID=" + jsessionid)
                .url("https://courses.example/app/delMyCollect")
                .build().execute(new StringCallback() {
            // Network errors are ignored, so the button stays in its flipped state with no
            // message.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Skips the toast if the fragment is no longer attached when the reply arrives.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // The same string-to-boolean success check as the course load, with the
                        // server's message shown on failure.
                        boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
                        if (success) {
                            ToastUtil.makeShortText("取消收藏成功", getActivity());
                        } else {
                            ToastUtil.makeShortText(jsonObject.getString("message"), getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 收藏当前课件
     */
    private void CollectionClass() {
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", getActivity().MODE_PRIVATE);
        String jsessionidAll = preferences.getString("sid", "");
        String jsessionid = jsessionidAll;
        // Sends only the class id to the collect endpoint, with the same session cookie header.
        OkHttpUtils.post().addParams("kid", classId).addHeader("cookie", "JSESSIONID=" + jsessionid)
                .url("https://courses.example/app/collectCourse")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // A reply whose "success" is not "true" shows the server message but
                        // leaves collectionTag at 1.
                        boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
                        if (success) {
                            ToastUtil.makeShortText("收藏成功", getActivity());
                        } else {
                            ToastUtil.makeShortText(jsonObject.getString("message"), getActivity());
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed; the user sees no toast.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Activity传递数据给fragment，fragment传递给Activity数据
     */
    CallBackValue callBackValue;

    /**
     * Implemented by the host activity, which receives the pay and type data each time a course
     * loads successfully.
     */
    public interface CallBackValue {
        void SendMessageValue(String cid, String isMf, String jf, String istyClasss, String kType, String kId);
    }
}
