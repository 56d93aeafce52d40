/*
 * Shows the signed-in user's profile and links to related screens. onCreate binds the annotated
 * views with ButterKnife, registers the activity with ExitActivityUtil, and initview wires the
 * click handlers. Each onResume calls initData, which posts to the personal-center endpoint with
 * the stored session id as a JSESSIONID cookie. A successful reply is parsed into
 * PerssionalCenterEntity, fills the avatar, points and name views, and some of its values are
 * saved through SpUtils. The parsed data field is shared with onClick, which passes the account
 * details as extras to AccountManagerActivity; other clicks open their own screens or finish.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.PerssionalCenterEntity;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心界面
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.ll_touxiang)
    LinearLayout llTouxiang;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.img_message_center)
    ImageView imgMessageCenter;
    @BindView(R.id.to_message_center)
    TextView toMessageCenter;
    @BindView(R.id.rl_message_center)
    RelativeLayout rlMessageCenter;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.img_integral)
    ImageView imgIntegral;
    @BindView(R.id.to_integral)
    TextView toIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.img_account_manager)
    ImageView imgAccountManager;
    @BindView(R.id.to_account_manager)
    TextView toAccountManager;
    @BindView(R.id.rl_account_manager)
    RelativeLayout rlAccountManager;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ll_zuijinxuexi)
    LinearLayout llZuijinxuexi;
    @BindView(R.id.ll_wodeshoucang)
    LinearLayout llWodeshoucang;
    @BindView(R.id.ll_wodecuoti)
    LinearLayout llWodecuoti;
    @BindView(R.id.ll_wode_info)
    LinearLayout llWodeInfo;
    @BindView(R.id.tv_xingming)
    TextView tvXingming;
    /**
     * Looked up again by findViewById with the same ids as the bound profileImage, tvJifen and
     * tvCompanyName; initData writes to these references.
     */
    private CircleImageView profile_image;
    private TextView tv_jifen;
    private TextView tv_company_name;
    /**
     * Null until the first successful response; onClick checks it before reading account details.
     */
    private PerssionalCenterEntity.DataBean data;//dataBean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        ExitActivityUtil.getInstance().addActivity(this);
        initview();
    }
    //获取个人中心数据
    private void initData() {
        // The session id comes from the private "cookie" preferences under "sid"; if none is
        // stored, the header becomes just "JSESSIONID=".
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://learning.example/app/showPersonalCenter")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("===", "onResponse: " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "success" is missing, and it turns a
                        // boolean true into the string "true", so both true and "true" pass. Any
                        // other value leaves the views and data untouched.
                        if (jsonObject.getString("success").equals("true")) {
                            PerssionalCenterEntity perssionalCenterEntity = new Gson().fromJson(response, PerssionalCenterEntity.class);
                            data = perssionalCenterEntity.getData();
                            // Glide.with refuses a destroyed activity, so the avatar load is
                            // skipped once the screen is gone; the text views below are still set.
                            if (!isDestroyed()) {
                                Glide.with(PersonalCenterActivity.this).load(data.getUserImage()).into(profile_image);
                            }
                            // String concatenation: a zf of "120" shows 积分:120, and a null zf
                            // shows 积分:null.
                            tv_jifen.setText("积分:" + data.getZf());
                            String userXm = data.getUserXm();
                            // tv_company_name receives getUserXm, while tvXingming below receives
                            // getUserGzdw.
                            tv_company_name.setText(userXm);
                            String userImage = data.getUserImage();
                            String zf = data.getZf();
                            String userXm1 = data.getUserXm();
                            String userGzdw = data.getUserGzdw();
                            tvXingming.setText(userGzdw);
                            // Writes the values to SpUtils storage under the keys userImage, zf
                            // and userGzdw.
                            SpUtils.putString(PersonalCenterActivity.this,"userImage",userImage);
                            SpUtils.putString(PersonalCenterActivity.this,"zf",zf);
                            SpUtils.putString(PersonalCenterActivity.this,"userGzdw",userXm1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because llWodeshoucang, llZuijinxuexi and llWodecuoti are
     * bound fields and are null before binding.
     */
    private void initview() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_pagers = findViewById(R.id.tv_pagers);
        tv_title.setText("个人中心");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_back = findViewById(R.id.img_research_back);
        img_back.setOnClickListener(this);
        profile_image = findViewById(R.id.profile_image);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_company_name = findViewById(R.id.tv_company_name);
        RelativeLayout rl_message_center = findViewById(R.id.rl_message_center);
        RelativeLayout rl_integral = findViewById(R.id.rl_integral);
        RelativeLayout rl_account_manager = findViewById(R.id.rl_account_manager);
        rl_message_center.setOnClickListener(this);
        rl_integral.setOnClickListener(this);
        rl_account_manager.setOnClickListener(this);
        // Every listener set here routes to onClick, which tells the views apart by id.
        llWodeshoucang.setOnClickListener(this);
        llZuijinxuexi.setOnClickListener(this);
        llWodecuoti.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //最近学习
            case R.id.ll_zuijinxuexi:
                startActivity(new Intent(this, RecentStudyActivity.class));
                break;
            case R.id.ll_wodeshoucang:
                startActivity(new Intent(PersonalCenterActivity.this, MyCollectionActivity.class));
                break;
            case R.id.ll_wodecuoti:
                startActivity(new Intent(PersonalCenterActivity.this, WrongTopicActivity.class));
                break;

            //标题左上角返回的点击事件
            case R.id.img_research_back:
                finish();
                break;
            // Extras are sent only when data exists and all five values are non-null; the inner
            // break then leaves the switch. Otherwise, for example when userSj is null or no
            // response has arrived yet, control reaches the plain start below with no extras.
            case R.id.rl_account_manager:
                if (data != null) {
                    String userSj = data.getUserSj();
                    String userImage = data.getUserImage();
                    String userXb = data.getUserXb();
                    String userGzdw = data.getUserGzdw();
                    String userAccount = data.getUserAccount();
                    if (userSj != null && userImage != null && userXb != null && userGzdw != null && userAccount != null) {
                        Intent intent = new Intent(PersonalCenterActivity.this, AccountManagerActivity.class);
                        intent.putExtra("photo", userImage);
                        intent.putExtra("sex", userXb);
                        intent.putExtra("company", userGzdw);
                        intent.putExtra("phone", userSj);
                        intent.putExtra("account", userAccount);
                        startActivity(intent);
                        break;
                    }
                }
                // 数据不完整时不带参数进入账号管理
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.rl_integral:

                startActivity(new Intent(this, IntegralShopActivity.class));
                break;
            case R.id.rl_message_center:
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
        }
    }

    /**
     * Refetches on every resume, including the first one right after onCreate, so the profile
     * views and data refresh each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
