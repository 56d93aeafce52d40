/*
 * Drives the password login screen: it reads the account and password fields, checks that both are
 * non-empty and that a network is connected, then posts them to a login endpoint. On a successful
 * reply it parses the JSON into LoginBean, stores the session id and user details in shared
 * preferences and in BaseSum lists, and opens FirstLoginActivity or MainActivity depending on
 * userState. One click handler serves the login button, the password-visibility icon and the
 * forgot-password link. loginUrl, account and password are fields that onClick sets and loginNet
 * then reads, so they must be assigned before that call.
 */
package com.dranorio.jiangxiplay.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.FirstLoginActivity;
import com.dranorio.jiangxiplay.activity.ForgetPwdActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.base.BaseSum;
import com.dranorio.jiangxiplay.login.loginbean.LoginBean;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mLoginEdtName;
    private EditText mLoginEdtPass;
    private Button mLoginButDenglu;
    private TextView mLogTvTiaozhuan;
    private TextView tv_forget_pwd;
    private String loginUrl;
    private String account;
    /**
     * Loading dialog shown while a login request is running; it is closed on the no-network,
     * error, failure-reply, parse-error and success paths.
     */
    private Dialog mWeiboDialog;
    private String password;

    /**
     * Stays "0" until a successful login sets it to "1", and that value is what gets saved under
     * the "loginState" key.
     */
    private String loginState = "0";
    /**
     * Bound by ButterKnife in onCreate; its selected state also records whether the password is
     * currently shown.
     */
    @BindView(R.id.iv_see_password)
    ImageView ivSeePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before setEvents, because ivSeePassword stays null until ButterKnife binds it.
        ButterKnife.bind(this);
        ExitActivityUtil.getInstance().addActivity(this);
        View decorView = getWindow().getDecorView();
        // Lets the layout draw under the status bar while keeping the insets stable, so the screen
        // appears full-bleed.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        initView();
        setEvents();
    }

    private void setEvents() {
        ivSeePassword.setOnClickListener(this);
    }

    private void initView() {
        mLoginEdtName = (EditText) findViewById(R.id.login_edt_name);
        // Both input fields start empty each time the activity is created.
        mLoginEdtName.setText("");
        mLoginEdtPass = (EditText) findViewById(R.id.login_edt_pass);
        mLoginEdtPass.setText("");

        mLoginButDenglu = (Button) findViewById(R.id.login_but_denglu);
        mLoginButDenglu.setOnClickListener(this);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_but_denglu:

                // Kept in fields because loginNet and its callback read them later; only length is
                // checked, so whitespace-only input counts as non-empty.
                account = mLoginEdtName.getText().toString();
                password = mLoginEdtPass.getText().toString();

                if(account.length() == 0) {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                }else if(password.length() == 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // The loading dialog is opened before the connectivity check, so the
                    // no-network branch has to close it again.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (null != connectivityManager) {
                        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                        if (null == activeNetInfo || !activeNetInfo.isConnected()) {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
                        }else if(activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                            // loginNet reads this field, so it is set immediately before the call.
                            loginUrl = "https://login.example/app/appPassLogin";
                            loginNet();
                        }
                    }
                }
                break;
            case R.id.iv_see_password:
                setPasswordVisibility();
                break;
            case R.id.tv_forget_pwd:
                // Whatever is typed in the account box, possibly empty, is handed to the
                // forgot-password screen under the extra key inputAcctunt.
                String inputAcctunt=mLoginEdtName.getText().toString();
                Intent intent=new Intent(LoginActivity.this, ForgetPwdActivity.class);
                intent.putExtra("inputAcctunt",inputAcctunt);
                startActivity(intent);
                break;
        }
    }

    /**
     * //设置密码是否可见
     */
    private void setPasswordVisibility() {
        // Works as a toggle. If the icon is selected, the password is visible, so the icon is
        // deselected and the masked text-password input type is restored. Otherwise the icon is
        // selected and the input switches to the visible-password variation. Starting unselected,
        // the first tap reveals the password and the second hides it.
        if (ivSeePassword.isSelected()) {
            ivSeePassword.setSelected(false);
            mLoginEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ivSeePassword.setSelected(true);
            mLoginEdtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * 登录网络请求
     */
    private void loginNet() {

        Log.d("=======","===== appPassLogin");


        // Sends the account and password as the form parameters userAccount and userPass in a
        // POST; the StringCallback below handles the reply, closes the dialog and reports the
        // outcome.
        OkHttpUtils.post().url(loginUrl)
                .addParams("userAccount", account)
                .addParams("userPass", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures close the dialog and show a generic failure toast.
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    private JSONObject object;

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("=======","==========response received");
                        if (response != null) {

                            try {
                                object = new JSONObject(response);
                                // success is read as a string and then parsed, so only the text
                                // "true" in any letter case counts; a missing key throws
                                // JSONException and lands in the catch below.
                                boolean success = Boolean.parseBoolean(object.getString("success"));
                                if(success) {

                                    // The same response is parsed a second time with Gson to get
                                    // typed access to sid and the user object.
                                    Gson gson = new Gson();
                                    //用户登录信息集合
                                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                                    String uid = loginBean.getUser().getUid();
                                    String userGzdw = loginBean.getUser().getUserGzdw();
                                    String userXm = loginBean.getUser().getUserXm();
                                    String userImage = loginBean.getUser().getUserImage();
                                    String sid = loginBean.getSid();

                                    Log.d("========", "onResponse: sid received");
                                    SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
                                    // The session id goes into its own "cookie" preferences file,
                                    // apart from the values SpUtils stores below.
                                    sp.edit().putString("sid", sid).apply();

                                    // Clearing before adding leaves this login's session id and
                                    // iszj value as the only entries in these two lists.
                                    BaseSum.list.clear();
                                    BaseSum.list.add(sid);
                                    String iszj = loginBean.getUser().getIszj();
                                    BaseSum.list01.clear();
                                    BaseSum.list01.add(iszj);
                                    /**
                                     * 是否再展
                                     */
                                    SpUtils.putString(LoginActivity.this,"iszj",iszj);

                                    // A userState of "1" sends the user to FirstLoginActivity and
                                    // any other value opens MainActivity; this activity is not
                                    // finished either way.
                                    if(loginBean.getUser().getUserState().equals("1")){
                                        Intent intent=new Intent(LoginActivity.this, FirstLoginActivity.class);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);

                                    }

                                    // Set before the preference writes so that the "loginState"
                                    // key records the logged-in value "1".
                                    loginState = "1";

                                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                                    //保存UID
                                    SpUtils.putString(LoginActivity.this, "uid", uid);
                                    //保存用户单位单位
                                    SpUtils.putString(LoginActivity.this, "loginUserGzdw", userGzdw);
                                    //保存用户登录名称
                                    SpUtils.putString(LoginActivity.this, "loginUserXm", userXm);
                                    //保存登录头像图片路径
                                    SpUtils.putString(LoginActivity.this, "userImage", userImage);
                                    //保存登录状态
                                    SpUtils.putString(LoginActivity.this, "loginState", loginState);
                                    //保存登录的账号密码
                                    SpUtils.putString(LoginActivity.this, "s", account);
                                    // The entered account and password are stored under the keys s
                                    // and s1.
                                    SpUtils.putString(LoginActivity.this, "s1", password);
                                    //登录之后保存登录状态为0
                                    SpUtils.putString(LoginActivity.this, "loginStatus", "0");
                                }else {
                                    // On a reply whose success is not true, the server's message
                                    // text is shown; if message is absent, getString throws and
                                    // the catch shows the generic failure toast instead.
                                    ToastUtil.makeShortText(object.getString("message"), LoginActivity.this);
                                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key ends here, with the dialog
                                // closed and a generic failure toast.
                                e.printStackTrace();
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
