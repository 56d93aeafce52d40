/*
 * Runs a self-test quiz as a paged flow: it reads a topic id from preferences, fetches that
 * topic's question list from the server, and shows one question fragment per page plus one extra
 * result page at the end. Local broadcasts drive navigation: next and previous move one page, one
 * action jumps to an index, and another swaps in a second adapter built from a list carried in the
 * broadcast, along with a state string passed to the pages. The answer-card button saves the
 * gathered questions and the last reported position to preferences before jumping to the last
 * page. The "getSelfText" preference is set to "0" on the back key, on confirmed exit and in
 * onDestroy.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.fragment.SelfTextQuestionFragment;
import com.dranorio.jiangxiplay.fragment.SelfTextResultFragment;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.dranorio.jiangxiplay.view.CustomDialog;
import com.dranorio.jiangxiplay.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the question fragment callback so each page can report its position back here.
 */
public class SelfTextPracticeQuestionActivity extends BaseActivity implements View.OnClickListener, SelfTextQuestionFragment.CallBackValue {


    private CustomViewPager viewPager;

    private ImageView img_research_back;
    private TextView tv_save;
    /**
     * Static and public, set only from onPageScrollStateChanged, so it holds the pager's scroll
     * state (idle, dragging or settling), not a page index.
     */
    public static int currentIndex;//页面滑动位置状态
    /**
     * List from the latest response; both adapters use its size to decide which position is the
     * result page.
     */
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsList;
    private SelfTextQuestionEntity.MapBean.MulBeanBean mulBean;
    /**
     * Gathers every fetched list through addAll; the first adapter reads page content and its page
     * count from here, and the answer card serializes it.
     */
    public List<SelfTextQuestionEntity.MapBean.QsListBean> qsLists = new ArrayList<>();
    private Context mContext;
    /**
     * Passed to each question page as "getState"; starts as "0" and is replaced by the state extra
     * of a jump-to-card broadcast.
     */
    private String getState = "0";
    /**
     * Last position reported by a question fragment through SendMessageValue; saved to preferences
     * when the answer card is opened.
     */
    private int getPosition;

    //    选中所有下标
    public StringBuffer sbChoose = new StringBuffer();

    //    对错分别是多少
    public StringBuffer sbResult = new StringBuffer();

    private String id;
    /**
     * Copy of the list delivered by a jump-to-card broadcast; the result adapter builds its pages
     * from it.
     */
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsListss;
    //    跳转状态
    private String toState;
    private Dialog mWeiboDialog;
    public Map<Integer, Integer> map = new HashMap<Integer, Integer>();
    /**
     * Id of the mulBean from the response, handed to every page as "compResultId".
     */
    private String getId;
    private String fkTestId;
    public int listSize = 0;
    String textContent = "中途退出则本次答题无结果,确定退出么";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the layout extends under a transparent status bar;
        // setStatusBarColor exists only from that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_self_text_practice_question);

        mContext = this;
        // Views and the receiver are set up before the request starts, since the response callback
        // attaches the pager adapter.
        initView();
        initData();

    }

    private void initData() {
        // The topic id stored under "topicId" becomes the "id" parameter of the question-list
        // request.
        String topicId = SpUtils.getString(this, "topicId");

        netInterfaceSelfQuestion(topicId);
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_title.setText("答题");

        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("答题卡");
        img_research_back = (ImageView) findViewById(R.id.img_research_back);

        img_research_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        viewPager = (CustomViewPager) findViewById(R.id.answer_viewpager);
        Intent intent = getIntent();
        int flag = intent.getIntExtra("flag", 0);//获得flag值，进行判断
        int position = intent.getIntExtra("position", 0);
        // At this point the pager has no adapter yet; initAdapter repeats the same jump once the
        // pages exist.
        if (flag > 0) {//大于0进行跳转到指定fragment
            viewPager.setCurrentItem(position);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentIndex = state;
            }
        });
        //实例化广播
        android.support.v4.content.LocalBroadcastManager localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilters = new IntentFilter();
        intentFilters.addAction("com.leyikao.jumptonext");
        intentFilters.addAction("com.leyikao.jumptopage");
        intentFilters.addAction("com.leyikao.jumptocard");
        intentFilters.addAction("com.leyikao.jumptocards");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilters);
    }

    private void netInterfaceSelfQuestion(String id) {

        // The loading dialog is closed in both the error and the response callback.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The request is started from a new thread; its results come back through the callbacks in
        // netSelfQuestion.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                netSelfQuestion(id);
            }
        });
        thread.start();
    }

    private void netSelfQuestion(String id) {

        SharedPreferences preferences = getSharedPreferences("cookie", MODE_PRIVATE);
        // Session id under "sid" in the "cookie" preferences, the same key StartActivity writes
        // after a silent login; sent as a JSESSIONID cookie, or empty when none is stored.
        String sid = preferences.getString("sid", "");
        OkHttpUtils
                .post()
                .addParams("id", id)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/testCompetition/toAppQuestionList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Log.d("====", "onResponse: " + response);
                        if (response != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                // getString throws JSONException when "success" is missing, which
                                // lands in the catch below with a failure toast.
                                String success = jsonObject.getString("success");

                                // Only the exact string "true" continues; any other value leaves
                                // the dialog closed with no pages and no message.
                                if (success.equals("true")) {
                                    Gson gson = new Gson();
                                    SelfTextQuestionEntity data = gson.fromJson(response, SelfTextQuestionEntity.class);

                                    qsList = data.getMap().getQsList();
                                    mulBean = data.getMap().getMulBean();
                                    getId = data.getMap().getMulBean().getId();
                                    fkTestId = data.getMap().getMulBean().getFkTestId();

                                    // A null question list leaves the pager without an adapter.
                                    if (qsList != null) {
                                        // Appended, so qsLists holds every list received, while
                                        // qsList holds only this response's list.
                                        qsLists.addAll(qsList);
                                        initAdapter(qsList);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                });
    }

    /**
     * Attaching the adapter creates the pages; the optional jump from the intent is repeated here
     * because the pager now has items to move to.
     */
    private void initAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean> data) {
        MyAnswerViewPagerAdapter adapter = new MyAnswerViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        if (getIntent().getIntExtra("flag", 0) > 0) {//大于0进行跳转到指定fragment
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        }

    }

    @Override
    public void SendMessageValue(int position) {
        getPosition = position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back:
                // The back arrow asks for confirmation instead of leaving directly.
                playDialog(textContent);
                break;
            case R.id.tv_save:

                Intent intent = new Intent("com.leyikao.jumptonext");
                intent.putExtra("list", (Serializable) qsList);
                // All questions are stored as JSON under "alterSampleJson" and the last reported
                // position under "getPosition" in the "sp" preferences; commit writes
                // synchronously before the jump.
                SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                Gson gson = new Gson();
                String json = gson.toJson(qsLists);
                editor.putString("alterSampleJson", json);
                editor.putInt("getPosition", getPosition);
                editor.commit();

                // Marks in preferences that the answer card is being shown.
                SpUtils.putString(this, "cardstate", "1");

                // Index qsLists.size() is the extra last page: with 10 questions, pages 0 to 9 are
                // questions and page 10 is the result page.
                jumpToCard(qsLists.size());
                break;

        }
    }


    private void jumpToCard(int index) {
        viewPager.setCurrentItem(index);
    }


    private void jumpToCards(int index) {

        viewPager.setCurrentItem(index);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched on exact strings that must equal the ones registered in
            // initView.
            if (intent.getAction().equals("com.leyikao.jumptonext")) {
                jumpToNext();
            } else if (intent.getAction().equals("com.leyikao.jumptopage")) {
                jumpToPage();
            } else if (intent.getAction().equals("com.leyikao.jumptocards")) {
                // Jumps to the "index" extra, 0 when absent, without changing the adapter.
                int index1 = intent.getIntExtra("index", 0);
                jumpToCards(index1);
            } else if (intent.getAction().equals("com.leyikao.jumptocard")) {
                int index = intent.getIntExtra("index", 0);
                toState = intent.getStringExtra("state");
                List<SelfTextQuestionEntity.MapBean.QsListBean> list = (List<SelfTextQuestionEntity.MapBean.QsListBean>) intent.getSerializableExtra("list");

                qsListss = new ArrayList<>();
                if (list != null) {
                    // Round-trips the list through Gson JSON into a typed list, giving new bean
                    // objects instead of sharing the ones from the broadcast.
                    qsListss.addAll(new Gson().fromJson(new Gson().toJson(list), new TypeToken<List<SelfTextQuestionEntity.MapBean.QsListBean>>() {
                    }.getType()));
                }
                // Swaps in the result adapter built from qsListss, then applies the broadcast's
                // state and target index.
                initResultAdapter(qsListss);
                getState = toState;
                jumpToCard(index);
            }
        }
    };


    //跳到下一页
    public void jumpToNext() {
        // ViewPager clamps out-of-range items, so next on the last page or previous on the first
        // page stays where it is.
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem + 1);
    }

    //    跳到上一页
    public void jumpToPage() {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem - 1);
    }

    //    加载结果的viewpager
    private void initResultAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean> data) {

        MyAnswerResultViewPagerAdapter adapter = new MyAnswerResultViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("==", "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("==", "onStop: ");
    }

    @Override
    public void onBackPressed() {
        // Unlike the back arrow, the system back key shows no confirmation dialog here;
        // "getSelfText" is reset to "0" either way.
        super.onBackPressed();
        Log.d("==", "onBackPressed: ");
        SpUtils.putString(this, "getSelfText", "0");
    }

    @Override
    protected void onDestroy() {
        Log.d("==", "onDestroy: ");
        SpUtils.putString(this, "getSelfText", "0");
        // Unregisters the receiver registered in initView so it no longer holds this activity
        // after destruction.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Confirm dismisses the dialog, finishes and resets "getSelfText" to "0"; cancel only
     * dismisses.
     */
    private void playDialog(String content) {
        new CustomDialog(this,
                R.style.dialog, content,
                new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                            SpUtils.putString(mContext, "getSelfText", "0");
                        } else {
                            dialog.dismiss();

                        }
                    }
                }).setTitle("提示").show();

    }


    /**
     * Question pager: one page per entry in qsLists plus a result page at the end.
     */
    class MyAnswerViewPagerAdapter extends FragmentPagerAdapter {

        public MyAnswerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With a qsList of 10, position 10 returns the result fragment; this matches getCount
            // only while qsList and qsLists have the same size, as after a single load.
            if (position == qsList.size()) {
                return new SelfTextResultFragment();
            }

            // A new bean carrying only the solution list and question text is passed, not the full
            // bean from the list.
            SelfTextQuestionEntity.MapBean.QsListBean qsListBean = new SelfTextQuestionEntity.MapBean.QsListBean();
            qsListBean.setSoluList(qsLists.get(position).getSoluList());
            qsListBean.setTestQues(qsLists.get(position).getTestQues());
            int count = qsList.size();

            String isColl = qsList.get(position).getIsColl();
            String s = String.valueOf(count);
            Fragment fragment = new SelfTextQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", qsListBean);
            bundle.putString("size", s);
            bundle.putString("compResultId", getId);
            bundle.putInt("position", position);
            bundle.putString("getState", getState);
            bundle.putString("isColl", isColl);
            // The whole list and the mulBean also go to each page, alongside the single question.
            bundle.putSerializable("list", (Serializable) qsLists);
            bundle.putSerializable("datas", mulBean);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return qsLists.size() + 1;
        }

    }

    /**
     * Result pager installed by a jump-to-card broadcast; its pages read their content from
     * qsListss.
     */
    class MyAnswerResultViewPagerAdapter extends FragmentPagerAdapter {

        public MyAnswerResultViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == qsList.size()) {
                return new SelfTextResultFragment();
            }
            SelfTextQuestionEntity.MapBean.QsListBean qsListBean = new SelfTextQuestionEntity.MapBean.QsListBean();
            qsListBean.setSoluList(qsListss.get(position).getSoluList());
            qsListBean.setTestQues(qsListss.get(position).getTestQues());

            String s = String.valueOf(qsList.size());
            Fragment fragment = new SelfTextQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", qsListBean);
            bundle.putString("size", s);
            bundle.putString("compResultId", getId);
            bundle.putInt("position", position);
            bundle.putString("getState", getState);
            bundle.putSerializable("list", (Serializable) qsListss);
            bundle.putSerializable("datas", mulBean);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return qsLists.size() + 1 + position;
        }

        @Override
        public int getCount() {

            return qsLists.size() + 1;
        }

    }

}
