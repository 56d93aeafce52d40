/*
 * Shows one survey question as a single- or multiple-choice list, stores the chosen answer ids in
 * a map obtained from the host QuestionsActivity, and then either signals a page change or, on the
 * last question, submits the stored answers. onCreateView reads the question and paging data from
 * the arguments. initView lays out the title, the counter and the navigation buttons, and getdata
 * sets the list's choice mode and click handling. onClick turns the current selection into a map
 * entry keyed by the question's order number. It then sends a local broadcast or calls
 * submitAnswer, whose server response decides whether the host activity is finished.
 */
package com.dranorio.jiangxiplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.DemandResearchActivity;
import com.dranorio.jiangxiplay.activity.QuestionsActivity;
import com.dranorio.jiangxiplay.activity.TrainMainActivity;
import com.dranorio.jiangxiplay.adapter.AnswerAdapter;
import com.dranorio.jiangxiplay.db.DBHelper;
import com.dranorio.jiangxiplay.entity.AnswerQuestionEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomDialog;
import com.dranorio.jiangxiplay.view.NoScrollListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//答题fragment（单选/多选）
public class AnswerQuestionFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView. It holds the lone "下一题" button, which is made visible
     * only when this page is the first of more than one.
     */
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    private List<String> dataList;
    /**
     * Map whose values are joined into the submission string. It is taken from the front of
     * listMap when the last page submits.
     */
    private Map<String, String> stringStringMap;
    /**
     * Id of the option last tapped in single-choice mode. It stays null until a tap, and it is the
     * value stored for this question in that mode.
     */
    private String answerId;
    private NoScrollListview recyclerView;
    private TextView tv_answer_type;
    /**
     * Question type from the data: 0 means single choice and 1 means multiple choice. Any other
     * value gets neither a choice mode nor an item click listener in getdata.
     */
    private int seleTeyp;
    private List<AnswerQuestionEntity.MapBean.QuesAnsListBean.AnswerListBean> answerList;
    private TextView tv_issue;
    private int size;
    private AnswerQuestionEntity.MapBean.QuesAnsListBean.QuestionBean question;
    private String title;
    private AnswerAdapter answerAdapter;
    private String substringPosition;
    /**
     * Question order number as a string. It is the key under which this page's answer is put into
     * hashMap, and it is compared with pagerSize to detect the last page.
     */
    private String sort;
    private String pagerSize;
    private String answer;
    /**
     * Buffer for the comma-joined submission string, emptied with setLength(0) before each build.
     */
    private StringBuffer sb;
    private View view;
    private LinearLayout ll_topics;
    private TextView tv_next_topic;
    /**
     * Answer map obtained from the host QuestionsActivity, keyed by question order number, with
     * one answer id or several comma-joined ids as the value.
     */
    private Map<String, String> hashMap;
    /**
     * List from the host to which hashMap is appended on every tap of the next or submit button.
     */
    private List<Map<String, String>> listMap;
    Unbinder unbinder;
    /**
     * This page's answer string, used to decide whether the question was answered. An empty string
     * blocks navigation and submission.
     */
    private String setAnswerId = "";
    /**
     * Selected ids for the first four options in multiple-choice mode, one field per option. An
     * empty string means that option is not selected.
     */
    private String setAnswerIdA = "";
    private String setAnswerIdB = "";
    private String setAnswerIdC = "";
    private String setAnswerIdD = "";
    /**
     * Toggle flags for options A to D, "0" for unselected and "1" for selected. Each one changes
     * together with its setAnswerId field.
     */
    private String stateA = "0";
    private String stateB = "0";
    private String stateC = "0";
    private String stateD = "0";
    List<String> dataLists;
    /**
     * Survey id read from the arguments and sent as the "id" parameter on submission.
     */
    private String train;
    /**
     * Value passed to DemandResearchActivity as "state". It becomes "1" only after the server
     * reports success.
     */
    private String tagStare = "0";
    /**
     * Sends the page-change actions "com.leyikao.jumptopage" and "com.leyikao.jumptonext".
     */
    LocalBroadcastManager mLocalBroadcastManager;
    int flag = 1;

    /**
     * Inflates the page, reads the question, size, train and title arguments, and takes hashMap
     * and listMap from the host before building the UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        view = inflater.inflate(R.layout.fragment_answer_question, null);
        // Binding must happen before initView, which sets llNextQuestion's visibility.
        unbinder = ButterKnife.bind(this, view);
        tagStare = "0";
        final Bundle arguments = getArguments();
        // The arguments must carry the question under "data". A missing bundle or entry fails here
        // or on the next line with a NullPointerException.
        AnswerQuestionEntity.MapBean.QuesAnsListBean questionsEntity = (AnswerQuestionEntity.MapBean.QuesAnsListBean) arguments.getSerializable("data");
        answerList = questionsEntity.getAnswerList();
        size = arguments.getInt("size");
        train = arguments.getString("train");
        title = arguments.getString("title");
        question = questionsEntity.getQuestion();
        flag = 1;
        // The cast ties this fragment to QuestionsActivity; any other host throws
        // ClassCastException.
        QuestionsActivity questionsActivity = (QuestionsActivity) getActivity();
        hashMap = questionsActivity.getHashMap();
        listMap = questionsActivity.getListMap();


        // initView must run before getdata, because it finds recyclerView, which initAdapter
        // attaches the adapter to.
        initView();
        getdata();
        return view;
    }

    /**
     * 初始化控件并显示题号
     */
    private void initView() {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);


        tv_title.setText(title);
        recyclerView = (NoScrollListview) view.findViewById(R.id.recycleview);
        tv_answer_type = (TextView) view.findViewById(R.id.tv_answer_type);
        tv_issue = (TextView) view.findViewById(R.id.tv_issue);
        ImageView imgResearchBack = (ImageView) view.findViewById(R.id.img_research_back);
        imgResearchBack.setOnClickListener(this);
        TextView tv_topic_up = (TextView) view.findViewById(R.id.tv_topic_up);
        tv_topic_up.setOnClickListener(this);
        TextView tv_topic_down = (TextView) view.findViewById(R.id.tv_topic_down);
        tv_topic_down.setOnClickListener(this);
        tv_next_topic = (TextView) view.findViewById(R.id.tv_next_topic);
        tv_next_topic.setOnClickListener(this);

        ll_topics = (LinearLayout) view.findViewById(R.id.ll_topics);
        TextView tv_pagers = (TextView) view.findViewById(R.id.tv_pagers);

        substringPosition = question.getIssue().substring(0, 1);

        // The counter uses the question's own orderSort, not the fragment's position. For example,
        // orderSort 3 with size 10 shows "3/10".
        sort = String.valueOf(question.getOrderSort());
        tv_pagers.setText(sort + "/" + size);
        // String form of size, so that it can be compared with sort through equals.
        pagerSize = String.valueOf(size);


        // The first page shows only "下一题", the last page relabels the down button to "提交", and
        // middle pages show up/down. With a single question sort is both "1" and the size, and the
        // last-page branch applies.
        if (sort.equals("1") && !sort.equals(pagerSize)) {
            llNextQuestion.setVisibility(View.VISIBLE);
            tv_next_topic.setText("下一题");
            ll_topics.setVisibility(View.GONE);
        } else if (sort.equals(pagerSize)) {
            llNextQuestion.setVisibility(View.GONE);
            tv_topic_down.setText("提交");
            ll_topics.setVisibility(View.VISIBLE);
        } else {
            llNextQuestion.setVisibility(View.GONE);

            ll_topics.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取题数据
     */
    private void getdata() {
        // initAdapter runs first so that answerAdapter exists before the click listeners below
        // call notifyDataSetChanged on it.
        initAdapter();


        //获取题目类型
        seleTeyp = question.getSeleTeyp();
        sb = new StringBuffer();
        // Single choice: the ListView keeps one checked row, and each tap overwrites answerId, so
        // the last tap wins.
        if (seleTeyp == 0) {
            tv_answer_type.setText("(单选题)");
            recyclerView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    answerAdapter.notifyDataSetChanged();
                    // setAnswerId mirrors answerId so that the unanswered check in onClick also
                    // works for single choice.
                    answerId = answerList.get(position).getId();
                    setAnswerId = answerId;
                }
            });

        } else if (seleTeyp == 1) {
            tv_answer_type.setText("(多选题)");
            // Multiple choice: the ListView may check several rows, while the answer itself is
            // tracked in the four A to D slots.
            recyclerView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    answerAdapter.notifyDataSetChanged();
                    String answerId1 = answerList.get(position).getId();
                    // 前四个选项各自切换选中状态
                    if (position == 0) {
                        // For example, tapping option A once stores its id and sets stateA to "1".
                        // A second tap puts setAnswerIdA back to "" and stateA back to "0".
                        if (stateA.equals("0")) {
                            setAnswerIdA = answerId1;
                            stateA = "1";
                        } else if (stateA.equals("1")) {
                            setAnswerIdA = "";
                            stateA = "0";
                        }
                    } else if (position == 1) {
                        if (stateB.equals("0")) {
                            setAnswerIdB = answerId1;
                            stateB = "1";
                        } else if (stateB.equals("1")) {
                            setAnswerIdB = "";
                            stateB = "0";
                        }
                    } else if (position == 2) {
                        if (stateC.equals("0")) {
                            setAnswerIdC = answerId1;
                            stateC = "1";
                        } else if (stateC.equals("1")) {
                            setAnswerIdC = "";
                            stateC = "0";
                        }
                    } else if (position == 3) {
                        if (stateD.equals("0")) {
                            setAnswerIdD = answerId1;
                            stateD = "1";
                        } else if (stateD.equals("1")) {
                            setAnswerIdD = "";
                            stateD = "0";
                        }
                    }

                    Log.d("===", "onItemClick: " + setAnswerIdA);
                    Log.d("===", "onItemClick: " + setAnswerIdB);
                    Log.d("===", "onItemClick: " + setAnswerIdC);
                    Log.d("===", "onItemClick: " + setAnswerIdD);
                }

            });
        }

        tv_issue.setText(question.getIssue());

    }


    /**
     * Builds the option adapter over answerList and the list view. The adapter's own item callback
     * is registered empty, so selection is tracked only by the ListView listeners set in getdata.
     */
    private void initAdapter() {
        answerAdapter = new AnswerAdapter(getContext(), answerList, recyclerView);
        recyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListneer(new AnswerAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int postion, CheckedTextView item_questions_name, String answerId, TextView tvAnswerStatus) {
            }
        });
    }

    /**
     * Handles the back, previous, next-or-submit and first-page next buttons. The two forward
     * paths save this page's answer under sort in hashMap, append hashMap to listMap, and refuse
     * to move on while setAnswerId is empty.
     */
    @Override
    public void onClick(View v) {

        DBHelper dbHelper = new DBHelper(getActivity(),
                "test_db", null, 1);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        dbHelper.close();
        switch (v.getId()) {
            case R.id.img_research_back:
                playDialog();
                break;
            case R.id.tv_topic_up:
                // Going back sends the action with no extras and saves nothing from this page.
                Intent intent1 = new Intent("com.leyikao.jumptopage");
                mLocalBroadcastManager.sendBroadcast(intent1);
                break;

            case R.id.tv_topic_down:
                if (seleTeyp == 0) {
                    // For single choice, answerId is stored as it is. If no option was tapped it
                    // is null, and setAnswerId is still "", so the toast below stops navigation.
                    hashMap.put(sort, answerId);
                } else if (seleTeyp == 1) {
                    // Each branch joins the selected ids in A, B, C, D order, skipping empty ones.
                    // For example, A="11", C="33" gives "11,33". With nothing selected, setAnswerId
                    // and the map entry are cleared.
                    if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdB;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA;
                        hashMap.put(sort, setAnswerId);
                    } else {
                        setAnswerId = "";
                        hashMap.remove(sort);
                    }

                }
                // This runs whether or not the question was answered, so listMap can hold the same
                // map object more than once.
                listMap.add(hashMap);

                // An empty answer only shows a toast and keeps the user on this page; nothing is
                // broadcast or submitted.
                if (setAnswerId.equals("")) {
                    ToastUtil.makeShortText("本题还没有作答", getContext());


                } else {
                    // Only the last page submits. With size 5, for example, sort "5" submits and
                    // sort "3" sends jumptonext.
                    if (sort.equals(pagerSize)) {
                        for (int i = 0; i < listMap.size(); i++) {
                            stringStringMap = listMap.get(0);
                        }

                        // 拼接所有题目的答案，以逗号分隔
                        sb.setLength(0);
                        // The submission joins the values of stringStringMap, which is the map
                        // taken from the front of listMap, in that map's iteration order.
                        Set<String> stringSet = stringStringMap.keySet();
                        for (String key : stringSet) {
                            answer = stringStringMap.get(key);

                            sb.append(answer).append(",");
                        }

                        // Each value was given a trailing comma, and the substring drops the last
                        // one. Values "11" and "22,33" build "11,22,33,", which is submitted as
                        // "11,22,33".
                        submitAnswer(sb.toString().substring(0, sb.length() - 1));
                    } else {
                         // Not the last page, so the jumptonext action is broadcast with no
                         // extras.
                         Intent intent = new Intent("com.leyikao.jumptonext");
                        mLocalBroadcastManager.sendBroadcast(intent);
                    }
                }

                break;
            // First-page button. It saves the answer the same way as tv_topic_down but never
            // submits, because it is visible only when sort is "1" and there is more than one
            // page.
            case R.id.tv_next_topic:
                if (seleTeyp == 0) {
                    hashMap.put(sort, answerId);
                } else if (seleTeyp == 1) {
                    // Same A-to-D join as in the tv_topic_down branch: selected ids in option
                    // order, comma-separated, and the map entry is removed when nothing is
                    // selected.
                    if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdC + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdB;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == false) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdD;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdB + "," + setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == false
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdC;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == true && setAnswerIdB.equals("") == false && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdB;
                        hashMap.put(sort, setAnswerId);
                    } else if (setAnswerIdA.equals("") == false && setAnswerIdB.equals("") == true && setAnswerIdC.equals("") == true
                            && setAnswerIdD.equals("") == true) {
                        setAnswerId = setAnswerIdA;
                        hashMap.put(sort, setAnswerId);
                    } else {
                        setAnswerId = "";
                        hashMap.remove(sort);
                    }

                }
                listMap.add(hashMap);

                // As on the submit path, an unanswered question shows a toast and sends no
                // broadcast.
                if (setAnswerId.equals("")) {
                    ToastUtil.makeShortText("本题还没有作答", getContext());
                } else {
                    Intent intent = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                break;
        }
    }

    /**
     * Posts the joined answers together with the survey id, authenticated by the sid stored in the
     * "cookie" preferences and sent as the JSESSIONID cookie. sid defaults to an empty string when
     * absent.
     */
    private void submitAnswer(String answerId) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        OkHttpUtils.post().addParams("id", train).addParams("answersStr", answerId).addHeader("cookie", "JSESSIONID=" + sid).url("https://portal.example/researchQuestion/saveAppDemandSurveyResult").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure is logged and reported to the user, who stays on the last page.
                e.printStackTrace();
                // On a network error the user stays on the last page and can tap submit again.
                ToastUtil.makeShortText("提交答案失败", getContext());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("===", "onResponse: " + response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The response must be JSON with a "success" field. Only the string form
                        // "true" counts as success, and anything else shows the failure toast.
                        String success = jsonObject.getString("success");

                        if (success.equals("true")) {
                            ToastUtil.makeShortText("提交答案成功", getContext());
                            tagStare = "1";
                            // On success, DemandResearchActivity receives state "1" and
                            // QuestionsActivity is finished, so it is no longer on the back stack.
                            Intent intent = new Intent(getContext(), DemandResearchActivity.class);
                            intent.putExtra("state", tagStare);
                            startActivity(intent);
                            ((QuestionsActivity) getActivity()).finish();
                        } else {
                            ToastUtil.makeShortText("提交答案失败", getContext());
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing "success" field is only printed. No toast is
                        // shown, and the user stays on the page.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks before leaving mid-survey. Confirming opens TrainMainActivity and finishes the host
     * without submitting anything; cancelling only dismisses the dialog.
     */
    private void playDialog() {
        new CustomDialog(getContext(),
                R.style.dialog, "中途退出则本次答题无结果,确定退出么？",
                new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), TrainMainActivity.class));

                            getActivity().finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
    }

    /**
     * Releases the ButterKnife binding once the view is gone, which sets llNextQuestion back to
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
