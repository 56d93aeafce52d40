/*
 * Lists the competitions for one training task in a paged, pull-to-refresh list and sends a tapped
 * entry to an intro, waiting or result screen. onCreate reads the trainId extra and wires the
 * refresh layout, then initData shows a loading dialog and runs companyCompList, which posts the
 * page number, a page size of 15 and the session cookie. Each successful page is appended to
 * listBeanss, and the adapter is rebuilt over the whole accumulated list. Refresh resets page to 1
 * and clears the list first, while load-more moves to the next page only if the last response held
 * entries. Tapping an entry calls compDetail, and the content of its response decides which
 * activity opens next.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.CompanyComptitionAdapter;
import com.dranorio.jiangxiplay.entity.CompanyComptitionEntity;
import com.dranorio.jiangxiplay.entity.CompanyDetailEntity;
import com.dranorio.jiangxiplay.entity.WaitResultEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyComptitionActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private RefreshLayout refreshLayout;
    private Dialog mWeiboDialog;
    /**
     * Holds only the entries from the most recent response; load-more checks whether it is
     * non-empty to decide if another page may exist, and it is null until the first successful
     * response.
     */
    private List<CompanyComptitionEntity.MapBean.CompanyPageBean.ListBean> listBeans;
    /**
     * One-based page number, sent as "pn" and read when the request is built; refresh sets it back
     * to 1 and load-more adds 1.
     */
    private int page = 1;
    private ListView listview_company_comptition;
    /**
     * Sent as "taskId". Stays empty when the intent has no extras, but Bundle.getString gives null
     * if extras exist without a "trainId" key.
     */
    private String trainId = "";
    /**
     * Entries from every page loaded since the last refresh; this is the list the adapter
     * displays.
     */
    private List<CompanyComptitionEntity.MapBean.CompanyPageBean.ListBean> listBeanss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_comptition);
        mContext = this;
        initView();
        initData();

    }

    private void initData() {
//显示进度条
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Every call creates a new dialog in mWeiboDialog and then starts the request from a
        // worker thread; the callbacks close whichever dialog mWeiboDialog holds at that point.
        new Thread(new Runnable() {
            @Override
            public void run() {
                companyCompList();
            }
        }).start();

    }


    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trainId = bundle.getString("trainId");
        }
        // Created before any request, so the response handler always has a list to append to.
        listBeanss=new ArrayList<>();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvPager = (TextView) findViewById(R.id.tv_pagers);
        tvTitle.setText("我的竞赛");
        tvPager.setVisibility(View.GONE);
        ImageView imgBack = (ImageView) findViewById(R.id.img_research_back);
        imgBack.setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listview_company_comptition = (ListView) findViewById(R.id.listview_company_comptition);
        //刷新和加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after a two-second delay at the latest;
                // the response handler closes it sooner with finishRefresh(true or false).
                refreshlayout.finishRefresh(2000);
                page=1;
                // Clearing before the reload keeps page 1 from being appended after entries from
                // the old load.
                listBeanss.clear();
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Example: page 3 returned 15 entries, so page becomes 4 and is requested. If page
                // 4 returns an empty list, the next pull only shows "already the last page" and
                // page stays 4.
                if (listBeans != null && listBeans.size() > 0) {
                    page = page + 1;
                    initData();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", CompanyComptitionActivity.this);
                }
            }
        });
    }

    private void companyCompList() {
        // The session id is stored under "sid" in the "cookie" preferences, defaults to empty, and
        // is sent as the JSESSIONID cookie.
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = preferences.getString("sid", "");
        String pages = String.valueOf(page);
        // type is fixed at "4" and ps at "15", so each page asks for up to 15 entries.
        OkHttpUtils.post().addParams("type", "4").addParams("pn", pages).addParams("ps", "15")
                .addParams("taskId", trainId)
                .addHeader("cookie", "JSESSIONID=" + cookie)
                .url("https://exam.example/testCompetition/toAppDiffCompetTest")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Both finish calls run because either gesture may have started this
                        // request. listBeanss is left unchanged, and a page number already
                        // advanced by load-more stays advanced.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Marks refresh and load-more as successful as soon as any response
                        // arrives, before its content is checked.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Log.d("===", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // The "success" field, read as a string, must equal "true". If the
                                // field is missing, a JSONException is thrown, caught below and
                                // only printed, so the list stays as it was.
                                String suc = obj.getString("success");
                                if (suc.equals("true")) {
                                    Gson gson = new Gson();
                                    CompanyComptitionEntity companyComptitionEntity = gson.fromJson(response, CompanyComptitionEntity.class);
                                    listBeans = companyComptitionEntity.getMap().getCompanyPage().getList();
                                    if (listBeans != null) {
                                        // Appends this page, then rebuilds the adapter over the
                                        // full accumulated list rather than only the new entries.
                                        listBeanss.addAll(listBeans);
                                        initAdapter(listBeanss);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Builds a new adapter and item listener for every page that loads. The state
                    // passed by the adapter selects the action: 0 shows "not started", 1 opens the
                    // detail request, and 2 shows "ended" and still makes the request. Any other
                    // value does nothing.
                    private void initAdapter(List<CompanyComptitionEntity.MapBean.CompanyPageBean.ListBean> updates) {
                        CompanyComptitionAdapter mAdapter = new CompanyComptitionAdapter(mContext, updates);
                        listview_company_comptition.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListneer(new CompanyComptitionAdapter.OnItemClickListneer() {
                            @Override
                            public void onItemClick(int positon, int state, String id) {
                                if (state == 0) {
                                    ToastUtil.makeShortText("竞赛未开始", CompanyComptitionActivity.this);
                                } else if (state == 1) {
                                    compDetail(id, state);
                                } else if (state == 2) {
                                    ToastUtil.makeShortText("竞赛已结束", CompanyComptitionActivity.this);
                                    // With state 2, compDetail can still open the waiting or
                                    // result screens but shows a toast instead of the intro.
                                    compDetail(id, state);
                                }
                            }


                        });
                    }
                });


    }


    /**
     * Posts the competition id with the session cookie. The response is routed by substring tests
     * in the order "bean", "isResult", "multBean", so a response containing "bean" anywhere takes
     * the first branch even if it also has the other keys.
     */
    private void compDetail(String compId, final int activityType) {
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = preferences.getString("sid", "");

        OkHttpUtils.post().
                addParams("id", compId)
                .addHeader("cookie", "JSESSIONID=" + cookie)
                .url("https://exam.example/testCompetition/toAnswer")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network failure the user only sees a toast, and the list stays
                        // open.
                        ToastUtil.makeShortText("网络异常，请稍后重试", CompanyComptitionActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("=====", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String suc = obj.getString("success");
                                if (suc.equals("true")) {
                                    Gson gson = new Gson();
                                    if (response.contains("bean")) {
                                        CompanyDetailEntity companyDetailEntity = gson.fromJson(response, CompanyDetailEntity.class);
                                        CompanyDetailEntity.MapBean.BeanBean bean = companyDetailEntity.getMap().getBean();
                                        // When the detail has no bean, nothing happens.
                                        if (bean != null) {
                                            if (activityType == 2) {
                                                ToastUtil.makeShortText("竞赛已结束", CompanyComptitionActivity.this);
                                            } else {
                                                // These values are passed under the keys that
                                                // CompanyDetailsActicvity reads back, with askTime
                                                // as the time limit in seconds used by the countdown
                                                // later on.
                                                int testType = bean.getTestType();
                                                String type = bean.getTypeStr();
                                                int totalQuestions = bean.getTotalQuestions();
                                                String testDesc = bean.getTestDesc();
                                                String beanId = bean.getId();
                                                int aInt = bean.getAskTime();
                                                Intent intent = new Intent(CompanyComptitionActivity.this, CompanyDetailsActicvity.class);
                                                intent.putExtra("askTime", aInt);
                                                intent.putExtra("typeStr", type);
                                                intent.putExtra("testType", testType);
                                                intent.putExtra("totalQuestions", totalQuestions);
                                                intent.putExtra("testDesc", testDesc);
                                                intent.putExtra("beanId", beanId);
                                                startActivity(intent);
                                            }
                                        }

                                    } else if (response.contains("isResult")) {
                                        // The waiting screen gets no extras, and this list closes,
                                        // so pressing back does not return to it.
                                        Intent intent = new Intent(CompanyComptitionActivity.this, WaitResultActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else if (response.contains("multBean")) {
                                        Intent intent;
                                        WaitResultEntity waitResultEntity = gson.fromJson(response, WaitResultEntity.class);
                                        List<WaitResultEntity.MapBean.QslistBean> qslist = waitResultEntity.getMap().getQslist();
                                        WaitResultEntity.MapBean.MultBeanBean multBean = waitResultEntity.getMap().getMultBean();
                                        intent = new Intent(CompanyComptitionActivity.this, ComptitionResultActivity.class);
                                        // The cast works because the List that Gson builds here is
                                        // an ArrayList, which is Serializable; putExtra with
                                        // multBean compiles only because its type is Serializable
                                        // or Parcelable.
                                        intent.putExtra("list", (Serializable) qslist);
                                        intent.putExtra("data", multBean);
                                        startActivity(intent);
                                        finish();

                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The back arrow closes the screen; no other view is registered with this listener.
            case R.id.img_research_back:
                finish();
                break;
            default:
                break;
        }
    }
}
