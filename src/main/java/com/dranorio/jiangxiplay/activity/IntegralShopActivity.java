/*
 * Shows the points-mall screen: a header with the user's avatar, work unit and available points
 * read through SpUtils, a vertical list of exchange items and a grid of popular courses. onCreate
 * binds views with ButterKnife, fills the header, then starts two independent POST requests
 * carrying the stored session cookie. Each successful reply is checked with org.json, mapped with
 * Gson, appended to a list field, and a fresh adapter is attached. Tapping an entry in either list
 * opens AliyunPlayerSkinActivity with that item's id, type and URL. The header's pager text opens
 * ForRecordActivity.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.HotClassAdapter;
import com.dranorio.jiangxiplay.adapter.IntegralChangeAdapter;
import com.dranorio.jiangxiplay.entity.HotClassEntity;
import com.dranorio.jiangxiplay.entity.IntegralShopEntity;
import com.dranorio.jiangxiplay.utils.SDpermessionUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CusstomGrideview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城
 */

public class IntegralShopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.research_recycle)
    RecyclerView researchRecycle;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_tu1)
    ImageView imgTu1;
    @BindView(R.id.img_tu)
    ImageView imgTu;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.gv_hotclass)
    CusstomGrideview gvHotclass;
    /**
     * Items from the most recent exchange-list reply only; the running total lives in
     * integralDatalists.
     */
    private List<IntegralShopEntity.DataBean> data;
    /**
     * Courses from the most recent hot-course reply only; hotDatas keeps the running total.
     */
    private List<HotClassEntity.MapBean.DataBean> hotData;
    /**
     * Page number sent as "pn"; starts at 1.
     */
    int page = 1;
    List<String> integralDatalist=new ArrayList<>();
    List<String> integralDatalistt=new ArrayList<>();

    /**
     * Every exchange item received so far; both the adapter and its click handler read this one
     * list, so a clicked position indexes the same item shown.
     */
    List<IntegralShopEntity.DataBean> integralDatalists=new ArrayList<>();
    /**
     * Created in initView, which runs before getHotCalass, so the callback can append to it.
     */
    private List<HotClassEntity.MapBean.DataBean> hotDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        // Must follow setContentView so the @BindView fields resolve before initView uses them.
        ButterKnife.bind(this);
        // Runs first because it creates hotDatas and fills the header from stored values.
        initView();
        // The two requests run at the same time; their callbacks touch separate lists and views,
        // so arrival order does not matter.
        initData();
        getHotCalass();
    }

    /**
     * 获取热门课程
     */
    private void getHotCalass() {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://portal.example/integralMall/hotKjInfoList")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("==", "onResponse: " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("success");
                        if (success.equals("true")) {
                            // The body is parsed twice: org.json only checks the flag, while Gson
                            // maps the full payload.
                            HotClassEntity hotClassEntity = new Gson().fromJson(response, HotClassEntity.class);
                            hotData = hotClassEntity.getMap().getData();
                            if (hotData != null) {
                                // Appending rather than replacing means hotDatas holds every batch
                                // received; with the single call in onCreate that is one reply.
                                hotDatas.addAll(hotData);
                                // A new adapter is built over the accumulated list on each
                                // successful reply.
                                initHotAdapter(hotDatas);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Only the hot-course request shows an error toast; the exchange-list request just
                // logs.
                ToastUtil.makeShortText("加载失败", IntegralShopActivity.this);
            }
        });

    }

    /**
     * 热门课适配器
     */
    private void initHotAdapter(final List<HotClassEntity.MapBean.DataBean> hotData) {
        // The adapter and the click handler below share the same list reference, so positions line
        // up.
        HotClassAdapter hotClassAdapter = new HotClassAdapter(IntegralShopActivity.this, hotData);
        gvHotclass.setAdapter(hotClassAdapter);
        hotClassAdapter.setOnItemClickListneer(new HotClassAdapter.OnItemClickListneer() {

            @Override
            public void onItemClick(int position) {
                // The player is started straight after this call in the same handler.
                SDpermessionUtil.verifyStoragePermissions(IntegralShopActivity.this);
                // Guards the index: with four courses, position 4 shows a toast instead of
                // throwing.
                if (hotData.size()>position) {
                    Intent intent=new Intent(context, AliyunPlayerSkinActivity.class);
                    Bundle bundle=new Bundle();
                    // Both lists pass the same three extras, classId, type and classUrl, to the
                    // player.
                    bundle.putString("classId",hotData.get(position).getID());
                    bundle.putString("type",hotData.get(position).getKJ_TYPE());
                    bundle.putString("classUrl",hotData.get(position).getKJ_URL());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.makeShortText("没有该信息",IntegralShopActivity.this);
                }
            }
        });
    }

    private void initView() {
        hotDatas=new ArrayList<>();
        tvTitle.setText("积分商城");
        tvPagers.setText("兑换记录");
        tvPagers.setOnClickListener(this);
        imgResearchBack.setOnClickListener(this);
        String userImage = SpUtils.getString(IntegralShopActivity.this, "userImage");
        String zf = SpUtils.getString(IntegralShopActivity.this, "zf");
        String companyName = SpUtils.getString(IntegralShopActivity.this,"userGzdw");
        // Glide loads the avatar asynchronously into the circular view.
        Glide.with(IntegralShopActivity.this).load(userImage).into(profileImage);
        tvCompanyName.setText(companyName);
        // The stored "zf" value is shown after the points label as stored, with no number
        // formatting.
        tvJifen.setText("可用积分:"+zf);
    }

    /**
     * 加载兑换列表数据
     */
    private void initData() {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        // The page number is sent as text, for example "1", and ps is always "5".
        String pn=String.valueOf(page);
        OkHttpUtils.post()
                .addParams("pn",pn)
                .addParams("ps","5")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://portal.example/app/integralMail")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the exchange list simply stays empty.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("==", "onResponse: " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("success");
                        if (success.equals("true")) {
                            IntegralShopEntity integralShopEntity = new Gson().fromJson(response, IntegralShopEntity.class);
                            data=integralShopEntity.getData();
                            if (data!=null){
                                // New items are added after those already held, then the whole
                                // list is shown again.
                                integralDatalists.addAll(data);
                                initAdapter();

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
     * 初始化兑换列表适配器
     */
    private void initAdapter() {
        IntegralChangeAdapter integralChangeAdapter = new IntegralChangeAdapter(IntegralShopActivity.this,integralDatalists);
        // Vertical, not reversed; the layout manager is replaced each time initAdapter runs.
        researchRecycle.setLayoutManager(new LinearLayoutManager(IntegralShopActivity.this, LinearLayoutManager.VERTICAL, false));
        researchRecycle.setAdapter(integralChangeAdapter);
        integralChangeAdapter.setOnItemClickListneer(new IntegralChangeAdapter.OnItemClickListneer() {

            @Override
            public void onItemClick(int position) {
                SDpermessionUtil.verifyStoragePermissions(IntegralShopActivity.this);
                // The same bounds guard as the hot-course grid, here against integralDatalists.
                if (integralDatalists.size()>position) {
                    String integralID = integralDatalists.get(position).getId();
                    String kjType = integralDatalists.get(position).getKjType();
                    String kjUrl = integralDatalists.get(position).getKjUrl();
                    Intent intent=new Intent(context, AliyunPlayerSkinActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("classId",integralID);
                    bundle.putString("type",kjType);
                    bundle.putString("classUrl",kjUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.makeShortText("没有该信息",IntegralShopActivity.this);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow and the pager text are handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.img_research_back:
                this.finish();
                break;
            case R.id.tv_pagers:
                // This activity stays underneath, so going back from the record screen returns
                // here.
                Intent intent = new Intent(this, ForRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
