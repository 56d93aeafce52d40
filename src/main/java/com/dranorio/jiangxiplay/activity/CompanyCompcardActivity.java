/*
 * Pages through company competition questions received as the "list" intent extra, one
 * CompanyCardComptitionFragment per question in a CustomViewPager. The page to open first comes
 * from the "flag" extra. A receiver registered with LocalBroadcastManager in initData moves the
 * pager one page for each of three actions, and onDestroy unregisters it. The selected page is
 * copied into the static currentIndex.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.WaitResultEntity;
import com.dranorio.jiangxiplay.fragment.CompanyCardComptitionFragment;
import com.dranorio.jiangxiplay.view.CustomViewPager;

import java.io.Serializable;
import java.util.List;

public class CompanyCompcardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.compcomptition_viewpager)
    CustomViewPager compcomptitionViewpager;
    /**
     * Must be supplied through the "list" extra; getCount and getItem both read it.
     */
    private List<WaitResultEntity.MapBean.QslistBean> qsList;
    /**
     * Static, so it keeps its value beyond this instance; it is updated only when the pager
     * reports a page selection.
     */
    public static int currentIndex;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;

    private int askTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_compcard);
        ButterKnife.bind(this);
        // initData attaches the page listener before initView jumps to the flag page. For example,
        // flag 3 fires onPageSelected(3) and sets currentIndex to 3, while flag 0 causes no change
        // event.
        initData();
        initView();
    }

    private void initView() {
        initAdapter();
        compcomptitionViewpager.setCurrentItem(getIntent().getIntExtra("flag", 0));
    }

    private void initAdapter() {
        MyAnswerCardViewPagerAdapter adapter = new MyAnswerCardViewPagerAdapter(getSupportFragmentManager());
        compcomptitionViewpager.setAdapter(adapter);
    }

    private void initData() {
        Intent intent = getIntent();
        // Unchecked cast of the serialized list passed by the caller.
        qsList = (List<WaitResultEntity.MapBean.QslistBean>) intent.getSerializableExtra("list");
        int flag = intent.getIntExtra("flag", 0);
        tvTitle.setText("公司竞赛");
        tvPagers.setVisibility(View.GONE);
        imgResearchBack.setOnClickListener(this);
        compcomptitionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the three actions added below reach mMessageReceiver.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(CompanyCompcardActivity.this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.leyikao.jumptonext");
        mIntentFilter.addAction("com.leyikao.jumptopage");
        mIntentFilter.addAction("com.leyikao.jumptocard");
        //注册本地广播监听，监听跳转事件
        mLocalBroadcastManager.registerReceiver(mMessageReceiver, mIntentFilter);

    }

    /**
     * 广播方式跳转
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action against the three registered actions and moves the pager
            // accordingly.
            if (intent.getAction().equals("com.leyikao.jumptonext")) {
                jumpToNext();

            } else if (intent.getAction().equals("com.leyikao.jumptopage")) {
                int position = intent.getIntExtra("index", 0);
                jumpToPage(position);

            } else if (intent.getAction().equals("com.leyikao.jumptocard")) {
                toCard();

            }

        }
    };

    private void toCard() {

        // ViewPager clamps out-of-range targets, so on page 0 this stays on page 0, and jumpToNext
        // stays on the last page.
        int item = compcomptitionViewpager.getCurrentItem();
        compcomptitionViewpager.setCurrentItem(item - 1);
    }

    public void jumpToNext() {
        int item = compcomptitionViewpager.getCurrentItem();
        compcomptitionViewpager.setCurrentItem(item + 1);
    }

    public void jumpToPage(int position) {
        int item = compcomptitionViewpager.getCurrentItem();
        compcomptitionViewpager.setCurrentItem(item - 1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            default:
                break;
        }
    }

    class MyAnswerCardViewPagerAdapter extends FragmentPagerAdapter {

        public MyAnswerCardViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh bean holding only the solution list and question of its
            // entry, plus the whole list, the page count as text and its own position.
            WaitResultEntity.MapBean.QslistBean detailBean = new WaitResultEntity.MapBean.QslistBean();
            detailBean.setSoluList(qsList.get(position).getSoluList());
            detailBean.setTestQues(qsList.get(position).getTestQues());
            // For ten questions this is the string "10".
            String viewPagerSize = String.valueOf(qsList.size());

            //公司竞赛试题
            Fragment compcomptionCardFragment = new CompanyCardComptitionFragment();
            Bundle bundleData = new Bundle();
            bundleData.putSerializable("data", detailBean);
            bundleData.putString("size", viewPagerSize);
            bundleData.putInt("position", position);
            bundleData.putSerializable("list", (Serializable) qsList);
            compcomptionCardFragment.setArguments(bundleData);
            return compcomptionCardFragment;
        }

        @Override
        public int getCount() {
            // One page per question; an empty list gives no pages.
            return qsList.size();
        }
    }

    /**
     * Undoes the registration made in initData, so the broadcast manager stops holding the
     * receiver and, through it, this activity.
     */
    @Override
    protected void onDestroy() {
        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
