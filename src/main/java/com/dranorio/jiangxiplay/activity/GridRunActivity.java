/*
 * Shows one short-answer question at a time: its title, description, answer text and two image
 * grids, one for question images and one for answer images. The user can page through questions,
 * open a directory and toggle a collected state. The bundle's "flag" picks the start: "0" loads
 * from the server by page or by question id, "1" renders data passed in the bundle, and "2"
 * renders a collected question with paging hidden. Each load appends images to the shared
 * quesImgLists and soluImgLists and rebuilds both grid adapters over them, so each navigation
 * click clears those lists first. Collection clicks change the label and icon at once, then post
 * to the server with the JSESSIONID cookie read from the "cookie" preferences, as the loaders do.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.SubQuestionAdapter;
import com.dranorio.jiangxiplay.adapter.SuluteAdapter;
import com.dranorio.jiangxiplay.entity.CollectionAnswerEntity;
import com.dranorio.jiangxiplay.entity.JianDaAnswerEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.dranorio.jiangxiplay.view.CusstomGrideview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GridRunActivity extends BasesActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.grids)
    CusstomGrideview grids;
    @BindView(R.id.gv_sulut)
    CusstomGrideview gvSulut;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_directory)
    TextView tvDitectory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_topic_up)
    TextView tvTopicUp;
    @BindView(R.id.tv_topic_down)
    TextView tvTopicDown;
    @BindView(R.id.tv_Answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.rl_navitagion)
    RelativeLayout rlNavitagion;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.ll_topics)
    LinearLayout llTopics;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tv_daan)
    TextView tvDaan;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_director)
    ImageView imgDirector;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_up_topic)
    TextView tvUpTopic;   //最后一题时显示的上一题按钮
    @BindView(R.id.tv_next_topic)
    TextView tvNextTopic;  //第一题时显示的下一题按钮
    private JianDaAnswerEntity jianDaAnswerEntity;
    private String type;
    /**
     * Page number sent to the server. Navigation clicks step it by one, and flag "1" and id loads
     * set it to the shown question's page so paging continues from there.
     */
    private int pn = 1;
    /**
     * Page size sent with every page request. At 1, each page holds one question, which is why
     * only list.get(0) of a response is rendered.
     */
    private int ps = 1;
    /**
     * Filled from each page response; answerData also declares a local of the same name, which is
     * the one its rendering code reads.
     */
    private List<JianDaAnswerEntity.ObjectBean.ListBean> list;
    /**
     * quesImgList holds the latest response's question images; quesImgLists is the list the
     * question grid adapter reads, appended to on each load and cleared before navigation.
     */
    private List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList;
    private List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgLists;
    private List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList;  // 存放请求回来的下来答案图片
    private List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgLists; //存放下来图片的集合，给适配器传递使用
    private List<JianDaAnswerEntity.ObjectBean.ListBean> lists;
    private int collectionState = 0;  //收藏状态的标志
    /**
     * Collection record id that cancelCollection sends. It is set from a response whose isCollect
     * is 1, from the bundle's "collId" under flag "1", or from a successful netCollection.
     */
    private String collIdStr;
    /**
     * Id of the question on screen; netCollection sends it as fkQuesId and the directory button
     * passes it as "id".
     */
    private String getId;
    private Dialog loadingDialog;
    public static int currentIndex;
    /**
     * Page of the question last loaded by answerData. The previous and next clicks compare it
     * against 1 and totalPage while the new request is still pending.
     */
    private int pageNumber;
    private String getPageNumber;
    /**
     * Set from the response's total row count; with a page size of 1 that equals the number of
     * pages, e.g. 20 questions give pages 1 to 20.
     */
    private int totalPage;
    private String getTotalPage;
    private int mypn;
    /**
     * Passed to DirectoryActivity as "type"; it starts equal to type and is overwritten by each
     * loaded question's own value.
     */
    private String professionalType;
    private String title;
    /**
     * Paging flags from the last answerData response; showTopicButtons picks the visible buttons
     * from them and the click handlers read them.
     */
    private boolean firstPage;
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_run);
        // Views must be bound and the image lists created before initView, since flags "1" and "2"
        // fill the lists and touch views straight away.
        ButterKnife.bind(this);
        getView();
        initView();
        titleStyle();

    }

    private void getView() {
        soluImgLists = new ArrayList<>();
        quesImgLists = new ArrayList<>();
        lists = new ArrayList<>();
    }

    /**
     * Makes the status bar opaque with the sub_detail_bg color, on Lollipop and up only, where
     * setStatusBarColor exists.
     */
    private void titleStyle() {
        Window window = context.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.sub_detail_bg));
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // 设置view自动适配系统界面
        ViewGroup rootView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The first child of the content frame is the root of activity_grid_run; it is told to
        // ignore system window insets and the insets are dispatched again so the change applies at
        // once.
        View contentView = rootView.getChildAt(0);
        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, false);
            ViewCompat.requestApplyInsets(contentView);
        }
    }

    /**
     * Loads the page currently held in pn, which is 1 unless something set it earlier.
     */
    private void initData() {
        getAnswerData(pn);
    }

    /**
     * Shows the loading dialog, then starts the request from a new thread; both the error and the
     * response path of answerData close the dialog.
     */
    private void getAnswerData(final int pns) {
        loadingDialog = WeiboDialogUtils.createLoadingDialog(GridRunActivity.this, "加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                answerData(pns);
            }
        }).start();
    }

    /**
     * Posts type, pn and ps, then renders the first question of the response. Its images are
     * appended to the shared lists, its id is saved in SpUtils under the type key and kept in
     * getId, and the collection state comes from isCollect. Finally the paging buttons, the title
     * (page 3 gives "3.title") and the counter ("3/20") are updated.
     */
    private void answerData(int pn) {
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        mypn = pn;
        String pStr = String.valueOf(mypn);
        String ss = String.valueOf(ps);
        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/selfTest/jdtPage")
                .addParams("type", type)
                .addParams("pn", pStr)
                .addParams("ps", ss)
                .build()
                .execute(new StringCallback() {
                    private JSONObject jsonObject;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        if (response != null) {
                            try {
                                // Parsing into a JSONObject first makes a malformed body throw
                                // JSONException here, before Gson runs, so nothing on screen
                                // changes.
                                jsonObject = new JSONObject(response);
                                Gson gson = new Gson();
                                jianDaAnswerEntity = gson.fromJson(response, JianDaAnswerEntity.class);
                                list = jianDaAnswerEntity.getObject().getList();
                                List<JianDaAnswerEntity.ObjectBean.ListBean> list = jianDaAnswerEntity.getObject().getList();
                                //解析试题的图片集合
                                quesImgList = list.get(0).getQuesImgList();
                                // Images are appended only when the response has some; callers
                                // clear the lists before navigating, so the grids then show just
                                // this question's images.
                                if (quesImgList != null && quesImgList.size() > 0) {
                                    quesImgLists.addAll(quesImgList);
                                }
                                //解析试题答案的图片集合
                                soluImgList = list.get(0).getSoluImgList();
                                if (soluImgList != null && soluImgList.size() > 0) {
                                    soluImgLists.addAll(soluImgList);
                                }

                                // Any exception while rendering, such as a null jdt, is caught
                                // here, leaving whatever was already set on screen.
                                try {
                                    String biaoti = list.get(0).getJdt().getProblemDesc();
                                    String miaoshu = list.get(0).getJdt().getProblemDescription();
                                    String daan = list.get(0).getJdt().getAnsContent();
                                    String serverid = list.get(0).getJdt().getId();
                                    // One id entry per question type, overwritten on every load of
                                    // that type.
                                    SpUtils.putString(GridRunActivity.this, type, serverid);
                                    getId = serverid;
                                    professionalType = list.get(0).getJdt().getProfessionalType();
                                    int isCollect = list.get(0).getJdt().getIsCollect();
                                    setGvAdapter(GridRunActivity.this, quesImgLists);
                                    setSuluteAdpter(GridRunActivity.this, soluImgLists);

                                    // isCollect 0 shows uncollected, 1 shows collected and keeps
                                    // collId for a later cancel; any other value leaves the
                                    // previous state on screen.
                                    if (isCollect == 0) {
                                        collectionState = 0;  //设置点击收藏填未选中状态
                                        tvCollection.setText("未收藏");
                                        imgCollection.setBackground(getResources().getDrawable(R.mipmap.collection_uncheck));

                                    } else if (isCollect == 1) {   //收藏成功标志
                                        collectionState = 1;
                                        String collId = list.get(0).getJdt().getCollId();
                                        collIdStr = collId;
                                        tvCollection.setText("已收藏");
                                        imgCollection.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                                    }
                                    //分页信息
                                    pageNumber = jianDaAnswerEntity.getObject().getPageNumber();
                                    getPageNumber = String.valueOf(pageNumber);
                                    firstPage = jianDaAnswerEntity.getObject().isFirstPage();
                                    lastPage = jianDaAnswerEntity.getObject().isLastPage();
                                    showTopicButtons(firstPage, lastPage);
                                    tvBiaoti.setText(pageNumber + "." + biaoti);
                                    tvMiaoshu.setText(miaoshu);
                                    tvDaan.setText(daan);
                                    totalPage = jianDaAnswerEntity.getObject().getTotalRow();
                                    getTotalPage = String.valueOf(totalPage);
                                    tvAnswerNumber.setText(pageNumber + "/" + getTotalPage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    //为了实现两个按钮的消失和出现而设置的东西
    private void showTopicButtons(boolean firstPage, boolean lastPage) {
        if (lastPage) {  //true 最后一页
            llTopics.setVisibility(View.GONE);
            tvUpTopic.setVisibility(View.VISIBLE);
            tvNextTopic.setVisibility(View.GONE);
        } else if (firstPage) {  //true 第一页
            tvNextTopic.setVisibility(View.VISIBLE);
            llTopics.setVisibility(View.GONE);
            tvUpTopic.setVisibility(View.GONE);
        } else {  //默认之间的
            llTopics.setVisibility(View.VISIBLE);
            tvNextTopic.setVisibility(View.GONE);
            tvUpTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over the given list on each call, so the answer grid shows what the
     * list holds now. Tapping an image opens it enlarged in a dialog that closes when ll_fang is
     * tapped.
     */
    private void setSuluteAdpter(GridRunActivity context, List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList) {
        SuluteAdapter adapter = new SuluteAdapter(this, soluImgList);
        gvSulut.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListneer(new SuluteAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, ImageView imageView, String url) {
                final AlertDialog dialog = new AlertDialog.Builder(GridRunActivity.this).create();
                // show() comes before setContentView because an AlertDialog installs its own
                // content when first shown, which would replace a layout set earlier.
                dialog.show();
                dialog.getWindow().setContentView(R.layout.img_suofang);
                ImageView img = (ImageView) dialog.getWindow().findViewById(R.id.img_fang);
                LinearLayout ll_fang = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_fang);
                ll_fang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide loads the tapped image's URL into the dialog's ImageView.
                Glide.with(GridRunActivity.this).load(url).into(img);

            }
        });
    }


    /**
     * Rebuilds the question image grid over the given list, with the same enlarge-on-tap dialog as
     * the answer grid.
     */
    private void setGvAdapter(GridRunActivity context, List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList) {
        SubQuestionAdapter adapter = new SubQuestionAdapter(this, quesImgList);
        grids.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListneer(new SubQuestionAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, ImageView imageView, String url) {
                final AlertDialog dialog = new AlertDialog.Builder(GridRunActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.img_suofang);
                ImageView img = (ImageView) dialog.getWindow().findViewById(R.id.img_fang);
                LinearLayout ll_fang = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_fang);
                ll_fang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(GridRunActivity.this).load(url).into(img);

            }
        });

    }

    /**
     * Reads the "bundles" extra and sets up the screen by its "flag". Then, for every flag, it
     * hides tvPagers, sets the title and registers this activity as click listener for the back,
     * directory, collection and all four paging buttons.
     */
    private void initView() {
        Intent intent = getIntent();
        Bundle bundles = intent.getBundleExtra("bundles");
        String getFlag = bundles.getString("flag");
        if (getFlag.equals("0")) {   //  0-->从目录进入应答页面
            String getType = bundles.getString("type");
            type = getType;
            title = bundles.getString("title");
            String ids = bundles.getString("ids");
            professionalType = getType;
            // An empty "ids" opens at page pn, which is 1 on a fresh start; otherwise the question
            // with that id is loaded and its page becomes pn.
            if (ids.equals("")) {  //正常的从目录页面进来
                initData();
            } else {   //有ids时按题目id加载
                getToQuestion(ids);
            }
        } else if (getFlag.equals("1")) {
            // Flag "1" renders a question handed over in the bundle, with no request.
            String ansContent = bundles.getString("ansContent");// 答案内容
            List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList = (List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean>) bundles.getSerializable("quesImgList");
            quesImgLists.addAll(quesImgList);
            setGvAdapter(GridRunActivity.this, quesImgLists);
            //请求回来的答案图片
            List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList = (List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean>) bundles.getSerializable("soluImgList");
            soluImgLists.addAll(soluImgList);
            setSuluteAdpter(GridRunActivity.this, soluImgLists);

            String problemDesc = bundles.getString("problemDesc"); // 标题
            String problemDescription = bundles.getString("problemDescription"); //描述
            //将第几题,总共题数显示出来
            int pageNo = bundles.getInt("pageNumber");
            int totalRow = bundles.getInt("totalRow");
            tvAnswerNumber.setText(pageNo + "/" + totalRow);
            // Taking the passed page as pn lets the next and previous buttons continue from this
            // question.
            pn = pageNo;
            //下面三个数据用于直接收藏的功能	获取 id: 题目id, type： 题目类型,
            // professionalType: 题目领域id
            String id = bundles.getString("id");
            getId = id;
            String type1 = bundles.getString("type");
            type = type1;
            professionalType = type1;
            // Same per-type id entry as answerData writes.
            SpUtils.putString(GridRunActivity.this, type1, id);

            int collection1 = bundles.getInt("isCollect");

            // Same 0/1 handling as for a loaded question, with collId taken from the bundle.
            if (collection1 == 0) {
                collectionState = 0;  //设置点击收藏填未选中状态
                tvCollection.setText("未收藏");
                imgCollection.setBackground(getResources().getDrawable(R.mipmap.collection_uncheck));

            } else if (collection1 == 1) {   //收藏成功标志
                collectionState = 1;
                String collId = bundles.getString("collId");
                collIdStr = collId;
                tvCollection.setText("已收藏");
                imgCollection.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            }

            tvBiaoti.setText(problemDesc);
            tvMiaoshu.setText(problemDescription);
            tvDaan.setText(ansContent);

            // The keys are "lastpage" and "firstpager". Only the buttons are set from them; the
            // fields firstPage and lastPage keep their default false.
            boolean lastpage = bundles.getBoolean("lastpage");
            boolean firstpage = bundles.getBoolean("firstpager");
            showTopicButtons(firstpage, lastpage);

        } else if (getFlag.equals("2")) { //通过点击收藏进入详情
            List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList = (List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean>) bundles.getSerializable("quesImgList");
            quesImgLists.addAll(quesImgList);
            setGvAdapter(GridRunActivity.this, quesImgLists);
            //请求回来的答案图片
            List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList = (List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean>) bundles.getSerializable("soluImgList");
            soluImgLists.addAll(soluImgList);
            setSuluteAdpter(GridRunActivity.this, soluImgLists);

            rlNavitagion.setVisibility(View.GONE);
            tvNextTopic.setVisibility(View.GONE);
            String ansContent = bundles.getString("ansContent");// 答案内容
            String problemDesc = bundles.getString("problemDesc"); // 标题
            String problemDescription = bundles.getString("problemDescription"); //描述
            tvBiaoti.setText(problemDesc);
            tvMiaoshu.setText(problemDescription);
            tvDaan.setText(ansContent);
            // Flag "2" uses a fixed title instead of one from the bundle.
            title = "简答题收藏";
        }
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvNextTopic.setOnClickListener(this);
        imgResearchBack.setOnClickListener(this);
        tvTopicUp.setOnClickListener(this);
        tvTopicDown.setOnClickListener(this);
        tvUpTopic.setOnClickListener(this);
        tvDitectory.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
    }

    /**
     * Same dialog-and-thread start as getAnswerData, for a load by question id.
     */
    private void getToQuestion(final String getIds) { //按题目id跳转过来
        loadingDialog = WeiboDialogUtils.createLoadingDialog(GridRunActivity.this, "加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                toQuestion(getIds);
            }
        }).start();
    }

    /**
     * Posts the question id and renders the one question returned, with the same fields and
     * collection handling as answerData; its pageNumber becomes pn so paging continues from it.
     */
    private void toQuestion(String getIds) {
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/selfTest/jdtFromMenuToDel")
                .addParams("id", getIds)
                .build()
                .execute(new StringCallback() {
                    JSONObject jsonObject = null;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        if (response != null) {
                            try {
                                jsonObject = new JSONObject(response);
                                // get throws JSONException when "object" is absent. A JSON null
                                // comes back as JSONObject.NULL, whose toString is "null", hence
                                // the string check; in that case page 1 is loaded instead.
                                Object object = jsonObject.get("object");
                                if (object == null || "null".equals(object.toString())) {
                                    ToastUtil.makeShortText("该题不存在", GridRunActivity.this);
                                    pn = 1;
                                    getAnswerData(pn);
                                    return;
                                }
                                Gson gson = new Gson();
                                JianDaAnswerEntity entity = gson.fromJson(response, JianDaAnswerEntity.class);
                                // pageNumber, totalRow, firstPage and lastPage here are locals, so
                                // the fields the click handlers compare against keep their earlier
                                // values.
                                int pageNumber = entity.getObject().getPageNumber();
                                int totalRow = entity.getObject().getTotalRow();
                                List<JianDaAnswerEntity.ObjectBean.ListBean> list = entity.getObject().getList();
                                JianDaAnswerEntity.ObjectBean.ListBean.JdtBean jdtBean = list.get(0).getJdt();
                                tvBiaoti.setText(pageNumber + "." + jdtBean.getProblemDesc());
                                tvMiaoshu.setText(jdtBean.getProblemDescription());
                                tvDaan.setText(jdtBean.getAnsContent());
                                pn = pageNumber;
                                tvAnswerNumber.setText(pageNumber + "/" + totalRow);
                                int isCollect = jdtBean.getIsCollect();
                                String quesId = jdtBean.getId();
                                getId = quesId;
                                professionalType = jdtBean.getProfessionalType();
                                if (isCollect == 0) {     //isCollect    是否收藏(0:未收藏,1:已收藏)

                                    collectionState = 0;  //设置点击收藏填未选中状态
                                    tvCollection.setText("未收藏");
                                    imgCollection.setBackground(getResources().getDrawable(R.mipmap.collection_uncheck));
                                } else if (isCollect == 1) {     //isCollect    是否收藏(0:未收藏,1:已收藏)
                                    collectionState = 1;
                                    String collId = jdtBean.getCollId();
                                    collIdStr = collId;
                                    tvCollection.setText("已收藏");
                                    imgCollection.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                                }

                                boolean firstPage = entity.getObject().isFirstPage();
                                boolean lastPage = entity.getObject().isLastPage();
                                showTopicButtons(firstPage, lastPage);


                                if (list != null) {
                                    //解析试题的图片集合
                                    List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList = list.get(0).getQuesImgList();
                                    if (quesImgList != null) {
                                        quesImgLists.addAll(quesImgList);
                                    }
                                    //解析试题答案的图片集合
                                    List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList = list.get(0).getSoluImgList();
                                    if (soluImgList != null) {
                                        soluImgLists.addAll(soluImgList);
                                    }
                                }
                                // The adapters are rebuilt only after both lists are filled.
                                setGvAdapter(GridRunActivity.this, quesImgLists);
                                setSuluteAdpter(GridRunActivity.this, soluImgLists);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Every paging click clears both image lists before requesting, because the loaders append to
     * them. The response later resets the buttons through showTopicButtons, so the visibility set
     * here covers only the wait.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tvNextTopic is the lone forward button on the first page; moving past it shows the
            // middle bar.
            case R.id.tv_next_topic:
                quesImgLists.clear();
                soluImgLists.clear();
                pn++;
                getAnswerData(pn);
                tvNextTopic.setVisibility(View.GONE);
                llTopics.setVisibility(View.VISIBLE);
                break;
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_collection:   //点击收藏使用
                // The label and icon change before the request. netCollection reverts them through
                // showUncollected when it fails; cancelCollection only reports its result in a
                // toast.
                if (collectionState == 0) {   //表示为点击收藏,未收藏状态
                    collectionState = 1;
                    tvCollection.setText("已收藏");
                    imgCollection.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    //将收藏的这道题网络传递给后台
                    netCollection();

                } else if (collectionState == 1) {   //表示为点击取消收藏状态
                    collectionState = 0;  //设置点击收藏填未选中状态
                    tvCollection.setText("未收藏");
                    imgCollection.setBackground(getResources().getDrawable(R.mipmap.collection_uncheck));
                    //取消网络收藏
                    cancelCollection();
                }
                break;
            case R.id.tv_directory:   //目录按钮
                quesImgLists.clear();
                soluImgLists.clear();
                Intent intent = new Intent(GridRunActivity.this, DirectoryActivity.class);
                intent.putExtra("id", getId);
                intent.putExtra("type", professionalType);
                startActivity(intent);
                break;
            case R.id.tv_topic_up:     //点击上一题
                quesImgLists.clear();
                soluImgLists.clear();
                pn--;
                getAnswerData(pn);
                // pageNumber still holds the page being left. Leaving page 2 (2 - 1 == 1) shows
                // only the first-page forward button; any other page keeps the middle bar.
                if (!firstPage) {  //不是第一页(false)
                    if (pageNumber - 1 == 1) {  //当前页跳转之前判断是否为第二页
                        tvNextTopic.setVisibility(View.VISIBLE);
                        llTopics.setVisibility(View.GONE);
                    } else {
                        tvNextTopic.setVisibility(View.GONE);
                        llTopics.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.tv_topic_down: //点击下一题
                quesImgLists.clear();
                soluImgLists.clear();
                pn++;
                getAnswerData(pn);
                // Likewise against totalPage: with 10 pages, leaving page 9 (9 + 1 == 10) shows
                // only the last-page back button.
                if (!lastPage) {  //不是最后一页(false)
                    if (pageNumber + 1 == totalPage) {// 当前页跳转之前判断是否为最后页
                        tvUpTopic.setVisibility(View.VISIBLE);
                        llTopics.setVisibility(View.GONE);
                    } else {
                        tvUpTopic.setVisibility(View.GONE);
                        llTopics.setVisibility(View.VISIBLE);
                    }

                }
                break;

            case R.id.tv_up_topic:    //最后一页，跳回上一题
                quesImgLists.clear();
                soluImgLists.clear();
                pn--;
                getAnswerData(pn);
                // Going back from the last page shows the middle bar; if firstPage is true, as in
                // a one-question set, the buttons wait for the response.
                if (!firstPage) {  //不是第一页(false)
                    llTopics.setVisibility(View.VISIBLE);
                    tvUpTopic.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Posts collIdStr and toasts the outcome of the "success" field; the state and icon switched
     * in onClick stay as they are whatever the answer.
     */
    private void cancelCollection() {
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        OkHttpUtils
                .post()
                .addParams("collIdStr", collIdStr)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://exam.example/testCompetition/removeCollecQues")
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
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when "success" is missing; a JSON
                                // boolean true also reads as "true".
                                String success = jsonObject.getString("success");
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("取消收藏城功", GridRunActivity.this);
                                } else {
                                    ToastUtil.makeShortText("取消收藏失败", GridRunActivity.this);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Resets the flag, label and icon to uncollected; netCollection uses it to undo the change
     * made in onClick.
     */
    private void showUncollected() {
        collectionState = 0;  //设置点击收藏填未选中状态
        tvCollection.setText("未收藏");
        imgCollection.setBackground(getResources().getDrawable(R.mipmap.collection_uncheck));
    }

    /**
     * Posts the current question id as fkQuesId. On success it keeps the returned collIdStr in the
     * field, which cancelCollection sends later, and in SpUtils under "collIdStr". On a network
     * error, a false "success" or unparsable JSON, the screen returns to uncollected.
     */
    private void netCollection() {
        SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
        String jssionid = sp.getString("sid", "");
        OkHttpUtils
                .post()
                .addParams("fkQuesId",getId)
                .addHeader("cookie", "JSESSIONID=" + jssionid)
                .url("https://exam.example/testCompetition/collecQuestion")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showUncollected();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if (success.equals("true")) {
                                    Gson gson = new Gson();
                                    CollectionAnswerEntity entity = gson.fromJson(response, CollectionAnswerEntity.class);
                                    collIdStr = entity.getMap().getCollIdStr();
                                    SpUtils.putString(GridRunActivity.this, "collIdStr", collIdStr);
                                    ToastUtil.makeShortText("收藏城功", GridRunActivity.this);
                                } else {
                                    ToastUtil.makeShortText("收藏失败", GridRunActivity.this);
                                    showUncollected();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showUncollected();
                            }
                        }
                    }
                });
    }
}
