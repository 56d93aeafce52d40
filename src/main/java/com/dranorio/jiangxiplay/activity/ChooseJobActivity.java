/*
 * Lets the user pick a top-level category and then one of its sub-branches from a list loaded over
 * HTTP, and hands the chosen id to StudyActivity. onCreate binds views, wires click listeners and
 * calls initData, which shows a loading dialog and starts the request on a new thread. A
 * successful response is parsed into AllCourseEntity; its entries fill the `labels` row and the
 * first entry's children fill `labelsView`. Label clicks write the shared `getClassId` field. The
 * complete button reads that field when it opens StudyActivity, and reset clears it and reloads.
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
import com.dranorio.jiangxiplay.study.StudyActivity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.dranorio.jiangxiplay.view.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseJobActivity extends BasesActivity implements View.OnClickListener {
    private GridView gridView;
    private GridView branchProfessGridView;
    private GridView jobsGridView;
    private GridView workTaskGrideview;
    private CurriculumAdapter mCurriculumAdapter;
    private BranchProfessionalAdapter branchProfessionalAdapter;
    private JobsAdapter jobsAdapter;
    private TextView tv_line4;
    private TextView tv_line3;
    private TextView tv_line2;
    private Dialog mWeiboDialoglog;
    private Context mContext;
    /**
     * Id of the most recent selection, sent to StudyActivity as "classId". An empty string means
     * nothing is selected: it is the initial value and what reset restores.
     */
    private String getClassId = "";
    /**
     * Sent to StudyActivity as the "type" extra; it starts as "0".
     */
    private String type = "0";
    private FlowLayout ll_grideview1;
    private LinearLayout ll_grideview2;
    private LinearLayout ll_grideview3;
    private LinearLayout ll_tuwen;
    private LinearLayout ll_shipin;
    /**
     * Top-level entries from the last successful response; top-label clicks index into it by
     * position.
     */
    private List<AllCourseEntity.DataBean> dataList;
    /**
     * Children of the first top-level entry after a load; the grid click handlers replace it with
     * the clicked entry's children.
     */
    private List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalList;
    private TextView getItem;
    private View item;

    /**
     * Filled by ButterKnife.bind in onCreate. It is null before that call and after the binding is
     * unbound.
     */
    @BindView(R.id.labels)
    LabelsView labels;

    @BindView(R.id.labels_view)
    LabelsView labelsView;

    @BindView(R.id.ll_grdeview)
    FlowLayout llGrdeview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_job);
        // Must run before initData, because the response callback calls methods on `labels` and
        // `labelsView`.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }


    private void initData() {
        // The dialog is created before the request starts, so both callbacks have a dialog to
        // close.
        mWeiboDialoglog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // The worker thread only starts the call; all parsing and view updates happen in the
        // StringCallback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jobChooseData();
            }
        }).start();


    }

    private void initView() {
        tv_line4 = (TextView) findViewById(R.id.tv_line4);
        tv_line3 = (TextView) findViewById(R.id.tv_line3);
        tv_line2 = (TextView) findViewById(R.id.tv_line2);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("选择专业");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        branchProfessGridView = (GridView) findViewById(R.id.gridview1);

        jobsGridView = (GridView) findViewById(R.id.gridview2);
        workTaskGrideview = (GridView) findViewById(R.id.gridview3);
        TextView tv_complete = (TextView) findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(this);
        TextView tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        ll_grideview1 = (FlowLayout) findViewById(R.id.ll_grideview1);
        ll_grideview2 = (LinearLayout) findViewById(R.id.ll_grideview2);
        ll_grideview3 = (LinearLayout) findViewById(R.id.ll_grideview3);

    }

    private void jobChooseData() {

        // The session id saved under "sid" in the "cookie" preferences is sent as JSESSIONID. If
        // it is missing, the header becomes "JSESSIONID=" with an empty value.
        SharedPreferences sharepre = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sessionid = sharepre.getString("sid", "");
        OkHttpUtils.post().addHeader("cookie", "JSESSIONID=" + sessionid).url("https://training.example/dic/loadZyList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // A failed request closes the loading dialog and shows a toast; the label
                        // rows keep whatever they last showed.
                        WeiboDialogUtils.closeDialog(mWeiboDialoglog);
                        ToastUtil.makeShortText("加载失败", ChooseJobActivity.this);


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so it also closes when the body
                        // reports failure or is not valid JSON.
                        WeiboDialogUtils.closeDialog(mWeiboDialoglog);
                        Log.d("========", "=======online" + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // getString throws JSONException when "success" is absent, which
                                // ends up in the catch below. parseBoolean returns true only for
                                // the text "true" in any letter case, so any other value takes the
                                // message branch.
                                if (Boolean.parseBoolean(json.getString("success"))) {
                                    Gson gson = new Gson();
                                    // The same body is parsed a second time, now into
                                    // AllCourseEntity. The JSONObject above is used only for the
                                    // success check and the error message.
                                    AllCourseEntity allCourseEntity = gson.fromJson(response, AllCourseEntity.class);
                                    dataList = allCourseEntity.getData();
                                    // Before any tap, the second row shows the children of entry
                                    // 0.
                                    BranchProfessionalList = allCourseEntity.getData().get(0).getChilds();
                                    labels.setLabels(dataList, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean data) {

                                            // Runs once per label as the row is built. It puts the
                                            // row into single-select mode, where tapping the
                                            // selected label again does not clear it.
                                            labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);

                                            return data.getText();
                                        }
                                    });
                                    labelsView.setLabels(BranchProfessionalList, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean.ChildsBean>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean.ChildsBean childsBean) {
                                            labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                                            // These run only when at least one child label is
                                            // built. An empty child list leaves the branch area
                                            // and divider as they were.
                                            ll_grideview1.setVisibility(View.VISIBLE);
                                            tv_line2.setVisibility(View.VISIBLE);
                                            return childsBean.getText();
                                        }
                                    });
                                    // A child tap overrides the id set by the parent tap, so the
                                    // most specific choice is what gets sent.
                                    labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                                        @Override
                                        public void onLabelClick(TextView label, Object data, int position) {
                                            getClassId = ((AllCourseEntity.DataBean.ChildsBean) data).getId();
                                        }
                                    });
                                    labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                                        @Override
                                        public void onLabelClick(TextView label, Object data, int position) {
                                            Log.d("###", "onLabelClick: " + data);

                                            // A parent tap sets the id to the parent itself.
                                            // Example: tapping parent p1 gives "p1", then child c2
                                            // gives "c2", then parent p3 gives "p3" again until
                                            // one of its children is tapped.
                                            getClassId = dataList.get(position).getId();
                                            final List<AllCourseEntity.DataBean.ChildsBean> childs = dataList.get(position).getChilds();
                                            // The child row is rebuilt from the tapped parent's
                                            // children. Any earlier child selection is replaced,
                                            // although getClassId now holds the parent id.
                                            labelsView.setLabels(childs, new LabelsView.LabelTextProvider<AllCourseEntity.DataBean.ChildsBean>() {
                                                @Override
                                                public CharSequence getLabelText(TextView label, int position, AllCourseEntity.DataBean.ChildsBean childsBean) {

                                                    ll_grideview1.setVisibility(View.VISIBLE);
                                                    tv_line2.setVisibility(View.VISIBLE);
                                                    return childsBean.getText();
                                                }
                                            });
                                        }
                                    });


                                    for (int i = 0; i < dataList.size(); i++) {
                                        AllCourseEntity.DataBean dataBean = new AllCourseEntity.DataBean();
                                    }
                                    if (dataList != null) {
                                        dataList.size();
                                    }
                                } else {
                                    // On a failed success flag, the server's "message" text is
                                    // shown. A missing "message" key throws JSONException into the
                                    // catch below.
                                    ToastUtil.makeShortText(json.getString("message"), ChooseJobActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Grid-based picker for the top level. It binds CurriculumAdapter to `gridView`, and on each
     * item click it stores the id, loads that item's children into the branch grid and recolours
     * every cell.
     */
    private void initAdapter(final List<AllCourseEntity.DataBean> dataList) {
        mCurriculumAdapter = new CurriculumAdapter(ChooseJobActivity.this, dataList);
        gridView.setAdapter(mCurriculumAdapter);
        mCurriculumAdapter.setOnItemClickListneer(new CurriculumAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, TextView textView, LinearLayout item_press, String id) {
                getClassId = id;
                // Cells are looked up through getChildAt, which indexes the grid's attached child
                // views, one per cell.
                getItem = (TextView) gridView.getChildAt(position).findViewById(R.id.tv_press);
                BranchProfessionalList = dataList.get(position).getChilds();
                branchProfessionalAdapter = new BranchProfessionalAdapter(ChooseJobActivity.this, BranchProfessionalList);
                // Walks every cell. The clicked cell gets the selected background and all others
                // get the unchecked background, so exactly one cell stays highlighted.
                for (int i = 0; i < dataList.size(); i++) {
                    item = gridView.getChildAt(i).findViewById(R.id.ll_tv_press);//获取已选择控件
                    if (position == i) {//判断点击的位置
                        item.setBackgroundResource(R.color.nostart_state_bg);
                        mCurriculumAdapter.notifyDataSetChanged();
                        // With children, the branch grid is shown and gets its own click handling.
                        // With a null or empty list, the branch area and divider are hidden and a
                        // toast is shown.
                        if (BranchProfessionalList != null && BranchProfessionalList.size() > 0) {
                            branchProfessGridView.setVisibility(View.VISIBLE);
                            ll_grideview1.setVisibility(View.VISIBLE);
                            tv_line2.setVisibility(View.VISIBLE);
                            branchProfessGridView.setAdapter(branchProfessionalAdapter);
                            branchProfessionalAdapter.notifyDataSetChanged();
                            initBranchProfessional(BranchProfessionalList);
                        } else {
                            ll_grideview1.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);
                            ToastUtil.makeShortText("没有分支专业", context);
                            ll_grideview1.setVisibility(View.GONE);
                        }

                    } else {
                        item.setBackgroundResource(R.color.uncheck_tv_bg);
                        mCurriculumAdapter.notifyDataSetChanged();

                    }
                }


            }
        });
    }

    /**
     * Binds the branch adapter created by the caller and highlights the clicked branch cell the
     * same way the top grid does. The caller must assign branchProfessionalAdapter before calling
     * this.
     */
    private void initBranchProfessional(final List<AllCourseEntity.DataBean.ChildsBean> branchProfessionalList) {
        branchProfessGridView.setAdapter(branchProfessionalAdapter);
        branchProfessionalAdapter.notifyDataSetChanged();
        branchProfessionalAdapter.setOnItemClickListneer(new BranchProfessionalAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, String id) {
                // Overwrites any parent id set by the top-level grid, so the branch id is what
                // StudyActivity receives.
                getClassId = id;
                getItem = (TextView) branchProfessGridView.getChildAt(position).findViewById(R.id.tv_press);
                // Loops over the list passed in, so the number of grid cells is expected to match
                // that list's size.
                for (int i = 0; i < branchProfessionalList.size(); i++) {
                    View view = branchProfessGridView.getChildAt(i).findViewById(R.id.ll_tv_press);//获取已选择控件
                    if (position == i) {//判断点击的位置
                        view.setBackgroundResource(R.color.nostart_state_bg);
                        branchProfessionalAdapter.notifyDataSetChanged();
                    } else {
                        view.setBackgroundResource(R.color.uncheck_tv_bg);
                        branchProfessionalAdapter.notifyDataSetChanged();

                    }

                }

            }
        });

    }

    /**
     * Creates the branch adapter from the given list. It shows the branch grid when the list has
     * items; for a null or empty list it hides the grid and shows a toast.
     */
    private void initBranchAdapter(List<AllCourseEntity.DataBean.ChildsBean> branchProfessionalList) {
        branchProfessionalAdapter = new BranchProfessionalAdapter(ChooseJobActivity.this, branchProfessionalList);
        if (branchProfessionalList != null && branchProfessionalList.size() > 0) {
            branchProfessGridView.setVisibility(View.VISIBLE);
            ll_grideview1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
            branchProfessGridView.setAdapter(branchProfessionalAdapter);
            initBranchProfessional(branchProfessionalList);
        } else {
            ToastUtil.makeShortText("没有分支专业", context);
            branchProfessGridView.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id of the three registered controls: back, reset and complete.
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_reset:
                // Clearing the id before reloading means that pressing complete right after reset
                // sends an empty classId.
                getClassId = "";
                // Shows a fresh loading dialog and sends a new request; the label rows are rebuilt
                // when it succeeds.
                initData();
                break;
            case R.id.tv_complete:
                //完成
                Intent intent = new Intent(ChooseJobActivity.this, StudyActivity.class);
                // Whatever id the last label or grid tap stored is sent, or "" if none was made.
                intent.putExtra("classId", getClassId);
                intent.putExtra("type", type);
                startActivity(intent);
                // Closing this screen after starting StudyActivity means back from that screen
                // skips the chooser.
                finish();
                break;
        }

    }
}
