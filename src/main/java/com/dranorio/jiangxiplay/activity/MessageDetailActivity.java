/*
 * Shows one message fetched from the server by the id passed in the launching intent. onCreate
 * finds the three text views before posting the request, so the response callback has views to
 * fill. A successful reply's data object supplies title, time and content, while an unsuccessful
 * one has its message shown as a toast.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.util.UrlString;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情：按传入的 id 显示一条消息
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMessageTitle;
    private TextView tvMessageTime;
    private TextView tvMessageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initView();
        getMessageDetail(getIntent().getStringExtra("id"));
    }

    private void initView() {
        TextView tvBack = (TextView) findViewById(R.id.tv_message_back);
        tvBack.setOnClickListener(this);
        tvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        tvMessageTime = (TextView) findViewById(R.id.tv_message_time);
        tvMessageContent = (TextView) findViewById(R.id.tv_message_content);
    }

    private void getMessageDetail(String msgId) {
        // The session id comes from the private "cookie" preferences and goes out as a JSESSIONID
        // cookie, tying the request to the stored session.
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post().addParams("id", msgId)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url(UrlString.MESSAGE_SHOW_URL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A network failure only shows a toast; the three views are left unchanged.
                ToastUtil.makeShortText("消息加载失败，请检查网络后重试", MessageDetailActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("===", "onResponse: " + response);
                // A null body is skipped without telling the user.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // success is read as text and parsed, so only a value spelling true in any
                        // letter case counts; a missing success or data key throws into the catch
                        // and leaves the views as they were.
                        if (Boolean.parseBoolean(jsonObject.getString("success"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // optString does not throw for an absent field, so one missing field
                            // still lets the other two be filled.
                            tvMessageTitle.setText(data.optString("title"));
                            tvMessageTime.setText(data.optString("time"));
                            tvMessageContent.setText(data.optString("content"));
                        } else {
                            // getString throws if message is absent, and then the catch runs and
                            // no toast appears.
                            ToastUtil.makeShortText(jsonObject.getString("message"), MessageDetailActivity.this);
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
        if (v.getId() == R.id.tv_message_back) {
            finish();
        }
    }
}
