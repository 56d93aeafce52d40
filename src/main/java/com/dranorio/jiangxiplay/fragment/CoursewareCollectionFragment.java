/*
 * Shows the user's favorited courseware as a paged list in a RecyclerView, with pull-to-refresh,
 * load-more and a multi-select delete mode whose controls sit in the host MyCollectionActivity's
 * layout rather than the fragment's. onCreateView binds the views, wires the refresh listeners and
 * fetches page 1. Each successful page is appended to dataLists and handed to the adapter through
 * initAdapter. Item taps, select-all and delete share the selection state in index (count of
 * checked rows), isSelectAll and all. Confirming a delete sends one request per checked row, and
 * once every request has answered (checkNum back to zero) the list is cleared and fetched again
 * with the current page number.
 */
package com.dranorio.jiangxiplay.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.adapter.KejianCollectionAdapters;
import com.dranorio.jiangxiplay.entity.KejianCollectionEntity;
import com.dranorio.jiangxiplay.utils.PermissionUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks for the three host-activity controls registered in initView, and must be hosted
 * by a MyCollectionActivity because initView casts getActivity() to it.
 */
public class CoursewareCollectionFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.kejian_collection_recycleview)
    RecyclerView kejianCollectionRecycleview;
    Unbinder unbinder;
    private View view;
    private MyCollectionActivity activity;
    private LinearLayout ll_delete;
    private TextView tv_future_generations;
    private TextView tv_delete;
    private ImageView img_delete;
    /**
     * Rows from every page loaded so far; this is the list given to the adapter and read when an
     * item is opened.
     */
    private List<KejianCollectionEntity.DataBean> dataLists;
    /**
     * 1-based page number sent as "pn"; load-more raises it, and a network error lowers it again
     * for pages above 1.
     */
    int page = 1;
    // 当前的管理模式
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * mEditMode flips between these two values in imgDelate.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Mirrors mEditMode == MYLIVE_MODE_EDIT; item taps change selection only while this is true.
     */
    private boolean editorStatus = false;
    /**
     * Only the most recent page's rows; load-more reads it to decide whether another page may
     * exist.
     */
    private List<KejianCollectionEntity.DataBean> dataList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private KejianCollectionAdapters mKejianCollectionAdapter;
    /**
     * Delete requests still awaiting an answer: raised once per checked row when a delete is
     * confirmed, lowered in answered().
     */
    private int checkNum;
    private String ids;
    /**
     * Storage permissions that must be granted before a courseware item is opened in the player.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Number of rows currently checked; it drives the delete button state and the count in the
     * confirmation message.
     */
    private int index = 0;
    private boolean isSelectAll = false;
    /**
     * Sent as the "all" parameter of each delete request: selectAll sets it to 1 when checking
     * everything, and any item tap in edit mode resets it to 0.
     */
    private int all = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_courseware_collection, null);
        // Binding has to happen before initView, which registers listeners on the bound
        // refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        getCollectionListDate();
        return view;
    }

    private void initView() {

        // The delete bar, select-all label and edit icon are looked up in the activity's layout,
        // so this cast throws ClassCastException under any other host.
        activity = (MyCollectionActivity) getActivity();
        ll_delete = (LinearLayout) activity.findViewById(R.id.ll_delete);
        tv_future_generations = (TextView) activity.findViewById(R.id.tv_future_generations);
        tv_future_generations.setOnClickListener(this);
        tv_delete = (TextView) activity.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        img_delete = (ImageView) activity.findViewById(R.id.img_delete);
        img_delete.setOnClickListener(this);
        dataLists = new ArrayList<>();
        // A refresh goes back to page 1 and empties the accumulated rows before fetching, so the
        // first page replaces the list instead of being appended to stale rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the spinner after 2000 ms at the latest; the request callback may end it
                // earlier with finishRefresh(true/false).
                refreshLayout.finishRefresh(2000);
                page = 1;
                dataLists.clear();
                if (mKejianCollectionAdapter != null) mKejianCollectionAdapter.notifyDataSetChanged();
                getCollectionListDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Paging continues only while the previous response had rows; e.g. page 2
                // returning 0 rows leaves dataList empty, so the next pull shows the last-page
                // toast instead of asking for page 3.
                if (dataList != null && dataList.size() > 0) {
                    page += 1;
                    getCollectionListDate();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", getContext());
                }
            }
        });



    }

    private void getCollectionListDate() {
        // The session id is kept under "sid" in the "cookie" preferences and sent as the
        // JSESSIONID cookie, or an empty id when it is absent.
        SharedPreferences cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        String pageNum = String.valueOf(page);
        // Asks for the current page with a fixed page size of 10.
        OkHttpUtils.post()
                .url("https://api.example/app/myFavoriteList")
                .addParams("pn", pageNum)
                .addParams("ps", "10")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Undoes the increment made by load-more so the next pull asks for the same page
                // again.
                if (page > 1) page--;
                // The bound views are null once onDestroyView has unbound them, so a late callback
                // stops here.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);

            }

            @Override
            public void onResponse(String response, int id) {

                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "success" is absent, which the catch
                        // below absorbs; only the literal string "true" is treated as success.
                        String data1 = jsonObject.getString("success");
                        if (data1.equals("true")) {
                            Gson gson = new Gson();
                            KejianCollectionEntity entity = gson.fromJson(response, KejianCollectionEntity.class);
                            // Replaced even when the page is empty, which is what load-more later
                            // checks.
                            dataList = entity.getData();
                            if (dataList != null) {
                                if (dataList.size() != 0) {

                                    dataLists.addAll(dataList);
                                    tvNoInfo.setVisibility(View.GONE);
                                    rlNoInfo.setVisibility(View.GONE);
                                    // The whole accumulated list is passed, not only the new page.
                                    initAdapter(dataLists);
                                } else {
                                    // The empty-state views appear only for an empty first page;
                                    // an empty later page keeps the rows already shown.
                                    if (page == 1) {

                                        tvNoInfo.setVisibility(View.VISIBLE);
                                        rlNoInfo.setVisibility(View.VISIBLE);
                                    }

                                }

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initAdapter(final List<KejianCollectionEntity.DataBean> dataLists) {
        // The existing adapter is reused only while it is still attached to this RecyclerView;
        // otherwise a new one is created and attached.
        if (mKejianCollectionAdapter != null && kejianCollectionRecycleview.getAdapter() == mKejianCollectionAdapter) {
            mKejianCollectionAdapter.notifyAdapter(dataLists, false);
            mKejianCollectionAdapter.notifyDataSetChanged();
            return;
        }

        mKejianCollectionAdapter = new KejianCollectionAdapters(getContext(), dataLists);
        mKejianCollectionAdapter.notifyAdapter(dataLists, false);
        kejianCollectionRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        kejianCollectionRecycleview.setAdapter(mKejianCollectionAdapter);
        mKejianCollectionAdapter.setOnItemClickListneers(new KejianCollectionAdapters.OnItemClickListneers() {
            @Override
            public void onItemClickListener(int index, List<KejianCollectionEntity.DataBean> myLiveList, String liveID) {
                ids = liveID;
                if (editorStatus) {
                    KejianCollectionEntity.DataBean bean = myLiveList.get(index);
                    boolean check = bean.getSelect();
                    // Any tap in edit mode clears all, so a later delete sends all=0 even after
                    // select-all was used.
                    all = 0;
                    if (!check) {
                        CoursewareCollectionFragment.this.index++;
                        all=0;
                        bean.setSelect(true);
                        if (CoursewareCollectionFragment.this.index == myLiveList.size()) {
                            isSelectAll = true;
                            tv_future_generations.setText("取消全选");
                        }
                    } else {
                        bean.setSelect(false);
                        CoursewareCollectionFragment.this.index--;
                        isSelectAll = false;
                        tv_future_generations.setText("全选");
                    }
                    // Enables the delete button while at least one row is checked.
                    setBtnBackground(CoursewareCollectionFragment.this.index);
                    mKejianCollectionAdapter.notifyDataSetChanged();
                }
            }
        });
        mKejianCollectionAdapter.setOnItemClickListneer(new KejianCollectionAdapters.OnItemClickListneer() {
            @Override
            public void onItemClick(int position, String ids, String type, String url) {
                CoursewareCollectionFragment.this.ids = ids;
                if (!PermissionUtils.checkPermissionsGroup(getContext(), permission)) {
                    PermissionUtils.requestPermissions(activity, permission, 1997);
                } else {
                    // A position past the end of dataLists, e.g. after a refresh has cleared it,
                    // shows a toast instead of launching.
                    if (dataLists.size() > position) {
                        // The player extras are read from dataLists at the given position, not
                        // from the callback's own arguments.
                        String kid = dataLists.get(position).getKid();
                        String kType = dataLists.get(position).getKType();
                        String kUrl = dataLists.get(position).getKUrl();
                        Intent intent = new Intent(getContext(),AliyunPlayerSkinActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("classId",kid);
                        bundle.putString("type",kType);
                        bundle.putString("classUrl",kUrl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        ToastUtil.makeShortText("没有该信息",getContext());
                    }
                }

            }
        });


    }


    /**
     * Sends one delete request for the given kid with the current all flag, and each answer it
     * handles counts down the shared checkNum.
     */
    private void deleteDayi(String ids) {

        SharedPreferences cookie = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        String alls = String.valueOf(all);
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .addParams("kid", ids)
                .addParams("all", alls)
                .url("https://api.example/app/delMyCollect")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.makeShortText("删除失败", activity);
                        answered();
                    }

                    // 全部应答后只重新加载一次
                    private void answered() {
                        if (--checkNum == 0) {
                            // Cleared before fetching so the reload replaces the rows instead of
                            // appending to them.
                            dataLists.clear();
                            getCollectionListDate();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: "+response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String data = jsonObject.getString("success");
                                if (data.equals("true")) {
                                    ToastUtil.makeShortText("删除成功", activity);
                                    // Each successful answer hides the delete bar and resets the
                                    // select-all label.
                                    ll_delete.setVisibility(View.GONE);
                                    tv_future_generations.setText("全选");
                                } else {
                                    ToastUtil.makeShortText("删除失败", activity);

                                }
                                answered();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.makeShortText("删除失败", activity);
                                answered();
                            }
                        }


                    }


                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_future_generations://全选
                selectAll();
                break;
            case R.id.tv_delete://删除
                deleteItem();
                break;
            case R.id.img_delete:
                imgDelate();
                break;
        }
    }

    private void deleteItem() {
        // With nothing checked, disables delete and shows no dialog.
        if (index == 0) {
            tv_delete.setEnabled(false);
            return;
        }
        // The dialog is shown first so its window exists, then the custom pop_user layout replaces
        // the default content.
        final AlertDialog builder = new AlertDialog.Builder(activity).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tv_msg = (TextView) builder.findViewById(R.id.tv_msg);
        Button btn_cancle = (Button) builder.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) builder.findViewById(R.id.btn_sure);
        // Returns if the custom layout lacks any of the three views.
        if (tv_msg == null || btn_cancle == null || btn_sure == null) return;

        // One checked row gets the singular message; otherwise the count is inserted, e.g. index 3
        // gives "…是否删除这3个条目？".
        if (index == 1) tv_msg.setText("删除后不可恢复，是否删除该条目？");
        else tv_msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<KejianCollectionEntity.DataBean> myLiveList = mKejianCollectionAdapter.getMyLiveList();
                // Walks backwards so removing a row doesn't shift the rows not yet visited; e.g.
                // with 4 rows and rows 1 and 3 checked, row 3 is removed first and row 1 is still
                // at position 1.
                for (int i = myLiveList.size(); i > 0; i--) {

                    KejianCollectionEntity.DataBean bean = myLiveList.get(i - 1);
                    // 删除集合列表相应的项
                    if (bean.getSelect()) {
                        checkNum++;
                        deleteDayi(bean.getKid());
                        mKejianCollectionAdapter.getMyLiveList().remove(bean);
                        index--;
                    }
                }
                // Forced to 0 after the loop whatever the decrements left.
                index = 0;
                setBtnBackground(index);
                // Hides the delete bar when the local removals leave no rows.
                if (mKejianCollectionAdapter.getMyLiveList().size() == 0) ll_delete.setVisibility(View.GONE);
                mKejianCollectionAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });
        
    }


    /**
     * Toggles every row in the adapter's list between all checked and all unchecked.
     */
    private void selectAll() {
        // 空数据不能全选
        if (mKejianCollectionAdapter == null) return;
        if (!isSelectAll) {
            int listSize = mKejianCollectionAdapter.getMyLiveList().size();
            for (int i = 0; i < listSize; i++) mKejianCollectionAdapter.getMyLiveList().get(i).setSelect(true);
            // The checked count becomes the list size, e.g. 7 rows give index 7.
            index = mKejianCollectionAdapter.getMyLiveList().size();
            tv_delete.setEnabled(true);
            tv_future_generations.setText("取消全选");
            isSelectAll = true;
            all = 1;
        } else {
            int listSize = mKejianCollectionAdapter.getMyLiveList().size();
            for (int i = 0; i < listSize; i++) mKejianCollectionAdapter.getMyLiveList().get(i).setSelect(false);
            index = 0;
            tv_delete.setEnabled(false);
            tv_future_generations.setText("全选");
            isSelectAll = false;
        }

        mKejianCollectionAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    private void imgDelate() {
        // Each tap on the edit icon flips between check and edit mode.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            ll_delete.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            ll_delete.setVisibility(View.GONE);
            editorStatus = false;
            // clearAll resets the select-all flag, its label and the delete button; row flags and
            // index keep their values.
            clearAll();
        }
        // The adapter gets the new mode only if it already exists.
        if (mKejianCollectionAdapter != null) mKejianCollectionAdapter.setEditMode(mEditMode);
    }

    /**
     * 清除全选的所有标记
     */

    private void clearAll() {
        isSelectAll = false;
        tv_future_generations.setText("全选");
        setBtnBackground(0);
    }


    /**
     * 设置删除按钮是否可用
     *
     * @param checkNum 默认传入0, 表示按钮不可用
     */
    private void setBtnBackground(int checkNum) {
        // A non-zero count enables the button and sets its text white; zero only disables it and
        // leaves the colour as it is.
        if (checkNum != 0) {
            tv_delete.setEnabled(true);
            tv_delete.setTextColor(Color.WHITE);
        } else {
            tv_delete.setEnabled(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callbacks check refreshLayout
        // for null.
        unbinder.unbind();
    }
}
