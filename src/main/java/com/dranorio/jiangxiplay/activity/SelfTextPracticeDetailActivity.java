/*
 * Shows the details of one self-test practice chosen by id and starts the question screen.
 * initView finds the views, then initData reads the id extra and posts it on a background thread.
 * The response fills the name, question count, type and description, and stores the practice id
 * under topicId through SpUtils. A failed or unparsable response disables the start button and
 * shows a toast.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextDetailEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfTextPracticeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is set from the response bean's id; this class only saves it under topicId
     * and never reads it back.
     */
    private String comptitionId = "";

    private TextView tv_lianxi_name,tv_topic_number;
    private TextView tv_major, tv_topic_desc, tv_desc_content, tv_start_topic;
    /**
     * Copied from the id extra put by SelfTextPracticeActivity.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_text_practice_detail);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        netInterfaceSelfDetail(id);
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvPagers = findViewById(R.id.tv_pagers);
        tvTitle.setText("自测练习详情");
        // The title text is set but then hidden, along with tv_pagers.
        tvTitle.setVisibility(View.GONE);
        tvPagers.setVisibility(View.GONE);

        ImageView imgResearchBack = findViewById(R.id.img_research_back);
        imgResearchBack.setOnClickListener(this);

        tv_lianxi_name = findViewById(R.id.tv_lianxi_name);
        tv_topic_number = findViewById(R.id.tv_topic_number);
        tv_major = findViewById(R.id.tv_major);
        tv_topic_desc = findViewById(R.id.tv_topic_desc);
        tv_desc_content = findViewById(R.id.tv_desc_content);
        tv_start_topic = findViewById(R.id.tv_start_topic);
        tv_start_topic.setOnClickListener(this);
    }

    private void netInterfaceSelfDetail(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                netSelfTextDetail(id);
            }
        }).start();
    }

    /**
     * Sends the id together with the stored session id as a JSESSIONID cookie. Inside the
     * callbacks, the int parameter named id shadows this String id.
     */
    private void netSelfTextDetail(final String id) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        final String sid = cookie.getString("sid", "");
        OkHttpUtils.post().addParams("id", id)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/testCompetition/toAppSelfTestComet")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Disabling the start button blocks opening the questions when the details
                        // did not load.
                        tv_start_topic.setEnabled(false);
                        Toast.makeText(SelfTextPracticeDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Any success value other than "true" changes nothing, so the
                                // start button stays enabled and comptitionId stays empty.
                                if (success.equals("true")) {
                                    SelfTextDetailEntity entity = new Gson().fromJson(response, SelfTextDetailEntity.class);
                                    SelfTextDetailEntity.MapBean.BeanBean bean = entity.getMap().getBean();
                                    tv_lianxi_name.setText(bean.getPracticeName());
                                    // The count is wrapped in text; for example, 20 questions
                                    // shows as ( 共20题 ).
                                    tv_topic_number.setText("( 共"+bean.getTotalQuestions()+"题 )");
                                    tv_major.setText(bean.getTypeStr());
                                    tv_desc_content.setText(bean.getTestDesc());
                                    comptitionId = bean.getId();
                                    SpUtils.putString(SelfTextPracticeDetailActivity.this, "topicId", comptitionId);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                tv_start_topic.setEnabled(false);
                                Toast.makeText(SelfTextPracticeDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_start_topic:
                // The intent carries no extras; the only id this class passes on is the topicId
                // value stored in onResponse.
                Intent intent = new Intent(this, SelfTextPracticeQuestionActivity.class);
                startActivity(intent);
                break;
        }
    }
}
