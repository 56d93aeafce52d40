/*
 * Shows the user's collections as three swipeable tabs. onCreate sets the layout, then initView
 * must run first so the TabLayout and ViewPager fields exist. Three fragments and their three
 * titles then go into a Find_tab_Adapter on the ViewPager, and the TabLayout is linked to that
 * pager. After onCreate, setIndicator reaches the TabLayout's private tab strip through reflection
 * and gives every tab equal width with fixed side margins. onClick handles only the back image,
 * which finishes the activity.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.res.Resources;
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
import com.dranorio.jiangxiplay.fragment.CoursewareCollectionFragment;
import com.dranorio.jiangxiplay.fragment.ProblemCollectionFragment;
import com.dranorio.jiangxiplay.fragment.ShortAnswerFragment;
import com.dranorio.jiangxiplay.study.fragment.Find_tab_Adapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mShipinTabLayout;
    private ViewPager mShipinViewPager;
    int state = 0;
    int checkState = 0;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    private int mEditMode = MYLIVE_MODE_CHECK;//编辑模式，默认为非编辑模式
    private boolean editorStatus = false;//编辑状态
    private TextView tv_delete;//删除字样的TextView
    private TextView tv_future_generations;
    private LinearLayout ll_delete;
    private boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        state = 0;
        initView();
        CoursewareCollectionFragment coursewareCollectionFragment = new CoursewareCollectionFragment();
        ProblemCollectionFragment problemCollectionFragment = new ProblemCollectionFragment();
        ShortAnswerFragment shortAnswerFragment = new ShortAnswerFragment();
        // List position decides page position: index 0 is the courseware fragment, 1 the problem
        // fragment and 2 the short-answer fragment, and titles must keep the same order and length
        // so each title matches its page.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(coursewareCollectionFragment);
        fragmentList.add(problemCollectionFragment);
        fragmentList.add(shortAnswerFragment);
        List<String> titles = new ArrayList<String>();
        titles.add("课件收藏");
        titles.add("习题收藏");
        titles.add("应知应会");
        mShipinTabLayout.addTab(mShipinTabLayout.newTab().setText(titles.get(0)));
        mShipinTabLayout.addTab(mShipinTabLayout.newTab().setText(titles.get(1)));
        mShipinTabLayout.addTab(mShipinTabLayout.newTab().setText(titles.get(2)));
        Find_tab_Adapter mShipinTabFragmentAdapter = new Find_tab_Adapter(getSupportFragmentManager(), fragmentList, titles);
        mShipinViewPager.setAdapter(mShipinTabFragmentAdapter);
        // Links both ways: swiping the pager selects the matching tab, and tapping a tab switches
        // the page.
        mShipinTabLayout.setupWithViewPager(mShipinViewPager);
        // Posted to the TabLayout's queue so setIndicator runs after onCreate returns, once the
        // tab strip holds the tab views it adjusts.
        mShipinTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mShipinTabLayout, 20, 20);
            }
        });
    }

    /**
     * Looks up views in the layout set just before. It sets the shared title bar's text, hides
     * tv_pagers, shows img_delete and makes the back image report clicks to onClick.
     */
    private void initView() {
        mShipinTabLayout = findViewById(R.id.my_connection_tabLayout);
        mShipinViewPager = findViewById(R.id.my_connection_viewPager);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_pagers = findViewById(R.id.tv_pagers);
        tv_delete = findViewById(R.id.tv_delete);
        tv_title.setText("我的收藏");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_back = findViewById(R.id.img_research_back);
        img_back.setOnClickListener(this);
        ImageView img_delete = findViewById(R.id.img_delete);
        img_delete.setVisibility(View.VISIBLE);
        ll_delete = findViewById(R.id.ll_delete);
        tv_future_generations = findViewById(R.id.tv_future_generations);
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the fields declared by the exact runtime class, so
            // tabs must be a plain TabLayout whose private field is named mTabStrip.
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

        // Converts dip to pixels with the system display density and truncates: 20 dip at density
        // 2.75 gives 55.0, so 55 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's remaining width evenly among the tabs after
            // the margins. Padding is cleared above so only these margins set the spacing between
            // tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
        }
    }
}
