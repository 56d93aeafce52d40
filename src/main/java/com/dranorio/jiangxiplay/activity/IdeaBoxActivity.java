/*
 * Lets the user type feedback and posts it to the server's opinion endpoint, closing the screen
 * once the server reports success. onCreate inflates the layout, registers the activity with
 * ExitActivityUtil and wires the views. A tap on the submit view trims the input and, if anything
 * is left, hands it to commiteIdea, which sends it with the session id kept in the "cookie"
 * preferences. The callback reads the JSON reply and shows a short toast for success or failure.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见箱
 */

public class IdeaBoxActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_input_idea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_box);
        // Registers this screen with the single shared ExitActivityUtil instance before any view
        // is touched.
        ExitActivityUtil.getInstance().addActivity(IdeaBoxActivity.this);
        initView();

    }

    private void initView() {
        et_input_idea = ((EditText) findViewById(R.id.et_input_idea));
        // Puts the cursor after any text the layout already places in the field.
        et_input_idea.setSelection(et_input_idea.getText().length());
        findViewById(R.id.tv_submit_idea).setOnClickListener(this);
        TextView tv_title = ((TextView) findViewById(R.id.tv_title));
        TextView tv_pagers = ((TextView) findViewById(R.id.tv_pagers));
        tv_title.setText("意见箱");
        // GONE removes the header's pager text from layout entirely, not just from sight.
        tv_pagers.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.img_research_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_idea:
                // Input made only of spaces trims to an empty string and is refused with a toast,
                // so no blank opinion is posted.
                String trim = et_input_idea.getText().toString().trim();
                if (trim.equals("")) {
                    ToastUtil.makeShortText("输入内容不能为空", IdeaBoxActivity.this);
                } else {
                    commiteIdea(trim);
                }


                break;
            case R.id.img_research_back:
                this.finish();
                break;
        }
    }

    private void commiteIdea(String idea) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        // The stored session id goes out as a JSESSIONID cookie header, so the request carries the
        // saved session.
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addParams("opinion", idea)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://portal.example/app/opinion")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network and HTTP errors end here with the same failure toast as a rejected
                // reply.
                e.printStackTrace();
                ToastUtil.makeShortText("意见反馈失败", IdeaBoxActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("====", "onResponse: " + response);
                // A null body is ignored silently, with no toast.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "success" is absent, and the catch
                        // turns that into the failure toast; only the exact text "true" counts as
                        // success.
                        String success = jsonObject.getString("success");
                        if (success.equals("true")) {
                            ToastUtil.makeShortText("意见反馈成功", IdeaBoxActivity.this);
                            // The field is cleared before the activity finishes.
                            et_input_idea.setText("");
                            IdeaBoxActivity.this.finish();
                        } else {
                            ToastUtil.makeShortText("意见反馈失败", IdeaBoxActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("意见反馈失败", IdeaBoxActivity.this);
                    }
                }
            }
        });

    }
}
