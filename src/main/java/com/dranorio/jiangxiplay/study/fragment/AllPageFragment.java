/*
 * Loads a paged course list for one category from the study server and shows it in a ListView;
 * tapping a row opens the video player for that course. onCreateView reads classId from the
 * arguments and requests page 1. Pull-to-refresh resets the list and the page counter. Load-more
 * asks for the next page only while the previous page had rows. Every response appends to
 * dataBeanLists, which is shared by the adapter, the click handler and the refresh logic. Each
 * request carries the stored session id as a JSESSIONID cookie.
 */
package com.dranorio.jiangxiplay.study.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.SwipeRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPageFragment extends Fragment {

    private View view;
    private ListView listView;
    private String getClassId;
    private RefreshLayout refreshLayout;

    private SwipeRefreshView swipeRefreshView;
    /**
     * Holds only the page most recently returned. The load-more listener reads it to judge whether
     * another page may exist.
     */
    private List<CurriculumEntity.DataBean> dataBeanList;
    private AllCourseAdapters allCourseAdapters;
    /**
     * Collects every page fetched since the last refresh. The adapter and the click handler both
     * read rows from it by position.
     */
    private List<CurriculumEntity.DataBean> dataBeanLists = new ArrayList<>();
    /**
     * One-based page counter sent with each request. Load-more raises it, refresh sets it back to
     * 1, and a failed request lowers it again.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_page, null);

        initView();

        // getArguments() must return a bundle with classId stored as a String; with no bundle this
        // line throws before any request is sent.
        Bundle arguments = getArguments();
        String title = (String) arguments.get("title");
        getClassId = (String) arguments.get("classId");

        // Requests page 1 right after the listeners are wired, so results that arrive early still
        // reach a prepared list and refresh layout.
        getData();
        return view;
    }

    private void initView() {
        listView = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after two seconds at most. onResponse and
                // onError close it sooner once the request ends.
                refreshlayout.finishRefresh(2000);
                page = 1;
                // Clearing and notifying before the fetch removes the old rows at once. The new
                // first page is then appended to an empty list.
                dataBeanLists.clear();
                if (allCourseAdapters != null) {
                    allCourseAdapters.notifyDataSetChanged();
                }
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // For example, if page 3 came back empty, dataBeanList is empty, so page stays 3
                // and only a toast is shown. If page 3 had rows, page becomes 4 and is requested.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    page++;
                    getData();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", getContext());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                if (dataBeanLists.size() >= i) {

                    String id_name = dataBeanLists.get(i).getId();
                    String kjType = dataBeanLists.get(i).getKjType();
                    String kjUrl = dataBeanLists.get(i).getKjUrl();

                    // The tapped row's id, kjType and kjUrl go to the player activity as the
                    // classId, type and classUrl extras.
                    Intent intent = new Intent(getActivity(), AliyunPlayerSkinActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("classId", id_name);
                    bundle.putString("type", kjType);
                    bundle.putString("classUrl", kjUrl);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } else {
                    ToastUtil.makeShortText("没有该信息", getActivity());
                }


            }
        });

    }


    private void getData() {

        // The session id comes from the "cookie" preferences under "sid". It falls back to an
        // empty string when nothing is stored.
        SharedPreferences preferences = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");

        String pageText = String.valueOf(page);

        // Sends the category as major and the current page counter as pn, together with the fixed
        // values for search, type and ps.
        OkHttpUtils.post()
                .addParams("search", "")
                .addParams("major", getClassId)
                .addParams("type", "0")
                .addParams("pn", pageText)
                .addParams("ps", "5")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://study.example/app/getCourse")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.printStackTrace();

                        // Rolls the counter back so a retry asks for the same page. For example, a
                        // failed page 2 returns page to 1, and the next load-more raises it to 2
                        // again. It never drops below 1.
                        if (page > 1) {
                            page--;
                        }

                        // Closes whichever indicator is showing, in its failed state. Calling both
                        // is harmless when only one of them is active.
                        refreshLayout.finishLoadMore(false);
                        refreshLayout.finishRefresh(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);

                        Log.d("========", "=======online" + response);

                        if (response != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // success is read as a string: "true" in any letter case counts as
                                // success, and any other value counts as failure. If the key is
                                // missing, getString throws, and the catch below only logs the
                                // error.
                                boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("success"));

                                if (isSuccess) {
                                    Gson gson = new Gson();
                                    CurriculumEntity mCurriculumEntity = gson.fromJson(response, CurriculumEntity.class);
                                    // Saved in the field so the load-more listener can tell
                                    // whether this page was empty.
                                    dataBeanList = mCurriculumEntity.getData();


                                    if (dataBeanList != null && dataBeanList.size() > 0) {

                                        // Appends rather than replaces, so the list grows page by
                                        // page until the next refresh clears it.
                                        dataBeanLists.addAll(dataBeanList);

                                        initAdapter(dataBeanLists);
                                    } else {
                                        // An empty page leaves the shown list as it was.
                                        // dataBeanList stays empty, so the next load-more stops at
                                        // the toast.
                                        return;
                                    }
                                } else {
                                    String message = jsonObject.getString("message");
                                    ToastUtil.makeShortText(message, getActivity());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void initAdapter(List<CurriculumEntity.DataBean> dataBeanList) {
        // The adapter reads the fragment's dataBeanLists field itself. Once it is installed on the
        // list view, later calls only notify it.
        if (allCourseAdapters != null && listView.getAdapter() == allCourseAdapters) {
            allCourseAdapters.notifyDataSetChanged();
            return;
        }

        allCourseAdapters = new AllCourseAdapters();

        listView.setAdapter(allCourseAdapters);


        allCourseAdapters.notifyDataSetChanged();
    }


    /**
     * A non-static inner class, so getCount, getItem and getView all read the enclosing fragment's
     * dataBeanLists. The row position doubles as the item id.
     */
    private class AllCourseAdapters extends BaseAdapter {

        @Override
        public int getCount() {
            return dataBeanLists.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeanLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses a recycled row when one is given. The child views are still looked up again
            // on every call.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.layout_online_study, null);
            }

            CurriculumEntity.DataBean dataBean = dataBeanLists.get(i);

            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView speaker = (TextView) view.findViewById(R.id.tv_speaker);
            ImageView img = (ImageView) view.findViewById(R.id.img_stay_type);

            name.setText(dataBean.getKjName());
            content.setText(dataBean.getKjJs());
            speaker.setText(dataBean.getKjCuser());
            // Glide loads the row's kjUrl into the image view. The same kjUrl is passed to the
            // player as classUrl.
            Glide.with(getActivity()).load(dataBean.getKjUrl()).into(img);
            return view;
        }

    }
}
