/*
 * Shows a question-and-answer screen that lists items from a remote service in one RecyclerView.
 * It has two top tabs, one for questions and one for answers addressed to the user, plus filter
 * chips for all versus own questions and for unsolved versus solved. Three string fields hold the
 * current selection: state picks the tab, newState picks all or own questions, and jiejueState
 * picks the solved filter. The chip clicks and the refresh, load-more and search handlers read
 * these fields to choose one of three requests. isNetworkAvailable fetches all questions through
 * Retrofit with RxJava, while isNetworkAvailable01 and sendMe send OkHttp posts that carry the
 * session id kept in the "cookie" preferences. Each response is appended to a backing list, and a
 * new adapter is then bound to the RecyclerView, so the page counter is reset to 1 on each filter
 * change and grows only through load-more.
 */
package com.dranorio.jiangxiplay.answerquestions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.adapter.SendMeAdapter;
import com.dranorio.jiangxiplay.answerquestions.answeradapter.AnswerSuoYouAdapter;
import com.dranorio.jiangxiplay.answerquestions.answerbean.SuoYouAnswerBean;
import com.dranorio.jiangxiplay.answerquestions.answerbean.WoDeAnswerBean;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.MyQuestActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.QuestXianqinActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.SendMeDetailActivity;
import com.dranorio.jiangxiplay.base.BaseSum;
import com.dranorio.jiangxiplay.entity.SendMeEntity;
import com.dranorio.jiangxiplay.util.RetrofitUtil2;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one switch in onClick handles the back button, the two
 * tabs, the four chips and the ask button, all wired up in initView.
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mAnswerImgFanhui;
    private TextView mDayiTvWenti;
    private TextView mDayiTvWode;
    private ImageView mDayiImg01;
    private ImageView mDayiImg02;
    private LinearLayout mDayiLl01;
    private LinearLayout mDayiLl02;
    private LinearLayout mDayiLl03;
    private LinearLayout mDayiLl04;
    private ImageView mDayiFanhui;
    private RelativeLayout mDayiXiangqin;
    private LinearLayout mAnswerQuanbuLlTou;
    private LinearLayout mAnswerQuanbuLlXian;
    private RecyclerView mAnswerZong;
    private TextView mDayiTvbg01;
    private TextView mDayiTvbg02;
    private TextView mDayiTvbg03;
    private TextView mDayiTvbg04;
    private RelativeLayout mAnniu;
    /**
     * dialog
     */
    private Dialog mWeiboDialog;

    private List<SuoYouAnswerBean.DataBean> list;
    /**
     * 我的问题
     */
    private List<SuoYouAnswerBean.DataBean> myDatas;
    private boolean isMyTab = false;
    /**
     * Holds "1" while the questions tab is active and "2" while the answers-to-me tab is active;
     * onResume, refresh and load-more branch on it before looking at the other selection fields.
     */
    private String state = "1";
    /**
     * 1为所有问题；2为我的问题
     */
    private String newState = "0";
    /**
     * 默认所有问题
     */
    private String jiejueState = "0";
    /**
     * Backing list of the question adapters. It is cleared when a page-1 question request starts
     * and then filled from responses, so later pages append to the items already shown.
     */
    private List<SuoYouAnswerBean.DataBean> datas;
    /**
     * Items from the most recent question response. Load-more reads it to decide whether to ask
     * for another page, and only the two question requests assign it, so it keeps its last value
     * while the answers tab is shown.
     */
    private List<SuoYouAnswerBean.DataBean> data;
    private EditText et_search;
    /**
     * Current search text, set when Enter is pressed. Both question requests send it, and it stays
     * in force across chip changes until another search replaces it.
     */
    private String search = "";
    /**
     * 1-based page number sent with each request; every fresh load resets it to 1 and each
     * load-more raises it by one.
     */
    private int page = 1;
    private int pages = 1;
    /**
     * Every all-questions item fetched since the last clear. A page-1 response with no items
     * copies these back into datas; for example, a search that returns nothing on page 1 still
     * shows the items fetched before it, because search does not clear this list.
     */
    private List<SuoYouAnswerBean.DataBean> allDatas;
    private List<SuoYouAnswerBean.DataBean> lists;
    /**
     * 给我回答
     */
    List<SendMeEntity.DataBean> dataList;
    /**
     * Backing list for the answers adapter. It is cleared on page 1 in sendMe and when a solved
     * chip is tapped, and each response extends it.
     */
    List<SendMeEntity.DataBean> dataLists = new ArrayList<>();
    String getAll = "";
    private Intent intents;

    /**
     * Sets the layout, registers the activity with ExitActivityUtil, lets the content draw under
     * the status bar and selects the questions tab with the all filter. No data is loaded here;
     * onResume issues the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        ExitActivityUtil.getInstance().addActivity(this);
        //透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        isMyTab = false;
        newState = "1";
        state = "1";
        //初始化控件
        initView();
        /**
         * 判断是否登录
         */
        if (BaseSum.list01.get(0).equals("0")) {
            // Runs when the first entry of BaseSum.list01 is "0" and hides the header row and
            // divider of the all/own chips; any other value shows them.
            mAnswerQuanbuLlTou.setVisibility(View.GONE);
            mAnswerQuanbuLlXian.setVisibility(View.GONE);
        } else {
            mAnswerQuanbuLlTou.setVisibility(View.VISIBLE);
            mAnswerQuanbuLlXian.setVisibility(View.VISIBLE);
        }
        // The RecyclerView needs a vertical linear layout before the request callbacks bind an
        // adapter to it.
        mAnswerZong.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Runs on first display and again on return from the detail or ask screens, and always
     * restarts at page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // On the answers tab the current solved filter is reloaded and the question chips are left
        // alone: jiejueState "2" maps to isSolve "0", and any other value maps to "1".
        if (state.equals("2")) {
            sendMe(this, jiejueState.equals("2") ? "0" : "1");
            return;
        }
        //默认第一个
        mDayiLl01.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
        mDayiLl02.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
        mDayiTvbg01.setTextColor(getResources().getColor(R.color.nostart_state_bg));
        mDayiTvbg02.setTextColor(getResources().getColor(R.color.img03));
        mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
        mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
        mDayiTvbg03.setTextColor(getResources().getColor(R.color.img03));
        mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));
        // Otherwise the questions tab is reset to all questions with the all filter, so a chip
        // chosen before leaving the screen is not kept.
        isMyTab = false;
        newState = "1";
        jiejueState = "0";
        // Both accumulators are emptied so that an empty first page has no stale fallback; datas
        // itself is cleared inside isNetworkAvailable because page is 1.
        myDatas.clear();
        allDatas.clear();
        // Passes null as the solved argument, whereas refresh and load-more pass "3" for the same
        // all chip.
        isNetworkAvailable(this, null);

    }

    /**
     * 请求网络获取所有问题 或者我的问题
     */
    private void networkAllQuestion(String tag) {
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sp.getString("sid", "");

        OkHttpUtils.post()
                .url("https://qa-service.example/app/getProblems")
                .addParams("ps", "10")
                .addParams("pn", "1")
                .addParams("isSolve", "0")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: " + response);
                    }
                });


    }

    /**
     * 解决状态
     */
    public boolean isNetworkAvailable(Context context, String isSolve) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true once a request has been dispatched, not when it succeeds, because the
        // result arrives later in the consumer. It returns false when there is no connectivity
        // service or no connected network, and the second case also shows a toast.
        if (mConnectivityManager != null) {
            // 获取网络连接管理的对象
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // 判断当前网络是否已经连接
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                // The clear happens before the request, so the list is empty until the response
                // arrives; pages after the first keep earlier items and append.
                if (page == 1) {
                    datas.clear();
                }
                if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    String pageString = String.valueOf(page);
                    // The call runs on the io scheduler and is observed on the main thread, so the
                    // consumer can bind the adapter directly. Its arguments are the literal "15",
                    // the solved argument, the page as text and the current search text.
                    RetrofitUtil2.getShopAPI("https://qa-service.example/").suoyouAnswer("15", isSolve, pageString, search)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SuoYouAnswerBean>() {
                                @Override
                                public void accept(SuoYouAnswerBean suoYouAnswerBean) throws Exception {
                                    String success = suoYouAnswerBean.getSuccess();
                                    // Overwrites the shared data field that load-more reads
                                    // afterwards.
                                    data = suoYouAnswerBean.getData();
                                    Log.d("===", "accept: " + suoYouAnswerBean.getData().toString());
                                    Log.e("----", success);
                                    // Non-empty results go into both datas and allDatas. An empty
                                    // page 1 copies allDatas into datas, and an empty later page
                                    // adds nothing.
                                    if (data.size() != 0) {
                                        datas.addAll(data);
                                        allDatas.addAll(data);
                                    } else if (page == 1) {
                                        datas.addAll(allDatas);
                                    }
                                    // The success flag is checked only after the lists are
                                    // updated, so items are added even when the flag is not
                                    // "true"; an adapter is bound only when it is "true".
                                    if (success.equals("true")) {
                                        //最终展示的list
                                        final AnswerSuoYouAdapter adapter = new AnswerSuoYouAdapter(datas, AnswerActivity.this);
                                        mAnswerZong.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        adapter.setOnItemClickListener(new AnswerSuoYouAdapter.OnItemClickListener() {
                                            @Override
                                            public void onClick(int position,String isMe, String times, String title, String body, String id) {
                                                // Opens QuestXianqinActivity with the tapped item's
                                                // id, isMe, time, title and body as string extras.
                                                intents = new Intent(AnswerActivity.this, QuestXianqinActivity.class);
                                                intents.putExtra("id",id);
                                                intents.putExtra("isMe",isMe);
                                                intents.putExtra("time", times);
                                                intents.putExtra("title", title);
                                                intents.putExtra("body", body);
                                                startActivity(intents);
                                            }

                                            @Override
                                            public void onLongClick(int position) {
                                            }

                                        });
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors are only printed, and the RecyclerView keeps whatever
                                    // adapter and items it already had.
                                    throwable.printStackTrace();
                                }
                            });
                    return true;
                }
            } else {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * 解决状态
     */
    public boolean isNetworkAvailable01(final Context context, String state) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fetches the user's own questions. The state argument is sent as isSolve, and callers
        // pass "3", "1" or "0" for jiejueState "0", "1" and "2" respectively.
        if (mConnectivityManager != null) {
            // 获取网络连接管理的对象
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // 判断当前网络是否已经连接
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    //请求网络获取数据
                    SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
                    // The stored sid is sent as the JSESSIONID cookie; if none is stored the
                    // cookie value is empty.
                    String sid = sp.getString("sid", "");
                    String pageString = String.valueOf(page);
                    String s = String.valueOf(state);
                    // Empties the answers list on every call and, on page 1 only, the question
                    // list, before the post goes out.
                    dataLists.clear();
                    if (page == 1) {
                        datas.clear();
                    }
                    // The form carries page size "10", the page number, the search text and the
                    // solved filter.
                    OkHttpUtils.post()
                            .url("https://qa-service.example/app/getMeProblems")
                            .addParams("ps", "10")
                            .addParams("pn", pageString)
                            .addParams("search", search)
                            .addParams("isSolve", s)
                            .addHeader("cookie", "JSESSIONID=" + sid)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // The body is parsed twice: org.json reads the success
                                        // field, and then Gson maps the whole body to
                                        // WoDeAnswerBean. A JSONException from the first parse or
                                        // a missing success key is caught and leaves the list
                                        // unchanged.
                                        if (response != null) {
                                            JSONObject object = new JSONObject(response);
                                            String success = object.getString("success");
                                            if (success.equals("true")) {
                                                //Gson解析请求得到的字符串
                                                WoDeAnswerBean woDeAnswerBean1 = new Gson().fromJson(response, WoDeAnswerBean.class);
                                                //拿到最终展示的列表对象
                                                data = woDeAnswerBean1.getData();
                                                // Follows the same rule as the all-questions path
                                                // but uses myDatas. Non-empty items append to datas
                                                // and myDatas and the adapter is rebuilt; an empty
                                                // page 1 shows myDatas; an empty later page leaves
                                                // the current adapter in place.
                                                if (data.size() != 0) {
                                                    datas.addAll(data);
                                                    myDatas.addAll(data);
                                                    initSuoyouAdapter();
                                                } else if (page == 1) {
                                                    datas.addAll(myDatas);
                                                    initSuoyouAdapter();
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                }
            } else {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }


    /**
     * Binds a new AnswerSuoYouAdapter over datas for the own-questions list. Item clicks open
     * QuestXianqinActivity with id, time, title and body, but not the isMe extra that the
     * all-questions path adds.
     */
    private void initSuoyouAdapter() {
        //最终展示的list
        final AnswerSuoYouAdapter adapter = new AnswerSuoYouAdapter(datas, AnswerActivity.this);
        mAnswerZong.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AnswerSuoYouAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position,String isMe, String times, String title, String body, String id) {
                intents = new Intent(AnswerActivity.this, QuestXianqinActivity.class);
                intents.putExtra("id",id);
                intents.putExtra("time", times);
                intents.putExtra("title", title);
                intents.putExtra("body", body);
                startActivity(intents);
            }

            @Override
            public void onLongClick(int position) {
            }

        });
    }


    /**
     * Must run before any request, because it creates datas, myDatas and allDatas, which the
     * requests and onResume use without null checks. It also routes all clickable views to this
     * activity's onClick.
     */
    private void initView() {

        datas = new ArrayList<>();
        myDatas = new ArrayList<>();
        allDatas = new ArrayList<>();

        mDayiTvWenti = (TextView) findViewById(R.id.dayi_tv_wenti);
        mDayiTvWenti.setOnClickListener(this);

        mDayiTvWode = (TextView) findViewById(R.id.dayi_tv_wode);
        mDayiTvWode.setOnClickListener(this);

        mDayiImg01 = (ImageView) findViewById(R.id.dayi_img_01);
        mDayiImg02 = (ImageView) findViewById(R.id.dayi_img_02);

        mDayiLl01 = (LinearLayout) findViewById(R.id.dayi_ll_01);
        mDayiLl02 = (LinearLayout) findViewById(R.id.dayi_ll_02);
        mDayiLl03 = (LinearLayout) findViewById(R.id.dayi_ll_03);
        mDayiLl04 = (LinearLayout) findViewById(R.id.dayi_ll_04);

        mDayiTvbg01 = (TextView) findViewById(R.id.dayi_tvbg_01);
        mDayiLl01.setOnClickListener(this);
        mDayiTvbg02 = (TextView) findViewById(R.id.dayi_tvbg_02);
        mDayiLl02.setOnClickListener(this);
        mDayiTvbg03 = (TextView) findViewById(R.id.dayi_tvbg_03);
        mDayiLl03.setOnClickListener(this);
        mDayiTvbg04 = (TextView) findViewById(R.id.dayi_tvbg_04);
        mDayiLl04.setOnClickListener(this);


        mAnniu = (RelativeLayout) findViewById(R.id.anniu);
        mAnniu.setOnClickListener(this);

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        mAnswerQuanbuLlTou = (LinearLayout) findViewById(R.id.answer_quanbu_ll_tou);
        mAnswerQuanbuLlXian = (LinearLayout) findViewById(R.id.answer_quanbu_ll_xian);
        mAnswerZong = (RecyclerView) findViewById(R.id.answer_zong);

        // Adapts a shared title bar: it shows a fixed label and the search box and hides the title
        // and pager text.
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        TextView mTv_wodetiwen = (TextView) findViewById(R.id.tv_wodetiwen);
        mTv_wodetiwen.setVisibility(View.VISIBLE);
        mTv_wodetiwen.setText("专家答疑");
        TextView mTv_pagers = (TextView) findViewById(R.id.tv_pagers);
        mTvTitle.setVisibility(View.GONE);
        mTv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);

        //返回
        img_research_back.setOnClickListener(this);

        //搜索
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setVisibility(View.VISIBLE);


        // A key-down Enter hides the soft keyboard and runs search. Returning false lets the
        // EditText go on to handle the key itself.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                    search();
                }
                return false;
            }

            // Stores the trimmed text, resets to page 1 and reloads according to newState. All
            // questions are loaded with a null filter; own questions map jiejueState "1" to "1",
            // "2" to "0" and anything else to "3". The state field is not checked, so on the
            // answers tab a search reloads the last chosen question list.
            private void search() {
                String searchMessage = et_search.getText().toString().trim();
                search = searchMessage;
                page = 1;
                if (newState.equals("1")) {
                    isNetworkAvailable(AnswerActivity.this, null);
                    //我的问题
                } else if (newState.equals("2")) {
                    isNetworkAvailable01(AnswerActivity.this, jiejueState.equals("1") ? "1" : jiejueState.equals("2") ? "0" : "3");
                }
            }
        });

    /*
     * 为刷新添加事件监听器
     */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout mRefreshLayout) {
                // Ends the pull animation after 2000 ms, however long the request takes.
                mRefreshLayout.finishRefresh(2000);
                //页码
                page = 1;
                // All three question lists are cleared before page 1 is requested again, so
                // neither accumulator can refill datas from earlier results.
                datas.clear();
                myDatas.clear();
                allDatas.clear();
                // Chooses the request from the three selection fields. For example, the questions
                // tab with own questions and the solved chip gives state "1", newState "2" and
                // jiejueState "2", so isNetworkAvailable01 is called with "0".
                if (state.equals("1")) {
                    if (newState.equals("1") && jiejueState.equals("0")) {//所有
                        isNetworkAvailable(AnswerActivity.this, "3");
                        jiejueState = "0";
                    } else if (newState.equals("1") && jiejueState.equals("1")) {//未解决
                        isNetworkAvailable(AnswerActivity.this, "1");
                    } else if (newState.equals("1") && jiejueState.equals("2")) {//已解决
                        isNetworkAvailable(AnswerActivity.this, "0");
                    }
                    //我的问题
                    if (newState.equals("2") && jiejueState.equals("0")) {//所有
                        isNetworkAvailable01(AnswerActivity.this, "3");
                    } else if (newState.equals("2") && jiejueState.equals("1")) {//未解决
                        isNetworkAvailable01(AnswerActivity.this, "1");
                    } else if (newState.equals("2") && jiejueState.equals("2")) {//已解决
                        isNetworkAvailable01(AnswerActivity.this, "0");
                    }
                } else if (state.equals("2")) {//给我答
                    if (jiejueState.equals("1")) {
                        sendMe(AnswerActivity.this, "1");
                    } else if (jiejueState.equals("2")) {
                        sendMe(AnswerActivity.this, "0");
                    }
                }

            }
        });
    /*
     * 为上拉加载添加事件监听器
     */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Ends the load-more animation after 2000 ms, independent of the request.
                refreshLayout.finishLoadMore(2000);
                // Another page is requested only if the last question response held items;
                // otherwise a toast reports the last page. sendMe never sets data, so on the
                // answers tab this check reflects the last question response.
                if (data != null && data.size() > 0) {
                    // The page is raised before the request, and the request methods skip clearing
                    // for pages above 1, so the new items are appended.
                    page++;
                    if (state.equals("1")) {
                        if (newState.equals("1") && jiejueState.equals("0")) {//所有
                            isNetworkAvailable(AnswerActivity.this, "3");
                            jiejueState = "0";
                        } else if (newState.equals("1") && jiejueState.equals("1")) {//未解决
                            isNetworkAvailable(AnswerActivity.this, "1");
                        } else if (newState.equals("1") && jiejueState.equals("2")) {//已解决
                            isNetworkAvailable(AnswerActivity.this, "0");
                        }
                        //我的问题
                        if (newState.equals("2") && jiejueState.equals("0")) {//所有
                            isNetworkAvailable01(AnswerActivity.this, "3");
                        } else if (newState.equals("2") && jiejueState.equals("1")) {//未解决
                            isNetworkAvailable01(AnswerActivity.this, "1");
                        } else if (newState.equals("2") && jiejueState.equals("2")) {//已解决
                            isNetworkAvailable01(AnswerActivity.this, "0");
                        }
                    } else if (state.equals("2")) {//给我答
                        if (jiejueState.equals("1")) {
                            sendMe(AnswerActivity.this, "1");
                        } else if (jiejueState.equals("2")) {
                            sendMe(AnswerActivity.this, "0");
                        }
                    }
                } else {
                    ToastUtil.makeShortText("已经是最后一页", AnswerActivity.this);
                }
            }

        });

    }


    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            // Questions tab: shows all four chips and the ask button, selects the all and
            // all-solved chips, sets state "1", newState "1", jiejueState "0" and page 1, and then
            // loads all questions.
            case R.id.dayi_tv_wenti:
                mDayiImg01.setBackgroundResource(R.color.check_tv_textcolor);
                mDayiImg02.setBackgroundResource(R.color.img02);
                mDayiTvWenti.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvWode.setTextColor(getResources().getColor(R.color.img03));
                mDayiLl01.setVisibility(View.VISIBLE);
                mDayiLl02.setVisibility(View.VISIBLE);
                mDayiLl03.setVisibility(View.VISIBLE);
                mDayiLl04.setVisibility(View.VISIBLE);
                mAnniu.setVisibility(View.VISIBLE);
                //默认第一个
                mDayiLl01.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl02.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg01.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg02.setTextColor(getResources().getColor(R.color.img03));
                newState = "1";
                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg03.setTextColor(getResources().getColor(R.color.img03));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));
                isMyTab = false;
                state = "1";
                page = 1;
                myDatas.clear();
                allDatas.clear();
                jiejueState = "0";
                isNetworkAvailable(AnswerActivity.this, null);//默认按钮所有
                break;
            // Answers tab: hides the all/own chips and the ask button, selects the unsolved chip,
            // sets state "2" and jiejueState "1", and loads answers with isSolve "1"; newState
            // keeps its last value.
            case R.id.dayi_tv_wode:

                mDayiImg01.setBackgroundResource(R.color.img02);
                mDayiImg02.setBackgroundResource(R.color.check_tv_textcolor);
                mDayiTvWenti.setTextColor(getResources().getColor(R.color.img03));
                mDayiTvWode.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiLl01.setVisibility(View.GONE);
                mDayiLl02.setVisibility(View.GONE);
                mAnniu.setVisibility(View.GONE);
                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg03.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));

                isMyTab = true;
                state = "2";
                jiejueState = "1";
                page = 1;
                myDatas.clear();
                allDatas.clear();
                sendMe(this, "1");//未解决
                break;
            // All-questions chip: resets the solved chips to the all filter and reloads page 1
            // through isNetworkAvailable with a null filter.
            case R.id.dayi_ll_01://所有
                mDayiLl01.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl02.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg01.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg02.setTextColor(getResources().getColor(R.color.img03));
                newState = "1";
                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg03.setTextColor(getResources().getColor(R.color.img03));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));
                isMyTab = false;
                jiejueState = "0";//改变状态
                //清空list
                myDatas.clear();
                allDatas.clear();
                page = 1;
                isNetworkAvailable(AnswerActivity.this, null);//默认按钮所有
                break;
            // Own-questions chip: sets newState "2" with the all filter, so isNetworkAvailable01
            // receives "3".
            case R.id.dayi_ll_02://我的问题
                mDayiLl02.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl01.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg02.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg01.setTextColor(getResources().getColor(R.color.img03));

                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg03.setTextColor(getResources().getColor(R.color.img03));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));
                isMyTab = false;
                newState = "2";
                jiejueState = "0";
                //清空list
                myDatas.clear();
                allDatas.clear();
                //页码
                page = 1;
                isNetworkAvailable01(AnswerActivity.this, "3");
                break;
            // Unsolved chip: keeps the tab and the all/own choice, clears all four lists and
            // routes by state. On the questions tab it sends "1" to whichever question request
            // newState selects; on the answers tab it sends "1" to sendMe.
            case R.id.dayi_ll_03://未解决
                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));

                mDayiTvbg03.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.img03));

                dataLists.clear();
                datas.clear();
                //清空list
                myDatas.clear();
                allDatas.clear();
                jiejueState = "1";
                //页码
                page = 1;
                if (state.equals("1")) {
                    if (newState.equals("1")) {
                        isNetworkAvailable(AnswerActivity.this, "1");
                    } else if (newState.equals("2")) {
                        isNetworkAvailable01(AnswerActivity.this, "1");
                    }
                } else if (state.equals("2")) {
                    sendMe(AnswerActivity.this, "1");
                }
                break;
            // Solved chip: mirrors the unsolved chip with jiejueState "2" and isSolve "0".
            case R.id.dayi_ll_04:
                mDayiLl04.setBackground(getResources().getDrawable(R.mipmap.wxzzt_icon2x));
                mDayiLl03.setBackground(getResources().getDrawable(R.mipmap.xzzt_icon2x));
                mDayiTvbg04.setTextColor(getResources().getColor(R.color.nostart_state_bg));
                mDayiTvbg03.setTextColor(getResources().getColor(R.color.img03));
                dataLists.clear();
                datas.clear();
                //清空list
                myDatas.clear();
                allDatas.clear();
                jiejueState = "2";
                //页码
                page = 1;
                if (state.equals("1")) {
                    if (newState.equals("1")) {
                        isNetworkAvailable(AnswerActivity.this, "0");
                    } else if (newState.equals("2")) {
                        //我的问题
                        isNetworkAvailable01(AnswerActivity.this, "0");
                    }
                } else if (state.equals("2")) {
                    sendMe(AnswerActivity.this, "0");
                }
                break;
            // Opens the screen for asking a new question; the list reloads through onResume when
            // the user returns.
            case R.id.anniu:
                //提问
                Intent intent = new Intent(AnswerActivity.this, MyQuestActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * 给我回答
     */
    private void sendMe(final Context context, final String state) {

        // Posts page size "10", the page and the solved filter with the session cookie; the search
        // text is not sent on this path.
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        // Page 1 starts a fresh answers list, and later pages append to it.
        if (page == 1) {
            dataLists.clear();
        }
        OkHttpUtils.post()
                .url("https://qa-service.example/app/getMeAnswers")
                .addParams("ps", "10")
                .addParams("pn", String.valueOf(page))
                .addParams("isSolve", state)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.d("===", "onResponse: " + response);

                        if (response != null) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response);
                                String success = object.getString("success");
                                // Boolean.parseBoolean gives true only for "true", ignoring case,
                                // so any other flag leaves the list as it was.
                                if (Boolean.parseBoolean(success)) {
                                    SendMeEntity sendMeEntity1 = new Gson().fromJson(response, SendMeEntity.class);
                                    dataList = sendMeEntity1.getData();
                                    // A null data array leaves the adapter untouched, while an
                                    // empty one still rebinds the adapter over the current
                                    // dataLists.
                                    if (dataList != null) {
                                        dataLists.addAll(dataList);
                                        initAdapter(context, dataLists);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    /**
                     * 给我回答
                     * @param context
                     * @param dataList
                     */
                    private void initAdapter(Context context, final List<SendMeEntity.DataBean> dataList) {
                        // Builds a new SendMeAdapter over dataLists on every response, replacing
                        // whatever adapter the RecyclerView held, including a question adapter.
                        SendMeAdapter adapter = new SendMeAdapter(context, dataList);
                        mAnswerZong.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnItemClickListneer(new SendMeAdapter.OnItemClickListneer() {
                            @Override
                            public void onItemClick(int position, String mid, String content, String time, String title, String id) {
                                Intent intent = new Intent(AnswerActivity.this, SendMeDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("content", content);
                                bundle.putString("time", time);
                                bundle.putString("title", title);
                                // The "id" extra carries the mid argument; the separate id
                                // argument is not passed to SendMeDetailActivity.
                                bundle.putString("id", mid);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

}
