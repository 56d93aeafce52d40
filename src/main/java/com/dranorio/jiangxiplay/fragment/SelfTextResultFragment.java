/*
 * Shows the answer card for a self-test practice run and, once results arrive, the result summary.
 * onCreateView binds the views. initView then restores the question list saved as JSON in the "sp"
 * preferences, fills a horizontal card list with total and answered counts, and registers a local
 * broadcast receiver. When a result broadcast arrives carrying the answered list and score bean,
 * the receiver swaps in the result views and fills a second horizontal list and the right and
 * total counts. Taps on card items, result items and the topic-card label go back out as local
 * broadcasts with an index; onDestroyView unregisters the receiver.
 */
package com.dranorio.jiangxiplay.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeQuestionActivity;
import com.dranorio.jiangxiplay.adapter.AnswerCardAdapter;
import com.dranorio.jiangxiplay.adapter.AnswerResultAdapter;
import com.dranorio.jiangxiplay.entity.AnswerResultEntity;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 自测练习的答题卡与答题结果
 */
public class SelfTextResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up views inside it.
     */
    private View view;
    /**
     * tv_answer_all, tv_answer_right and answer_resoult_recycle use the same ids as the bound
     * tvAnswerAll, tvAnswerRight and answerResoultRecycle, so they refer to the same views; the
     * receiver works through these copies.
     */
    private TextView tv_answer_all;
    private TextView tv_answer_right;
    private RecyclerView answer_resoult_recycle;
    Unbinder unbinder;
    @BindView(R.id.tv_answer_all)
    TextView tvAnswerAll;
    @BindView(R.id.tv_answer_right)
    TextView tvAnswerRight;
    @BindView(R.id.answer_resoult_recycle)
    RecyclerView answerResoultRecycle;
    @BindView(R.id.tv_zanwu)
    TextView tvZanwu;
    @BindView(R.id.answer_list_recycle)
    RecyclerView answerListRecycle;
    @BindView(R.id.dati)
    LinearLayout dati;
    @BindView(R.id.answer_card_recycle)
    RecyclerView answerCardRecycle;
    @BindView(R.id.tv_topic_card)
    TextView tvTopicCard;
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_answer_all_card)
    TextView tvAnswerAllCard;
    @BindView(R.id.answer_dati)
    LinearLayout answerDati;
    @BindView(R.id.ll_layout_card1)
    LinearLayout llLayoutCard1;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    /**
     * Read from the "sp" preferences with a default of 0; the topic-card click sends it minus one,
     * so a stored 5 sends index 4 and a missing value sends -1.
     */
    private int getPosition;
    private SelfTextPracticeQuestionActivity activity;
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsList;
    /**
     * Questions decoded from the saved JSON; the card adapter shows them, and their count is the
     * total on the card.
     */
    private List<SelfTextQuestionEntity.MapBean.QsListBean> qsLists;
    private String carstade = "0";
    /**
     * Carries card-jump requests out and result broadcasts in, within this app's process.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initView, which registers the receiver through it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        view = inflater.inflate(R.layout.fragment_self_text_result, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The cast requires the host to be SelfTextPracticeQuestionActivity; any other host throws
        // ClassCastException here.
        activity = (SelfTextPracticeQuestionActivity) getActivity();
        tv_answer_right = view.findViewById(R.id.tv_answer_right);
        tv_answer_all = view.findViewById(R.id.tv_answer_all);
        answer_resoult_recycle = view.findViewById(R.id.answer_resoult_recycle);
        // Result views start hidden and only the answer card shows; the receiver reverses this
        // when results arrive.
        tv_answer_all.setVisibility(View.GONE);
        tv_answer_right.setVisibility(View.GONE);
        tvZanwu.setVisibility(View.GONE);
        dati.setVisibility(View.GONE);
        tvTopicCard.setOnClickListener(this);
        rlCard.setBackground(getResources().getDrawable(R.mipmap.datibg));
        llLayoutCard1.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        answerListRecycle.setVisibility(View.GONE);
        SharedPreferences sp = getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        getPosition = sp.getInt("getPosition", 0);

        // Without saved JSON, the card list, its counts and its click handler stay unset, but the
        // receiver is still registered below.
        String alterSampleJson = sp.getString("alterSampleJson", null);
        if (alterSampleJson != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds QsListBean objects rather than
            // generic maps.
            Type type = new TypeToken<List<SelfTextQuestionEntity.MapBean.QsListBean>>() {
            }.getType();

            qsList = new ArrayList<>();
            qsLists = gson.fromJson(alterSampleJson, type);
            AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(getContext(), qsLists);

            answerCardRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            answerCardRecycle.setAdapter(answerCardAdapter);
            // The answered count is a separate stored value rather than something derived from
            // qsLists; e.g. 20 saved questions with listSize 7 shows 20 in total and 7 answered.
            int listSize = SpUtils.getInt(getContext(), "listSize");
            tvAnswerAllCard.setText("共" + qsLists.size() + "题");
            tvAnswerCard.setText("已答" + listSize + "题");
            answerCardAdapter.setOnItemClickListneer(new AnswerCardAdapter.OnItemClickListneer() {
                @Override
                public void onItemClick(int potion) {
                    // A card tap asks the host to jump to that question by sending the adapter
                    // position as index.
                    Intent intent = new Intent("com.leyikao.jumptocards");
                    intent.putExtra("index", potion);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            });
        }
        carstade = SpUtils.getString(getContext(), "cardstate");

        getdata();
    }

    /**
     * Registers the receiver for result broadcasts; it stays registered until onDestroyView,
     * matching the view's lifetime.
     */
    private void getdata() {

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.leyikao.jumptonext");
        mLocalBroadcastManager.registerReceiver(mAdDownLoadReceiver, myIntentFilter);
    }

    /**
     * Reads the list, data and kejian extras as Serializable values, any of which may be null;
     * kejian is only logged, while list and data fill the result views.
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final List qsList = (List) intent.getSerializableExtra("list");
            AnswerResultEntity.MapBean.MultBeanBean multBean = (AnswerResultEntity.MapBean.MultBeanBean) intent.getSerializableExtra("data");
            AnswerResultEntity.MapBean.KjBeanBean keJianList = (AnswerResultEntity.MapBean.KjBeanBean) intent.getSerializableExtra("kejian");
            Log.d("=====", "initView: qsList" + qsList);
            Log.d("=====", "initView: multBean" + multBean);
            Log.d("=====", "initView: keJianList" + keJianList);
            // Switches the screen from the card layout to the result layout; llLayoutCard1 ends up
            // hidden.
            tv_answer_all.setVisibility(View.VISIBLE);
            tv_answer_right.setVisibility(View.VISIBLE);
            tvZanwu.setVisibility(View.VISIBLE);
            dati.setVisibility(View.VISIBLE);
            llLayoutCard1.setVisibility(View.VISIBLE);
            llLayoutCard1.setVisibility(View.GONE);
            answerListRecycle.setVisibility(View.VISIBLE);


            // The result list is filled only when the list extra is present; if it is null, the
            // result area stays visible but empty.
            if (qsList != null) {
                AnswerResultAdapter answerResultAdapter = new AnswerResultAdapter(context, qsList);
                answer_resoult_recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                answer_resoult_recycle.setAdapter(answerResultAdapter);
                answerResultAdapter.setOnItemClickListneer(new AnswerResultAdapter.OnItemClickListneer() {
                    @Override
                    public void onItemClick(int potion) {
                        // A result-item tap sends the position, the same list and state "1", after
                        // first storing "1" under getSelfText.
                        Intent intent = new Intent("com.leyikao.jumptocard");
                        intent.putExtra("index", potion);
                        // The cast holds because the list was itself read with
                        // getSerializableExtra.
                        intent.putExtra("list", (Serializable) qsList);
                        intent.putExtra("state", "1");
                        SpUtils.putString(getContext(), "getSelfText", "1");
                        mLocalBroadcastManager.sendBroadcast(intent);

                    }
                });
            }
            // Counts are shown only when the data extra is present; e.g. 8 right out of 10 shows
            // "答对8题" and "共计10题".
            if (multBean != null) {
                tv_answer_right.setText(String.valueOf("答对" + multBean.getQuesRightCount() + "题"));
                tv_answer_all.setText(String.valueOf("共计" + multBean.getQuesAllCount() + "题"));
            }
        }
    };




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the registration made in initView, so no later broadcast
        // reaches the views of a destroyed layout; unbind then clears the bound fields.
        mLocalBroadcastManager.unregisterReceiver(mAdDownLoadReceiver);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the topic-card label is handled; clicks on any other id fall through the switch.
        switch (v.getId()) {
            case R.id.tv_topic_card:
                Intent intent=new Intent("com.leyikao.jumptocards");
                intent.putExtra("index", getPosition-1);
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
        }
    }
}
