/*
 * Shows one question of a self-test practice run hosted by SelfTextPracticeQuestionActivity,
 * records the options the user picks and saves them to the quiz server. onCreateView reads the
 * question from the fragment arguments and a stored "getSelfText" flag. initView then lays out the
 * navigation buttons, and initData attaches either a review adapter that marks the correct letters
 * or an answering adapter with a tap handler chosen by question type. onClick turns taps on next,
 * previous, submit and collection into answer or collection requests, callbacks to the host and
 * local broadcasts. Answered flags go into a StringBuffer and a map owned by the host activity, so
 * every fragment of this class in that activity writes to the same objects and the final submit
 * can find skipped questions.
 */
package com.dranorio.jiangxiplay.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeQuestionActivity;
import com.dranorio.jiangxiplay.adapter.SelfTextQuestionAdapter;
import com.dranorio.jiangxiplay.adapter.SelfTextQuestionResultAdapter;
import com.dranorio.jiangxiplay.entity.AnswerResultEntity;
import com.dranorio.jiangxiplay.entity.CollectionAnswerEntity;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomDialog;
import com.dranorio.jiangxiplay.view.NoScrollListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a SelfTextPracticeQuestionActivity that implements CallBackValue, because
 * onAttach and onCreate cast getActivity() to both types and any other host fails with a
 * ClassCastException.
 */
public class SelfTextQuestionFragment extends Fragment implements View.OnClickListener{

    /**
     * List of answer options. In answering mode its checked item ids are read back on next and
     * submit to build the answer string.
     */
    private NoScrollListview recycleview;
    private SelfTextQuestionAdapter mSelfTextQuestionAdapter;
    /**
     * The question's sortNum as text. It is compared with size, also text, to detect the first
     * question ("1") and the last one, so both must use the same digit format.
     */
    private String sortNum;
    private ImageView img_uncollection;
    private TextView tv_collectionn;
    private TextView answer_type;
    private TextView tv_current_topic;
    /**
     * Total number of questions as passed in the arguments, shown as the denominator of the
     * position label, for example "3/20".
     */
    private String size;
    /**
     * Filled by ButterKnife.bind in onCreateView, which runs before initView reads it.
     */
    @BindView(R.id.ll_next_question)
    LinearLayout ll_next_question;
    private TextView tv_topic_down;
    private TextView tv_topic_up;
    private TextView issue;
    private String id;
    /**
     * Collection id sent to removeCollecQues. It is set from a successful collect response, or
     * from isColl when the question arrived already collected.
     */
    private String collIdStr;
    /**
     * From the arguments: "0" means not collected, and any other value is treated as the existing
     * collection id. When it is null, taps on the collection button do nothing.
     */
    private String isColl;
    /**
     * Sent as fkMultId with every answer submission.
     */
    private String compResultId;
    private List<SelfTextQuestionEntity.MapBean.QsListBean> list;
    /**
     * Same number as sortNum, as an int. It is the key in chooseMap and the base for the page
     * number sent to the host (plus or minus one).
     */
    private int sortNums;
    /**
     * 0 is single choice, 1 is multiple choice and 2 is true/false. It decides the list's choice
     * mode and which tap handler is attached.
     */
    private int setProType;
    private ImageView img_right_answer;
    /**
     * Question shown by this fragment, from the "data" argument. Its soluList and testQues feed
     * the adapters and the request parameters.
     */
    private SelfTextQuestionEntity.MapBean.QsListBean data;
    /**
     * Bean from the "datas" argument. Only its id is read, and it is sent as fkMultId when
     * collecting.
     */
    private SelfTextQuestionEntity.MapBean.MulBeanBean datas;
    /**
     * Accumulates chosen option ids as "id," segments. The next handler empties it after each use
     * so the following read starts clean.
     */
    private StringBuffer sb = new StringBuffer();
    private String subAnswerId = "";
    private View dotted_line;
    private AnswerResultEntity.MapBean.MultBeanBean multBean;
    private List<AnswerResultEntity.MapBean.QsListBean> qsList;
    private TextView tv_right_answer;
    /**
     * "" for an intermediate save and "2" for the final hand-in on the last question. It is passed
     * to submitAnswer as isLastTopic.
     */
    private String subState = "";
    /**
     * Toggle for the not-yet-collected path: 0 means shown as not collected, 1 means collected
     * during this view.
     */
    private int collectionState = 0;
    private View view;
    private int isState = 0;
    private int isPosition = 0;
    private String setAnswerId="";
    private String compId;
    /**
     * setAnswerId1-4 hold the id of the multiple-choice option at positions 0-3 while it is
     * selected, and "" after it is deselected.
     */
    private String setAnswerId1 ="";
    private String setAnswerId2 ="";
    private String setAnswerId3 ="";
    private String setAnswerId4 ="";
    /**
     * Per-position selection flags for multiple choice. Each is 1 while its option is selected;
     * anyOptionChosen sums them.
     */
    private int setAnswerstate1 = 0;
    private int setAnswerstate2 = 0;
    private int setAnswerstate3 = 0;
    private int setAnswerstate4 = 0;
    /**
     * sbChoose, chooseMap and sbResult are the host activity's own mutable objects, taken by
     * reference in onCreate, so appends here change what the activity sees.
     */
    private StringBuffer sbChoose;
    private StringBuffer sbResult;
    /**
     * 1 once the current question has a selection (for multiple choice, only while at least one
     * option stays selected), otherwise 0. It is recorded per question in sbChoose and chooseMap
     * when the question is left.
     */
    private int isChoose = 0;
    private int state;
    private TextView tv_pagers;
    /**
     * Copied by value from the activity, so increments here do not reach activity.listSize. They
     * are written to SpUtils under "listSize" instead.
     */
    private int listSize;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LinearLayout ll_topics;
    /**
     * Options in display order. List positions and checked ids are used as indexes into it.
     */
    private List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList;
    /**
     * The question's own id, not an option id, sent as fkQuesId.
     */
    private String answerId;
    private String fkCompetitionId;
    @BindView(R.id.img_right_answer3)
    ImageView img_right_answer3;
    @BindView(R.id.img_right_answer2)
    ImageView img_right_answer2;
    @BindView(R.id.img_right_answer1)
    ImageView img_right_answer1;
    private String soluListSize;
    CallBackValue callBackValue;
    private Integer key;
    private String textContent;
    /**
     * Maps question number to isChoose as it was when the question was left. The final submit
     * treats a value of 0 as unanswered.
     */
    private Map<Integer, Integer> chooseMap;
    /**
     * "1" selects review mode, where correct answers are shown and the down button sends nothing.
     * Any other value means answering mode.
     */
    private String getSelfTextState;
    List<String> dataLists;

    /**
     * Casting here makes a host without CallBackValue fail as soon as the fragment attaches, not
     * at the first navigation tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared buffers must already exist on the activity when fragments are created.
        // Otherwise sbChoose, chooseMap or sbResult is null and the first append or put throws.
        SelfTextPracticeQuestionActivity activity = (SelfTextPracticeQuestionActivity) getActivity();
        sbChoose = activity.sbChoose;
        chooseMap = activity.map;
        sbResult = activity.sbResult;
        listSize = activity.listSize;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Used for the jump broadcasts, which LocalBroadcastManager delivers only inside the app
        // process.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());

        view = inflater.inflate(R.layout.fragment_self_text_question, null);

        // Binding must come before initView, which uses the bound ll_next_question. The review
        // callback also uses the bound img_right_answer1-3.
        unbinder = ButterKnife.bind(this, view);
        collectionState = 0;
        //获取传递过来的数据
        Bundle mBundle = getArguments();
        // The arguments must contain "data" and "datas". Their getters are called right away, so a
        // missing entry throws a NullPointerException in this method.
        data = (SelfTextQuestionEntity.MapBean.QsListBean) mBundle.getSerializable("data");
        list = (List<SelfTextQuestionEntity.MapBean.QsListBean>) mBundle.getSerializable("list");

        datas = (SelfTextQuestionEntity.MapBean.MulBeanBean) mBundle.getSerializable("datas");
        isState = 0;
        isColl = mBundle.getString("isColl");
        int position = mBundle.getInt("position");
        // Read before initView and initData, because both branch on it.
        getSelfTextState = SpUtils.getString(getContext(), "getSelfText");
        isPosition  = position - 1;
        soluList = data.getSoluList();
        answerId = data.getTestQues().getId();
        fkCompetitionId = data.getTestQues().getFkCompetitionId();
        compResultId = mBundle.getString("compResultId");
        id = datas.getId();
        size = mBundle.getString("size");
        SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues = data.getTestQues();

        //初始化view
        initView(testQues,soluList,size);
        //初始化数据
        initData(soluList,testQues,getSelfTextState);

        // Initial collection label: "0" shows 未收藏 and any other non-null value shows 已收藏. A null
        // value leaves the layout's default.
        if (isColl != null){
            if (isColl.equals("0")){
                tv_collectionn.setText("未收藏");
                img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_uncheck));
            }else {
                tv_collectionn.setText("已收藏");
                img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_check));
            }
        }

        return view;
    }

    /**
     * 初始化view
     */
    private void initView(SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues, List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList,String size) {
        //下面题目对应的答案
        recycleview = (NoScrollListview) view.findViewById(R.id.recycleview);

        answer_type = (TextView) view.findViewById(R.id.tv_answer_type);//题目类型
        issue = (TextView) view.findViewById(R.id.tv_issue);//题目
        tv_topic_up = (TextView) view.findViewById(R.id.tv_topic_up);//上一题
        tv_topic_up.setOnClickListener(this);

        tv_topic_down = (TextView) view.findViewById(R.id.tv_topic_down);//提交
        tv_topic_down.setOnClickListener(this);

        TextView tv_next_topic = (TextView) view.findViewById(R.id.tv_next_topic);//下一题
        tv_next_topic.setOnClickListener(this);

        ll_topics = (LinearLayout) view.findViewById(R.id.ll_topics);//上一题下一题

        LinearLayout ll_collection = (LinearLayout) view.findViewById(R.id.ll_collection);//收藏
        ll_collection.setOnClickListener(this);

        img_right_answer = (ImageView) view.findViewById(R.id.img_right_answer);//正确答案
        //当前题目
        sortNum = String.valueOf(testQues.getSortNum());

        img_uncollection = (ImageView) view.findViewById(R.id.img_uncollection);//收藏图片
        img_uncollection.setOnClickListener(this);
        tv_collectionn = (TextView) view.findViewById(R.id.tv_collectionn);//收藏与否

        answer_type = (TextView) view.findViewById(R.id.tv_answer_type);//答案类型
        tv_current_topic = (TextView) view.findViewById(R.id.tv_current_topic);//当前第几题
        issue = (TextView) view.findViewById(R.id.tv_issue);//题目

        dotted_line = view.findViewById(R.id.dotted_line);//正确答案的虚线




        tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);//题目正确答案








        // Only review mode makes the dotted line and correct-answer text visible; answering mode
        // keeps the layout's visibility.
        if (getSelfTextState.equals("1")){
            dotted_line.setVisibility(View.VISIBLE);
            tv_right_answer.setVisibility(View.VISIBLE);
        }

         // tv_pagers belongs to the host activity's layout, not to this fragment's view, and is
         // hidden while a question is shown.
         tv_pagers = (TextView) getActivity().findViewById(R.id.tv_pagers);
         tv_pagers.setOnClickListener(this);
         tv_pagers.setVisibility(View.GONE);



        /**
         * 当前题目
         */
        sortNums = testQues.getSortNum();
        // For example, sortNum 3 with size "20" gives "3/20".
        tv_current_topic.setText(sortNums+"/" +size);
        // Question 1 offers only the single next button. The last question shows the previous/down
        // pair, with the down button relabelled 提交 only in answering mode. Other questions show
        // the pair with the layout's labels. In a one-question set, "1" matches first, so only the
        // next button appears.
        if (sortNum.equals("1")){
            ll_next_question.setVisibility(View.VISIBLE);
            tv_next_topic.setText("下一题");
            ll_topics.setVisibility(View.GONE);
        }else if (sortNum.equals(size)){
            if (getSelfTextState.equals("1")){
                ll_next_question.setVisibility(View.GONE);
                ll_topics.setVisibility(View.VISIBLE);
            }else {
                ll_next_question.setVisibility(View.GONE);
                tv_topic_down.setText("提交");
                ll_topics.setVisibility(View.VISIBLE);
            }

        }else {
            ll_next_question.setVisibility(View.GONE);
            ll_topics.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluList, SelfTextQuestionEntity.MapBean.QsListBean.TestQuesBean testQues,String getSelfText) {
        //设置adapter
        //有预览答案和没有预览答案 首先根据这个判断是否有预览答案
        if (getSelfText.equals("1")){
            // Review mode gets the result adapter and no tap handling. Answering mode gets the
            // plain adapter plus a tap listener chosen by proType. The question text is set in
            // both modes.
            setResultAdapter(soluList);
        }else {
            setAdapter(soluList);
            //判断是多选还是单选还是判断题
            setProType = testQues.getProType();
            sb = new StringBuffer();
            if (setProType == 0){
                answer_type.setText("(单选题)");
                // Choice mode 1 is ListView.CHOICE_MODE_SINGLE, so a new tap replaces the earlier
                // one in the checked ids read on next and submit.
                recycleview.setChoiceMode(1);
                recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each tap refreshes the rows, remembers the tapped option's id and marks
                        // the question answered with isChoose 1. It also increments listSize and
                        // persists "state" and "listSize" through SpUtils. Tapping again
                        // increments listSize again.
                        mSelfTextQuestionAdapter.notifyDataSetChanged();
                        String setAnswerIds = soluList.get(position).getId();

                        setAnswerId = setAnswerIds;
                        isState = 1;
                        SpUtils.putInt(getContext(),"state",1);
                        isChoose = 1;
                        Log.d("**", "onItemClick: "+listSize);
                        listSize++;
                        SpUtils.putInt(getContext(),"listSize",listSize);
                    }
                });
            }else if (setProType == 1){
                answer_type.setText("(多选题)");
                // Choice mode 2 is CHOICE_MODE_MULTIPLE: each tap toggles the row in the list's
                // checked set, and the per-position flags below mirror that.
                recycleview.setChoiceMode(2);
                recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        mSelfTextQuestionAdapter.notifyDataSetChanged();
                        String setAnswerIds = soluList.get(position).getId();

                        // Only positions 0-3 are tracked. A fifth option would still be checked in
                        // the list, but the flags stay unchanged and isChoose keeps its earlier
                        // value.
                        if (position == 0) {

                            if (setAnswerstate1 == 0){
                                setAnswerId1 =setAnswerIds;
                                setAnswerstate1 = 1;
                                isChoose = 1;
                            }else if (setAnswerstate1 == 1){
                                setAnswerId1 ="";
                                setAnswerstate1 = 0;
                                // After a deselect, isChoose reflects whether any other option is
                                // still selected.
                                isChoose = anyOptionChosen();
                            }

                        }else if (position == 1){
                            if (setAnswerstate2 == 0){
                                setAnswerId2 =setAnswerIds;
                                setAnswerstate2 = 1;
                                isChoose = 1;
                            }else if (setAnswerstate2 == 1){
                                setAnswerId2 ="";
                                setAnswerstate2 = 0;
                                isChoose = anyOptionChosen();
                            }
                        }else if (position == 2){

                            if (setAnswerstate3 == 0){
                                setAnswerId3 =setAnswerIds;
                                setAnswerstate3 = 1;
                                isChoose = 1;
                            }else if (setAnswerstate3 == 1){
                                setAnswerId3 ="";
                                setAnswerstate3 = 0;
                                isChoose = anyOptionChosen();
                            }
                        }else if (position == 3){

                            if (setAnswerstate4 == 0) {
                                setAnswerId4 = setAnswerIds;
                                setAnswerstate4 = 1;
                                isChoose = 1;
                            }else if (setAnswerstate4 == 1){
                                setAnswerId4 ="";
                                setAnswerstate4 = 0;
                                isChoose = anyOptionChosen();
                            }
                        }








                        // listSize increases only when the tap leaves at least one option
                        // selected. For example: select A gives +1, select C gives +1, deselect A
                        // while C is still on gives +1, and deselect C gives no change.
                        if (isChoose == 1){
                            Log.d("**", "onItemClick: "+listSize);
                            listSize++;
                            SpUtils.putInt(getContext(),"listSize",listSize);
                        }

                        isState = 1;
                        SpUtils.putInt(getContext(),"state",1);
                    }
                });
            }else if (setProType == 2){
                answer_type.setText("(判断题)");
                // True/false uses single choice mode and the same bookkeeping as a single-choice
                // question.
                recycleview.setChoiceMode(1);
                recycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSelfTextQuestionAdapter.notifyDataSetChanged();
                        String setAnswerIds = soluList.get(position).getId();

                        setAnswerId = setAnswerIds;

                        isState = 1;
                        SpUtils.putInt(getContext(),"state",1);
                        isChoose = 1;
                        listSize++;
                        SpUtils.putInt(getContext(),"listSize",listSize);
                    }
                });
            }
        }
        issue.setText(testQues.getProblemDesc());
    }

    /** 1 while at least one option of a multiple choice is still chosen, else 0. */
    private int anyOptionChosen() {
        // Sums the four 0/1 flags. For example, A and D selected gives 2, so 1 is returned; with
        // none selected it returns 0.
        return (setAnswerstate1 + setAnswerstate2 + setAnswerstate3 + setAnswerstate4) > 0 ? 1 : 0;
    }

    /**
     * 设置adapter
     *
     * @param list
     */
    private void setResultAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> list) {

        // The result adapter reports correct options through right(), where num1-num4 are 1 for
        // correct options A-D. The slots are img_right_answer for A (or a single correct letter),
        // img_right_answer1 for B, img_right_answer2 for C and img_right_answer3 for D.
        SelfTextQuestionResultAdapter mSelfTextQuestionResultAdapter = new SelfTextQuestionResultAdapter(getContext(),list,recycleview);
        recycleview.setAdapter(mSelfTextQuestionResultAdapter);
        mSelfTextQuestionResultAdapter.setRightS(new SelfTextQuestionResultAdapter.Integer() {


            @Override
            public void right(int position, int num1, int num2, int num3,int num4) {
                // With four options, the else-if chain first puts the first correct letter in
                // img_right_answer, then the pair checks spread multiple answers over the four
                // slots. For example, if B and D are correct, the chain puts B in the first slot,
                // and the bd block clears it and puts B and D in slots 1 and 3. With two options,
                // a true/false question shows drawable a or b. Any other option count draws
                // nothing.
                if (list.size() == 4){
                    if (num1 == 1){
                        //正确答案A
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                    }else if (num2 == 1){
                        //正确答案B
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }else if (num3 == 1){
                        //正确答案C
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.c));
                    }else if (num4 == 1){
                        //正确答案D
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    //多个正确答案
                    if (num1 == 1 && num2 == 1){
                        //ab
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                        img_right_answer1.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                    if (num1 == 1 && num3 == 1){
                        //ac
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                        img_right_answer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (num1 == 1 && num4 == 1){
                        //ad
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                        img_right_answer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (num2 == 1 && num3 == 1){
                        //bc
                        if (num1 != 1) img_right_answer.setBackground(null);
                        img_right_answer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        img_right_answer2.setBackground(getResources().getDrawable(R.mipmap.c));
                    }
                    if (num2 == 1 && num4 == 1){
                        //bd
                        if (num1 != 1) img_right_answer.setBackground(null);
                        img_right_answer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        img_right_answer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (num3 == 1 && num4 == 1){
                        //cd
                        if (num1 != 1) img_right_answer.setBackground(null);
                        img_right_answer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        img_right_answer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                    if (num1 == 1 && num2 == 1 && num3 == 1 && num4 == 1){
                        //abcd
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                        img_right_answer1.setBackground(getResources().getDrawable(R.mipmap.b));
                        img_right_answer2.setBackground(getResources().getDrawable(R.mipmap.c));
                        img_right_answer3.setBackground(getResources().getDrawable(R.mipmap.d));
                    }
                }else if (list.size() == 2){
                    //判断题
                    if (num1 == 1){
                        //对
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.a));
                    }else if (num2 == 1){
                        //错
                        img_right_answer.setBackground(getResources().getDrawable(R.mipmap.b));
                    }
                }

            }
        });
    }

    /**
     * Plain option list for answering mode. The fragment keeps the adapter so the tap handlers can
     * call notifyDataSetChanged.
     */
    private void setAdapter(List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> list) {
        mSelfTextQuestionAdapter = new SelfTextQuestionAdapter(getContext(),list,recycleview);
        recycleview.setAdapter(mSelfTextQuestionAdapter);
    }
    /**
     * Implemented by the host activity. It receives the question number to move to, which is the
     * current number plus or minus one.
     */
    public interface CallBackValue {
        public void SendMessageValue(int strValue);
    }
    /**
     * Dispatches on the tapped view's id. The next and down handlers call callBackValue with
     * sortNums+1 before reading any selection.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            //下一题
            case R.id.tv_next_topic:
            {

                // Both branches send sortNums+1. The handler then reads the checked options and
                // saves them as an intermediate answer (subState "") if any are checked. It
                // records the question in the shared choose buffers and advances the page by
                // broadcast.
                if (sortNums == 5){
                    callBackValue.SendMessageValue(sortNums+1);
                }else {
                    callBackValue.SendMessageValue(sortNums+1);
                }
                subState = "";
                //点击下一题之后拿到当前所选的值

                long[] checkedItemIds1 = recycleview.getCheckedItemIds();
                for (int i = 0; i < checkedItemIds1.length; i++) {
                    long checkedItemId = checkedItemIds1[i];

                    // Each checked id is cast to int and used as an index into soluList, so the
                    // adapter's ids are taken to be option positions. For example, checked
                    // positions 0 and 2 with ids "a1" and "c3" give sb "a1,c3,".
                    sb.append(soluList.get((int) checkedItemId).getId()).append(",");
                    Log.d("===", "onClick: " + sb);
                    ContentValues values = new ContentValues();
                    values.put("answer", sb.toString());
                }
                if (checkedItemIds1.length > 0){
                    // Drops the trailing comma, so "a1,c3," is sent as "a1,c3". Nothing is sent
                    // when no option is checked.
                    submitAnswer(sb.toString().substring(0, sb.toString().length() - 1),subState);
                }

                if (!sb.toString().equals("") && !sb.toString().equals(",")) {

                    // Both branches append the same "number.isChoose," entry, for example "4.1,",
                    // and put the same pair in chooseMap, so the outcome does not depend on sb.
                    sbChoose.append(sortNums).append(".").append(isChoose).append(",");
                    chooseMap.put(sortNums,isChoose);
                }else {
                    sbChoose.append(sortNums).append(".").append(isChoose).append(",");
                    chooseMap.put(sortNums,isChoose);
                }


                //答案

                  dataLists = new ArrayList<>();
                if (sb != null){
                    dataLists.add(sb.toString());
                }

                // Cleared so that the next read of sb starts from an empty buffer.
                sb.setLength(0);

                // Local broadcast carrying only this action. submitAnswer sends the same action
                // with result extras after a final hand-in.
                String sel = "com.leyikao.jumptonext";
                Intent intentbc = new Intent(sel);

                mLocalBroadcastManager.sendBroadcast(intentbc);

                break;
            }
            case R.id.tv_pagers:
            {
                getSelfTextState.equals("1");
                break;
            }
            //上一题
            case R.id.tv_topic_up:
            {


                // Previous: broadcasts the jump-to-page action, then tells the host to go to
                // sortNums-1. No answer is read or saved.
                String intentUp = "com.leyikao.jumptopage";
                Intent intentUpPage = new Intent(intentUp);
                mLocalBroadcastManager.sendBroadcast(intentUpPage);
                callBackValue.SendMessageValue(sortNums-1);
                break;
            }

            //提交
            case R.id.tv_topic_down:
            {





                // Down/submit: moves the host to sortNums+1 first, then marks the request as final
                // ("2") only when this is the last question.
                callBackValue.SendMessageValue(sortNums+1);
               if (sortNum.equals(size)){
                   subState = "2";
               }else {
                   subState = "";

               }

             long[] checkedItemIds = recycleview.getCheckedItemIds();
            for (int i = 0; i < checkedItemIds.length; i++) {

                long checkedItemId = checkedItemIds[i];
                // Same id-to-index conversion as in the next handler.
                sb.append(soluList.get((int) checkedItemId).getId()).append(",");
                Log.d("===", "onClick: "+sb );
                ContentValues values = new ContentValues();
                values.put("answer", sb.toString());
            }
            // With nothing checked, sb becomes ",", which the trim below turns into an empty
            // string. For example, a skipped middle question is saved with fkUserAnswerId "".
            if (checkedItemIds.length == 0){
                sb.append(",");
            }


            if (!sb.toString().equals("") && !sb.toString().equals(",")) {

                sbChoose.append(sortNums).append(".").append(isChoose).append(",");
                chooseMap.put(sortNums,isChoose);
            }else {
                sbChoose.append(sortNums).append(".").append(isChoose).append(",");
                chooseMap.put(sortNums,isChoose);
            }




                // In review mode the down button sends no request: the last question shows a toast
                // and the others only advance.
                if (getSelfTextState.equals("1")){

                    if (sortNum.equals(size)){
                        ToastUtil.makeShortText("已经是最后一题了",getContext());
                    }else {

                        String sel = "com.leyikao.jumptonext";
                        Intent intentbc = new Intent(sel);

                        mLocalBroadcastManager.sendBroadcast(intentbc);
                    }
                }else {

                if (!sb.toString().equals("")) {
                    if (sortNum.equals(size)){
                        //提交答案



                        for (Map.Entry<Integer, Integer> entry : chooseMap.entrySet()) {
                            //map.entrySet() 实现的key set 遍历
                             Log.d("==", "onClick: "+entry.getKey()+"="+entry.getValue());
                            // Entries recorded with isChoose 0 are unanswered, and their numbers
                            // collect in sbResult in the map's iteration order. The current
                            // question is included, because its entry was put into chooseMap just
                            // above.
                            if (entry.getValue() == 0) {
                                //统计出没有作答的题
                                 key =  entry.getKey();
                                sbResult.append(key).append(",");

                            }
                        }

                        // The final hand-in is sent only when no question is unanswered. For
                        // example, chooseMap {1=1, 2=0, 4=0} gives sbResult "2,4," and the dialog
                        // text 第2,4题没有作答不能提交, and nothing is submitted.
                        if (sbResult.toString().equals("")){
                            subAnswerId = sb.toString().substring(0, sb.toString().length() - 1);

                            submitAnswer(subAnswerId,subState);
                        }else {
                            textContent = "第"+sbResult.toString().substring(0, sbResult.toString().length() - 1) + "题没有作答不能提交";
                            playDialog(textContent);
                        }





                    }else {


                        // Intermediate save for a question that is not the last, with the trailing
                        // comma removed.
                        subAnswerId = sb.toString().substring(0, sb.toString().length() - 1);
                        submitAnswer(subAnswerId,subState);
                    }

                }else {

                    // Sends whatever subAnswerId already holds, which is "" unless an earlier
                    // submit in this fragment set it.
                    if (!sortNum.equals(size)){
                        //提交答案

                        Log.d("==", "onClick: "+sbChoose );
                        submitAnswer(subAnswerId,subState);
                    }

                }




                // A second check of the same mode handles navigation in answering mode. Questions
                // before the last broadcast the next-page action; with an empty sb, the last
                // question shows a toast instead.
                if (getSelfTextState.equals("1")){

                }else {
                    if (sb.toString().equals("")){

                        if (!sortNum.equals(size)){
                            String sel = "com.leyikao.jumptonext";
                            Intent intentbc = new Intent(sel);

                            mLocalBroadcastManager.sendBroadcast(intentbc);
                        }else if (sortNum.equals(size)){
                            ToastUtil.makeShortText("有题目未回答不能提交",getContext());
                        }


                    }else {

                        if (!sortNum.equals(size)){
                            String sel = "com.leyikao.jumptonext";
                            Intent intentbc = new Intent(sel);

                            mLocalBroadcastManager.sendBroadcast(intentbc);
                        }

                        // Cleared after the broadcast, also on the last question, so a repeated
                        // submit tap rebuilds sb from the checked ids.
                        sb.setLength(0);


                    }

                }
                }

                break;
            }


            //是否收藏
            case R.id.ll_collection:

                // When isColl is "0", each tap toggles collectionState and calls netCollection to
                // collect or cancelCollection to remove. Otherwise isColl is the existing
                // collection id: the first tap removes it and sets isColl to "0", so later taps
                // take the toggle path starting from not collected.
                if (isColl != null){
                    if (isColl.equals("0")){

                            if (collectionState == 0){
                        collectionState = 1;
                        tv_collectionn.setText("已收藏");
                        img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_check));
                        netCollection();
                    }else if (collectionState == 1){

                        collectionState = 0;
                        tv_collectionn.setText("未收藏");
                        img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_uncheck));
                        // Removal sends collIdStr, which netCollection sets from the server's
                        // reply.
                        cancelCollection();
                        }

                    }else {
                        tv_collectionn.setText("未收藏");
                        img_uncollection.setBackground(getContext().getResources().getDrawable(R.mipmap.collection_uncheck));
                        // For example, isColl "57" means removeCollecQues is called with collIdStr
                        // "57", and isColl becomes "0".
                        collIdStr = isColl;
                        isColl = "0";

                        cancelCollection();

                    }
                }



                break;
        }
    }

    /**
     * 提交答案网络请求
     */
    private void submitAnswer(String answer, String isLastTopic) {

        //取出本地存储的sid

        String sid = getContext().getSharedPreferences("cookie",Context.MODE_PRIVATE).getString("sid", "");

        // Posts one question's answer to saveAnswerSheet, with the session id from the "cookie"
        // preferences sent as JSESSIONID. answer is a comma-joined list of option ids, and
        // isLastTopic "2" marks the final hand-in.
        OkHttpUtils
                .post()
                .addParams("fkCompetitionId", fkCompetitionId)
                .addParams("fkUserAnswerId", answer)
                .addParams("fkMultId", compResultId)//竞赛计算ID
                .addParams("fkQuesId", answerId)//竞赛题库题目ID
                .addParams("subState", isLastTopic)//交卷的时候传2   提交传""

                .addHeader("cookie", "JSESSIONID=" + sid)

                .url("https://quiz-server.example/testCompetition/saveAnswerSheet")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Network or HTTP failure only shows a toast; the selection state set in
                        // onClick is kept.
                        ToastUtil.makeShortText("提交失败，请检查网络",getContext());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            if (response !=null){
                                // A response whose success is not "true" is ignored without a
                                // message. A body that lacks success or is not valid JSON ends in
                                // the JSONException handler.
                                JSONObject json = new JSONObject(response);

                                String success = json.getString("success");
                                if (success.equals("true")){

                                    // The full response is parsed again with Gson to read the
                                    // result beans.
                                    AnswerResultEntity answerEntity = new Gson().fromJson(response, AnswerResultEntity.class);

                                    multBean = answerEntity.getMap().getMultBean();
                                    qsList = answerEntity.getMap().getQsList();
                                    AnswerResultEntity.MapBean.KjBeanBean kjBean = answerEntity.getMap().getKjBean();

                                    // Only the final hand-in forwards the results. The question
                                    // list, result bean and kjBean go into a jumptonext broadcast
                                    // as the extras list, data and kejian.
                                    if (isLastTopic.equals("2")){

                                        String sel = "com.leyikao.jumptonext";
                                        Intent intentbc = new Intent(sel);
                                        intentbc.putExtra("list", (Serializable) qsList);
                                        intentbc.putExtra("data",multBean);
                                        intentbc.putExtra("kejian",kjBean);

                                        mLocalBroadcastManager.sendBroadcast(intentbc);
                                    }

                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Posts collIdStr to removeCollecQues with the same session cookie. The outcome only
        // produces a toast, and the label already set in onClick stays as it is either way.
        String sid = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("sid", "");

        OkHttpUtils.post()
                .addParams("collIdStr", collIdStr)//已收藏题目的ID
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://quiz-server.example/testCompetition/removeCollecQues")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            try {
                                JSONObject json = new JSONObject(response);

                                String success = json.getString("success");
                                if (success.equals("true")) {

                                    ToastUtil.makeShortText("取消收藏城功",getContext());

                                } else {

                                    ToastUtil.makeShortText("取消收藏失败",getContext());

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 网络收藏
     */
    private void netCollection() {
        // Posts the question id, the competition id and the datas id as fkMultId. On success it
        // stores the returned collIdStr in the field for a later cancelCollection, and also in
        // SpUtils.
        String sid = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("sid", "");

        OkHttpUtils.post()
                .addParams("fkQuesId", answerId)
                .addParams("fkCompetitionId", fkCompetitionId)
                .addParams("fkMultId", id)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://quiz-server.example/testCompetition/collecQuestion")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);

                                String success = json.getString("success");
                                if (success.equals("true")) {
                                    CollectionAnswerEntity answerEntity = new Gson().fromJson(response, CollectionAnswerEntity.class);

                                    collIdStr = answerEntity.getMap().getCollIdStr();

                                    SpUtils.putString(getContext(), "collIdStr", collIdStr);

                                    ToastUtil.makeShortText("收藏城功",getContext());


                                } else {

                                    ToastUtil.makeShortText("收藏失败",getContext());

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the unanswered-questions message. Both buttons dismiss it and empty sbResult, so the
     * next submit counts unanswered questions afresh instead of appending to the old list.
     */
    private void playDialog(String textContent) {
        new CustomDialog(getContext(), R.style.dialog,  textContent,new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                if (confirm){
                    dialog.dismiss();
                    sbResult.setLength(0);
                }else {
                    dialog.dismiss();
                    sbResult.setLength(0);
                }
            }
        }).setTitle("提示").show();
    }



    /**
     * Set in onCreateView by ButterKnife.bind.
     */
    private Unbinder unbinder;

    /**
     * Unbinding releases the view references that ButterKnife set in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
