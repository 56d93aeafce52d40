/*
 * Lists courses page by page from a POST endpoint. Intent extras set the major and type filters,
 * the search box sets the query, and the session id saved in preferences is sent as a cookie.
 * Refresh, load-more and search each reset or advance the shared page counter and then call
 * getdate. Its callback appends each page to dataListBeans and builds or refreshes the list
 * adapter. Tapping a course first checks the storage permissions, then opens the player activity
 * with that course's id, cid, type and url.
 */
package com.dranorio.jiangxiplay.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.adapter.AllCourseAdapters;
import com.dranorio.jiangxiplay.adapter.BranchProfessionalAdapter;
import com.dranorio.jiangxiplay.entity.CurriculumEntity;
import com.dranorio.jiangxiplay.study.fragment.StudyFragment01;
import com.dranorio.jiangxiplay.study.studyadapter.MyFragmentPagerAdapter;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.PermissionUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before initData, because getdate reads shared preferences through it.
     */
    Context context;
    private TabLayout mStudyTabLayout;
    private ViewPager mStudyViewPager;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private List<Fragment> list_fragment = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    private List<String> list_titles = new ArrayList<>();
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private ImageView mStudyImgPop, img_shipin, img_kejian;
    private PopupWindow popupWindow;
    private TextView tv_complete;
    private DrawerLayout drawerlayout;
    private GridView gridView, jobsGridView, branchProfessGridView;
    ArrayList<String> classIdList = new ArrayList<>();
    private String shipinId = "", kejianId = "";
    private GridView workTaskGrideview;
    private FrameLayout fl_fragment;
    private RefreshLayout refreshLayout;

    /**
     * One-based page number sent as "pn". Refresh and search reset it to 1 and load-more
     * increments it. A failed request beyond page 1 decrements it, so the next load-more asks for
     * the same page again.
     */
    int page = 1;
    private ViewPager study_viewPager;
    private FragmentPagerAdapter fAdapter;
    /**
     * Both defaults are replaced in initView by the "classId" and "type" intent extras.
     */
    private String major = "0";
    private String playType = "0";
    private StudyFragment01 studyFragment01;
    /**
     * Holds only the most recent page. Load-more asks for another page only while this is non-null
     * and non-empty.
     */
    private List<CurriculumEntity.DataBean> dataList;
    /**
     * Collects the rows of every page loaded since the last reset. It is the list the adapter
     * shows, so clearing it and notifying the adapter empties the view.
     */
    List<CurriculumEntity.DataBean> dataListBeans=new ArrayList<>();

    private BranchProfessionalAdapter branchProfessionalAdapter;
    private EditText et_search;
    /**
     * Sent with every request. It starts empty and changes only when Enter is pressed in the
     * search box.
     */
    private String search ="";
    private AllCourseAdapters allCourseAdapters;
    //放置专题的listview
    private ListView listview_study;
    private ImageView mDayiFanhui;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    private String inputSearch;
    private String sendProfessionalId;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        // Must follow setContentView so that rlNoInfo and tvNoInfo are resolved from this layout.
        ButterKnife.bind(this);  //绑定初始化
        ExitActivityUtil.getInstance().addActivity(this);

        context = this;
        initView();
        // Runs after initView because the response callback uses refreshLayout and listview_study.
        initData();


    }

    private void initData() {


        // getdate runs on a new thread here. The search path calls it directly on the calling
        // thread instead.
        new Thread(new Runnable() {
            @Override
            public void run() {

                getdate();

            }
        }).start();
    }

    private void initView() {
        Intent intent = getIntent();
        String classId = intent.getStringExtra("classId");
        playType = intent.getStringExtra("type");
        major = classId;
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        et_search = (EditText) this.findViewById(R.id.et_search);
        et_search.setVisibility(View.VISIBLE);

        mDayiFanhui = (ImageView) findViewById(R.id.img_research_back);
        TextView tvWodetiwen = (TextView) findViewById(R.id.tv_wodetiwen);
        tvWodetiwen.setVisibility(View.VISIBLE);
        tvWodetiwen.setText("在线学习");
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_pagers.setVisibility(View.GONE);
        mDayiFanhui.setOnClickListener(this);
        tv_title.setVisibility(View.GONE);
        //设置刷新及加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listview_study= (ListView) findViewById(R.id.listview_all_courses);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after 2000 ms. The callback in getdate also finishes it,
                // marked as success or failure.
                refreshlayout.finishRefresh(2000);
                // The page and the collected rows are reset before reloading, so the first page
                // replaces the old rows instead of being appended to them.
                page = 1;
                dataListBeans.clear();
                if (allCourseAdapters != null) {
                    allCourseAdapters.notifyDataSetChanged();
                }
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // For example, if page 3 returned rows, page becomes 4 and is fetched. An empty
                // last page leaves page unchanged and shows the last-page toast.
                if (dataList != null && dataList.size() > 0) {
                    page++;
                    initData();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", StudyActivity.this);
                }

            }
        });



        //搜索内容
        et_search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press search once rather than on both key
                // down and key up. Returning false lets the key event carry on to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(StudyActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });


    }

    /**
     * Uses the trimmed box text as the new query, clears the page and the collected rows, then
     * fetches the first page.
     */
    private void search() {

        inputSearch = et_search.getText().toString().trim();
        search = inputSearch;
        page = 1;
        dataListBeans.clear();
        if (allCourseAdapters != null) {
            allCourseAdapters.notifyDataSetChanged();
        }
        getdate();
    }



    private void getdate() {


        // Reads the session id saved under "sid" in the "cookie" preferences; it is sent as the
        // JSESSIONID cookie.
        SharedPreferences preferences1 = context.getSharedPreferences("cookie", context.MODE_PRIVATE);
        String sid = preferences1.getString("sid", "");
        String pn = String.valueOf(page);
        // Every request asks for 10 rows per page.
        String ps = "10";
        OkHttpUtils.post()
                .addParams("search", search)
                .addParams("major", major)
                .addParams("type", playType)
                .addParams("pn", pn)
                .addParams("ps", ps)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://courses.example/app/getCourse")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Rolls back the load-more increment so the failed page is requested
                        // again, while page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }

                        // Both are finished because the request may have come from either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        Log.d("========", "=======online" + response);
                        if (response != null) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                // "success" is read as a string. Boolean.parseBoolean returns true
                                // only for "true", ignoring case, and any other value leads to the
                                // message toast.
                                if (Boolean.parseBoolean(json.getString("success"))) {

                                    CurriculumEntity curriculumEntity = new Gson().fromJson(response, CurriculumEntity.class);
                                    dataList = curriculumEntity.getData();
                                    if (dataList != null) {

                                        // A non-empty page is appended and the no-info views are
                                        // hidden. An empty page shows them only on page 1, so an
                                        // empty later page keeps the rows already listed.
                                        if (dataList.size()!=0) {

                                            dataListBeans.addAll(dataList);

                                            tvNoInfo.setVisibility(View.GONE);
                                            rlNoInfo.setVisibility(View.GONE);
                                            // Called after every loaded page; initAdapter reuses
                                            // the attached adapter and only notifies it.
                                            initAdapter(StudyActivity.this, dataListBeans);
                                        } else if(page==1){
                                            tvNoInfo.setVisibility(View.VISIBLE);
                                            rlNoInfo.setVisibility(View.VISIBLE);
                                        }

                                    }

                                } else {
                                    String msg = json.getString("message");
                                    ToastUtil.makeShortText(msg, StudyActivity.this);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Both storage permissions must be granted before a course is opened from the list.
     */
    String[] permission = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private void initAdapter(Context mContext, List<CurriculumEntity.DataBean> dataList) {
        // The adapter wraps the same collected list, so after addAll a notify is enough. A new
        // adapter and click listener are created only when none is attached yet.
        if (allCourseAdapters != null && listview_study.getAdapter() == allCourseAdapters) {
            allCourseAdapters.notifyDataSetChanged();
            return;
        }

        allCourseAdapters = new AllCourseAdapters(mContext,dataList);
        listview_study.setAdapter(allCourseAdapters);

        listview_study.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If any permission is missing, they are requested with request code 1997 and the
                // tap goes no further, so the user has to tap again after granting.
                if (!PermissionUtils.checkPermissionsGroup(StudyActivity.this, permission)) {
                    // 如果有些权限没打开，则开启权限列表
                    PermissionUtils.requestPermissions(StudyActivity.this, permission, 1997);
                } else {
                    //如果权限开启，则打开课程播放页
                    if (dataList.size() >= position) {
                        // Position indexes the list given to initAdapter, which is the collected
                        // dataListBeans, so it covers rows from every loaded page.
                        String classId = dataList.get(position).getId();
                        String cid = dataList.get(position).getCid();
                        String type = dataList.get(position).getKjType();
                        String classUrl = dataList.get(position).getKjUrl();
                        Intent intent = new Intent(mContext, AliyunPlayerSkinActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("classId", classId);
                        bundle.putString("type", type);
                        bundle.putString("classUrl", classUrl);
                        bundle.putString("cid",cid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        ToastUtil.makeShortText("没有该信息", StudyActivity.this);
                    }
                }
            }

        });
    }

    /**
     * On ACTION_CLOSE_SYSTEM_DIALOGS it ends the whole process with System.exit(0) instead of
     * finishing just this activity.
     */
    private final BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                System.exit(0);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the back image is handled; it closes this screen.
        switch (view.getId()) {
            case R.id.img_research_back: //返回上个页面
                finish();
                break;

        }
    }
}
