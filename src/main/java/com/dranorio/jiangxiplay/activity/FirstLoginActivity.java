/*
 * Password-change screen: the user types a new password twice. Submitting checks that neither
 * field is blank after trimming, then posts both values with the stored session cookie. On success
 * it moves to PhoneBoundActivity and closes itself; otherwise it shows the server's message, or a
 * generic toast for network or parse failures.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLoginActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.img_input_newpwd)
    ImageView imgInputNewpwd;
    @BindView(R.id.et_input_newpwd)
    EditText etInputNewpwd;
    @BindView(R.id.img_againinput_newpwd)
    ImageView imgAgaininputNewpwd;
    @BindView(R.id.et_againinput_newpwd)
    EditText etAgaininputNewpwd;
    @BindView(R.id.tv_submit_pwd)
    TextView tvSubmitPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only the back image and the submit text get click handling; the other bound views are just
     * present in the shared title layout.
     */
    private void initView() {
        tvTitle.setText("修改密码");
        tvPagers.setVisibility(View.GONE);

        imgResearchBack.setOnClickListener(this);
        //提交
        tvSubmitPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_submit_pwd:
                // Trimming makes input of only spaces count as empty. The two entries are not
                // compared here; both are sent unchanged as pass1 and pass2.
                String pwd1 = etInputNewpwd.getText().toString().trim();
                String pwd2 = etAgaininputNewpwd.getText().toString().trim();
                if (pwd1.equals("")) {
                    ToastUtil.makeShortText("请输入新密码", this);
                } else if (pwd2.equals("")) {
                    ToastUtil.makeShortText("请再次输入新密码", this);
                } else {
                    submitUpdatePwd(pwd1, pwd2);

                }
                break;
        }

    }

    /**
     * 提交新密码
     */
    private void submitUpdatePwd(String pwd1, String pwd2) {
        // With no stored sid the header becomes "JSESSIONID=" with an empty value.
        SharedPreferences sp = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        OkHttpUtils.post()
                .addParams("pass1",pwd1)
                .addParams("pass2",pwd2)
                .addHeader("cookie","JSESSIONID="+ sid)
                .url("https://app.example/app/firstUpdatePass")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network failure leaves the user on this screen with the fields still
                        // filled.
                        ToastUtil.makeShortText("网络错误，密码未修改", FirstLoginActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                // getString also turns a JSON boolean true into "true". A missing
                                // key throws JSONException, which leads to the generic error
                                // toast.
                                String success = jsonObject1.getString("success");
                                if (success.equals("true")){
                                    ToastUtil.makeShortText("密码修改成功",FirstLoginActivity.this);
                                    Intent intent = new Intent(FirstLoginActivity.this, PhoneBoundActivity.class);
                                    startActivity(intent);
                                    // This screen is finished after starting phone binding, so
                                    // Back does not return to it.
                                    finish();
                                }else {
                                    // A reply without "message" also falls through to the generic
                                    // error toast below.
                                    String message = jsonObject1.getString("message");
                                    ToastUtil.makeShortText(message,FirstLoginActivity.this);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.makeShortText("服务器返回数据异常，请稍后重试", FirstLoginActivity.this);
                            }

                        }
                    }
                });

    }
}
