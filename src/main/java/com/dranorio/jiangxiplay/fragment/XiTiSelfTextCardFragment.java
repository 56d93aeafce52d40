/*
 * Shows one saved practice question as a card page. onCreateView reads the question, its options,
 * its position and the total count from the fragment arguments, and hands the options to
 * XiTiCardAdapter inside a NoScrollListview. initView then fills the header, picks which
 * navigation buttons show, and registers a callback through which the adapter reports which
 * options are correct; those flags are drawn as letter images in four ImageViews. Taps do not
 * change pages here: they send local broadcasts through LocalBroadcastManager for another
 * component to act on. ButterKnife binds the view fields in onCreateView, and onDestroyView
 * releases them.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.dranorio.jiangxiplay.adapter.XiTiCardAdapter;
import com.dranorio.jiangxiplay.entity.XiTiCollectionCardEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

public class XiTiSelfTextCardFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_current_question)
    TextView tvCurrentQuestion;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.recycleview)
    NoScrollListview recycleview;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.img_right_answer)
    ImageView imgRightAnswer;
    @BindView(R.id.tv_next_topic)
    TextView tvNextTopic;
    @BindView(R.id.tv_topic_up)
    TextView tvTopicUp;
    @BindView(R.id.tv_topic_down)
    TextView tvTopicDown;
    @BindView(R.id.ll_topics)
    LinearLayout llTopics;
    Unbinder unbinder;
    @BindView(R.id.img_right_answer1)
    ImageView imgRightAnswer1;
    @BindView(R.id.img_right_answer2)
    ImageView imgRightAnswer2;
    @BindView(R.id.img_right_answer3)
    ImageView imgRightAnswer3;
    private View view;
    private XiTiCardAdapter mXiTiCardAdapter;
    private int proType;
    private int sortNum;
    /**
     * Position and count are kept as strings, so every comparison below is by string equality: "1"
     * and "01" do not match.
     */
    private String position;
    private String size;
    /**
     * Option list shared between initAdapter and the correct-answer callback, whose drawing branch
     * depends on its size.
     */
    private List<XiTiCollectionCardEntity.MapBean.CollListBean.SoluListBean> soluList;
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        view = inflater.inflate(R.layout.fragment_xi_ti_self_text_card, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry "size", "position" and a serializable "data" entry; if the
        // arguments or "data" are missing, the calls below throw a NullPointerException.
        Bundle arguments = getArguments();
        size = arguments.getString("size");
        position = arguments.getString("position");
        XiTiCollectionCardEntity.MapBean.CollListBean mCurrentData = (XiTiCollectionCardEntity.MapBean.CollListBean) arguments.getSerializable("data");
        soluList = mCurrentData.getSoluList();
        XiTiCollectionCardEntity.MapBean.CollListBean.TestQuesBean testQues = mCurrentData.getTestQues();
        sortNum = testQues.getSortNum();
        // Runs before initView, because initView calls setRight on mXiTiCardAdapter and would fail
        // if the adapter were still null.
        initAdapter(soluList);
        initView(testQues,size,position,sortNum);
        return view;
    }

    private void initAdapter(List<XiTiCollectionCardEntity.MapBean.CollListBean.SoluListBean> soluList) {
        mXiTiCardAdapter = new XiTiCardAdapter(getContext(), soluList,recycleview);
        recycleview.setAdapter(mXiTiCardAdapter);
    }

    /**
     * The sortNum parameter is not read for display; the counter shows position/size, e.g. "3/10".
     */
    private void initView(XiTiCollectionCardEntity.MapBean.CollListBean.TestQuesBean mCurrentData,String size,String position,int sortNum) {
        proType = mCurrentData.getProType();
        // Any proType outside 0–3 leaves tvQuestionType with its layout text.
        if (proType == 0){
            tvQuestionType.setText("( 单选 )");
        }else if (proType == 1){
            tvQuestionType.setText("( 多选 )");
        }else if (proType == 2){
            tvQuestionType.setText("( 对错 )");
        }else if (proType == 3){
            tvQuestionType.setText("( 图片描述 )");
        }
        String.valueOf(sortNum);
        tvCurrentQuestion.setText(position+"/" + size);
        tvQuestionContent.setText(mCurrentData.getProblemDesc());
        // The first page shows only tvNextTopic. When size is "1", position "1" also equals size,
        // but this branch wins, so the single button is shown.
        if (position.equals("1")){
            tvNextTopic.setVisibility(View.VISIBLE);
            tvNextTopic.setText("下一题");
            llTopics.setVisibility(View.GONE);
        }else if (position.equals(size)){
            tvNextTopic.setVisibility(View.GONE);
            tvTopicDown.setText("下一题");
            llTopics.setVisibility(View.VISIBLE);
        }else {
            tvNextTopic.setVisibility(View.GONE);
            llTopics.setVisibility(View.VISIBLE);
        }
        // The adapter calls this callback with flags where 1 marks a correct option. Backgrounds
        // are only set or cleared here, never reset before drawing, so images from an earlier call
        // stay unless overwritten.
        mXiTiCardAdapter.setRight(new XiTiCardAdapter.Integer() {
            @Override
            public void right(int position, int iscorrectA, int iscorrectB, int iscorrectC, int iscorrectD) {
                // Only lists of exactly 4 or 2 options are drawn; any other size draws nothing.
                if (soluList.size() == 4){

                    // Counts how many of B, C and D are correct, so the first chain can tell a
                    // single correct answer from several.
                    int bcdCount = (iscorrectB == 1 ? 1 : 0) + (iscorrectC == 1 ? 1 : 0) + (iscorrectD == 1 ? 1 : 0);
                    // First pass fills imgRightAnswer alone. If only B is correct, bcdCount is 1
                    // and it shows b. If B and D are correct without A, bcdCount is 2 and it is
                    // cleared, and the pair checks below then put b in imgRightAnswer1 and d in
                    // imgRightAnswer3.
                    if (iscorrectA == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    }else if (iscorrectB == 1 && bcdCount == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }else if (iscorrectC == 1 && bcdCount == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.c));
                    }else if (iscorrectD == 1 && bcdCount == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.d));
                    }else if (bcdCount > 1){
                        imgRightAnswer.setBackground(null);
                    }
                    // Pair checks give each letter a fixed slot: A in imgRightAnswer, B in 1, C in
                    // 2, D in 3. For example, A and C correct gives a and c, with slots 1 and 3
                    // untouched.
                    if (iscorrectA == 1 && iscorrectB == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                    if (iscorrectA == 1 && iscorrectC == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (iscorrectA == 1 && iscorrectD == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (iscorrectB == 1 && iscorrectC == 1){
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (iscorrectB == 1 && iscorrectD == 1){
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (iscorrectC == 1 && iscorrectD == 1){
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }

                    // With all four correct, the pair checks have already set all four slots; this
                    // repeats the same assignments.
                    if (iscorrectA == 1 &&iscorrectB == 1 && iscorrectC == 1 && iscorrectD == 1){
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                        imgRightAnswer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        imgRightAnswer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        imgRightAnswer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                }else if (soluList.size() == 2) {
                    if (iscorrectA == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.a));
                    } else if (iscorrectB == 1) {
                        imgRightAnswer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                }
            }
        });
        // The activity registers one listener for all three buttons; onClick tells them apart by
        // view id.
        tvTopicUp.setOnClickListener(this);
        tvTopicDown.setOnClickListener(this);
        tvNextTopic.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after super.onDestroyView; the adapter callback still refers to
        // them, so a later call from it after this point would touch nulls.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_topic:
                Intent intent2 = new Intent("com.leyikao.jumptonext");
                mLocalBroadcastManager.sendBroadcast(intent2);
                break;
            case R.id.tv_topic_up:
                Intent intent = new Intent("com.leyikao.jumptopage");
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
            case R.id.tv_topic_down:
                // On the last page the down button shows a toast instead of broadcasting; on other
                // pages it sends the same action as tvNextTopic.
                if (position.equals(size)){
                    ToastUtil.makeShortText("已经是最后一题",getContext());
                }else {
                    Intent intent1 = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent1);
                }
                break;
        }
    }
}
