/*
 * Changes the signed-in account's password after an SMS code step. initVirw shows the cached
 * "boundPhone" masked. Tapping the code button calls boundPhone, which requests a code for that
 * cached number, and starts a 60-second CountDownTimer that keeps the button disabled. The submit
 * button runs submitPwd's field checks and then updatePwd, which posts the code and the passwords
 * with the session cookie and closes the screen on success. The code field and timer are shared by
 * the request callback, the timer and onDestroy.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.PhoneRegularUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码修改
 */
public class UpdatePwdActivty extends BaseActivity implements View.OnClickListener {


    /**
     * The code the user types; updatePwd sends it as "yzm".
     */
    private EditText et_verification_code;
    private TextView tv_getcode;
    private EditText et_imput_oldpwd;
    private EditText et_input_newpwd;
    private EditText et_againinput_newpwd;
    /**
     * Declared as a TextView and holds only the masked number; the server never receives this
     * text.
     */
    private TextView et_phone_number;
    /**
     * The unmasked number from SpUtils; both the code request and the isPhone check use this
     * value, not the masked text.
     */
    private String boundPhone;
    /**
     * Set from the "code" key of a successful code-request reply. The timer only checks whether it
     * is still empty at its last second, and the "" start lets that check skip a null test.
     */
    private String code = "";
    /**
     * Kept so that onDestroy and the request's error handler can cancel it; each tap on the code
     * button replaces it with a new timer.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_activty);
        initVirw();
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initVirw() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
        tv_title.setText("密码修改");
        tv_pagers.setVisibility(View.GONE);
        TextView tv_submit_pwd = (TextView) findViewById(R.id.tv_submit_pwd);
        et_phone_number = (TextView) findViewById(R.id.et_phone_number);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        et_imput_oldpwd = (EditText) findViewById(R.id.et_imput_oldpwd);
        et_input_newpwd = (EditText) findViewById(R.id.et_input_newpwd);
        et_againinput_newpwd = (EditText) findViewById(R.id.et_againinput_newpwd);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(this);
        tv_submit_pwd.setOnClickListener(this);
        et_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        //获得缓存的手机号码
        boundPhone = SpUtils.getString(this, "boundPhone");
        // Keeps characters 0-2 and 7 to the end, with four asterisks between them. An 11-character
        // number therefore shows as 3 + 4 + 4 characters with positions 3-6 hidden. The cached
        // value needs at least 7 characters for these substring calls.
        String substring = boundPhone.substring(0, 3);
        String substring1 = boundPhone.substring(7, boundPhone.length());
        String phone = substring+"****"+substring1;
        et_phone_number.setText(phone);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_research_back://返回
                Intent in = new Intent();
                // Returns result code 6 with an empty Intent to the caller; the success path in
                // updatePwd finishes without setting a result.
                setResult(6,in);
                finish();
                break;
            case R.id.tv_submit_pwd://提交修改密码
                submitPwd();
                break;
            case R.id.tv_getcode:
                String phoneNumber = et_phone_number.getText().toString().trim();
                // The field shows the masked cached number, so this check fails only when that
                // text is empty.
                if (phoneNumber.equals("")) {
                    ToastUtil.makeShortText("先输入手机号，在获取验证码", UpdatePwdActivty.this);
                } else {
                    //获取验证码
                    boundPhone();
                    // 60500 ms with 1000 ms ticks: the first tick sees about 60500 ms, which
                    // integer division by 1000 turns into 60, and the count goes down to 1 near
                    // 1500 ms.
                    timer = new CountDownTimer(60500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The button is disabled on every tick so a code cannot be requested
                            // mid-countdown; onFinish and the early exit below turn it back on.
                            tv_getcode.setClickable(false);
                            long l = millisUntilFinished / 1000;
                            // At the one-second tick, a code that has already arrived cancels the
                            // timer and restores the button at once. Otherwise the text changes to
                            // 0 seconds one second later and onFinish resets the button.
                            if (l == 1) {
                                tv_getcode.setText(l+"秒后可再次发送");
                                if (!code.equals("")) {
                                    timer.cancel();
                                    tv_getcode.setText("重新获取验证码");
                                    tv_getcode.setTextColor(getResources().getColor(R.color.layout_bg));
                                    tv_getcode.setBackground(getResources().getDrawable(R.mipmap.yzm_icon));
                                    tv_getcode.setClickable(true);
                                    return;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_getcode.setText("0秒后可再次发送");
                                    }
                                }, 1000);

                            } else {
                                tv_getcode.setText(l+"秒后可再次发送");
                                // Earlier ticks use the yzmh_icon background; only the early
                                // restore path sets yzm_icon and the layout_bg text color again.
                                tv_getcode.setBackground(getResources().getDrawable(R.mipmap.yzmh_icon));

                            }

                        }

                        @Override
                        public void onFinish() {
                            // Reached when the countdown runs out without the early cancel; only
                            // clickability and text are reset here.
                            tv_getcode.setClickable(true);
                            tv_getcode.setText("重新获取验证码");
                        }
                    };
                    timer.start();

                }
                break;

        }
    }

    /*
    * 提交修改密码
    * */
    private void submitPwd() {
        String phone = et_phone_number.getText().toString().trim();
        String oldPwd = et_imput_oldpwd.getText().toString().trim();
        String newPwd = et_input_newpwd.getText().toString().trim();
        String newPwdAgain= et_againinput_newpwd.getText().toString().trim();
        // Validates the unmasked boundPhone, since the field holds only the masked form.
        if (PhoneRegularUtil.isPhone(boundPhone)) {
            // This local code is the user's entry and shadows the field that the server reply
            // fills.
            String code = et_verification_code.getText().toString().trim();
            // The checks run in a fixed order and only the first failing one shows a toast: code,
            // old password, new password, then the confirmation.
            if (code.equals("")) {
                ToastUtil.makeShortText("清先获取验证码",UpdatePwdActivty.this);
            } else if (oldPwd.equals("")) {
                ToastUtil.makeShortText("请输入原密码", UpdatePwdActivty.this);
            } else if (newPwd.equals("")) {
                ToastUtil.makeShortText("请输入新密码", UpdatePwdActivty.this);
            } else if (newPwd.length()<6){
                ToastUtil.makeShortText("密码长度要大于6位", UpdatePwdActivty.this);
            } else if (newPwd.length()>32){
                ToastUtil.makeShortText("密码长度要小于32位", UpdatePwdActivty.this);
            } else if (newPwdAgain.equals("")){
                ToastUtil.makeShortText("请再次确认密码",UpdatePwdActivty.this);
            } else if (newPwdAgain.length()<6){
                ToastUtil.makeShortText("密码长度要大于6位", UpdatePwdActivty.this);
            } else if (newPwdAgain.length()>32){
                ToastUtil.makeShortText("密码长度要小于32位", UpdatePwdActivty.this);
            } else {
                // Both new entries are sent, as pass1 and pass2, along with the old password and
                // the typed code.
                updatePwd(code,oldPwd,newPwd,newPwdAgain);
            }

        } else {
            ToastUtil.makeShortText("手机号码格式错误", UpdatePwdActivty.this);
        }

    }
    /*
    * 修改密码
    * */
    private void updatePwd(String code,String oldPwd,String newPwd,String newPwdAgain) {
        SharedPreferences sharePreferenceGet = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String Sid = sharePreferenceGet.getString("sid", "");
        // Form fields: yzm is the typed code, pass1 and pass2 are the new entries and oldPass is
        // the current password; the session comes from the "cookie" preferences.
        OkHttpUtils.post().addHeader("cookie", "JSESSIONID=" + Sid)
                .addParams("yzm", code)
                .addParams("pass1",newPwd)
                .addParams("pass2",newPwdAgain)
                .addParams("oldPass",oldPwd)
                .url("https://portal.example/app/updatePass")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failed request leaves the screen open so the user can retry.
                        ToastUtil.makeShortText("密码修改失败，请检查网络后重试",UpdatePwdActivty.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: "+response);
                        if (response != null) {
                            JSONObject jsonObject = null; try {
                                jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // The success text must equal "true" exactly; anything else shows
                                // the server's "message".
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("密码修改成功",UpdatePwdActivty.this);
                                    // Finishes without setResult, unlike the back button.
                                    finish();
                                } else {
                                    // A failure reply without "message" throws here and lands in
                                    // the catch, which shows the generic retry toast.
                                    String message = jsonObject.getString("message");
                                    ToastUtil.makeShortText(message,UpdatePwdActivty.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.makeShortText("密码修改失败，请稍后重试",UpdatePwdActivty.this);
                            }
                        }
                    }
                });

    }


    /**
     * Forwards both field values to getBoundPhone when the number text is non-empty; otherwise it
     * shows a toast, but the caller still starts the timer.
     */
    private void boundPhone() {
        String phoneNumner = et_phone_number.getText().toString().trim();
        String code = et_verification_code.getText().toString().trim();
        if (phoneNumner.equals("")) {
        ToastUtil.makeShortText("手机号不能为空",UpdatePwdActivty.this);
        } else {
            getBoundPhone(phoneNumner,code);
        }
    }

    /*
    * 向绑定的手机号码发送验证码
    * */
    private void getBoundPhone(String phoneNumner,String code) {
        // Posts the cached boundPhone as "mp" with the session cookie from the "cookie"
        // preferences.
        SharedPreferences sharePreferenceGet = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String Sid = sharePreferenceGet.getString("sid", "");
        OkHttpUtils.post().addHeader("cookie", "JSESSIONID=" + Sid)
                .addParams("mp", boundPhone)
                .url("https://portal.example/app/sendYzm")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On failure the countdown stops and the button is re-enabled at once, so
                        // another code can be requested.
                        if (timer != null) {
                            timer.cancel();
                        }
                        tv_getcode.setClickable(true);
                        tv_getcode.setText("重新获取验证码");
                        ToastUtil.makeShortText("验证码发送失败，请重试",UpdatePwdActivty.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);

                                // Both "success" and "code" are read with getString, so a reply
                                // missing either key throws before code is stored, and the
                                // countdown then just runs out.
                                String message = jsonObject.getString("success");
                                String code1 = jsonObject.getString("code");

                                if (message.equals("true")) {
                                    // Only a success reply stores code; a non-empty value lets the
                                    // one-second tick end the countdown early.
                                    UpdatePwdActivty.this.code = jsonObject.getString("code");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                });


    }
}
