/*
 * Shows the user's collected questions as a paged list with pull-to-refresh and load-more, fetched
 * from the server. onCreateView inflates the layout, binds the empty-state views, sets up the list
 * and refresh listeners in initView, then requests the first page. Each request posts the current
 * page number, a page size of 15 and the session id stored in the "cookie" preferences. Every
 * non-empty page is appended to collLists, which the adapter shows. Refresh clears that list and
 * resets page to 1; load-more advances page only when the previous response had items. Tapping a
 * row opens SelfTextCardActivity with that row's id string.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.activity.SelfTextCardActivity;
import com.dranorio.jiangxiplay.adapter.XitiCollectionAdapter;
import com.dranorio.jiangxiplay.entity.XiitiCollectionEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏-题目收藏
 */
public class ProblemCollectionFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initView looks up the list and the refresh layout inside
     * it.
     */
    private View view;
    private RecyclerView xiti_collection_recycleview;
    private XitiCollectionAdapter mXitiCollectionAdapter;
    /**
     * Items from the most recent successful response only; load-more checks it to decide whether
     * another page may exist.
     */
    private List<XiitiCollectionEntity.MapBean.CollListBean> collList;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets rlNoInfo and tvNoInfo
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * All items loaded since the last refresh, in page order; the adapter holds this same list, so
     * appending to it and notifying updates the screen.
     */
    private List<XiitiCollectionEntity.MapBean.CollListBean> collLists;
    /**
     * 1-based page number sent as pn; load-more raises it, refresh resets it, and a failed request
     * beyond page 1 steps it back.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        view = inflater.inflate(R.layout.fragment_problem_collection, null);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before the first request because it creates collLists, which the
        // response handler appends to.
        initView();
        xitiCollection();
        initData();
        return view;
    }


    /**
     * Issues the first-page request from a newly started thread rather than from onCreateView's
     * own thread.
     */
    private void xitiCollection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getXitiCollectionListDate();
            }
        }).start();
    }

    /**
     * Builds and sends one page request for the current value of page; the result arrives later in
     * the callback, which updates collLists, the adapter and the empty-state views.
     */
    private void getXitiCollectionListDate() {

        SpUtils.getString(getContext(), "collIdStr");
        SharedPreferences sp = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sp.getString("sid", "");

        String params = String.valueOf(page);
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("pn", params)
                .addParams("ps", "15")
                .addParams("collType", "0")
                .addHeader("cookie", "JSESSIONID=" + sid);

        builder.url("https://server.example/testCompetition/toUserCollecQuestionList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Undoes the step made by load-more so the next attempt asks for the same
                        // page; e.g. a failed request for page 3 leaves page at 2, while page 1 is
                        // never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // getView() is null once the view has been destroyed, so the failure toast
                        // appears only while this screen's view exists.
                        if (getView() != null) {
                            ToastUtil.makeShortText("加载失败", getContext());
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Responses that arrive after the view is gone are dropped, because the
                        // bound views are null after unbind.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only a body whose success field reads "true" is parsed into the
                                // entity; other bodies are ignored silently, and a body with no
                                // success field throws JSONException, which shows the failure
                                // toast.
                                if (jsonObject.getString("success").equals("true")) {
                                    XiitiCollectionEntity xitiCollectionEntity = new Gson().fromJson(s, XiitiCollectionEntity.class);
                                    // Replaced on every successful page, so it holds only the last
                                    // page; an empty page here makes the next load-more report the
                                    // end of the list.
                                    collList = xitiCollectionEntity.getMap().getCollList();
                                    if (collList != null) {
                                        if (collList.size() != 0) {
                                            // Appending keeps earlier pages in place; e.g. two
                                            // full pages of 15 leave 30 rows.
                                            collLists.addAll(collList);
                                            tvNoInfo.setVisibility(View.GONE);
                                            rlNoInfo.setVisibility(View.GONE);
                                            // The adapter holding the full accumulated list is
                                            // installed once per view and refreshed on later pages.
                                            if (mXitiCollectionAdapter == null || xiti_collection_recycleview.getAdapter() != mXitiCollectionAdapter) {
                                                initAdapter(collLists);
                                            } else {
                                                mXitiCollectionAdapter.notifyDataSetChanged();
                                            }

                                        } else {
                                            // The empty-state views appear only when the first
                                            // page is empty; an empty later page leaves the
                                            // existing rows untouched.
                                            if (page == 1) {
                                                tvNoInfo.setVisibility(View.VISIBLE);
                                                rlNoInfo.setVisibility(View.VISIBLE);
                                            }
                                        }


                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.makeShortText("加载失败", getContext());
                        }

                    }
                });

    }

    /**
     * Creates the adapter over the list passed in, which callers always pass as collLists,
     * attaches it with a vertical linear layout, and sets the row click handler.
     */
    private void initAdapter(List<XiitiCollectionEntity.MapBean.CollListBean> collList) {
        mXitiCollectionAdapter = new XitiCollectionAdapter(getContext(), collList);
        xiti_collection_recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xiti_collection_recycleview.setAdapter(mXitiCollectionAdapter);
        mXitiCollectionAdapter.setOnItemClickListneer(new XitiCollectionAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int potion,String info) {
                // The cast requires the host to be MyCollectionActivity; the string the adapter
                // reports for the row is forwarded as the "id" extra.
                MyCollectionActivity activity = (MyCollectionActivity) getActivity();
                Intent intent = new Intent(activity, SelfTextCardActivity.class);
                intent.putExtra("id",info);
                startActivity(intent);
            }
        });

    }

    /**
     * Creates collLists before any request can run and attaches the refresh and load-more
     * listeners to the SmartRefreshLayout.
     */
    private void initView() {
        collLists=new ArrayList<>();
        xiti_collection_recycleview = view.findViewById(R.id.xiti_collection_recycleview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after a fixed 2000 ms delay, not when the response arrives.
                refreshLayout.finishRefresh(2000);
                page = 1;
                // Clearing before refetching keeps the old rows from staying ahead of the new
                // first page.
                collLists.clear();
                getXitiCollectionListDate();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // collList holds the last page's result, so a further page is requested only after
                // a non-empty one; before any successful response it is null, and the end-of-list
                // toast shows instead.
                if (collList != null && collList.size() > 0) {
                    page = page + 1;
                    getXitiCollectionListDate();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", getContext());
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the two bound views to null; callbacks that arrive later check getView() before
        // touching them.
        unbinder.unbind();
    }

    private void initData() {


    }
}
