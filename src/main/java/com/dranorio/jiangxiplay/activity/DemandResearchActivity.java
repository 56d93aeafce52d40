/*
 * Shows a paged list of research items fetched from a server, ten per page, with pull-to-refresh
 * and load-more. Each fetch posts the page number with the stored session id as a cookie. A
 * successful page is appended to an accumulated list, and a new adapter is built over it. Refresh
 * and each resume clear the list and start again at page 1, while load-more asks for the next page
 * only if the last page returned items. Tapping an item either shows a status message or, for an
 * open item, starts QuestionsActivity and closes this screen.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.ReseachAdapter;
import com.dranorio.jiangxiplay.entity.ReseachEntity;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.SwipeRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandResearchActivity extends BaseActivity implements View.OnClickListener {


    private String reseachUrl;
    private SwipeRefreshView swipeRefreshView;
    private ListView listview_reseach;
    /**
     * Items from the most recent successful page; load-more checks it to decide whether another
     * page may exist.
     */
    private List<ReseachEntity.MapBean.DemandListBean.ListBean> demandList;
    /**
     * One-based page number, sent to the server as "pn".
     */
    int page = 1;
    /**
     * Every item loaded since the last reset; the adapter shows this list directly.
     */
    private List<ReseachEntity.MapBean.DemandListBean.ListBean> demandLists;
    private RefreshLayout refreshLayout;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_research);
        ExitActivityUtil.getInstance().addActivity(this);
        reseachUrl = "https://api.example/showingMap/getAppDemandList";
        // No fetch starts here; the first request comes from onResume, which always follows
        // onCreate.
        initView();
    }

    private void initView() {
        demandLists = new ArrayList<>();
        listview_reseach = (ListView) findViewById(R.id.listview_reseach);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("培训管理");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh indicator after 2000 ms at the latest; the request callbacks
                // may close it earlier with a success flag.
                refreshlayout.finishRefresh(2000);
                //重新请求列表
                reloadFirstPage();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // An empty or absent last page is treated as the end. For example, if page 3 came
                // back with 0 items, the next pull shows the toast and page stays 3.
                if(demandList != null && demandList.size()>0){
                    page = page + 1;
                    getListDate();
                }else{
                    ToastUtil.makeShortText("已经是最后一页",DemandResearchActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list current again after returning from another
        // screen, and it also performs the first load.
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 1;
        // The adapter holds this same list object, so clearing it and notifying empties the rows
        // shown right away. The cast holds because ReseachAdapter is the only adapter this screen
        // sets.
        demandLists.clear();
        if (listview_reseach.getAdapter() != null) {
            ((ReseachAdapter) listview_reseach.getAdapter()).notifyDataSetChanged();
        }
        getListDate();
    }

    /**
     * 获取调研列表
     */
    private void getListDate() {
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        // The session id saved in the "cookie" preferences is sent as the JSESSIONID cookie so the
        // server knows the user.
        String sid = sharedPreferences.getString("sid", "");
        String pageStr = String.valueOf(page);


        OkHttpUtils
                .post()
                .addParams("pn", pageStr)
                .addParams("ps", "10")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url(reseachUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Rolls back the load-more increment so the next attempt asks for the same
                        // page again, and page never drops below 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The same callback serves both refresh and load-more, so both indicators
                        // are closed.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // The flag is read as text; parseBoolean is true only for "true"
                                // in any case. A missing key throws JSONException, which is caught
                                // below and leaves the list unchanged.
                                if (Boolean.parseBoolean(success)) {
                                    Gson gson = new Gson();
                                    ReseachEntity reseachEntity = gson.fromJson(response, ReseachEntity.class);
                                    // Assigned even when the page is empty, so load-more can see
                                    // that the end is reached.
                                    demandList = reseachEntity.getMap().getDemandList().getList();
                                    if (demandList != null && demandList.size() > 0) {
                                        demandLists.addAll(demandList);
                                        // A fresh adapter is built over the whole accumulated list
                                        // after each page that has items.
                                        initAdapter();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    private void initAdapter() {
                        ReseachAdapter reseachAdapter = new ReseachAdapter(DemandResearchActivity.this, demandLists);
                        listview_reseach.setAdapter(reseachAdapter);
                        //设置点击事件
                        reseachAdapter.setOnItemClickListneer(new ReseachAdapter.OnItemClickListneer() {
                            @Override
                            public void onItemClick(int position, String type) {
                                // Status codes as the messages show them: "0" not started, "1"
                                // open, "2" ended, "3" already taken; any other value does
                                // nothing.
                                if (type.equals("0")) {
                                    ToastUtil.makeShortText("该调研还未开始", DemandResearchActivity.this);
                                } else if (type.equals("1")) {
                                    if (!(demandLists.size() < position) && demandLists.size() > 0) {
                                        ReseachEntity.MapBean.DemandListBean.ListBean listBean = demandLists.get(position);
                                        String trainId = listBean.getId();
                                        // The item's id is passed under "trainId". This screen
                                        // then finishes, so going back from the questions does not
                                        // return to this list.
                                        Intent intent = new Intent(DemandResearchActivity.this, QuestionsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trainId", trainId);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtil.makeShortText("没有该信息", DemandResearchActivity.this);
                                    }
                                } else if (type.equals("2")) {
                                    //该调研已结束
                                    ToastUtil.makeShortText("该调研已结束", DemandResearchActivity.this);
                                } else if (type.equals("3")) {
                                    ToastUtil.makeShortText("已参加过该调研", DemandResearchActivity.this);

                                }

                            }
                        });

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                // The back arrow is the only view registered with this listener.
                finish();
                break;
        }
    }
}
