/*
 * Lists recently studied items in a paged RecyclerView with pull-to-refresh and load-more.
 * recentStudentData posts the current page number and a page size of 10 with the stored session
 * cookie; each successful non-empty reply is appended to recebtStudyDatas, and the adapter is
 * created on the first such reply and only notified afterwards. Refresh resets page to 1 and
 * clears the list before fetching, while load-more increments page only when the previous reply
 * had items. Tapping an item opens the player activity with that item's id, type and URL.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.RecentStudentAdapter;
import com.dranorio.jiangxiplay.entity.RecentStudyEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentStudyActivity extends BaseActivity  implements  View.OnClickListener{

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Items from the most recent reply only; load-more checks it to decide whether another page
     * may exist.
     */
    private List<RecentStudyEntity.DataBean>  recebtStudyData;
    @BindView(R.id.recycle_study)
    RecyclerView recycleStudy;
    /**
     * One-based page number sent as pn; refresh sets it back to 1, and a failed request undoes a
     * load-more increment.
     */
    private int page = 1;
    /**
     * All items loaded so far, shared with the adapter; cleared on refresh and appended to on
     * every non-empty reply.
     */
    private List<RecentStudyEntity.DataBean> recebtStudyDatas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_study);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The first call builds the adapter over recebtStudyDatas and sets a vertical layout; later
     * calls only notify, since the adapter holds the same list object and so sees the appended
     * items.
     */
    private void initAdapter() {
        if (recycleStudy.getAdapter() != null) {
            recycleStudy.getAdapter().notifyDataSetChanged();
            return;
        }
        RecentStudentAdapter adapter = new RecentStudentAdapter(this, recebtStudyDatas);
        recycleStudy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recycleStudy.setAdapter(adapter);

        adapter.setOnItemClickListneer(new RecentStudentAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, String value) {
                // Guards against a position past the end of the current list and shows a toast
                // instead of opening the player.
                if(recebtStudyDatas.size() > position){
                    String id = recebtStudyDatas.get(position).getKid();
                    String kType = recebtStudyDatas.get(position).getKType();
                    String url = recebtStudyDatas.get(position).getKUrl();
                    Intent intent = new Intent(RecentStudyActivity.this, AliyunPlayerSkinActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", id);
                    bundle.putString("type", kType);
                    bundle.putString("classUrl", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else{
                    ToastUtil.makeShortText("没有该信息", RecentStudyActivity.this);
                }

            }

        });
    }

    private void initView() {
        recebtStudyDatas = new ArrayList<>();
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText("最近学习");
        imgResearchBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the refresh animation after a fixed delay, regardless
                // of when the request completes.
                refreshlayout.finishRefresh(2000);
                page = 1;
                // Clearing and notifying before the request keeps the view in step with the
                // emptied list while the first page loads.
                recebtStudyDatas.clear();
                if (recycleStudy.getAdapter() != null) {
                    recycleStudy.getAdapter().notifyDataSetChanged();
                }
                recentStudentData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Decided from the previous reply: if page 3 came back with 0 items, the next pull
                // only shows a toast and page stays 3.
                if(recebtStudyData != null && (recebtStudyData.size() > 0)){
                    page++;
                    recentStudentData();

                }else{
                    ToastUtil.makeShortText("已经是最后一页", RecentStudyActivity.this);
                }

            }
        });
    }

    /**
     * Starts the first-page request from a new thread instead of calling it directly on the UI
     * thread.
     */
    private void initData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                recentStudentData();
            }
        });
        thread.start();

    }

    private void recentStudentData() {
        SharedPreferences preferences = getSharedPreferences("cookie",Context.MODE_PRIVATE);
        String sid = preferences.getString("sid","");
        // page is read once here, so later changes to it do not alter this request.
        String pn = String.valueOf(page);
        OkHttpUtils.post()
                .addParams("pn",pn)
                .addParams("ps","10")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://app.training.example/app/latelyStudyList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Rolls back a load-more increment so the next attempt asks for the same
                        // page again; page never drops below 1 here.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.makeShortText("加载失败", RecentStudyActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: "+response);
                        if(response !=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if(success.equals("true")){
                                    Gson gson = new Gson();
                                    RecentStudyEntity recentStudyEntity = gson.fromJson(response, RecentStudyEntity.class);
                                    // Stored even when empty, so load-more can tell that the last
                                    // page had no items.
                                    recebtStudyData = recentStudyEntity.getData();
                                    if(recebtStudyData !=null){
                                        if(recebtStudyData.size() != 0){
                                            recebtStudyDatas.addAll(recebtStudyData);
                                            tvNoInfo.setVisibility(View.GONE);
                                            rlNoInfo.setVisibility(View.GONE);
                                            initAdapter();
                                        }else {
                                            // The empty-state views appear only when the first
                                            // page is empty; an empty later page leaves the loaded
                                            // items on screen.
                                            if(page == 1){
                                                tvNoInfo.setVisibility(View.VISIBLE);
                                                rlNoInfo.setVisibility(View.VISIBLE);
                                            }
                                        }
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
        // Only the back image is registered with this listener, and tapping it closes the screen.
        switch (v.getId()) {
            case R.id.img_research_back:
                this.finish();
                break;
        }
    }

}
