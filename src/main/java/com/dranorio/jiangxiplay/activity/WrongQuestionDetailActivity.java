/*
 * Shows the wrong answers of one competition as a swipeable pager, with one fragment per question.
 * onCreate binds the views. initView then registers a local broadcast receiver, and initData posts
 * the competition and multId extras to the server with the saved session id as a JSESSIONID
 * cookie. A successful reply is parsed with Gson, its question list is appended to qsLists, and a
 * new adapter is set on the pager, which reads qsLists for both page count and page data.
 * Fragments move the pager one page forward or back by sending the two local broadcasts, and the
 * receiver is removed in onDestroy.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.WrongQuestionDetailEntity;
import com.dranorio.jiangxiplay.fragment.WrongQuestionFragment;
import com.dranorio.jiangxiplay.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finishes itself when the back image is tapped; no other view is wired to onClick.
 */
public class WrongQuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.wrong_viewpager)
    CustomViewPager wrongViewpager;
    /**
     * Holds the list from the most recent successful reply; the adapter reads its size as the
     * total page count.
     */
    private List<WrongQuestionDetailEntity.MapBean.QsListBean> qsList;
    /**
     * Accumulates questions across replies and backs the adapter; it is created in initView so it
     * exists before any reply arrives.
     */
    private List<WrongQuestionDetailEntity.MapBean.QsListBean> qsLists;
    /**
     * Static, so shared by all instances of this activity; the scroll-state callback writes one of
     * ViewPager's SCROLL_STATE constants into it, not a page number.
     */
    public static int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question_detail);
        ButterKnife.bind(this);
        // initView must run before initData because the reply handler appends to qsLists, which
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String multId = intent.getStringExtra("multId");
        String id = intent.getStringExtra("id");
        // Both extras are sent as they are; a missing extra gives null here.
        wrongQuestion(multId, id);
    }

    private void initView() {
        qsLists = new ArrayList<>();
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText("错题");
        imgResearchBack.setOnClickListener(this);
        wrongViewpager.setCurrentItem(0);
        wrongViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // state is 0 for idle, 1 for dragging or 2 for settling, following ViewPager's
                // constants.
                currentIndex = state;
            }
        });
        // Registered here and unregistered in onDestroy; mMessageReceiver maps the two actions to
        // jumpToNext and jumpToPage.
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        bManager.registerReceiver(mMessageReceiver, intentFilter);
    }


    private void wrongQuestion(String multId, String id) {
        // The session id comes from the "cookie" preferences, and an empty string is sent when
        // none is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        OkHttpUtils.post()
                .addParams("competitionId", id)
                .addParams("multId", multId)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.quiz.example/testCompetition/toErrorCollQuesAndAnwsList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the pager is left without an
                        // adapter.
                        Toast.makeText(WrongQuestionDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Any value other than the string "true" is ignored with no
                                // message, leaving the screen empty.
                                if (success.equals("true")) {
                                    WrongQuestionDetailEntity wrongQuestionDetailEntity = new Gson().fromJson(response, WrongQuestionDetailEntity.class);
                                    qsList = wrongQuestionDetailEntity.getMap().getQsList();
                                    // A null list is skipped, so the adapter is built only when
                                    // the reply carries questions.
                                    if (qsList != null) {
                                        qsLists.addAll(qsList);
                                        initAdapter(qsLists);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Thrown when the reply is not JSON or has no "success" key.
                            e.printStackTrace();
                            Toast.makeText(WrongQuestionDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void initAdapter(List<WrongQuestionDetailEntity.MapBean.QsListBean> qsLists) {
        // The adapter reads the qsLists field directly, and a new adapter is set on each
        // successful reply.
        MyWrongViewPagerAdapter adapter = new MyWrongViewPagerAdapter(getSupportFragmentManager());
        wrongViewpager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_research_back) {
            finish();
        }
    }

    class MyWrongViewPagerAdapter extends FragmentPagerAdapter {
        public MyWrongViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment per page. It carries a copy of the question holding only its
         * solution list and question, plus its 1-based number and the total, both as strings; for
         * example, position 0 of three questions gets position "1" and size "3".
         */
        @Override
        public Fragment getItem(int position) {
            String index = String.valueOf(position + 1);
            WrongQuestionDetailEntity.MapBean.QsListBean bean = new WrongQuestionDetailEntity.MapBean.QsListBean();
            bean.setSoluList(qsLists.get(position).getSoluList());
            bean.setTestQues(qsLists.get(position).getTestQues());
            String totalPage = String.valueOf(qsList.size());
            Fragment fragment = new WrongQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putString("size", totalPage);
            bundle.putString("position", index);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows qsLists, so it is 0 until a reply has been appended.
            return qsLists.size();
        }
    }

    /**
     * Listens for the two actions registered in initView; each one maps to a single pager move.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.leyikao.jumptonext")){
                jumpToNext();
            }else if(intent.getAction().equals("com.leyikao.jumptopage")){
                jumpToPage();
            }
        }
    };
    /**
     * Moves one page forward from the current item.
     */
    public void jumpToNext() {
        int currentItem = wrongViewpager.getCurrentItem();
        wrongViewpager.setCurrentItem(currentItem + 1);
    }

    /**
     * Moves one page back from the current item.
     */
    public void jumpToPage() {
        int currentItem = wrongViewpager.getCurrentItem();
        wrongViewpager.setCurrentItem(currentItem - 1);
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; without it the broadcast manager would keep
        // delivering to this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver); // 销毁广播接收者
        super.onDestroy();
    }
}
