/*
 * Shows the user's collected short-answer questions in a paged list, ten rows per request, using
 * the session id saved in shared preferences. onCreateView binds the views, installs
 * pull-to-refresh and load-more handlers, shows a loading dialog and fetches page 1. Each
 * response's rows are kept in `list` and appended to `lists`, the same list object the adapter
 * displays, so a refresh resets `page` and clears `lists` before fetching again. Tapping a row
 * fetches that question's full record and hands its fields to GridRunActivity in a Bundle.
 */
package com.dranorio.jiangxiplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.GridRunActivity;
import com.dranorio.jiangxiplay.adapter.ShortCollectionAdapter;
import com.dranorio.jiangxiplay.entity.JianDaAnswerEntity;
import com.dranorio.jiangxiplay.entity.ShortCollectionEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShortAnswerFragment extends Fragment {
    @BindView(R.id.short_collection_recycleview)
    RecyclerView shortCollectionRecycleview;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    /**
     * Created once in initData; the first page response or error closes it.
     */
    private Dialog loadingDialog;
    /**
     * Rows of the most recent page only, null before the first response. Load-more uses it to
     * decide whether to ask for another page.
     */
    private List<ShortCollectionEntity.PageBean.ListBean> list;
    /**
     * One-based page number sent as "pn"; refresh resets it to 1 and load-more increments it.
     */
    int page = 1;
    /**
     * All rows loaded so far; the adapter is given this exact list, so it is cleared and appended
     * in place rather than replaced.
     */
    private List<ShortCollectionEntity.PageBean.ListBean> lists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_answer, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Must run after binding, since it uses refreshLayout, and before the first response, since
     * the callback appends to lists.
     */
    private void initView() {
        lists = new ArrayList<>();
        // 刷新拖动事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, whatever the request's
                // outcome.
                refreshLayout.finishRefresh(2000);

                // Resetting the page and emptying lists makes the next response replace the rows
                // rather than append to them.
                page=1;
                lists.clear();
                getCollectionData();

            }
        });
        // 加载拖动事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);

                // For example, if page 2 came back with 10 rows, page becomes 3 and is requested.
                // If the last response had no rows, no request is made and a "last page" toast is
                // shown.
                if (list != null && list.size() > 0) {
                    page++;
                    getCollectionData();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", getContext());
                }
            }
        });
    }

    private void initData() {
        // 加载中...
        loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), "加载中...");
        getCollectionData();
    }

    private void getCollectionData() {
        // 获取sid
        SharedPreferences cookie = getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        // Falls back to an empty string when no session id is stored; the value is sent as the
        // JSESSIONID cookie.
        String sid = cookie.getString("sid", "");
        String s = String.valueOf(page);
        // Posts the page number as "pn" with a fixed page size of 10 as "ps".
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID="+sid)
                .url("https://exam.example/selfTest/jdtCollPage")
                .addParams("pn", s)
                .addParams("ps", "10")
                .build()
                .execute(new StringCallback() {
                    // Only closes the dialog; rows, page and empty-state views are left as they
                    // were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 关闭dialog
                        WeiboDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 关闭dialog
                        WeiboDialogUtils.closeDialog(loadingDialog);
                        // A null view means the fragment's view was destroyed while the request
                        // ran, so the bound fields are already null.
                        if (getView() == null) {
                            return;
                        }
                        if (response != null) {
                            ShortCollectionEntity shortCollectionEntity = parse(response, ShortCollectionEntity.class);
                            // parse yields null for malformed or empty responses; either case, or
                            // a missing page object, leaves the screen unchanged.
                            if (shortCollectionEntity == null || shortCollectionEntity.getPage() == null) {
                                return;
                            }
                            list = shortCollectionEntity.getPage().getList();
                            if (list!=null) {
                                if (list.size()!=0) {
                                    lists.addAll(list);
                                    // The first non-empty page creates the adapter. Later pages
                                    // only notify it, since it already reads from lists.
                                    if (shortCollectionRecycleview.getAdapter() == null) {
                                        initAdapter();
                                    } else {
                                        shortCollectionRecycleview.getAdapter().notifyDataSetChanged();
                                    }
                                    tvNoInfo.setVisibility(View.GONE);
                                    rlNoInfo.setVisibility(View.GONE);
                                }else {
                                    // An empty first page shows the no-information views. An empty
                                    // later page keeps the rows already shown.
                                    if (page==1) {
                                        tvNoInfo.setVisibility(View.VISIBLE);
                                        rlNoInfo.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    }
                });
    }

    private void initAdapter() {
        // The adapter shares lists with this fragment, which is why the request callback can
        // notify it after appending.
        ShortCollectionAdapter shortCollectionAdapter = new ShortCollectionAdapter(getContext(), lists);
        shortCollectionRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        shortCollectionRecycleview.setAdapter(shortCollectionAdapter);
        // Of the values passed on a click, only the question id is used; the detail request
        // fetches the rest.
        shortCollectionAdapter.setOnItemClickListneer(new ShortCollectionAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(String id, String professionalType, String problemDesc, String ansContent, String solution) {
                getItemData(id);
            }
        });

    }

    // 请求条目对应的数据
    private void getItemData(String id) {
        // 获取sid
        SharedPreferences cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        // Reads the session id the same way the page request does, with an empty string when none
        // is stored.
        String sid = cookie.getString("sid", "");
        String s = String.valueOf(page);
        // Asks the server for the full record of the tapped question by its id.
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID="+sid)
                .url("https://exam.example/selfTest/jdtFromMenuToDel")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {

                    // Kept as fields of this callback; they are filled from the first record and
                    // then put into the Bundle.
                    private List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList;
                    private List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                       // An error only prints the stack trace; nothing changes on screen.
                       e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("==", "onResponse: "+response);
                        // Without an attached activity the detail screen cannot be started, so the
                        // response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response!=null) {
                            JianDaAnswerEntity jianDaAnswerEntity = parse(response, JianDaAnswerEntity.class);
                            if (jianDaAnswerEntity == null || jianDaAnswerEntity.getObject() == null) {
                                return;
                            }
                            // The page number, total row count and first/last flags describe the
                            // question's position in the server's paging; they are passed through
                            // unchanged.
                            int pageNumber = jianDaAnswerEntity.getObject().getPageNumber();
                            int totalRow = jianDaAnswerEntity.getObject().getTotalRow();
                            List<JianDaAnswerEntity.ObjectBean.ListBean> list = jianDaAnswerEntity.getObject().getList();
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            // Only the first record of the returned list is used.
                            quesImgList = list.get(0).getQuesImgList();
                            // 解析数据，获取答案解析图片
                            soluImgList = list.get(0).getSoluImgList();
                            boolean firstPage = jianDaAnswerEntity.getObject().isFirstPage();
                            boolean lastPage = jianDaAnswerEntity.getObject().isLastPage();
                            // The id sent on is the one from the response, not the tapped row's
                            // id.
                            String id = list.get(0).getJdt().getId();
                            int isCollect = list.get(0).getJdt().getIsCollect();

                            // GridRunActivity must read these exact keys, including the spellings
                            // "lastpage" and "firstpager".
                            Bundle bundle=new Bundle();
                            bundle.putString("ansContent", list.get(0).getJdt().getAnsContent());
                            bundle.putString("problemDesc", list.get(0).getJdt().getProblemDesc());
                            bundle.putString("problemDescription", list.get(0).getJdt().getProblemDescription());
                            bundle.putInt("isCollect",isCollect);
                            bundle.putInt("pageNumber",pageNumber);
                            bundle.putInt("totalRow",totalRow);
                            bundle.putBoolean("lastpage",lastPage);
                            bundle.putBoolean("firstpager",firstPage);
                            bundle.putString("type", list.get(0).getJdt().getProfessionalType());
                            //问题id
                            bundle.putString("id", id);
                            // 问题图片列表
                            bundle.putSerializable("quesImgList", (Serializable) quesImgList);
                            // 解析图片列表
                            bundle.putSerializable("soluImgList", (Serializable) soluImgList);
                            //标识
                            bundle.putString("flag","2");
                            //携带id、soluImgList、quesImgList、答案
                            Intent intent=new Intent(getContext(),GridRunActivity.class);
                            // The whole Bundle travels as the single extra "bundles".
                            intent.putExtra("bundles",bundle);
                            startActivity(intent);
                        }

                    }
                });
    }

    /** The response read as type, or null when it is not JSON of that form. */
    private static <T> T parse(String response, Class<T> type) {
        // Gson raises JsonSyntaxException for malformed JSON, which becomes null here. An empty
        // response also yields null, so callers check for null in both cases.
        try {
            return new Gson().fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Response callbacks that arrive after this see a null view or activity and return early.
        unbinder.unbind();
    }
}
