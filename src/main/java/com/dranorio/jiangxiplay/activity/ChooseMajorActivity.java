/*
 * Shows a screen for picking a major and one of its branches, and passes the chosen id to
 * SelfTextPracticeActivity. initData shows a loading dialog and starts a thread that runs
 * jobChooseData, which posts the session cookie to the server. On success the reply is parsed with
 * Gson: top-level majors fill the labels view and the branches of the first major fill labelsView.
 * Clicking a major swaps in its branches, and every label click overwrites the shared getClassId,
 * so the last click decides what the complete button sends. initAdapter and initBranchProfessional
 * drive a grid-based version of the same selection through the same shared fields.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.BranchProfessionalAdapter;
import com.dranorio.jiangxiplay.adapter.CurriculumAdapter;
import com.dranorio.jiangxiplay.adapter.JobsAdapter;
import com.dranorio.jiangxiplay.entity.AllCourseEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back arrow, reset and complete views registered in
 * initView.
 */
public class ChooseMajorActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Holds the top-level majors, bound by ButterKnife in onCreate.
     */
    @BindView(R.id.labels)
    LabelsView labels;
    /**
     * Holds the branches of the major picked in labels, starting with the first major's branches.
     */
    @BindView(R.id.labels_view)
    LabelsView labelsView;


    /**
     * Id sent as the "classId" extra. An empty string means nothing is chosen, and reset puts it
     * back to that value.
     */
    private String getClassId="";
    /**
     * Sent as the "type" extra and not reassigned anywhere in this class.
     */
    private String type = "0";

    private GridView gridView;
    private TextView tv_line4,tv_line3,tv_line2;
    private BranchProfessionalAdapter branchProfessionalAdapter;
    private JobsAdapter jobsAdapter;
    /**
     * Starts as the first major's childs and is replaced when a major is clicked in the grid.
     */
    private List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalList;
    /**
     * Top-level majors from the last successful reply, and null until one arrives.
     */
    private List<AllCourseEntity.DataBean> dataList;
    private TextView getItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_major);
        // Binding must come before initData: the request callback uses labels and labelsView.
        ButterKnife.bind(this);
        mContext = this;
        // initView must run before initData, because the response callback makes ll_grideview1 and
        // tv_line2 visible.
        initView();
        initData();
    }
    private Dialog mWeiboDialog;
    private void initData() {
        // The dialog is created before the request starts, because both onError and onResponse
        // close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                jobChooseData();
            }
        }).start();
    }
    private Context mContext;
    /**
     * Caches views into fields that later callbacks and clicks read. The grid fields are declared
     * further down.
     */
    private void initView() {
        tv_line4 = findViewById(R.id.tv_line4);
        tv_line3 = findViewById(R.id.tv_line3);
        tv_line2 = findViewById(R.id.tv_line2);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTaskTitle = findViewById(R.id.tv_pagers);
        tvTitle.setText("选择专业");
        tvTaskTitle.setVisibility(View.GONE);
        ImageView imgResearchBack = findViewById(R.id.img_research_back);
        imgResearchBack.setOnClickListener(this);
        gridView = findViewById(R.id.gridview);
        branchProfessGridView = findViewById(R.id.gridview1);
        jobsGridView = findViewById(R.id.gridview2);
        workTaskGrideview = findViewById(R.id.gridview3);
        TextView tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);
        TextView tvReset = findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(this);
        ll_grideview1 = findViewById(R.id.ll_grideview1);
        ll_grideview2 = findViewById(R.id.ll_grideview2);
        ll_grideview3 = findViewById(R.id.ll_grideview3);
    }

    /**
     * 课程筛选
     */
    private void jobChooseData() {
        // The session id saved under "sid" goes into a JSESSIONID cookie. If none is stored, the
        // header carries an empty value.
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie","JSESSIONID="+sid)
                .url("https://api.example/dic/loadZyList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUtil.makeShortText("加载失败",ChooseMajorActivity.this);
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        // The dialog is closed before parsing, so it goes away even if the JSON
                        // turns out to be malformed.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Log.d("========", "=======online"+s);
                        if (s != null){
                            try {
                                JSONObject object = new JSONObject(s);
                                // Android's getString turns a JSON boolean into "true" or "false",
                                // and parseBoolean then accepts "true" in any case. A missing
                                // "success" key throws JSONException, which the catch below only
                                // logs.
                                String success = object.getString("success");
                                Boolean flag = Boolean.parseBoolean(success);
                                if (flag){
                                    Gson gson = new Gson();
                                    // The same reply is parsed a second time, now into the typed
                                    // entity.
                                    AllCourseEntity data = gson.fromJson(s, AllCourseEntity.class);
                                    dataList = data.getData();
                                    // Assumes the reply holds at least one major. Its childs
                                    // become the branch labels shown first.
                                    BranchProfessionalList = data.getData().get(0).getChilds();
                                    labels.setLabels(dataList, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean>() {
                                                @Override
                                                public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean data) {
                                                    // Runs once for each label that setLabels builds. It
                                                    // switches the view to single selection that cannot
                                                    // be undone by clicking again.
                                                    labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                                                    return data.getText();
                                                }
                                            });

                                    // The provider runs once per branch and reveals the branch
                                    // section as it goes. With zero branches it never runs, so the
                                    // section keeps the visibility set in the layout.
                                    labelsView.setLabels(BranchProfessionalList, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean.ChildsBean>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean.ChildsBean data) {
                                            labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                                            ll_grideview1.setVisibility(View.VISIBLE);
                                            tv_line2.setVisibility(View.VISIBLE);
                                            return data.getText();
                                        }
                                    });
                                    // data is the ChildsBean the label was built from, so a branch
                                    // click replaces the stored id with the branch id.
                                    labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                                        @Override
                                        public void onLabelClick(TextView label, Object data, int position) {
                                            getClassId = ((AllCourseEntity.DataBean.ChildsBean) data).getId();
                                        }
                                    });

                                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                                        @Override
                                        public void onLabelClick(TextView label, Object data, int position) {
                                            Log.d("###","onLabelClick: "+data);
                                            // position indexes dataList, the same list the labels
                                            // were built from. For example, clicking the third
                                            // major stores dataList.get(2).getId(); a later branch
                                            // click then overwrites it with that branch's id.
                                            getClassId = dataList.get(position).getId();
                                            List<AllCourseEntity.DataBean.ChildsBean> childs = dataList.get(position).getChilds();
                                            // Replaces the branch labels with the clicked major's
                                            // childs and shows the branch section again for each
                                            // label built.
                                            labelsView.setLabels(childs, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean.ChildsBean>() {
                                                @Override
                                                public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean.ChildsBean data) {
                                                    ll_grideview1.setVisibility(View.VISIBLE);
                                                    tv_line2.setVisibility(View.VISIBLE);
                                                    return data.getText();
                                                }
                                            });
                                        }
                                    });
                                    if (dataList != null){
                                        int size = dataList.size();
                                    }
                                }else {
                                    // A failed reply shows the server's "message" text. If that
                                    // key is absent, JSONException is thrown and logged.
                                    String message = object.getString("message");
                                    ToastUtil.makeShortText(message,ChooseMajorActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Grid version of the major picker. A click on cell i stores that major's id, builds a
     * BranchProfessionalAdapter for its childs, highlights cell i and resets the other cells.
     */
    private void initAdapter(List<AllCourseEntity.DataBean> dataList) {
        final CurriculumAdapter mCurriculumAdapter = new CurriculumAdapter(ChooseMajorActivity.this,dataList);
        gridView.setAdapter(mCurriculumAdapter);
        mCurriculumAdapter.setOnItemClickListneer(new CurriculumAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int i, TextView tv_popup, LinearLayout ll_press, String id) {
                getClassId = id;
                // getChildAt counts the children currently laid out, so i matches the clicked cell
                // only while the grid shows every item from position 0.
                View view = gridView.getChildAt(i);
                getItem = view.findViewById(R.id.tv_press);
                BranchProfessionalList = dataList.get(i).getChilds();
                branchProfessionalAdapter = new BranchProfessionalAdapter(ChooseMajorActivity.this, BranchProfessionalList);
                // Walks every major: cell i gets nostart_state_bg and the rest get uncheck_tv_bg.
                for (int j = 0; j < dataList.size(); j++) {
                    View view1 = gridView.getChildAt(j);
                    View ll_tv_press = view1.findViewById(R.id.ll_tv_press);
                    if (i == j){
                        ll_tv_press.setBackgroundResource(R.color.nostart_state_bg);
                        mCurriculumAdapter.notifyDataSetChanged();
                        // With branches, the grid and its section are shown and
                        // initBranchProfessional installs the branch click handling. Without any,
                        // the section is hidden and a toast is shown.
                        if (BranchProfessionalList != null && BranchProfessionalList.size() > 0){
                            branchProfessGridView.setVisibility(View.VISIBLE);
                            ll_grideview1.setVisibility(View.VISIBLE);
                            tv_line2.setVisibility(View.VISIBLE);
                            branchProfessGridView.setAdapter(branchProfessionalAdapter);
                            branchProfessionalAdapter.notifyDataSetChanged();
                            initBranchProfessional(BranchProfessionalList);
                        }else {
                            ll_grideview1.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);
                            ToastUtil.makeShortText("没有分支专业",context);
                            ll_grideview1.setVisibility(View.GONE);
                        }

                    }else {
                        ll_tv_press.setBackgroundResource(R.color.uncheck_tv_bg);
                        mCurriculumAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    private GridView branchProfessGridView,jobsGridView,workTaskGrideview;
    private LinearLayout ll_grideview1,ll_grideview2,ll_grideview3,ll_shipin,ll_tuwen;

    /**
     * Expects branchProfessionalAdapter to already hold the same list, as initAdapter's click
     * handler arranges just before the call. A branch click stores the branch id and highlights
     * that cell the same way majors are highlighted.
     */
    private void initBranchProfessional(final List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalList) {
        branchProfessGridView.setAdapter(branchProfessionalAdapter);
        branchProfessionalAdapter.setOnItemClickListneer(new BranchProfessionalAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int i, String id) {
                getClassId = id;
                View view2 = branchProfessGridView.getChildAt(i);
                getItem = view2.findViewById(R.id.tv_press);
                // The loop bound comes from the passed list, so it must match the number of cells
                // the adapter created.
                for (int j = 0; j < BranchProfessionalList.size(); j++) {
                    View view1 = branchProfessGridView.getChildAt(j);
                    View ll_tv_press = view1.findViewById(R.id.ll_tv_press);
                    if (i == j){
                        ll_tv_press.setBackgroundResource(R.color.nostart_state_bg);
                        branchProfessionalAdapter.notifyDataSetChanged();
                    }else {
                        ll_tv_press.setBackgroundResource(R.color.uncheck_tv_bg);
                        branchProfessionalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Creates the branch adapter and binds it. The grid is shown for a non-empty list; otherwise a
     * toast appears and the grid is hidden.
     */
    private void initBranchAdapter(List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalList) {
        branchProfessionalAdapter = new BranchProfessionalAdapter(ChooseMajorActivity.this, BranchProfessionalList);
        branchProfessGridView.setAdapter(branchProfessionalAdapter);
        if (BranchProfessionalList != null && BranchProfessionalList.size() > 0){
            branchProfessGridView.setVisibility(View.VISIBLE);
            ll_grideview1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
            branchProfessGridView.setAdapter(branchProfessionalAdapter);
        }else {
            ToastUtil.makeShortText("没有分支专业",context);
                branchProfessGridView.setVisibility(View.GONE);
        }

    }

    /**
     * Back just closes the screen. Reset and complete work on the shared getClassId.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_reset:
                // Only the stored id and two grids are cleared; the label views keep their
                // highlighted choice. Pressing complete right after reset therefore sends an empty
                // classId until a label is clicked again.
                getClassId = "";
                jobsGridView.setVisibility(View.GONE);
                workTaskGrideview.setVisibility(View.GONE);
                break;
            case R.id.tv_complete:
                    // The current id and type go to the next screen. finish() removes this screen
                    // so back does not return to it.
                    Intent intent = new Intent(ChooseMajorActivity.this, SelfTextPracticeActivity.class);
                intent.putExtra("classId", getClassId);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
        }
    }
}
