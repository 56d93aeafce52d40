/*
 * Splash screen that plays a start animation and, after a three-second delay, decides where to go.
 * On the first launch it clears a first-run flag and opens the login screen; later launches open
 * login when the stored login status is "1" and, for status "0", try a silent login with the saved
 * account and password. A successful silent login saves the new session id, refreshes two shared
 * lists in BaseSum and opens either the login or the main screen depending on the user state.
 * Network errors, a false success flag and unparsable JSON all fall back to login.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.base.BaseSum;
import com.dranorio.jiangxiplay.login.LoginActivity;
import com.dranorio.jiangxiplay.login.loginbean.LoginBean;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {

    private ImageView mStartImg;
    /**
     * Name of the preferences file holding the first-run flag "FIRST".
     */
    private static final String SHARE_APP_TAG = "DDDD";
    private SharedPreferences setting;
    /**
     * True until the first delayed run writes FIRST as false.
     */
    private Boolean user_first;
    Animation animation;
    private boolean isbut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ExitActivityUtil.getInstance().addActivity(this);

        // Lets the layout draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        initView();
        animation = AnimationUtils.loadAnimation(this, R.anim.start);
        mStartImg.startAnimation(animation);

        // Mode 0 is MODE_PRIVATE; FIRST defaults to true when it has never been written.
        setting = getSharedPreferences(SHARE_APP_TAG, 0);
        user_first = setting.getBoolean("FIRST", true);
        tiaozhuan();

    }

    private void tiaozhuan() {
        // The Handler is created on the main thread, so the delayed run and the activity starts
        // happen there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Defaults to "1", so when no status is stored the login screen opens.
                String loginStatus = SpUtils.getString(StartActivity.this, "loginStatus", "1");
                if (user_first) {
                    // commit writes the flag before the login screen starts, so later launches
                    // take the else branch.
                    setting.edit().putBoolean("FIRST", false).commit();
                    Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                    StartActivity.this.startActivity(loginIntent);
                    StartActivity.this.finish();

                } else {
                    // A status other than "1" or "0" matches neither branch, so nothing is started
                    // and the splash stays open.
                    if ("1".equals(loginStatus)) {
                        Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                        StartActivity.this.startActivity(loginIntent);
                        StartActivity.this.finish();
                    } else if ("0".equals(loginStatus)) {
                        // Saved credentials are read from keys "s" and "s1", with "-1" when
                        // missing, and are sent as read.
                        String account = SpUtils.getString(StartActivity.this, "s", "-1");
                        String password = SpUtils.getString(StartActivity.this, "s1", "-1");
                        secondLoginNet(account, password);
                    }


                }


            }
        }, 3000);


    }

    private void initView() {
        mStartImg = (ImageView) findViewById(R.id.start_img);
    }

    private void secondLoginNet(String username, String password) {

        SharedPreferences preferences = getSharedPreferences("cookie", MODE_PRIVATE);
        // Current session id from the "cookie" preferences, sent as a JSESSIONID cookie on the
        // login request.
        String sessionId = preferences.getString("sid", "");
        OkHttpUtils.post()

                .addHeader("cookie", "JSESSIONID=" + sessionId)
                .url("https://exam.example/app/appPassLogin")
                .addParams("userAccount", username)
                .addParams("userPass", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                        StartActivity.this.startActivity(loginIntent);
                        StartActivity.this.finish();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // A null response starts nothing, so the splash stays on screen.
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");

                                // parseBoolean ignores case and treats any value other than "true"
                                // as false.
                                boolean blSuccess = Boolean.parseBoolean(success);
                                if (blSuccess) {
                                    Gson gson = new Gson();
                                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                                    String uid = loginBean.getUser().getUid();
                                    String sid = loginBean.getSid();

                                    SharedPreferences preferences = getSharedPreferences("cookie", MODE_PRIVATE);
                                    // The new sid replaces the stored one, so later requests that
                                    // read "sid", such as the question-list fetch, send it as
                                    // their cookie.
                                    preferences.edit().putString("sid", sid).apply();
                                    // Each list is cleared first so it holds exactly one value:
                                    // the sid here, and the iszj value below.
                                    BaseSum.list.clear();
                                    BaseSum.list.add(sid);

                                    String iszj = loginBean.getUser().getIszj();
                                    BaseSum.list01.clear();
                                    BaseSum.list01.add(iszj);

                                    String status = loginBean.getUser().getUserState();

                                    Log.d("+++", "onResponse: " + status);
                                    Log.d("+++", "onResponse: " + iszj);
                                    // User state "1" leads to the login screen and any other state
                                    // leads to the main screen; both paths then store uid and
                                    // loginStatus "0" and finish.
                                    if ((status.equals("1"))) {

                                        Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                                        StartActivity.this.startActivity(loginIntent);
                                    } else {
                                        Intent mainIntent1 = new Intent(StartActivity.this, MainActivity.class);// 主界面
                                        StartActivity.this.startActivity(mainIntent1);

                                    }


                                    SpUtils.putString(StartActivity.this, "uid", uid);
                                    // Keeping loginStatus at "0" makes the next launch try the
                                    // silent login again.
                                    SpUtils.putString(StartActivity.this, "loginStatus", "0");
                                    StartActivity.this.finish();
                                } else {
                                    Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                                    StartActivity.this.startActivity(loginIntent);
                                    StartActivity.this.finish();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Intent loginIntent = new Intent(StartActivity.this, LoginActivity.class);// 登陆
                                StartActivity.this.startActivity(loginIntent);
                                StartActivity.this.finish();

                            }

                        }
                    }

                });
    }

}
