/*
 * Shows a timed company competition with one pager page per question. initData reads the
 * competition id, the time limit in seconds and the question count from the intent, starts a
 * countdown display and requests the question list with the session cookie on a worker thread.
 * When the list arrives it is copied into qsLists and a pager adapter is attached; each page is a
 * CompanyComptitionFragment given its question, the total count, the result id, its position, the
 * time limit, the full list and the summary bean. Local broadcasts move the pager forward or back.
 * onDestroy unregisters the receiver and cancels the timer.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.fragment.CompanyComptitionFragment;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyComptitionDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.compcomptition_viewpager)
    CustomViewPager compComptitionViewpager;
    @BindView(R.id.img_text_result)
    CircleImageView imgTextResult;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.fl_comp)
    FrameLayout flComp;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    private Context mContext;
    /**
     * qsList is the list from the latest response. qsLists is the copy the adapter reads for its
     * count and items, while getItem passes qsList.size() to fragments as "size".
     */
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsList;
    private SelfTextQuestionEntity.MapBean.MulBeanBean mulBean;
    private String id;
    /**
     * The mulBean id from the response, passed to every fragment as "compResultId".
     */
    private String getId;
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsLists;
    /**
     * Static, so it is shared by all instances and keeps the last selected page after this
     * activity closes, until a page is selected again.
     */
    public static int currentIndex = 0;
    /**
     * Time limit in seconds from the intent; it is -1 when the extra is missing.
     */
    private int askTime;
    private CountDownTimer timer;

    private String userImage;
    private String fkTestId;
    private String questNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_comptition_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
        setPhoto();
    }

    private void setPhoto() {
        // The photo URL is read from SpUtils under "userImage", and Glide loads it into the round
        // avatar view.
        userImage = SpUtils.getString(this, "userImage");
        Glide.with(this).load(userImage).into(imgTextResult);

    }

    private void initData() {
        // Created before the request starts, so the response handler can append to it and getCount
        // can read it.
        qsLists = new ArrayList<>();
        Intent intent = getIntent();
        id = intent.getStringExtra("compIds");
        askTime = intent.getIntExtra("askTime", -1);
        questNums = intent.getStringExtra("questNum");
        daoJiTimer(askTime);
        netInterfaceCompQuestion(id);

    }

    private void daoJiTimer(int askTime) {
        // The extra 500 ms makes the first tick show the full limit. Example: with askTime 60, the
        // timer runs 60500 ms and the first tick near 60500 formats as 00:01:00; without the extra
        // 500 ms it would start just under 60000 and show 00:00:59.
        timer = new CountDownTimer(askTime * 1000 + 500, 1000) {
            private String snswerId;

            //参数1:倒计时时间 参数2：时间间隔
            //ticK 每隔time 的触发的方法
            @Override
            public void onTick(long l) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                // Formats the remaining milliseconds as though they were a time of day. Using GMT
                // keeps the local zone from adding an offset, so 3725000 ms shows 01:02:05; limits
                // of 24 hours or more wrap around.
                simpleDateFormat.setTimeZone((TimeZone.getTimeZone("GMT+00:00")));
                String string = simpleDateFormat.format(l);
                tvDaojishi.setText(string);
                long l1 = l / 1000;
                // When the remaining time is between 1000 and 1999 ms, the label shows "1秒" and
                // then "00:00:00" one second later, because onFinish does not change the label.
                if (l1 == 1) {
                    tvDaojishi.setText(l1 + "秒");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvDaojishi.setText("00:00:00");
                        }
                    }, 1000);
                } else {
                    tvDaojishi.setText(string);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();

    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvPager = (TextView) findViewById(R.id.tv_pagers);
        tvTitle.setText("公司竞赛");
        tvPager.setVisibility(View.GONE);
        ImageView imgBack = (ImageView) findViewById(R.id.img_research_back);
        imgBack.setOnClickListener(this);
        tvPager.setOnClickListener(this);
        // Set before any adapter exists, so the pager starts at the first question once pages are
        // attached.
        compComptitionViewpager.setCurrentItem(0);
        compComptitionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the static index in step with the page the user selects.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //注册本地广播监听，接收题号数据
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The three actions are handled in mMessageReceiver; the receiver is registered here and
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        intentFilter.addAction("com.leyikao.jumptocard");
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);

    }

    private void netInterfaceCompQuestion(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                netCompQuestion(id);
            }
        }).start();
    }

    /**
     * Posts the competition id with the session cookie. On an error the stack trace is only
     * printed and the pager stays empty.
     */
    private void netCompQuestion(String id) {
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = preferences.getString("sid", "");
        OkHttpUtils.post().addParams("id", id)
                .addHeader("cookie", "JSESSIONID=" + cookie)
                .url("https://exam.example/testCompetition/toAppQuestionList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("====", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String suc = obj.getString("success");
                                if (suc.equals("true")) {
                                    Gson gson = new Gson();
                                    SelfTextQuestionEntity selfTextQuestionEntity = gson.fromJson(response, SelfTextQuestionEntity.class);
                                    qsList = selfTextQuestionEntity.getMap().getQsList();
                                    mulBean = selfTextQuestionEntity.getMap().getMulBean();
                                    // The result id and test id come from mulBean in the same
                                    // response; getId is later passed to the fragments.
                                    getId = selfTextQuestionEntity.getMap().getMulBean().getId();
                                    fkTestId = selfTextQuestionEntity.getMap().getMulBean().getFkTestId();

                                    // When the list is null, no adapter is attached and the pager
                                    // shows nothing.
                                    if (qsList != null) {
                                        qsLists.addAll(qsList);
                                        initAdapter(qsList);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    private void initAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean> qsList) {
        // The adapter reads the qsLists field rather than the list passed in.
        CompanyComptitionDetailActivity.MyAnswerViewPagerAdapter pagerAdapter = new CompanyComptitionDetailActivity.MyAnswerViewPagerAdapter(getSupportFragmentManager());
        compComptitionViewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_research_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the pager back one page; ViewPager clamps the target, so on the first page it stays at
     * 0.
     */
    private void toCard() {
        int currentItem = compComptitionViewpager.getCurrentItem();
        compComptitionViewpager.setCurrentItem(currentItem - 1);

    }


    /**
     * Advances one page; on the last page ViewPager clamps the target, so the current page stays.
     */
    public void jumpToNext() {
        int currentItem = compComptitionViewpager.getCurrentItem();
        compComptitionViewpager.setCurrentItem(currentItem + 1);
    }

    /**
     * Moves back one page from the current item, just as toCard does.
     */
    public void jumpToPage(int result) {
        int currentItem = compComptitionViewpager.getCurrentItem();
        compComptitionViewpager.setCurrentItem(currentItem - 1);
    }


    //每道题对应一个页面
    class MyAnswerViewPagerAdapter extends FragmentPagerAdapter {

        public MyAnswerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            // Each page gets a new bean holding only the solution list and question text of the
            // question at that position, not the shared entry itself.
            SelfTextQuestionEntity.MapBean.QsListBean bean = new SelfTextQuestionEntity.MapBean.QsListBean();
            bean.setSoluList(qsLists.get(position).getSoluList());
            bean.setTestQues(qsLists.get(position).getTestQues());
            int size = qsList.size();
            ToastUtil.makeShortText(String.valueOf(position), CompanyComptitionDetailActivity.this);
            String sizes = String.valueOf(size);
            Fragment fragment = new CompanyComptitionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putString("size", sizes);
            bundle.putString("compResultId", getId);
            bundle.putInt("position", position);
            bundle.putInt("askTime", askTime);
            bundle.putSerializable("list", (Serializable) qsLists);
            bundle.putSerializable("datas", mulBean);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per question in qsLists; it is 0 until the response has been added.
            return qsLists.size();
        }

    }

//广播接收


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.jumptonext")) {
                jumpToNext();
            } else if (intent.getAction().equals("com.leyikao.jumptopage")) {
                // A missing "index" extra defaults to 0.
                int index = intent.getIntExtra("index", 0);
                jumpToPage(index);
            } else if (intent.getAction().equals("com.leyikao.jumptocard")) {
                toCard();
            }

        }
    };

    public interface DaoJiShi {
        void time(int time);
    }

    public int time;
    private DaoJiShi mDaoJiShi;

    public void setTime(DaoJiShi daoJiShi) {
        this.mDaoJiShi = daoJiShi;
    }


    protected void onDestroy() {
        // The receiver is unregistered and the timer cancelled before super.onDestroy, so neither
        // one updates this activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
