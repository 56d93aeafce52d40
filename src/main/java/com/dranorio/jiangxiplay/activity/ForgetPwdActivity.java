/*
 * Resets an account password through two server calls: one asks for a verification code for the
 * entered account, and the other submits the account, the typed code and the new password twice.
 * Tapping the get-code text calls boundPhone and starts a 60.5-second countdown that keeps the
 * button disabled. A successful first call stores the reply's "code" field, and the countdown
 * checks it on the one-second tick to re-enable the button early. submitPwd validates the inputs
 * in a fixed order before updatePwd sends them, and a "true" reply closes the screen. The account
 * field is pre-filled from the "inputAcctunt" intent extra, and onDestroy cancels the timer.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.img_phone_num)
    ImageView imgPhoneNum;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.img_verification_code)
    ImageView imgVerificationCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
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
    /**
     * Empty until getBoundPhone gets a successful reply and stores the reply's "code" value here.
     * The countdown reads it to decide whether to finish early.
     */
    private String code = "";
    /**
     * Kept in a field so onTick can cancel its own countdown and onDestroy can stop it.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // When the extra is absent this is null, and the field shows empty.
        String inputAcctunt = getIntent().getStringExtra("inputAcctunt");
        etPhoneNumber.setText(inputAcctunt);
    }

    private void initView() {
        tvTitle.setText("忘记密码");
        tvPagers.setVisibility(View.GONE);
        imgResearchBack.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        tvSubmitPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back://返回
                finish();
                break;
            case R.id.tv_getcode://获取验证码
                // The text is trimmed, so an account of only spaces counts as empty.
                String phone = etPhoneNumber.getText().toString().trim();
                if (phone.equals("")){
                    ToastUtil.makeShortText("先输入账号，在获取验证码",this);
                }else {
                    // The request is sent and the countdown starts at once, without waiting for
                    // the server's reply.
                    boundPhone();
                    // The interval is 60,500 ms with 1,000 ms ticks. The extra 500 ms makes the
                    // first tick show 60: for example l = 60,480 gives 60,480 / 1000 = 60, where a
                    // plain 60,000 ms total would show 59.
                    timer = new CountDownTimer(1000 * 60 + 500, 1000) {
                        @Override
                        public void onTick(long l) {
                            // Clickability is turned off on every tick, so the button stays
                            // disabled for the whole countdown.
                            tvGetcode.setClickable(false);
                            // Integer division truncates, so l = 1,900 ms gives 1.
                            final long second = l / 1000;
                            // At one second left, a non-empty code means the server replied with
                            // success. The timer is then cancelled, and the button gets back its
                            // text, colour, background and clickability. Otherwise the label
                            // changes to zero a second later and onFinish re-enables the button.
                            if (second == 1) {
                                tvGetcode.setText(second + "秒后可再次发送");

                                if (!code.equals("")) {
                                    timer.cancel();
                                    tvGetcode.setText("重新获取验证码");
                                    tvGetcode.setTextColor(getResources().getColor(R.color.layout_bg));
                                    tvGetcode.setBackground(getResources().getDrawable(R.mipmap.yzm_icon));
                                    tvGetcode.setClickable(true);
                                    return;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvGetcode.setText("0秒后可再次发送");
                                    }
                                }, 1000);
                            } else {
                                tvGetcode.setText(second + "秒后可再次发送");
                                // Every tick before the last shows the waiting background.
                                tvGetcode.setBackground(getResources().getDrawable(R.mipmap.yzmh_icon));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Reached when the countdown runs out without the early cancel. It
                            // restores the text and clickability but leaves the colour and
                            // background as the ticks set them.
                            tvGetcode.setClickable(true);
                            tvGetcode.setText("重新获取验证码");

                        }
                    };
                    timer.start();

                }
                break;
            case R.id.tv_submit_pwd://提交密码修改
                submitPwd();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the get-code button is first tapped.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stops at the first failing check with a toast: account, then code, then new-password
     * presence and length, then confirmation presence and length. A length from 6 to 32 characters
     * passes; for example "abc12" (5) fails and a 33-character password fails. The two passwords
     * are not compared with each other here.
     */
    private void submitPwd() {
        String phone = etPhoneNumber.getText().toString().trim();
        String inputNewPwd = etInputNewpwd.getText().toString().trim();
        String inputPwd = etAgaininputNewpwd.getText().toString().trim();
        if (phone.equals("")){
            ToastUtil.makeShortText("请先输入账号", this);
            return;
        }
        // The code the user typed is what gets sent, not the stored code field.
        String verificationCode = etVerificationCode.getText().toString().trim();
        if (verificationCode.equals("")){
            ToastUtil.makeShortText("清先获取验证码", this);
            return;
        }
        if (inputNewPwd.equals("")){
            ToastUtil.makeShortText("请输入新密码", this);
            return;
        }
        if (inputNewPwd.length()<6){
            ToastUtil.makeShortText("密码长度要大于6位", this);
            return;
        }
        if (inputNewPwd.length()> 32){
            ToastUtil.makeShortText("密码长度要小于32位", this);
            return;
        }
        if (inputPwd.equals("")){
            ToastUtil.makeShortText("请再次确认密码", this);
            return;
        }
        if (inputPwd.length()<6){
            ToastUtil.makeShortText("密码长度要大于6位", this);
            return;
        }
        if (inputPwd.length()> 32){
            ToastUtil.makeShortText("密码长度要小于32位", this);
            return;
        }
        updatePwd(phone,verificationCode,inputNewPwd,inputPwd);

    }

    /**
     * Posts the account, the typed code and both passwords with the session id as a JSESSIONID
     * cookie.
     */
    private void updatePwd(String phone,String verificationCode, String inputNewPwd,  String inputPwd) {
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        final String sid = sharedPreferences.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID="+sid)
                .addParams("yzm", verificationCode)
                .addParams("pass1", inputNewPwd)
                .addParams("pass2", inputPwd)
                .addParams("account",phone)
                .url("https://jx.example/app/findPass")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("网络错误，密码修改失败，请稍后重试", ForgetPwdActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The full response body is logged at debug level.
                        Log.d("===", "onResponse: "+response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // A "true" reply shows a toast and closes the screen, a "false"
                                // reply shows the server's "message", and any other value does
                                // nothing.
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("密码修改成功", ForgetPwdActivity.this);
                                    finish();
                                } else if (success.equals("false")) {
                                    ToastUtil.makeShortText(jsonObject.getString("message"), ForgetPwdActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Repeats the empty-account check made in onClick; on a blank account it shows a toast and
     * sends nothing.
     */
    private void boundPhone() {
        String alias = etPhoneNumber.getText().toString().trim();
        if (alias.equals("")) {
            ToastUtil.makeShortText("手机号不能为空", this);
            return;
        } else {
            getBoundPhone(alias, code);

        }
    }

    /**
     * Only the account is posted; the code parameter is not part of the request.
     */
    private void getBoundPhone(String phone, String code) {
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID="+sid)
                .addParams("account", phone)
                .url("https://jx.example/app/findPassByERP")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so code stays empty and the countdown runs its
                        // full minute.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: "+response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // getString throws when "code" is missing, even on a failure
                                // reply. Such a reply goes to the catch instead of showing its
                                // message.
                                String message = jsonObject.getString("code");
                                if (success.equals("true")) {
                                    // Writes the activity field, not the parameter of the same
                                    // name.
                                    ForgetPwdActivity.this.code = jsonObject.getString("code");
                                } else if (success.equals("false")) {
                                    ToastUtil.makeShortText(jsonObject.getString("message"), ForgetPwdActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
