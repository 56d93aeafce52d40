/*
 * Message center screen with two tabs, platform notices and expert answers, each a fragment in a
 * ViewPager. The activity owns the shared controls (delete-bar toggle, select-all, delete) and
 * forwards each click to the fragment on the current page, through listeners that fragments
 * register in three maps keyed by fragment. A fragment calls deleteMessages with its rows and
 * checked positions; one delete request is posted per checked row. When the count of outstanding
 * requests drops to zero, the selection is cleared and the reload callback runs once. After
 * layout, tab margins are adjusted by reflecting into TabLayout's internal strip.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.PlatformInfomEntity;
import com.dranorio.jiangxiplay.fragment.OnlineQuestionFragment;
import com.dranorio.jiangxiplay.fragment.PlatformInformFragment;
import com.dranorio.jiangxiplay.study.fragment.Find_tab_Adapter;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息中心页面（平台通知）
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mShipinTabLayout;
    private ViewPager mShipinViewPager;
    /**
     * Set to 0 when the delete bar has just been shown and 1 when it has just been hidden; passed
     * to the shown fragment's OnClickListneer.
     */
    int state = 0;
    /**
     * Running count of select-all taps: odd means select all, even means select none. It is reset
     * to 0 after a successful delete.
     */
    int checkState = 0;
    private ImageView img_delete;
    private LinearLayout ll_delete;
    private TextView tv_future_generations;
    private TextView tv_delete;
    //每个页卡各自的监听，点击时交给当前显示的页卡
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Keyed by fragment instance, so a tab only receives clicks while it is the current page.
     */
    private Map<Fragment, OnClickListneer> mOnClickListneer = new HashMap<>();
    private Map<Fragment, OnFutureClickListneer> mFutureOnClickListneer = new HashMap<>();
    private Map<Fragment, OnDeleteClickListneer> mDeleteOnClickListneer = new HashMap<>();
    /**
     * Delete requests sent but not yet answered. The count is shared across calls, so overlapping
     * deleteMessages calls trigger a reload only after all their counted replies have arrived.
     */
    private int deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ExitActivityUtil.getInstance().addActivity(this);
        state = 0;
        initView();
        //创建页卡内容
        PlatformInformFragment platformInformFragment = new PlatformInformFragment(); //平台通知
        OnlineQuestionFragment onlineQuestionFragment = new OnlineQuestionFragment();//在线答疑
        //创建viewpager适配器
        fragmentList.add(platformInformFragment);
        fragmentList.add(onlineQuestionFragment);
        //为TabLayout添加tab名称
        final List<String> titleList = new ArrayList<>();
        titleList.add("平台通知");
        titleList.add("专家答疑");

        mShipinTabLayout.addTab(mShipinTabLayout.newTab().setText(titleList.get(0)));
        mShipinTabLayout.addTab(mShipinTabLayout.newTab().setText(titleList.get(1)));
        Find_tab_Adapter find_tab_adapter = new Find_tab_Adapter(getSupportFragmentManager(), fragmentList, titleList);
        //viewpager加载适配器
        mShipinViewPager.setAdapter(find_tab_adapter);
        //TabLayout加载viewpager
        mShipinTabLayout.setupWithViewPager(mShipinViewPager);
        // Posted so that the tab views exist and have been laid out before their margins change.
        mShipinTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mShipinTabLayout, 50, 50);//设置Tab之间的Margin值
            }
        });

    }

    /**
     * 绑定布局
     */
    private void initView() {
        mShipinTabLayout = (TabLayout) this.findViewById(R.id.shipin_tabLayout);
        mShipinViewPager = (ViewPager) this.findViewById(R.id.shipin_viewPager);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        tv_future_generations = (TextView) findViewById(R.id.tv_future_generations);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_future_generations.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("我的消息");
        img_delete.setOnClickListener(this);
        tv_pagers.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.img_research_back)).setOnClickListener(this);
    }

    /**
     * 监听点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Resolved before the switch so that every case targets the fragment on the current page;
        // index 0 is the notices tab and index 1 the expert answers tab.
        Fragment shown = fragmentList.get(mShipinViewPager.getCurrentItem());
        switch (view.getId()){
            case R.id.img_research_back:
                finish();
                break;
            case R.id.img_delete:
                if(ll_delete.getVisibility()==View.GONE){
                    ll_delete.setVisibility(View.VISIBLE);
                    state = 0;
                }else if(ll_delete.getVisibility()==View.VISIBLE){
                    ll_delete.setVisibility(View.GONE);
                    state = 1;
                }
                // A fragment that never registered a listener receives no callback.
                if(mOnClickListneer.get(shown)!=null){
                    mOnClickListneer.get(shown).onClick(ll_delete,state);
                }
                break;
            case R.id.tv_future_generations:
                // The first tap sets checkState to 1, shows 全不选 in blue and passes 1. The second
                // tap sets it to 2, shows 全选 in black and passes 2. The raw count is passed, not a
                // 0 or 1 flag.
                checkState += 1;
                if(checkState%2==1){
                    tv_future_generations.setText("全不选");
                    tv_future_generations.setTextColor(Color.parseColor("#0000ff"));
                    if(mFutureOnClickListneer.get(shown)!=null){
                        mFutureOnClickListneer.get(shown).onClick(tv_future_generations,checkState);
                    }
                }else if(checkState%2==0){
                    tv_future_generations.setText("全选");
                    tv_future_generations.setTextColor(Color.parseColor("#000000"));
                    if(mFutureOnClickListneer.get(shown)!=null){
                        mFutureOnClickListneer.get(shown).onClick(tv_future_generations,checkState);
                    }
                }
                break;
            case R.id.tv_delete:
                if(mDeleteOnClickListneer.get(shown)!=null){
                    mDeleteOnClickListneer.get(shown).onClick(tv_delete);
                }
                break;
        }
    }
    /**
     * 逐条删除页卡中选中的消息，全部应答后清空选中，只重新加载一次
     */
    public void deleteMessages(List<PlatformInfomEntity.DataBean> rows, final Map<Integer, Boolean> picked, final Runnable reload) {
        // Only positions whose picked value is TRUE are sent; null or FALSE entries are skipped.
        // Because picked is keyed by row position, rows and picked must describe the same list. If
        // nothing is picked, no request is sent and reload never runs.
        String sid = getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("sid", "");
        for (int i = 0; i < rows.size(); i++) {
            if (!Boolean.TRUE.equals(picked.get(i))) {
                continue;
            }
            // Counted before the request is queued, so each reply's decrement in answered has a
            // matching increment.
            deleting++;
            OkHttpUtils.post().addHeader("cookie", "JSESSIONID=" + sid)
                    .addParams("mid", rows.get(i).getId())
                    .url("https://api.example/app/delMessage").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    answered();
                }

                private void answered() {
                    // Only the reply that brings the count to zero clears the selection and runs
                    // reload. For example, three picked rows set deleting to 3, and only the third
                    // answer reaches 0.
                    if (--deleting == 0) {
                        picked.clear();
                        reload.run();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Each successful reply shows its own toast, resets the select-all text
                        // and checkState, and hides the delete bar.
                        if (new JSONObject(response).getString("success").equals("true")) {
                            ToastUtil.makeShortText("删除成功", MessageCenterActivity.this);
                            tv_future_generations.setText("全选");
                            checkState = 0;
                            ll_delete.setVisibility(View.GONE);
                        } else {
                            ToastUtil.makeShortText("删除失败", MessageCenterActivity.this);
                        }
                        answered();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setOnClickListneer(Fragment tab, OnClickListneer onClickListneer) {
        this.mOnClickListneer.put(tab, onClickListneer);
    }
    public void setOnFutureClickListneer(Fragment tab, OnFutureClickListneer onFutureClickListneer) {
        this.mFutureOnClickListneer.put(tab, onFutureClickListneer);
    }
    public void setOnDeleteClickListneer(Fragment tab, OnDeleteClickListneer onDeleteClickListneer) {
        this.mDeleteOnClickListneer.put(tab, onDeleteClickListneer);
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives every tab view equal
     * weight, zero padding, and left and right margins converted from dp to px with the system
     * display metrics. For example, 50 dp at density 2.0 becomes 100 px.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Receives the delete bar and state 0 when the bar was just shown, or state 1 when it was just
     * hidden.
     */
    public interface OnClickListneer{
        void onClick(LinearLayout view, int state);
    }

    /**
     * Receives the select-all text view and the running tap count, where an odd count means select
     * all.
     */
    public interface OnFutureClickListneer{
        void onClick(TextView view, int state);
    }
    /**
     * Tells the shown fragment that the delete button was tapped.
     */
    public interface OnDeleteClickListneer{
        void onClick(TextView view);
    }
}
