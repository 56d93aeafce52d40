/*
 * Lists the user's collected wrong questions and opens the detail screen for the one tapped.
 * onCreate binds the views and initView sets the title and back button. wrongQuestion then posts
 * page and page-size parameters with the stored session id as a JSESSIONID cookie. When a reply's
 * "success" is "true", the Gson-parsed rows are appended to mapLists and initAdapter attaches a
 * fresh adapter over that list. A row tap hands the row's multId and competitionId to
 * WrongQuestionDetailActivity, which reads them as "multId" and "id".
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.WrongQuestionAdapter;
import com.dranorio.jiangxiplay.entity.WrongQuestionEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WrongTopicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.recycle_wrong)
    RecyclerView recycleWrong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number sent as "pn"; nothing in this class changes it, so every request
     * asks for page 1.
     */
    private int page = 1;
    private List<WrongQuestionEntity.MapBean.MapListBean> mapList;
    /**
     * Accumulates rows from every successful reply and backs the adapter; it is created in
     * initView before any request is made.
     */
    private List<WrongQuestionEntity.MapBean.MapListBean> mapLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_topic);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Called after each successful reply; it builds a new adapter and layout manager each time, so
     * the list is redrawn in full from mapLists.
     */
    private void initAdapter() {
        WrongQuestionAdapter wrongQuestionAdapter = new WrongQuestionAdapter(this, mapLists);
        recycleWrong.setLayoutManager(new LinearLayoutManager(WrongTopicActivity.this, LinearLayoutManager.VERTICAL, false));
        recycleWrong.setAdapter(wrongQuestionAdapter);
        wrongQuestionAdapter.setOnItemClickListneer(new WrongQuestionAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, String multId, String competitionId, String id) {
                // Only the row id is checked; multId and competitionId are passed on even when
                // null.
                if (id != null) {
                    Intent intent = new Intent(WrongTopicActivity.this, WrongQuestionDetailActivity.class);
                    intent.putExtra("multId", multId);
                    // The detail screen reads the competition id under the key "id" and posts it
                    // to the server as competitionId.
                    intent.putExtra("id", competitionId);
                    startActivity(intent);
                } else {
                    ToastUtil.makeShortText("数据错误", WrongTopicActivity.this);
                }
            }
        });
    }

    private void initData() {
        wrongQuestion();
    }

    private void initView() {
        mapLists = new ArrayList<>();
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText("错题本");
        imgResearchBack.setOnClickListener(this);
    }

    private void wrongQuestion() {
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        // pn and ps are sent as strings; with page 1 and ps "5", the request asks for the first
        // five rows.
        String pn = String.valueOf(page);
        String ps = "5";
        OkHttpUtils.post()
                .addParams("pn", pn)
                .addParams("ps", ps)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.quiz.example/testCompetition/toErrorQuesColl")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("加载失败，请检查网络", WrongTopicActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Any other value of "success" leaves the list as it was and shows
                                // no message.
                                if (success.equals("true")) {
                                    WrongQuestionEntity wrongQuestionEntity = new Gson().fromJson(response, WrongQuestionEntity.class);
                                    mapList = wrongQuestionEntity.getMap().getMapList();
                                    if (mapList != null) {
                                        mapLists.addAll(mapList);
                                        initAdapter();
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not JSON or has no "success" key; the
                                // user sees a short toast.
                                e.printStackTrace();
                                ToastUtil.makeShortText("加载失败", WrongTopicActivity.this);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view wired to this listener.
        if (v.getId() == R.id.img_research_back) {
            finish();
        }
    }
}
