/*
 * Loads a paged list of courses from the server and shows it in a ListView with pull-to-refresh
 * and load-more. onCreateView turns proessId, shipinType and keJianType into the major and type
 * request parameters, builds the views and fires the first request. Every fetch goes through
 * getdate, which posts the current page and appends the returned items to dataListBeans. The list
 * adapter wraps that same list object. Refresh, load-more and request failure all move the shared
 * page counter, and tapping a row opens the video player for that course.
 */
package com.dranorio.jiangxiplay.study.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.CurriculumEntity;
import com.dranorio.jiangxiplay.util.UrlString;
import com.dranorio.jiangxiplay.utils.SDpermessionUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.SwipeRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment01 extends Fragment {
    private View view;
    private Context context;
    private SwipeRefreshView mSwipeRefreshView;
    private TextView textView;
    private ListView listview_all_courses;
    private AllCourseAdapters allCourseAdapters;
    /**
     * Accumulates every page loaded since the last refresh; the adapter holds this same list
     * object, so it is only changed in place (addAll, clear) and never reassigned.
     */
    List<CurriculumEntity.DataBean> dataListBeans = new ArrayList<>();
    /**
     * One-based page number: load-more raises it, pull-to-refresh resets it to 1, and a failed
     * request rolls it back.
     */
    int page = 1;
    private RefreshLayout refreshLayout;
    /**
     * Holds only the most recent page returned by the server, starting as an empty list in
     * initview; load-more uses it to decide whether another page may exist.
     */
    private List<CurriculumEntity.DataBean> dataList;
    private String keJianType;
    private String shipinType;
    private String proessId;
    private String major = "0";
    /**
     * Stays "0" unless exactly one of shipinType or keJianType equals "0" when the view is
     * created.
     */
    private String playType = "0";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.study_fragment_01,container,false);


        context = getActivity();
        // Takes the single character at index 1, e.g. "A3xx" gives "3", so proessId needs at least
        // two characters or substring throws; without a proessId, major is sent as an empty
        // string.
        if (proessId!= null){
            major = proessId.substring(1,2);
        }else{
            major = "";
        }

        // If shipinType is "0" the keJianType value is used, else if keJianType is "0" the
        // shipinType value is used; when neither is "0", playType keeps its default "0".
        if ("0".equals(shipinType)){
            playType = keJianType;
        }else if ("0".equals(keJianType)){
            playType = shipinType;
        }
        // initview must run before initData, because the request callbacks call refreshLayout and
        // the adapter needs listview_all_courses.
        initview();
        initData();
        return view;
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getdate();
            }
        }).start();
    }

    private void initview() {

        listview_all_courses = (ListView) view.findViewById(R.id.listview_all_courses);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms either way; the request callback
                // also finishes it with success or failure.
                refreshlayout.finishRefresh(2000);
                page = 1;
                // Emptying the list and notifying first clears the rows on screen while page 1 is
                // fetched again, so the new page isn't appended after stale rows.
                dataListBeans.clear();
                if (allCourseAdapters != null) {
                    allCourseAdapters.notifyDataSetChanged();
                }
                getdate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Another page is requested only if the last response held at least one item; an
                // empty or null page, or no response yet, shows the last-page toast.
                if (dataList!= null&& dataList.size()>0){
                    page = page +1;
                    getdate();
                }else {
                    ToastUtil.makeShortText("已经是最后一页",getContext());
                }


            }
        });

        listview_all_courses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ToastUtil.makeShortText("点击了第"+i+"个条目",getActivity());
                // Storage permission is requested before the player opens, but the player is
                // opened whatever the outcome.
                SDpermessionUtil.verifyStoragePermissions(getActivity());
                // Guards against positions outside the loaded list, such as a tap that arrives
                // just after a refresh has cleared it.
                if (dataListBeans.size()>i){
                    String id = dataListBeans.get(i).getId();
                    String type = dataListBeans.get(i).getKjType();
                    String classUrl = dataListBeans.get(i).getKjUrl();
                    Intent intent = new Intent(context, AliyunPlayerSkinActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("classId",id);
                    bundle.putString("type",type);
                    bundle.putString("classUrl",classUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.makeShortText("没有该信息",getActivity());
                }

            }
        });
    }

    private void getdate() {
        // The session id stored under "sid" in the "cookie" preferences is sent as JSESSIONID; if
        // none is stored, the header carries an empty id.
        SharedPreferences sharedPreferences = context.getSharedPreferences("cookie",
                Context.MODE_PRIVATE);
        String sid = sharedPreferences.getString("sid", "");
        String pageNum = String.valueOf(page);
        // Page size is fixed at 5 and search is always empty; for example, page 3 is sent as pn=3
        // with ps=5.
        OkHttpUtils.post()
                .addParams("search", "")
                .addParams("major", major)
                .addParams("type", playType)
                .addParams("pn", pageNum)
                .addParams("ps","5")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url(UrlString.ALL_COURSE_RURL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Undoing the increment lets the next load-more retry the same page: a
                        // failed page 3 leaves page at 2, so the next attempt asks for 3 again;
                        // page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        Log.d("========", "=======online" + s );
                        CurriculumEntity curriculumEntity;
                        if (s!= null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getString yields "true" for both a JSON boolean and a string,
                                // and parseBoolean accepts only "true" in any case, so any other
                                // value takes the message branch; a missing success or message key
                                // throws the JSONException caught below.
                                if(Boolean.parseBoolean(jsonObject.getString("success"))){
                                    Gson gson = new Gson();
                                    curriculumEntity = gson.fromJson(s, CurriculumEntity.class);
                                    // Replaced even when the server returns no data, which then
                                    // makes the next load-more show the last-page toast.
                                    dataList = curriculumEntity.getData();
                                    if (dataList != null) {
                                        dataListBeans.addAll(dataList);
                                        // Passes the whole accumulated list, not just the new
                                        // page.
                                        initAdapter(getContext(),dataListBeans);
                                    }
                                }else {
                                    ToastUtil.makeShortText(jsonObject.getString("message"),getActivity());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void initAdapter(Context context,List<CurriculumEntity.DataBean> dataListBeans) {
        // After the first page the same adapter is still attached and already wraps dataListBeans,
        // so notifying it is enough; otherwise a new adapter is built over that list.
        if (allCourseAdapters != null && listview_all_courses.getAdapter() == allCourseAdapters) {
            allCourseAdapters.notifyDataSetChanged();
            return;
        }
        allCourseAdapters = new AllCourseAdapters(context,dataListBeans);
        listview_all_courses.setAdapter(allCourseAdapters);

    }

    /**
     * Reads rows straight from the list given at construction, so its count follows that list as
     * the fragment appends to it or clears it.
     */
    private class AllCourseAdapters extends BaseAdapter{
        Context context;
        List<CurriculumEntity.DataBean> dataListBeans;
        public AllCourseAdapters(Context context,List<CurriculumEntity.DataBean> dataListBeans){
            this.context = context;
            this.dataListBeans = dataListBeans;
        }
        @Override
        public int getCount() {
            return dataListBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return dataListBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row view when one is passed in and inflates a new one otherwise;
            // child views are looked up again on every call.
            if (view == null){
                view = View.inflate(getActivity(), R.layout.layout_online_study,null);
            }
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_speaker = (TextView) view.findViewById(R.id.tv_speaker);
            ImageView img_stay_type = (ImageView) view.findViewById(R.id.img_stay_type);
            tv_name.setText(dataListBeans.get(i).getKjName());
            tv_content.setText(dataListBeans.get(i).getKjJs());
            tv_speaker.setText(dataListBeans.get(i).getKjCuser());
            // Shows the item's kjUrl as the row image, the same value a tap passes to the player
            // as classUrl.
            Glide.with(getActivity()).load(dataListBeans.get(i).getKjUrl()).into(img_stay_type);
            return view;
        }
    }

}
