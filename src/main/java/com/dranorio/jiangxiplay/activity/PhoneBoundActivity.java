/*
 * Lets the user bind a mobile number in two server calls. The get-code button checks the typed
 * number and posts it to sendYzm, and the next button posts the number with the typed code to
 * updateMp. Both requests send the id stored under "sid" in the "cookie" preferences as a
 * JSESSIONID cookie. A 60-second CountDownTimer keeps the get-code button disabled and shows the
 * seconds left. A successful bind sets state to 1, which changes what the back button returns, and
 * shows a dialog that can open MainActivity.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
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
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBoundActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_getcode;
    private TextView tv_next;
    /**
     * Stays empty until a sendYzm response reports success; the countdown reads it on its last
     * tick to decide whether to re-enable the button early.
     */
    private String code= "";
    private EditText et_verification_code;
    private EditText et_phone_number;
    /**
     * Kept in a field so onDestroy, the tick callback and the sendYzm error handler can all cancel
     * it; each valid get-code click replaces it with a new timer.
     */
    private CountDownTimer timer;
    /**
     * The number the caller passed under "phoneNum". Typing the same number is refused, and the
     * number is returned unchanged with result code 100 if no bind succeeded. If the extra is
     * absent, the equality check in onClick is never true.
     */
    private String phoneNum;
    /**
     * Stays 0 until updateMp reports success, then becomes 1; only the back button reads it.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bound);
        state = 0;
        initView();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick calls from changing the button after the activity is gone.
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        ImageView imageView = (ImageView) findViewById(R.id.img_research_back);
        imageView.setOnClickListener(this);
        tv_title.setText("手机绑定");
        tv_pagers.setVisibility(View.GONE);

        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(this);

        et_verification_code = (EditText) findViewById(R.id.et_verification_code);

        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        //光标移动到文本末尾
        et_phone_number.setSelection(et_phone_number.getText().length());
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:

                String trim = et_phone_number.getText().toString().trim();
                if(trim.equals("")){
                    ToastUtil.makeShortText("先输入手机号，在获取验证码", this);
                }else{
                    // A number equal to the one passed in gets a dialog whose buttons only dismiss
                    // it; no request is sent and no countdown starts.
                    if(trim.equals(phoneNum)){
                        CustomDialog customDialog = new CustomDialog(this, R.style.dialog, "该手机号已被绑定，不能再次绑定？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").setPositiveButton("确定");
                        customDialog.show();
                    }else if(!PhoneRegularUtil.isPhone(trim)){
                        phoneBound();
                    }else{
                        // The request goes out before the timer starts; its error callback cancels
                        // whatever timer the field holds by then.
                        phoneBound();
                        // The first tick comes at about 60500 ms left, so 60500 / 1000 = 60 is
                        // shown, then 59 and so on; the last tick, at about 1500 ms left, shows 1.
                        timer = new CountDownTimer(60500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Set on every tick so the button stays disabled while counting;
                                // onFinish, the early-reset branch and the sendYzm error handler
                                // enable it again.
                                tv_getcode.setClickable(false);
                                long millis = millisUntilFinished / 1000;
                                if(millis == 1){
                                    tv_getcode.setText(millis+"秒后可再次发送");
                                    // If a code has already arrived, the countdown ends here:
                                    // cancelling skips onFinish, and the button gets back its
                                    // colour, background, text and clickability.
                                    if(!code.equals("")){
                                        timer.cancel();
                                        tv_getcode.setText("重新获取验证码");
                                        tv_getcode.setTextColor(getResources().getColor(R.color.layout_bg));
                                        tv_getcode.setBackground(getResources().getDrawable(R.mipmap.yzm_icon));
                                        tv_getcode.setClickable(true);
                                        return;
                                    }
                                    // With no code yet, the text switches to the zero-second
                                    // message one second later, through a Handler on the current
                                    // thread's looper.
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            tv_getcode.setText("0秒后可再次发送");
                                        }
                                    }, 1000);
                                }else{
                                    tv_getcode.setText(millis+"秒后可再次发送");
                                    tv_getcode.setBackground(getResources().getDrawable(R.mipmap.yzmh_icon));
                                }

                            }

                            @Override
                            public void onFinish() {
                                tv_getcode.setClickable(true);
                                tv_getcode.setText("重新获取验证码");
                            }
                        };
                        timer.start();
                    }

                }

                break;
            case R.id.tv_next:

                boundPhone();

                break;
            case R.id.img_research_back:
                // After a successful bind the caller gets result code 5 and the number now in the
                // field under "data"; otherwise it gets result code 100 and the number it passed
                // in.
                if(state==1){
                    String phoneNum = et_phone_number.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("data", phoneNum);
                    setResult(5, intent);
                    finish();
                }else{
                    et_phone_number.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("data", phoneNum);
                    setResult(100, intent);
                    finish();
                }


                break;

        }

    }

    /**
     * Only checks that both fields are non-empty. It does not recheck the number's format or
     * compare the code with the stored one, so the server judges the pair.
     */
    private void boundPhone() {
        String phoneNum = et_phone_number.getText().toString().trim();
        String phoneCode = et_verification_code.getText().toString().trim();
        if(phoneNum.equals("")){
            ToastUtil.makeShortText("手机号不能为空", this);
        }else if(phoneCode.equals("")){
            ToastUtil.makeShortText("清先获取验证码", this);
        }else {
            getBoundPhone(phoneNum,phoneCode);

        }
    }

    private void getBoundPhone(String phoneNum, String phoneCode) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        // With no stored session the id falls back to empty, and the request is still sent.
        String sid = cookie.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .addParams("mp", phoneNum)
                .addParams("yzm", phoneCode)
                .url("https://service.example/app/updateMp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("网络异常，绑定失败", PhoneBoundActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("===", "onResponse: "+response);
                        if(response!=null){
                            try {
                                JSONObject resp = new JSONObject(response);
                                // getString also turns a JSON boolean into text, so both true and
                                // "true" pass; a missing key throws JSONException, which is only
                                // printed.
                                String success = resp.getString("success");
                               // Any other outcome ends silently, with no message and state left
                               // at 0.
                               if(success.equals("true")){
                                   state = 1;
                                   showDialog();
                               }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    /**
     * Confirm opens MainActivity and finishes this screen without setting a result. Dismissing
     * leaves the user here with state already 1, so a later back press returns code 5.
     */
    private void showDialog() {
        CustomDialog customDialog = new CustomDialog(this, R.style.dialog, "绑定手机号成功？", new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    et_phone_number.getText().toString().trim();
                    Intent intent = new Intent(PhoneBoundActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").setPositiveButton("确定");
        customDialog.show();
    }

    private void phoneBound() {
        String phoneNum = et_phone_number.getText().toString().trim();
        boolean phone = PhoneRegularUtil.isPhone(phoneNum);
        if(phone){
            getPhoneCode(phoneNum);
        }else {
            ToastUtil.makeShortText("手机号码格式错误",this);
        }
    }

    /**
     * A success response stores the returned code in the code field, which the countdown checks on
     * its last tick.
     */
    private void getPhoneCode(String phone) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie","JSESSIONID="+sid)
                .addParams("mp", phone)
                .url("https://service.example/app/sendYzm")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("网络异常，获取验证码失败", PhoneBoundActivity.this);
                        // On failure the countdown stops and the button is enabled at once, so the
                        // user can ask again without waiting out the 60 seconds.
                        if(timer != null){
                            timer.cancel();
                        }
                        tv_getcode.setClickable(true);
                        tv_getcode.setText("重新获取验证码");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // the response carries the verification code, so it is not logged
                        Log.d("===", "onResponse");
                        if(response!=null){
                            try {
                                JSONObject resp = new JSONObject(response);
                                String success = resp.getString("success");
                               // Only a true success replaces code; otherwise it keeps its earlier
                               // value, which is empty before the first successful request.
                               if(success.equals("true")){
                                   code = resp.getString("code");
                               }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }


}
