/*
 * Shows one item passed in through the launching Intent (title, time and content) and lets the
 * user post a text answer to it. initView reads the extras, keeps the item id in a field, fills
 * the text views and sends clicks on the submit button and the back image to onClick. A submit
 * click runs submissions, which trims and checks the input. submitAnswerInfo then posts the id and
 * the answer with the stored session id as a cookie, and closes the screen when the JSON reply
 * reports success.
 */
package com.dranorio.jiangxiplay.answerquestions.anweractivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuangJiaXQActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView and read again on each submit, so it holds the live input view for the
     * life of the screen.
     */
    private EditText problem_description;

    /**
     * Item id taken from the extras and kept so submitAnswerInfo can send it. Inside the
     * StringCallback the name id means the callback's int parameter, which shadows this field.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_jia_xq);
        ExitActivityUtil.getInstance().addActivity(this);
        // Runs after setContentView, so the decor view exists. The flags let the layout extend
        // under the status bar while the insets stay stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // initView must follow setContentView, because every findViewById in it needs the inflated
        // layout.
        initView();
    }
    private void initView() {
        // 获取数据
        Intent intent = getIntent();
        // getExtras returns null when the Intent carries no extras, and the getString calls below
        // would then throw, so callers must supply them. A missing key only yields null.
        Bundle bundle = intent.getExtras();
        String content = bundle.getString("content");
        String time = bundle.getString("time");
        String title = bundle.getString("title");
        id = bundle.getString("id");

        TextView xiangqin_title = findViewById(R.id.xiangqin_title);
        TextView xiangqin_time = findViewById(R.id.xiangqin_time);
        TextView xiangqin_boby = findViewById(R.id.xiangqin_boby);
        problem_description = findViewById(R.id.problem_description);
        Button btn_submit = findViewById(R.id.btn_submit);
        xiangqin_title.setText(title);
        xiangqin_time.setText(time);
        xiangqin_boby.setText(content);

        btn_submit.setOnClickListener(this);

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_wodetiwen = findViewById(R.id.tv_wodetiwen);
        // The header reuses shared title views: tv_wodetiwen is shown with a fixed label, while
        // tv_title and tv_pagers are hidden.
        tv_wodetiwen.setVisibility(View.VISIBLE);
        tv_wodetiwen.setText("专家答疑");

        TextView tv_pagers = findViewById(R.id.tv_pagers);
        tv_title.setVisibility(View.GONE);
        tv_pagers.setVisibility(View.GONE);

        ImageView img_research_back = findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through with no action.
        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.btn_submit:
                submissions();
                break;
        }
    }

    private void submissions() {
        String trim = problem_description.getText().toString().trim();
        if (trim.equals("")){
            ToastUtil.makeShortText("解答内容不能为空",ZhuangJiaXQActivity.this);
        } else {
            // length counts UTF-16 units, so 200 common Chinese characters pass and 201 are
            // refused, while a character outside the Basic Multilingual Plane counts as two.
            if (trim.length() > 200){
                ToastUtil.makeShortText("输入内容不能大于200个字",ZhuangJiaXQActivity.this);
            } else {
                submitAnswerInfo(trim);
            }
        }
    }

    private void submitAnswerInfo(String trim) {
        // The sid is read at send time rather than cached, so a newer stored value is used on the
        // next submit.
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");

        OkHttpUtils.post().url("https://app.example/app/addAnswer")
                .addParams("id",id)
                .addParams("answer",trim)
                .addHeader("cookie", "JSESSIONID=" + sid).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.makeShortText("提交失败",ZhuangJiaXQActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body gives no toast and leaves the screen open.
                if (response != null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Android's getString turns a JSON boolean into the text true or false,
                        // and parseBoolean accepts true in any letter case. Any other value gives
                        // the failure toast, and so does a missing key, through the JSONException
                        // below.
                        String success = jsonObject.getString("success");
                        boolean isSuccess = Boolean.parseBoolean(success);
                        if (isSuccess){
                            ToastUtil.makeShortText("提交成功",ZhuangJiaXQActivity.this);
                            finish();
                        } else {
                            ToastUtil.makeShortText("提交失败",ZhuangJiaXQActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("提交失败",ZhuangJiaXQActivity.this);
                    }
                }
            }
        });
    }
}
