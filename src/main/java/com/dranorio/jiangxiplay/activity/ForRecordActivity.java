/*
 * Fetches the first page of the user's exchange rows from the server and shows them in a vertical
 * list, opening a player screen when a row is tapped. onCreate binds the views and starts a
 * background thread that posts the request. It then sets up the title bar. On a successful reply
 * the rows are parsed with Gson and appended to integralDatalists, and initAdapter builds the list
 * over that shared list. Tapping a row passes its kid, type and url to AliyunPlayerSkinActivity.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.ForRecordAdapter;
import com.dranorio.jiangxiplay.entity.IntrgealForCodeEntity;
import com.dranorio.jiangxiplay.utils.SDpermessionUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForRecordActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.listview_record)
    RecyclerView listviewRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the rows from the latest reply; integralDatalists collects rows across replies
     * and is the list the adapter reads.
     */
    private List<IntrgealForCodeEntity.DataBean> integralDatalist;
    List<IntrgealForCodeEntity.DataBean> integralDatalists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_record);
        ButterKnife.bind(this);
        // The fetch starts before the title bar is set up; the list itself is filled later from
        // the response callback.
        addData();
        initView();
    }

    /**
     * The new thread only starts the call; the result arrives through the StringCallback in
     * integralRecord, not on this thread.
     */
    private void addData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                integralRecord();
            }
        }).start();
    }


    private void initView() {
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText("兑换记录");
        imgResearchBack.setOnClickListener(this);
    }
    /**
     * Page number sent as "pn", starting at 1.
     */
    private int page = 1;
    private void integralRecord() {
        // The session id comes from the "cookie" preferences file and is sent as a JSESSIONID
        // cookie header.
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        // "ps" fixes the page size at 15 rows.
        String pageNmu = page+"";
        OkHttpUtils.post()
                .addParams("pn", pageNmu)
                .addParams("ps", "15")
                .addHeader("cookie", "JSESSIONID="+sid)
                .url("https://jx.example/app/myIntegralMail")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network failure only shows a toast, and the list keeps whatever it
                        // showed before.
                        ToastUtil.makeShortText("加载失败，请检查网络", ForRecordActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Only a body whose "success" field is the string "true" fills the
                            // list. A body without "success" throws JSONException, which is caught
                            // and logged, so the screen stays empty.
                            if (response !=null){
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if (success.equals("true")){
                                    Gson gson = new Gson();
                                    IntrgealForCodeEntity exchangeRecordEntity = gson.fromJson(response, IntrgealForCodeEntity.class);
                                    integralDatalist = exchangeRecordEntity.getData();
                                    // Rows are appended, not replaced, so a second successful
                                    // reply adds to the rows already shown.
                                    if (integralDatalist != null){
                                        integralDatalists.addAll(integralDatalist);
                                        // A fresh adapter and layout manager are built on every
                                        // successful reply rather than notifying an existing
                                        // adapter.
                                        initAdapter();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initAdapter() {
        ForRecordAdapter forRecordAdapter = new ForRecordAdapter(ForRecordActivity.this, integralDatalists);
        listviewRecord.setLayoutManager(new LinearLayoutManager(ForRecordActivity.this, LinearLayoutManager.VERTICAL, false));
        listviewRecord.setAdapter(forRecordAdapter);
        forRecordAdapter.setOnItemClickListneer(new ForRecordAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position) {
                // Storage permission is requested first. Then the tapped row's kid, type and url
                // go into a Bundle under the keys "classId", "type" and "classUrl".
                SDpermessionUtil.verifyStoragePermissions(ForRecordActivity.this);
                if (integralDatalists.size()>= position){
                    String kid = integralDatalists.get(position).getKid();
                    String kType = integralDatalists.get(position).getKType();
                    String kUrl = integralDatalists.get(position).getKUrl();
                    Intent intent = new Intent(context, AliyunPlayerSkinActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", kid);
                    bundle.putString("type", kType);
                    bundle.putString("classUrl", kUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.makeShortText("没有该信息",ForRecordActivity.this);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow registers this listener, in initView.
        switch (view.getId()){
            case R.id.img_research_back://返回
                finish();
                break;
        }
    }

}
