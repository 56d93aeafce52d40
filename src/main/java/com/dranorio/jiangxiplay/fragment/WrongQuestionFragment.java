/*
 * Shows one previously wrong-answered question inside a paged review. It reads the question bean,
 * its position and the total count from the fragment arguments. It then fills in the type label,
 * the counter and the question text, and lists the solution options through WrongQuesAdapter. The
 * adapter gets a callback that, given which options are flagged right, paints letter images into
 * up to four answer slots. The navigation buttons do not switch pages themselves; they send local
 * broadcasts for whichever component registers for those actions. initAdapter must run before
 * initView, because initView registers the callback on the adapter it creates.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.WrongQuesAdapter;
import com.dranorio.jiangxiplay.entity.WrongQuestionDetailEntity;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

public class WrongQuestionFragment extends Fragment implements View.OnClickListener {
    private View view;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_current_question)
    TextView tvCurrentQuestion;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.recycleview)
    NoScrollListview recycleview;
    @BindView(R.id.tv_next_topic)
    TextView tvNextTopic;
    @BindView(R.id.tv_topic_up)
    TextView tvTopicUp;
    @BindView(R.id.tv_topic_down)
    TextView tvTopicDown;
    @BindView(R.id.ll_topics)
    LinearLayout llTopics;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.img_right_answer)
    ImageView imgRightAnswer;
    @BindView(R.id.img_right_answer1)
    ImageView imgRightAnswer1;
    @BindView(R.id.img_right_answer2)
    ImageView imgRightAnswer2;
    @BindView(R.id.img_right_answer3)
    ImageView imgRightAnswer3;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which every bound view
     * field is null.
     */
    Unbinder unbinder;
    private WrongQuesAdapter mWrongQuestionsAdapter;
    /**
     * Expected to be 0 to 3; any other value leaves the type label with whatever text the layout
     * gives it.
     */
    private int proType;
    /**
     * Kept as a field so the answer callback can choose its branch from the option count: 4 for
     * choice questions, 2 for true/false.
     */
    private List<WrongQuestionDetailEntity.MapBean.QsListBean.SoluListBean> soluList;
    /**
     * Sends broadcasts that stay inside this app process; onClick relies on it being set here.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Obtained before anything else so that it exists by the time any button can be clicked.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        view = inflater.inflate(R.layout.fragment_wrong_question, null);
        // The bound fields stay null until this call, so it must come before initAdapter and
        // initView touch recycleview and the labels.
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = this.getArguments();
        // Both values arrive as strings and are only compared as text, never parsed; position is
        // 1-based, as the check against "1" shows.
        String  size  = arguments.getString("size");
        String position = arguments.getString("position");
        // The "data" argument must hold a serialized QsListBean, because its solution list and
        // question are read without a check.
        WrongQuestionDetailEntity.MapBean.QsListBean qsListBean = (WrongQuestionDetailEntity.MapBean.QsListBean)arguments.getSerializable("data");
        soluList = qsListBean.getSoluList();
        WrongQuestionDetailEntity.MapBean.QsListBean.TestQuesBean testQues = qsListBean.getTestQues();

        // Creates the adapter first so initView can attach the right-answer callback to it.
        initAdapter(soluList);
        initView(testQues, size, position);

        return view;
    }

    private void initView(WrongQuestionDetailEntity.MapBean.QsListBean.TestQuesBean testQues, String size, String position) {
        proType = testQues.getProType();
        // The labels read single choice, multiple choice, true/false and picture description.
        if (proType == 0){
            tvQuestionType.setText("( 单选 )");
        }else if (proType == 1){
            tvQuestionType.setText("( 多选 )");
        }else if (proType == 2){
            tvQuestionType.setText("( 对错 )");
        }else if (proType == 3){
            tvQuestionType.setText("( 图片描述 )");
        }
        String.valueOf(testQues.getSortNum());
        // For example, the third of ten questions shows "3/10".
        tvCurrentQuestion.setText( position + "/" + size);
        tvQuestionContent.setText(testQues.getProblemDesc());
        // The first page shows only the lone next-question button. The last page shows the up/down
        // pair with the down button relabelled "下一题" (next question). Middle pages show the pair
        // with their layout text. With size "1" the first branch wins, so a single question still
        // shows a next button.
        if (position.equals("1")){
            tvNextTopic.setVisibility(View.VISIBLE);
            tvNextTopic.setText("下一题");
            llTopics.setVisibility(View.GONE);
        }else if (position.equals(size)){
            tvNextTopic.setVisibility(View.GONE);
            tvTopicDown.setText("下一题");
            llTopics.setVisibility(View.VISIBLE);
        }else{
            tvNextTopic.setVisibility(View.GONE);
            llTopics.setVisibility(View.VISIBLE);
        }
        // The adapter calls right() with a flag per option; how it derives rightIndex and the
        // flags lies in WrongQuesAdapter.
        mWrongQuestionsAdapter.setRightS(new WrongQuesAdapter.Integer() {
            @Override
            public void right(int rightIndex, int optionA, int optionB, int optionC, int optionD) {
                // With four options, each flag equal to 1 marks a right option. The single chain
                // sets slot 0 from the first right option only. The pair blocks then run
                // independently and overwrite, e.g. A and C right gives slot 0 a and slot 2 c. A pair
                // without A clears slot 0, so B and C right shows b and c in their own slots only.
                // The all-four block sets what the pair blocks already set.
                if (soluList.size() == 4){
                    if (optionA == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    }else if (optionB == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }else if (optionC == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.c));
                    }else if (optionD == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.d));
                    }

                    if (optionA == 1&&optionB==1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                    if (optionA ==1&&optionC==1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (optionA ==1&&optionD==1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (optionB==1&&optionC==1){
                        if (optionA != 1) imgRightAnswer.setBackground(null);
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (optionB==1&&optionD==1){
                        if (optionA != 1) imgRightAnswer.setBackground(null);
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (optionC==1&&optionD==1){
                        if (optionA != 1) imgRightAnswer.setBackground(null);
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (optionA ==1&&optionB==1&&optionC==1&&optionD==1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                }else if (soluList.size() == 2){
                    if (optionA == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    }else if(optionB == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                }

            }
        });
        // All three buttons route to onClick, which decides what to do from the view id.
        tvTopicUp.setOnClickListener(this);
        tvTopicDown.setOnClickListener(this);
        tvNextTopic.setOnClickListener(this);
    }

    private void initAdapter(List<WrongQuestionDetailEntity.MapBean.QsListBean.SoluListBean> soluList) {
        // The adapter also receives the list view itself, not just the data.
        mWrongQuestionsAdapter = new WrongQuesAdapter(getContext(), soluList, recycleview);
        recycleview.setAdapter(mWrongQuestionsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the superclass has torn the view down; unbinding twice
        // would throw in the binding class.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Both the next-question button and the down button send the same "jumptonext" action,
        // while the up button sends "jumptopage". A receiver therefore cannot tell the first two
        // apart.
        switch (v.getId()){
            case R.id.tv_next_topic:
                intent = new Intent("com.leyikao.jumptonext");
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
            case R.id.tv_topic_up:
                intent = new Intent("com.leyikao.jumptopage");
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
            case R.id.tv_topic_down:
                intent = new Intent("com.leyikao.jumptonext");
                mLocalBroadcastManager.sendBroadcast(intent);
                break;

        }
    }
}
