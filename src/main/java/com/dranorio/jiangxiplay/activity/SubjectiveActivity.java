/*
 * Shows a grid of subjective self-test categories loaded from the server and opens GridRunActivity
 * for the tapped one. onCreate binds views, styles the status bar, creates the backing list and
 * back-button listener, and then starts the request. That order matters because the response
 * handler appends into mapLists, which initListener creates. On success the body is parsed with
 * Gson and a new SubjectiveAdapter is built over the accumulated list. The loading dialog is
 * closed whichever way the request ends.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.SubjectiveAdapter;
import com.dranorio.jiangxiplay.entity.SubJobEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.dranorio.jiangxiplay.view.CusstomGrideview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.grid_jobs)
    CusstomGrideview gridJobs;
    @BindView(R.id.img_rechy_back)
    ImageView imgRechyBack;
    private Dialog loadingDialog;
    /**
     * Holds the items from the latest response only; it is reassigned on each successful load and
     * then copied into mapLists.
     */
    private List<SubJobEntity.MapListBean> mapList;
    /**
     * List the adapter shows; it lives across loads, so each successful response adds to it rather
     * than replacing it.
     */
    private List<SubJobEntity.MapListBean> mapLists;//用于添加进去的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjective);
        // Binding must come before initListener, which sets a listener on the bound back button.
        ButterKnife.bind(this);
        titleStyle();
        // Runs before initData so mapLists exists before any response tries to add to it.
        initListener();
        initData();
    }

    private void initData() {
        // The dialog is created here and closed in both the error and the response callback, so
        // every finished request dismisses it.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The work on this thread is only building and sending the request; results are handled in
        // the StringCallback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                subJobs();
            }
        }).start();

    }

    private void subJobs() {

        // Session id saved under "sid" in the private "cookie" preferences, sent as a JSESSIONID
        // cookie with the request.
        SharedPreferences getshare = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = getshare.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://learning.example/selfTest/jdtIndex")
                .build()
                .execute(new StringCallback() {

                    private JSONObject jsonObject;

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        WeiboDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Closed before parsing, so the dialog goes away even when the body is
                        // malformed or reports failure.
                        WeiboDialogUtils.closeDialog(loadingDialog);

                        if (response != null) {
                            try {
                                jsonObject = new JSONObject(response);
                                // getString throws JSONException if "success" is missing, and the
                                // catch below only logs it; the comparison is exact, so a JSON
                                // boolean true (read back as "true") passes but "TRUE" does not.
                                String success = jsonObject.getString("success");

                                if (success.equals("true")) {

                                    SubJobEntity subJobEntity = new Gson().fromJson(response, SubJobEntity.class);
                                    mapList = subJobEntity.getMapList();
                                    // A null list from Gson leaves the grid as it was rather than
                                    // clearing it.
                                    if (mapList != null) {
                                        mapLists.addAll(mapList);
                                        initAdapter(SubjectiveActivity.this, mapLists);


                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });


    }


    /**
     * Builds a new adapter over the given list each time and installs the click handler that
     * launches a category run.
     */
    private void initAdapter(SubjectiveActivity subjectiveActivity, List<SubJobEntity.MapListBean> mapLists) {
        SubjectiveAdapter subjectiveAdapter = new SubjectiveAdapter(subjectiveActivity, mapLists);
        gridJobs.setAdapter(subjectiveAdapter);
        subjectiveAdapter.setOnItemClickListneer(new SubjectiveAdapter.OnItemClickListneer() {

            @Override
            public void onItemClick(String type, String title) {
                //保存入sp中的数据内容
                String ids = SpUtils.getString(SubjectiveActivity.this, type);
                Log.d("==", "initView: " + ids);
                Bundle bundle = new Bundle();
                //记录的题号
                bundle.putString("type", type);
                bundle.putString("title", title);
                bundle.putString("ids", ids);
                // Sent along with type, title and ids; the whole bundle travels as one extra named
                // "bundles", so the receiving screen must read it under that key.
                bundle.putString("flag", "0");

                Intent intent = new Intent(SubjectiveActivity.this, GridRunActivity.class);
                intent.putExtra("bundles", bundle);
                startActivity(intent);


            }
        });
    }

    private void initListener() {
        mapLists = new ArrayList<SubJobEntity.MapListBean>();
        imgRechyBack.setOnClickListener(this);

    }

    /**
     * Clears translucent status, lets the window paint the bar itself and, on API 21 and up where
     * setStatusBarColor exists, colors it; the root content child then stops fitting system
     * windows, so no status-bar padding is added to it.
     */
    private void titleStyle() {
        Window window = context.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.subjective_title));
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered as a listener here; its case closes the screen.
        switch (v.getId()) {
            case R.id.img_rechy_back:
                finish();
                break;
            case R.id.rl_dwtkyx:
                Intent intent = new Intent(this, GridRunActivity.class);
                startActivity(intent);
                break;
        }
    }
}
