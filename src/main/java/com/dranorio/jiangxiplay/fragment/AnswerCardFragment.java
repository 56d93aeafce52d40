/*
 * Shows an answer card for a practice screen. It reads a question list, a count bean, a state flag
 * and a position from the host activity's launching Intent, fills the header texts and lists the
 * questions in a horizontal RecyclerView. Tapping an item sends a local broadcast carrying the
 * tapped index, so a receiver in the same app can jump to that question. The back icon and the
 * topic-card text both finish the host activity.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeQuestionActivity;
import com.dranorio.jiangxiplay.adapter.AnswerCardAdapter;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;

import java.util.List;
import java.util.Objects;

/**
 * Views are bound in onCreateView and released in onDestroyView, so the bound fields are usable
 * only between those two calls.
 */
public class AnswerCardFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.answer_card_recycle)
    RecyclerView answerCardRecycle;
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_topic_card)
    TextView tvTopicCard;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_answer_all_card)
    TextView tvAnswerAllCard;
    Unbinder unbinder;
    /**
     * Set in initView by casting the host; a different host activity would throw
     * ClassCastException there.
     */
    private SelfTextPracticeQuestionActivity activity;
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_answer_card, null);
        // Binding must come before initView and initData, which both use the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        //得到LocalBroadcastManager的单例化对象
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        initView();
        initData();
        return inflate;
    }

    private void initData() {
        //得到数据
        Intent intent = getActivity().getIntent();
        List list = (List) intent.getSerializableExtra("list");
        SelfTextQuestionEntity.MapBean.MulBeanBean mulBeanBean = (SelfTextQuestionEntity.MapBean.MulBeanBean) intent.getSerializableExtra("data");
        tvAnswerAllCard.setText("共计" + mulBeanBean.getQuesAllCount() + "题");
        String state = intent.getStringExtra("state");
        // Position arrives as a string and parseInt throws NumberFormatException if it is absent
        // or not numeric; the zero-based value is shown plus one, so "4" displays 已答5题.
        int position = Integer.parseInt(intent.getStringExtra("position"));
        tvAnswerCard.setText("已答" + (position + 1) + "题");
        //初始化适配器
        AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(getContext(), list);
        answerCardRecycle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        answerCardRecycle.setAdapter(answerCardAdapter);
        if (state.equals("1")) {
            answerCardAdapter.setBackground(new AnswerCardAdapter.BackGround() {
                @Override
                public void onBack(ImageView iamg) {
                }
            });
        }
        answerCardAdapter.setOnItemClickListneer(new AnswerCardAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int i) {
                Toast.makeText(getContext(), "点击了+" + i, Toast.LENGTH_LONG).show();
                //发送广播-跳转指定界面
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index", i);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });


    }

    private void initView() {
        activity = (SelfTextPracticeQuestionActivity) getActivity();
        tvTitle.setText("答题卡");
        tvPagers.setVisibility(View.GONE);

        imgResearchBack.setOnClickListener(this);
        tvTopicCard.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Both handled ids end the host activity, one through getActivity checked with
        // requireNonNull and the other through the cached activity field.
        switch (view.getId()) {
            case R.id.img_research_back:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_topic_card:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
