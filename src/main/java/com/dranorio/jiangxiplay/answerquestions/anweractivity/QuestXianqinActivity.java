/*
 * Shows one question with its answers. onCreate reads the question id, title, time and body from
 * the launching Intent. It then requests the question's detail through Retrofit and RxJava and
 * fills the header and the answer list on the main thread. Each answer row's callbacks either try
 * to adopt that answer, by posting its id and the question id with the stored session cookie, or
 * open PingLunActivity for that answer's comments. The answer button appears only when the stored
 * "iszj" flag is "1" and forwards the Intent's values to ZhuangJiaXQActivity. The Rx subscription
 * is disposed in onDestroy.
 */
package com.dranorio.jiangxiplay.answerquestions.anweractivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.adapter.DaYiDetailAdapter;
import com.dranorio.jiangxiplay.answerquestions.answerbean.WengTiXianQingBean;
import com.dranorio.jiangxiplay.util.RetrofitUtil2;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick handles both the back image and the answer button.
 */
public class QuestXianqinActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mXiangqinFanhui;
    private TextView mXiangqinTitle;
    private TextView mXiangqinTime;
    private TextView mXiangqinBoby;
    private LinearLayout mXiangqinPinglun;
    private RecyclerView recyclerView;
    /**
     * Question id from the Intent. It is sent to the detail request and forwarded to
     * ZhuangJiaXQActivity.
     */
    private String id;
    /**
     * Flag read from SpUtils. "1" shows the answer button, "0" hides it, and any other value
     * leaves the layout's own visibility.
     */
    private String iszj;
    /**
     * title, time and body come from the Intent and are used only when forwarding on the answer
     * button; the on-screen header is filled from the server response instead.
     */
    private String title;
    private String time;
    private String body;
    private RelativeLayout ll_answer_bg;
    private LinearLayout ll_answer_nobg;
    private TextView tv_zanwupinglun;
    private View viewById;
    private Intent intent;
    private RelativeLayout anniu_answer;
    private RelativeLayout rl_nodata;
    /**
     * Holds the detail subscription so onDestroy can dispose it before the result callback touches
     * this activity's views.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because every findViewById there needs this layout inflated.
        setContentView(com.dranorio.jiangxiplay.R.layout.activity_quest_xianqin);
        ExitActivityUtil.getInstance().addActivity(this);
        initView();
        // Lays content out behind the status bar with stable insets, so the layout itself must
        // leave room for system bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        intent = getIntent();

        id = intent.getStringExtra("id");
        time = intent.getStringExtra("time");
        title = intent.getStringExtra("title");
        body = intent.getStringExtra("body");
        intent.getStringExtra("isMe");
        // Must follow initView, because initData changes anniu_answer, which initView looks up.
        iszj = SpUtils.getString(this, "iszj");
        Log.e("--", id);
        initData(iszj);
        // wtxq gets the question id plus the fixed arguments 5 and 1. subscribeOn runs the request
        // on an IO thread, and observeOn delivers the result on the main thread so accept can
        // change views.
        disposable = RetrofitUtil2.getShopAPI("https://api.example/").wtxq(id, 5, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WengTiXianQingBean>() {
                    // These fields live on the consumer so the adapter callbacks created later
                    // still read the list, question id and isMe from this response.
                    private List<WengTiXianQingBean.DataBean.AnswersBean> answersList;
                    private DaYiDetailAdapter daYiDetailAdapter;
                    private String dataId;
                    private String isMe;

                    @Override
                    public void accept(WengTiXianQingBean bean) throws Exception {
                        String success = bean.getSuccess();
                        // Only a success value of "true" is handled; any other value leaves the
                        // screen as laid out.
                        if (success.equals("true")) {
                            WengTiXianQingBean.DataBean data = bean.getData();
                            Log.d("===", "accept: " + data);
                            answersList = data.getAnswers();
                            // With no answers, the no-answer views are shown and no adapter is
                            // created. That means no adoption or comment callbacks exist, and isMe
                            // stays null.
                            if (answersList.size() == 0) {
                                ll_answer_nobg.setVisibility(View.VISIBLE);
                                ll_answer_bg.setVisibility(View.GONE);
                                // rl_nodata is shown only in this branch and hidden in the other.
                                rl_nodata.setVisibility(View.VISIBLE);
                                tv_zanwupinglun.setVisibility(View.VISIBLE);
                                mXiangqinBoby.setText(data.getBody());
                                mXiangqinTitle.setText(data.getTitle());
                                mXiangqinTime.setText(data.getTime());
                            } else {
                                ll_answer_nobg.setVisibility(View.GONE);
                                ll_answer_bg.setVisibility(View.VISIBLE);
                                tv_zanwupinglun.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.GONE);
                                mXiangqinBoby.setText(data.getBody());
                                mXiangqinTitle.setText(data.getTitle());
                                mXiangqinTime.setText(data.getTime());
                                //是否本人提问,决定能否采纳答案
                                isMe = data.getIsMe();
                                // Server-side question id; adoptNet sends it as pid.
                                dataId = data.getId();
                                daYiDetailAdapter = new DaYiDetailAdapter(answersList, QuestXianqinActivity.this);
                                // Vertical list in normal order; the adapter is built once per
                                // response.
                                recyclerView.setLayoutManager(new LinearLayoutManager(QuestXianqinActivity.this, LinearLayout.VERTICAL, false));
                                recyclerView.setAdapter(daYiDetailAdapter);
                                // The callback receives the clicked row's own views, so adoptNet
                                // can restyle exactly that row once the server answers. toId
                                // reaches adoptState as questionId but is not used there.
                                daYiDetailAdapter.setOnItemClickListneer(new DaYiDetailAdapter.OnItemClickListneer() {
                                    @Override
                                    public void onItemClick(int position, ImageView img_caina_state, LinearLayout ll_adopt_dayi_detail, TextView tv_caina, String aid, String toId, ImageView img_caina) {
                                        adoptState(img_caina_state,ll_adopt_dayi_detail,tv_caina,isMe,aid,dataId,toId, img_caina);

                                    }
                                });

                                daYiDetailAdapter.setOnCommentsItemClickListneer(new DaYiDetailAdapter.OnCommentsItemClickListneer() {
                                    @Override
                                    public void onItemClick(int position, String state, String aid) {
                                        // The adoption state is read from answersList at position,
                                        // not from the state argument, so position must index the
                                        // same list the adapter was built with.
                                        String isAdopt = answersList.get(position).getIsAdopt();
                                        final Bundle bundle = new Bundle();
                                        bundle.putString("id",aid);
                                        bundle.putString("state",isAdopt);
                                        // This local Intent shadows the intent field; only the
                                        // answer id and adoption state are passed on.
                                        Intent intent = new Intent(QuestXianqinActivity.this, PingLunActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed; the header and list keep their layout state.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that never reached the subscription; disposing stops
        // accept from running after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initData(String iszj) {
        // For example, iszj "1" makes the button VISIBLE, "0" makes it GONE, and "2" changes
        // nothing.
        if(iszj.equals("1") ){
            anniu_answer.setVisibility(View.VISIBLE);
        }else if(iszj.equals("0")){
            anniu_answer.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否采纳
     */
    private void adoptState(ImageView img_caina_state, LinearLayout ll_adopt_dayi_detail, TextView tv_caina, String isMe, String aid, String dataId, String questionId, ImageView img_caina) {
        // Only "true" sends the adoption request. "false" shows a toast saying non-askers cannot
        // adopt, and any other value, including a missing one, does nothing.
        if(isMe.equals("true")){
            adoptNet(aid, dataId,img_caina_state, ll_adopt_dayi_detail, tv_caina, img_caina);
        }else if (isMe.equals("false")){
            ToastUtil.makeShortText("非本人不能采纳答案",QuestXianqinActivity.this);
        }
    }

    //初始化页面
    private void initView() {
        // Runs after setContentView so these lookups resolve against the question-detail layout.
        mXiangqinTitle = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.xiangqin_title);
        mXiangqinTime = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.xiangqin_time);
        mXiangqinBoby = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.xiangqin_boby);
        recyclerView = findViewById(R.id.dayi_recycleview);
        ll_answer_bg = findViewById(R.id.ll_answer_bg);
        ll_answer_nobg = findViewById(R.id.ll_answer_nobg);
        tv_zanwupinglun = findViewById(R.id.tv_zanwupinglun);
        anniu_answer = findViewById(R.id.anniu_answer);
        anniu_answer.setOnClickListener(this);
        rl_nodata = findViewById(R.id.rl_nodata);
        TextView tv_tv_tittle = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.tv_title);
        TextView tv_wodetiwen = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.tv_wodetiwen);
        // The shared header is reused as a plain titled bar: the title text is set, and the search
        // title and pager views are hidden.
        tv_wodetiwen.setVisibility(View.VISIBLE);
        tv_wodetiwen.setText("问题详情");
        TextView tv_pagers = (TextView) findViewById(com.dranorio.jiangxiplay.R.id.tv_pagers);
        tv_tv_tittle.setVisibility(View.GONE);
        tv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(com.dranorio.jiangxiplay.R.id.img_research_back);
        img_research_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dranorio.jiangxiplay.R.id.img_research_back:
                finish();
                break;
            case R.id.anniu_answer:
                // Forwards the Intent's title, time, body and id, not the values the server
                // returned.
                Intent intent = new Intent(QuestXianqinActivity.this, ZhuangJiaXQActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content",body);
                bundle.putString("time",time);
                bundle.putString("title",title);
                bundle.putString("id",id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    private void adoptNet(String aid, String dataId, ImageView img_caina_state, LinearLayout ll_adopt_dayi_detail, TextView tv_caina, ImageView img_caina) {
        // The session id comes from the "cookie" preferences. If none is stored it is empty, and
        // the header becomes just "JSESSIONID=".
        SharedPreferences cookies = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookies.getString("sid", "");
        // Posts the answer id as aid and the question id as pid to the adopt endpoint.
        OkHttpUtils.post().url("https://api.example/app/adoptAnswer")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .addParams("aid",aid)
                .addParams("pid",dataId)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error is only printed, and the row keeps its look.
                        e.printStackTrace();
                    }


                    @Override
                    public void onResponse(String response, int id) {

                        // A body without a "success" key makes getString throw JSONException,
                        // which is caught below with the row unchanged.
                        if (response != null) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                String success = jo.getString("success");
                                // On "true" the row is marked adopted: success toast, visible
                                // state image, orange label, adopted background and icon.
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("采纳成功", QuestXianqinActivity.this);
                                    img_caina_state.setVisibility(View.VISIBLE);
                                    tv_caina.setTextColor(getResources().getColor(R.color.alivc_orange));
                                    ll_adopt_dayi_detail.setBackgroundResource(R.drawable.xiangqing_caina);
                                    img_caina.setBackgroundResource(R.mipmap.cn2x);


                                } else if (success.equals("false")) {
                                    // On "false" the toast says only one answer can be adopted.
                                    // The state image is hidden and the label colour reset, but
                                    // the background and icon are left as they were.
                                    ToastUtil.makeShortText("答案只能采纳一个", QuestXianqinActivity.this);
                                    img_caina_state.setVisibility(View.INVISIBLE);
                                    tv_caina.setTextColor(getResources().getColor(R.color.img_layout_bg));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }


}
