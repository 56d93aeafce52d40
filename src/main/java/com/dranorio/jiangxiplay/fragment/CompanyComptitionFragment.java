/*
 * Shows one timed competition question, built from the fragment arguments: the question, its
 * options, the total count, the result id and a time limit in seconds. onCreateView reads the
 * arguments. initView wires the buttons and starts a countdown whose finish submits whatever
 * answer is stored. initData sets the list's choice mode and click handler by question type. The
 * next and down buttons gather the checked rows into a shared StringBuffer, join the option ids
 * with commas, post them through submitAnswer and send a local broadcast. The favourite icon
 * toggles collectionState and posts a collect or remove request with the session id kept in the
 * "cookie" preferences.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.CompanyComptitionDetailActivity;
import com.dranorio.jiangxiplay.activity.WaitResultActivity;
import com.dranorio.jiangxiplay.adapter.SelfTextQuestionAdapter;
import com.dranorio.jiangxiplay.db.DBHelper;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.TimerUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.NoScrollListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业竞赛Fragment
 */
public class CompanyComptitionFragment extends Fragment implements View.OnClickListener {

    List<String> dataLists;
    private TextView answer_type;
    private TextView issue;
    LocalBroadcastManager mLocalBroadcastManager;
    private ImageView img_uncollection;
    private TextView tv_collectionn;
    private CompanyComptitionDetailActivity activity;
    private ImageView imgTi;
    /**
     * Filled only when the pager view is clicked, from the "state" value that option taps write to
     * SpUtils.
     */
    private int state;
    private SelfTextQuestionAdapter mSelfTextQuestionAdapter;
    private List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList;
    private List<SelfTextQuestionEntity.MapBean.QsListBean> list;
    private SelfTextQuestionEntity.MapBean.MulBeanBean datas;
    private String sortNum;
    private String size;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    Unbinder unbinder;
    private String subState = "";
    private int collectionState = 0;
    /**
     * Reset to 0 on creation and set to 1 once any option row is tapped.
     */
    private int isState = 0;
    private int sortNums;
    private NoScrollListview recycleview;
    private String answerId;
    private String fkCompetitionId;
    private TextView tv_current_topic;
    private String userImage;
    private String compResultId;
    /**
     * Stored as the "position" argument minus one, so position 3 gives 2.
     */
    private int isPosition = 0;
    private String setAnswerId;//选中选项的id
    /**
     * Comma-joined option ids last sent or prepared on this page; stays empty until a selection is
     * submitted, and the timer's finish sends it as is.
     */
    private String subAnswerId = "";//需要提交的答案id
    /**
     * One buffer reused for every submission from this page; it is emptied after each next or down
     * click.
     */
    private StringBuffer sb;
    private String compId;
    private String soluListSize;
    private CountDownTimer timer;
    /**
     * Time limit in seconds from the arguments; the countdown multiplies it by 1000.
     */
    private int askTime;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalBroadcastManager=LocalBroadcastManager.getInstance(this.getContext());
        view = inflater.inflate(R.layout.fragment_company_comptition, null);
        unbinder = ButterKnife.bind(this, view);
        collectionState = 0;
        Bundle extras = getArguments();
        // Arguments must be set and must hold "data", otherwise the calls below throw
        // NullPointerException.
        SelfTextQuestionEntity.MapBean.QsListBean data = (SelfTextQuestionEntity.MapBean.QsListBean) extras.getSerializable("data");
        list = (List<SelfTextQuestionEntity.MapBean.QsListBean>) extras.getSerializable("list");
        datas = (SelfTextQuestionEntity.MapBean.MulBeanBean) extras.getSerializable("datas");
        isState = 0;
        isPosition = extras.getInt("position") - 1;
        soluList = data.getSoluList();
        activity = (CompanyComptitionDetailActivity) getActivity();
        answerId = data.getTestQues().getId();
        fkCompetitionId = data.getTestQues().getFkCompetitionId();
        compResultId = extras.getString("compResultId");
        askTime = extras.getInt("askTime");
        size = extras.getString("size");
        SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues = data.getTestQues();
        // initView must run first, because initData uses answer_type, recycleview and imgTi, which
        // initView assigns.
        initView(testQues, soluList, size);
        initData(soluList, testQues);

        return view;
    }

    private void initView(SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues, final List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList, String size) {

        imgTi = (ImageView) view.findViewById(R.id.img_ti);
        img_uncollection = (ImageView) view.findViewById(R.id.img_uncollection);
        img_uncollection.setOnClickListener(this);
        tv_collectionn = (TextView) view.findViewById(R.id.tv_collectionn);

        TimerUtils.getTime(askTime);

        // The product is computed in int before widening to long, and the extra 500 ms is added on
        // top, so askTime 60 gives a 60500 ms countdown that ticks once a second.
        timer = new CountDownTimer(askTime*1000 + 500, 1000) {
            private String snswerId;

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining milliseconds as a duration in UTC, so the local offset
                // does not shift the hours; for example, 65000 ms gives 00:01:05.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = formatter.format(millisUntilFinished);
                if (millisUntilFinished / 1000 == 1) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 1000);
                }
            }

            @Override
            public void onFinish() {
                // On expiry the answer is sent with subState "2", using whatever subAnswerId holds
                // at that moment, which is empty if nothing was submitted from this page.
                subState = "2";
                submitAnswer(subAnswerId,subState);//提交答案

            }
        };
        timer.start();
        // The picture is hidden by default; initData shows it again only for picture questions,
        // type 3.
        imgTi.setVisibility(View.GONE);
        recycleview = (NoScrollListview) view.findViewById(R.id.recycleview);
        TextView tv_topic_up = (TextView) view.findViewById(R.id.tv_topic_up);
        tv_topic_up.setOnClickListener(this);
        TextView tv_topic_down = (TextView) view.findViewById(R.id.tv_topic_down);
        tv_topic_down.setOnClickListener(this);
        TextView tv_next_topic = (TextView) view.findViewById(R.id.tv_next_topic);
        tv_next_topic.setOnClickListener(this);//下一题
        LinearLayout llTopic = (LinearLayout) view.findViewById(R.id.ll_topics);
        sortNum = String.valueOf(testQues.getSortNum());

        answer_type = (TextView) view.findViewById(R.id.tv_answer_type);
        tv_current_topic = (TextView) view.findViewById(R.id.tv_current_topic);
        issue = (TextView) view.findViewById(R.id.tv_issue);

        // The pager view lives in the activity layout, not in this fragment, so each fragment
        // created replaces its click listener with its own.
        TextView tv_pager = (TextView) getActivity().findViewById(R.id.tv_pagers);
        tv_pager.setOnClickListener(this);
        sortNums = testQues.getSortNum();
        // With sortNum 3 and size "10", this shows "3/10".
        tv_current_topic.setText(sortNums + "/" + size);
        // Compares strings: the first question shows only the next button, the last shows up and
        // down with down labelled as submit, and all others show up and down. When size is "1",
        // the first branch wins, so a single question gets only the next button.
        if (sortNum.equals("1")) {
            llNextQuestion.setVisibility(View.VISIBLE);
            tv_next_topic.setText("下一题");
            llTopic.setVisibility(View.GONE);
        } else if (sortNum.equals(size)) {
            llNextQuestion.setVisibility(View.GONE);
            tv_topic_down.setText("提交");
            llTopic.setVisibility(View.VISIBLE);
        } else {
            llNextQuestion.setVisibility(View.GONE);
            llTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the list's choice mode from proType: 0 is single choice, 1 is multiple, and 2 and 3 are
     * single. Any other value keeps ListView's default of no choice mode and installs no click
     * handler, so no row can be checked.
     */
    private void initData(final List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList, SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues) {

        setAdapter(soluList);
        final int proType = testQues.getProType();
        sb = new StringBuffer();
        if (proType == 0) {//单选
            answer_type.setText("单选题");
            recycleview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Each handler redraws the rows, keeps the tapped option's id in setAnswerId, and
            // records the tap in isState and in the "state" preference.
            recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelfTextQuestionAdapter.notifyDataSetChanged();
                    String setAnswerId1 = soluList.get(position).getId();
                    setAnswerId = setAnswerId1;
                    isState = 1;
                    SpUtils.putInt(getContext(), "state", 1);
                }
            });
        } else if (proType == 1) {//多选
            answer_type.setText("多选题");
            recycleview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelfTextQuestionAdapter.notifyDataSetChanged();
                    String setAnswerId1 = soluList.get(position).getId();
                    setAnswerId = setAnswerId1;
                    isState = 1;
                    SpUtils.putInt(getContext(), "state", 1);
                }
            });
        } else if (proType == 2) {//判断
            answer_type.setText("判断题");

            recycleview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelfTextQuestionAdapter.notifyDataSetChanged();
                    String setAnswerId1 = soluList.get(position).getId();
                    setAnswerId = setAnswerId1;
                    isState = 1;
                    SpUtils.putInt(getContext(), "state", 1);
                }
            });
        } else if (proType == 3) {//识图
            answer_type.setText("识图题");
            imgTi.setVisibility(View.VISIBLE);
            recycleview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelfTextQuestionAdapter.notifyDataSetChanged();
                    String setAnswerId1 = soluList.get(position).getId();
                    setAnswerId = setAnswerId1;
                    isState = 1;
                    SpUtils.putInt(getContext(), "state", 1);
                }
            });

        }

        issue.setText(testQues.getProblemDesc());
    }

    private void setAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList1) {
        // The adapter also receives the list view itself, so it can read the checked state.
        mSelfTextQuestionAdapter = new SelfTextQuestionAdapter(getContext(), soluList1, recycleview);
        recycleview.setAdapter(mSelfTextQuestionAdapter);
    }

    @Override
    public void onClick(View v) {
        int position;
        // A helper for the "test_db" database, version 1, is opened on every click; only the down
        // button writes rows, into the "question" table.
        DBHelper mDBHelper = new DBHelper(getActivity(), "test_db", null, 1);
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        switch (v.getId()) {
            case R.id.img_uncollection:
                // The label and icon change before the request is sent and are not reverted if the
                // server reports failure.
                if (collectionState == 0) {
                    collectionState = 1;
                    tv_collectionn.setText("已收藏");
                    img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_check));
                    netCollection();
                } else if (collectionState == 1) {
                    collectionState = 0;
                    tv_collectionn.setText("收藏");
                    img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_uncheck));
                    cancelCollection();
                }
                break;
            case R.id.tv_next_topic:
                subState = "";
                //通过recycleview.getCheckedItemIds()获取多选按钮被选中的item的ID。
                long[] checkedItemIds = recycleview.getCheckedItemIds();
                // Each checked id is used as an index into soluList, so the ids must equal row
                // positions. Checked rows 0 and 2 build "idOf0,idOf2," in sb.
                for (int i = 0; i < checkedItemIds.length; i++) {
                    position = (int) checkedItemIds[i];
                    sb.append(soluList.get(position).getId()).append(",");
                    Log.d("===", "onClick: " + sb);
                    ContentValues cv = new ContentValues();
                    cv.put("answer", sb.toString());
                }
                if (checkedItemIds.length > 0) {
                    // Drops the trailing comma, so "a1,a3," becomes "a1,a3". Nothing is submitted
                    // when no row is checked, but the broadcast below is still sent.
                    subAnswerId = sb.toString().substring(0, sb.toString().length() - 1);
                    submitAnswer(subAnswerId,subState);//提交答案
                }
                dataLists=new ArrayList();
                dataLists.add(sb.toString());
                Intent intentC = new Intent("com.leyikao.jumptonext");
                mLocalBroadcastManager.sendBroadcast(intentC);
                // Empties the buffer, so the next click on this page starts a fresh id list.
                if (!sb.equals("") && sb != null) {
                    sb.setLength(0);
                }
                break;
            case R.id.tv_topic_up:
                Intent intentBack = new Intent("com.leyikao.jumptopage");
                mLocalBroadcastManager.sendBroadcast(intentBack);
                    break;
            case R.id.tv_topic_down:
                // Only the last question is sent with subState "2"; earlier ones send an empty
                // subState.
                if (sortNum.equals(size)) {
                    subState = "2";
                } else {
                    subState = "";
                }
                // For each checked row, the running buffer is inserted as a new database row and
                // subAnswerId is recomputed. Two checks insert "a1," and then "a1,a3,". With no
                // checks, subAnswerId keeps its previous value and is still submitted.
                long[] checkedItemIds1 = recycleview.getCheckedItemIds();
                for (int i = 0; i < checkedItemIds1.length; i++) {
                    position = (int) checkedItemIds1[i];
                    sb.append(soluList.get(position).getId()).append(",");
                    Log.d("===", "onClick: " + sb);
                    ContentValues cv = new ContentValues();
                    cv.put("answer", sb.toString());
                    db.insert("question", null, cv);
                    subAnswerId = sb.toString().substring(0, sb.toString().length() - 1);

                }
                // On the last question, the answer is posted, the waiting screen is opened and the
                // host activity is finished.
                if (sortNum.equals(size)) {//提交 - 答案id
                    submitAnswer(subAnswerId,subState);
                    Intent intent = new Intent(getActivity(), WaitResultActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    Intent intentComm = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                } else { //提交 - 答案id
                    submitAnswer(subAnswerId,subState);
                    Intent intentDown = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intentDown);
                }
                if (!sb.equals("") && sb != null) {
                    sb.setLength(0);
                }
                break;
            case R.id.tv_pagers:
                // Reads the flag that the option click handlers store under "state".
                state = SpUtils.getInt(getContext(), "state");

                break;
        }
    }

    /**
     * Posts the competition id, the joined answer ids, the result id, the question id and the
     * sub-state as form fields. The JSESSIONID cookie comes from "sid" in the "cookie" preferences
     * and defaults to empty. The call is asynchronous, so the caller does not wait for it, and
     * errors are only printed.
     */
    private void submitAnswer(String subAnswerId,String subState) {
        SharedPreferences sharedata = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sharedata.getString("sid", "");
        OkHttpUtils.post()
                .addParams("fkCompetitionId", fkCompetitionId)
                .addParams("fkUserAnswerId", subAnswerId)
                .addParams("fkMultId", compResultId)//比赛结果ID
                .addParams("fkQuesId", answerId)//问题ID
                .addParams("subState", subState)//子状态
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://competition.example/testCompetition/saveAnswerPractice")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            try {
                                // A body that is not valid JSON, or has no "success" key, throws
                                // JSONException, which is caught and printed.
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Posts the question id as collIdStr with the same session cookie and shows a toast when
        // the response has been parsed.
        SharedPreferences share = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = share.getString("sid", "");
        OkHttpUtils.post()
                .addParams("collIdStr", answerId)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://competition.example/testCompetition/removeCollecQues")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Success is recognised only when "success" reads as the string
                                // "true"; any other value shows the failure toast.
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("取消收藏城功", getContext());
                                } else {
                                    ToastUtil.makeShortText("取消收藏失败", getContext());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 收藏
     */
    private void netCollection() {
        // Posts the question id as fkQuesId with the session cookie and reports the outcome in a
        // toast, in the same way as cancelCollection.
        SharedPreferences share = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = share.getString("sid", "");
        OkHttpUtils.post()
                .addParams("fkQuesId", answerId)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://competition.example/testCompetition/collecQuestion")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("收藏城功", getContext());
                                } else {
                                    ToastUtil.makeShortText("收藏失败", getContext());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops its onFinish from submitting once the view is gone; unbind
        // then clears the bound layout field.
        timer.cancel();
        unbinder.unbind();
    }

}
