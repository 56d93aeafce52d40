/*
 * Lists self-test practice entries for one class id in a paged, pull-to-refresh list and opens a
 * detail screen when an item is tapped. onCreate binds views, then initData reads the class id,
 * fires the first request and wires refresh and load-more to netInterfaceGetData, which shows a
 * loading dialog and starts a thread that posts the request in netSelfText. Each successful page
 * is appended to selfTextDataLists, the list given to the adapter, while selfTextDataList holds
 * only the latest page and decides whether load-more may advance. The page field is shared by all
 * three paths and is rolled back when a request fails.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.SelfTextAdapter;
import com.dranorio.jiangxiplay.entity.SelfTextAllEntity;
import com.dranorio.jiangxiplay.study.fragment.Find_tab_Adapter;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自测练习
 */
public class SelfTextPracticeActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout selftext_tabLayout;
    ArrayList<String> classIdList = new ArrayList<>();
    private ViewPager selftext_viewPager;
    private ListView listview;
    private Context mContext;
    private Find_tab_Adapter fAdapter;
    private SelfTextAdapter adapter;
    private List<String> tabTitle = new ArrayList<>();//tab数据
    private List<Fragment> fragmentList = new ArrayList<>();
    private SmartRefreshLayout mRreshLayout;
    /**
     * Items from the most recent response only; load-more checks it to decide whether another page
     * may exist.
     */
    private List<SelfTextAllEntity.MapBean.SelfPageBean.ListBean> selfTextDataList;
    /**
     * One-based page number sent as pn; refresh resets it to 1, load-more adds 1 and a failed
     * request subtracts 1 again.
     */
    private int page = 1;
    /**
     * All pages loaded since the last refresh, in order; this is the list passed to the adapter.
     */
    private List<SelfTextAllEntity.MapBean.SelfPageBean.ListBean> selfTextDataLists;
    /**
     * The default "0" is replaced in initData by the classId extra, which is null if the extra is
     * absent.
     */
    private String major = "0";
    private Dialog mWeiboDialog;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_text_practice);
        // Binding must happen before any response arrives, because onResponse writes to rlNoInfo
        // and tvNoInfo.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        selfTextDataLists = new ArrayList<>();
        Intent intent = getIntent();
        major = intent.getStringExtra("classId");
        netInterfaceGetData(major);
        mRreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        // Refresh starts over: page goes back to 1 and the accumulated list is emptied so the
        // first page is not appended twice. finishRefresh(2000) ends the animation after a 2000 ms
        // delay rather than waiting for the reply.
        mRreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                page = 1;
                selfTextDataLists.clear();
                netInterfaceGetData(major);
            }
        });
        mRreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Advances only when the last response had items; for example, if page 3 returned
                // zero items, the next pull shows the last-page toast and page stays 3. The same
                // toast appears before any response, while selfTextDataList is still null.
                if (selfTextDataList != null&&selfTextDataList.size()>0) {
                    page += 1;
                    netInterfaceGetData(major);
                }else {
                    ToastUtil.makeShortText("已经是最后一页", SelfTextPracticeActivity.this);
                }
            }
        });
    }

    private void netInterfaceGetData(String major) {
        // A new dialog is created for each request and stored in mWeiboDialog, so the callback
        // closes whichever dialog was created last.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SelfTextPracticeActivity.this, "加载中...");
        final String finalMajor = major;
        new Thread(new Runnable() {
            @Override
            public void run() {
                netSelfText(finalMajor);
            }
        }).start();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvPagers = findViewById(R.id.tv_pagers);
        tvTitle.setText("自测练习");
        tvPagers.setVisibility(View.GONE);

        ImageView imgResearchBack = findViewById(R.id.img_research_back);
        imgResearchBack.setOnClickListener(this);
    }

    /**
     * Posts one page request: taskId carries the class id, type is fixed at "1" and ps asks for 15
     * items. page is read when the request is built, so callers change it before calling. The
     * session id stored under sid in the cookie preferences is sent as a JSESSIONID cookie, or
     * empty if none was stored.
     */
    private void netSelfText(final String taskId) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        final String sid = cookie.getString("sid", "");
        String type = "1";
        String page_ = String.valueOf(page);
        String ps = "15";
        OkHttpUtils.post().addParams("type", type)
                .addParams("pn", page_)
                .addParams("taskId", taskId)
                .addParams("ps", ps)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/testCompetition/toAppDiffCompetTest")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again; for example, page 2 fails and page returns to 1. Page 1 is never
                        // lowered.
                        if (page > 1) {
                            page -= 1;
                        }
                        mRreshLayout.finishRefresh(false);
                        mRreshLayout.finishLoadMore(false);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        mRreshLayout.finishRefresh(true);
                        mRreshLayout.finishLoadMore(true);
                        Log.d("===", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when success is missing, which
                                // lands in the catch below; any value other than "true" leaves the
                                // list and empty view untouched.
                                String success = jsonObject.getString("success");
                                if (success.equals("true")) {
                                    SelfTextAllEntity entity = new Gson().fromJson(response, SelfTextAllEntity.class);
                                    selfTextDataList = entity.getMap().getSelfPage().getList();
                                    if (selfTextDataList != null) {
                                        // A non-empty page is appended and the empty view hidden;
                                        // an empty page shows the empty view only on page 1, so an
                                        // empty later page keeps the rows already shown.
                                        if (selfTextDataList.size()!=0) {
                                            selfTextDataLists.addAll(selfTextDataList);
                                            tvNoInfo.setVisibility(View.GONE);
                                            rlNoInfo.setVisibility(View.GONE);
                                            initAdapter(selfTextDataLists);
                                        }else if (page==1){
                                            tvNoInfo.setVisibility(View.VISIBLE);
                                            rlNoInfo.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The empty view is shown only on the first page, so rows from
                                // earlier pages stay visible when a later page fails to parse.
                                if (page == 1) {
                                    tvNoInfo.setVisibility(View.VISIBLE);
                                    rlNoInfo.setVisibility(View.VISIBLE);
                                }
                                ToastUtil.makeShortText("数据加载失败", SelfTextPracticeActivity.this);
                            }
                        }
                    }
                });
    }

    /**
     * The first call creates the adapter and installs the click handler; later calls only notify,
     * since the argument is always selfTextDataLists, the same list object the adapter was built
     * with.
     */
    private void initAdapter(List<SelfTextAllEntity.MapBean.SelfPageBean.ListBean> list) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new SelfTextAdapter(mContext, list);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListneer(new SelfTextAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(String id) {
                // The id travels as the id extra, which SelfTextPracticeDetailActivity reads in
                // its initData.
                Intent intent = new Intent(SelfTextPracticeActivity.this, SelfTextPracticeDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
        }
    }
}
