/*
 * Shows one quiz question with its answer options and marks the correct answer as letter images.
 * onCreateView reads the question, its options and the question count from the fragment arguments.
 * It binds the views first, because initView and setAdapter both write to bound fields. The
 * options adapter reports option flags through a callback, and that callback fills the answer
 * images. The navigation buttons never switch questions here; they only send local broadcasts for
 * whatever receiver is registered for those actions, and onDestroyView releases the view bindings.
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

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.SelfTextCardQuestionAdapter;
import com.dranorio.jiangxiplay.entity.WaitResultEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CompanyCardComptitionFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.tv_answer_type)
    TextView tvAnswerType;
    @BindView(R.id.tv_current_topic)
    TextView tvCurrentTopic;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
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
    /**
     * Binding handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on
     * it, after which every bound view field is null until the view is created again.
     */
    Unbinder unbinder;
    @BindView(R.id.img_text_result)
    CircleImageView imgTextResult;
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
    @BindView(R.id.img_ti)
    ImageView imgTi;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    private SelfTextCardQuestionAdapter mSelfTextCardQuestionAdapter;
    /**
     * Total question count, kept as text; it is compared by string equality with sortNum to detect
     * the last question.
     */
    private String size;
    LocalBroadcastManager mLocalBroadcastManager;
    private View view;
    /**
     * Sort number of this question as produced by String.valueOf, so "size" must be written in the
     * same form for the last-question checks to match (for example "10" and "10").
     */
    private String sortNum;
    private List<WaitResultEntity.MapBean.QslistBean> list;
    /**
     * Zero-based index taken from the 1-based "position" argument, so position 3 gives 2, and a
     * missing argument (getInt returns 0) gives -1.
     */
    private int isPosition = 0;

    private List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluList;
    private String userImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Obtained before any click can arrive, since onClick sends every navigation broadcast
        // through this manager.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Kept in a field because initView looks up a child view through it.
        view = inflater.inflate(R.layout.fragment_company_card_comptition, null);
        // Must run before initView and setAdapter, which write text, images and listeners into the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);

        // The arguments must hold a serializable "data" question; a null bundle or a missing
        // "data" entry ends in a NullPointerException below.
        Bundle bundle = getArguments();
        WaitResultEntity.MapBean.QslistBean data = (WaitResultEntity.MapBean.QslistBean) bundle.getSerializable("data");
        list = (List<WaitResultEntity.MapBean.QslistBean>) bundle.getSerializable("list");
        isPosition = bundle.getInt("position") - 1;
        soluList = data.getSoluList();
        size = bundle.getString("size");
        WaitResultEntity.MapBean.QslistBean.TestQuesBean testQues = data.getTestQues();
        // Header, counter and navigation state are set up first; the options adapter is attached
        // afterwards.
        initView(testQues, soluList, size);
        //设置适配器
        initData(soluList, testQues);
        return view;
    }

    private void initData(List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluList, WaitResultEntity.MapBean.QslistBean.TestQuesBean testQues) {
        setAdapter(soluList);
    }

    /**
     * Builds the options adapter over the option list and the list view, and registers a callback
     * that receives one flag per option a–d, where 1 marks that option.
     */
    private void setAdapter(final List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluList) {
        //设置适配器
        mSelfTextCardQuestionAdapter = new SelfTextCardQuestionAdapter(getContext(), soluList, recycleview);
        recycleview.setAdapter(mSelfTextCardQuestionAdapter);

        mSelfTextCardQuestionAdapter.setRightS(new SelfTextCardQuestionAdapter.Integer() {
            @Override
            public void right(int position, int a, int b, int c, int d) {
                //获取最终的答案
                if (soluList.size() == 4) {
                    //单选正确答案
                    if (a == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    } else if (b == 1 && c != 1 && d != 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    } else if (c == 1 && b != 1 && d != 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.c));
                    } else if (d == 1 && b != 1 && c != 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.d));
                    } else {
                        imgRightAnswer.setBackground(null);
                    }

                    //多选正确答案
                    if (a == 1 && b == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                    if (a == 1 && c == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (a == 1 && d == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (b == 1 && c == 1) {
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));

                    }
                    if (b == 1 && d == 1) {
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));

                    }
                    if (c == 1 && d == 1) {
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (a == 1 && b == 1 && c == 1 && d == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                } else if (soluList.size() == 2) {
                    if (a == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    } else if (b == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                }

            }
        });
    }



    /**
     * Fills the static parts of the question view: avatar, question text, type label, counter and
     * which navigation row is visible.
     */
    private void initView(WaitResultEntity.MapBean.QslistBean.TestQuesBean testQues, List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluList, String size) {


        // Avatar URL comes from SpUtils under "userImage", and Glide loads it into the circular
        // image.
        userImage = SpUtils.getString(getContext(), "userImage");
        Glide.with(getContext()).load(userImage).into(imgTextResult);

        imgTi = (ImageView) view.findViewById(R.id.img_ti);

        tvIssue.setText(testQues.getProblemDesc());
        //题目的类型
        int proType = testQues.getProType();
        // Type codes 0 to 3 map to single choice, multiple choice, true/false and picture
        // question; any other code leaves the layout's default label.
        if (proType == 1) {
            tvAnswerType.setText("多选题");
        } else if (proType == 0) {
            tvAnswerType.setText("单选题");
        } else if (proType == 2) {
            tvAnswerType.setText("判断题");
        } else if (proType == 3) {
            tvAnswerType.setText("识图题");
        }

        //切换题目的点击事件
        tvTopicUp.setOnClickListener(this);
        tvTopicDown.setOnClickListener(this);
        tvNextTopic.setOnClickListener(this);

        //答案解析隐藏
        imgTi.setVisibility(View.GONE);
        sortNum = String.valueOf(testQues.getSortNum());
        // Counter reads as "current/total", for example "3/10".
        tvCurrentTopic.setText(sortNum + "/" + size);


        // The first question shows only the single "next" row. The last question and every middle
        // question show the up/down pair. With size "1" the first check wins, so the lone question
        // still shows the "next" row.
        if (sortNum.equals("1")) {
            llNextQuestion.setVisibility(View.VISIBLE);
            tvNextTopic.setText("下一题");
            llTopics.setVisibility(View.GONE);
        } else if (sortNum.equals(size)) {//当前题目是最后一题
            llNextQuestion.setVisibility(View.GONE);
            llTopics.setVisibility(View.VISIBLE);
        } else {
            llNextQuestion.setVisibility(View.GONE);
            llTopics.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; calling it a second time throws,
        // because the binding refuses a repeated unbind.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Always broadcasts a jump to the previous page; no first-question check is needed
            // because the first question hides this row.
            case R.id.tv_topic_up:
                Intent intent = new Intent("com.leyikao.jumptopage");
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
            case R.id.tv_topic_down:
                // On the last question a toast replaces the broadcast, so the receiver is never
                // asked to move past the end.
                if (sortNum.equals(size)) {
                    ToastUtil.makeShortText("已经是最后一题了", getContext());
                } else {
                    Intent intent1 = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent1);
                }
                break;
            case R.id.tv_next_topic:
                // This button's row is shown only on question 1, which is also the last one when
                // size is "1".
                if (sortNum.equals(size)) {
                    ToastUtil.makeShortText("已经是最后一题了", getContext());
                } else {
                    Intent intent2 = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent2);
                }
                break;
        }
    }
}
