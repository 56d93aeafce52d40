/*
 * A two-tab detail screen. onCreate builds an intro fragment and a comment fragment, pairs each
 * with its tab title, and puts them in a ViewPager that the TabLayout mirrors. The "classId" extra
 * is read on demand through getClassId(). A back view closes the screen.
 */
package com.dranorio.jiangxiplay.study.shipinxq;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.study.fragment.Find_tab_Adapter;
import com.dranorio.jiangxiplay.study.fragment.ShiPinFragment01;
import com.dranorio.jiangxiplay.study.fragment.ShiPinFragment02;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件详情：简介与评论两个页签，按 classId 加载
 */
public class ShiPinActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_pin);
        TextView tvBack = (TextView) findViewById(R.id.tv_shipin_back);
        // The activity itself handles the click; onClick tells views apart by id.
        tvBack.setOnClickListener(this);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.shipin_detail_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.shipin_detail_viewpager);
        List<Fragment> fragmentList = new ArrayList<>();
        // The order here must match the title order below, because the adapter pairs fragments and
        // titles by index.
        fragmentList.add(new ShiPinFragment01());
        fragmentList.add(new ShiPinFragment02());
        List<String> titleList = new ArrayList<>();
        titleList.add("简介");
        titleList.add("评论");
        // The adapter must be set before setupWithViewPager, since the tabs are built from the
        // adapter's page titles.
        viewPager.setAdapter(new Find_tab_Adapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewPager);
    }

    public String getClassId() {
        // Returns null when the starting intent carries no "classId" extra.
        return getIntent().getStringExtra("classId");
    }

    @Override
    public void onClick(View v) {
        // The back view is the only view registered with this listener. The id check keeps other
        // clicks from closing the screen if more views are added.
        if (v.getId() == R.id.tv_shipin_back) {
            finish();
        }
    }
}
