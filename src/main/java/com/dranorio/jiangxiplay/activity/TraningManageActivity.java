/*
 * Lists training notices ten per page and opens TrainingDetailActivity when a row is tapped.
 * getDate posts the current page number with the session cookie, appends each non-empty page to
 * trainDataLists and hands that list to the adapter. Pull-to-refresh resets page to 1 and clears
 * the list before refetching. Load-more raises page only if the last reply had rows. page,
 * trainDataList and trainDataLists are shared between the listeners and the network callback.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.TrainingAdapter;
import com.dranorio.jiangxiplay.entity.TrainIngEntity;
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

/**
 * 培训通知
 */
public class TraningManageActivity extends BaseActivity implements View.OnClickListener {

    private ListView listview_train;
    private TrainingAdapter mTrainingAdapter;
    /**
     * Holds only the rows of the most recent reply; load-more reads it to decide whether another
     * page may exist. It is null before any reply and after a reply without a list.
     */
    private List<TrainIngEntity.MapBean.NoticListBean.ListBean> trainDataList;
    /**
     * 1-based page number sent as "pn"; onError steps it back after a failed load-more.
     */
    int page = 1;
    /**
     * Every row loaded so far, in page order. The adapter is built on this instance and item
     * positions index into it, so it is only cleared or appended to, never reassigned.
     */
    List<TrainIngEntity.MapBean.NoticListBean.ListBean> trainDataLists = new ArrayList<>();
    private SwipeRefreshView mSwipeRefreshView;
    /**
     * One layout provides both the refresh gesture and the load-more gesture.
     */
    private RefreshLayout refreshLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traning_manage);
        ExitActivityUtil.getInstance().addActivity(this);
        // getDate starts before initView here, so the response path depends on listview_train
        // having been assigned by initView by the time rows are handed to setdateAdapter.
        initDate();
        initView();
    }

    private void initDate() {
        getDate();

    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("培训通知");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
        listview_train = (ListView) findViewById(R.id.listview_train);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the indicator after 2000 ms, independent of when the
                // request completes.
                refreshLayout.finishRefresh(2000);
                page = 1;
                // Clearing and notifying first empties the list on screen, so the refetched page 1
                // is not appended after stale rows.
                trainDataLists.clear();
                if (mTrainingAdapter != null) {
                    mTrainingAdapter.notifyDataSetChanged();
                }
                getDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // An empty or null last page means the end was reached; e.g. if page 4 came back
                // empty, the next pull shows the toast and page stays 4.
                if (trainDataList != null && trainDataList.size() > 0) {
                    // page is raised before the request and onError lowers it again, so a failed
                    // load of page 3 leaves page at 2 and the next pull retries page 3.
                    page++;
                    getDate();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", TraningManageActivity.this);
                }
            }
        });
        listview_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes trainDataLists, the same list the adapter shows, so a row and
                // its data line up.
                String traningId = trainDataLists.get(position).getID();
                if (traningId != null) {
                    if (trainDataLists.size() >= position + 1) {
                        Intent in = new Intent(TraningManageActivity.this, TrainingDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // TrainingDetailActivity reads this "trainId" extra to load the notice.
                        bundle.putString("trainId", traningId);
                        in.putExtras(bundle);
                        startActivity(in);
                    } else {
                        ToastUtil.makeShortText("没有该信息", TraningManageActivity.this);
                    }
                } else {
                    // A row without an ID opens nothing and only shows a toast.
                    ToastUtil.makeShortText("数据异常", TraningManageActivity.this);
                }
            }
        });

    }

    /*
     * 获得数据
     * */
    private void getDate() {
        SharedPreferences sharePreferenceGet = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String Sid = sharePreferenceGet.getString("sid", "");
        String pn = String.valueOf(page);
        // The page size "10" is fixed, so only pn changes between calls; the session cookie comes
        // from the same "cookie" preferences as in the other screens.
        OkHttpUtils.post().addParams("pn", pn).addParams("ps", "10").addHeader("cookie", "JSESSIONID=" + Sid).url("https://portal.example/showingMap/getAppNoticeList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Only pages after the first are undone, so a failed first load keeps page
                        // at 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // success must parse as true; otherwise the reply is ignored and
                                // nothing changes on screen.
                                Boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
                                if (success) {
                                    Gson gson = new Gson();
                                    TrainIngEntity trainIngEntity = gson.fromJson(response, TrainIngEntity.class);
                                    // trainDataList is replaced with this page's rows before
                                    // anything else, so load-more always sees only the latest
                                    // page.
                                    trainDataList = trainIngEntity.getMap().getNoticList().getList();
                                    if (trainDataList != null && trainDataList.size() > 0) {
                                        // Appending keeps earlier pages; only refresh clears them.
                                        trainDataLists.addAll(trainDataList);
                                        setdateAdapter(trainDataLists);
                                    } else if (trainDataList != null) {
                                        trainDataList.size();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The first call builds the adapter with the given list and later calls only notify. This
     * works because getDate always passes the same trainDataLists instance.
     */
    private void setdateAdapter(List<TrainIngEntity.MapBean.NoticListBean.ListBean> trainDataList) {
        if (mTrainingAdapter == null) {
            mTrainingAdapter = new TrainingAdapter(TraningManageActivity.this, trainDataList);
            listview_train.setAdapter(mTrainingAdapter);
        } else {
            mTrainingAdapter.notifyDataSetChanged();
        }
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
