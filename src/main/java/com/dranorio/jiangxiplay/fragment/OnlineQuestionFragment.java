/*
 * Shows a pageable list of personal messages from the getPersonMessage endpoint, five per page,
 * and lets the hosting MessageCenterActivity drive pick mode, select-all and deletion.
 * onCreateView binds the views, sets up pull-to-refresh and load-more in initView, starts the
 * first request, then registers callbacks with the activity in initData. Each request captures the
 * current listGeneration, and each page-one load raises it, so responses from older loads are
 * dropped. Applied responses add to dataLists, and each one builds a new adapter, whose selection
 * map the select-all and delete callbacks read and write.
 */
package com.dranorio.jiangxiplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dranorio.jiangxiplay.activity.MessageCenterActivity;
import com.dranorio.jiangxiplay.activity.MessageDetailActivity;
import com.dranorio.jiangxiplay.adapter.PlatformInfomAdapter;
import com.dranorio.jiangxiplay.entity.PlatformInfomEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineQuestionFragment extends Fragment {

    @BindView(R.id.lv_mess_zhuanjia)
    ListView lvMessZhuanjia;
    private View view;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    Unbinder unbinder;
    /**
     * 1-based page number sent as pn. It is reset to 1 on refresh and after a delete, and raised
     * by one on each load-more.
     */
    int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    /**
     * Holds only the items of the latest response; onLoadMore uses it to decide whether another
     * page is worth requesting.
     */
    private List<PlatformInfomEntity.DataBean> dataList = new ArrayList<>();
    private PlatformInfomAdapter platformInfomAdapter;
    /**
     * Accumulated items across pages, created in initData and handed to each new adapter; a
     * page-one response clears it before adding.
     */
    private List<PlatformInfomEntity.DataBean> dataLists;
    private int checkNum;
    private LinearLayout llDelete;
    private ImageView imgPoint;
    private CheckBox checkbox  ;
    private TextView futureGenerations;
    private List<PlatformInfomEntity.DataBean> mCheckedData = new ArrayList<>();
    private boolean isSelectedAll = true;
    private MessageCenterActivity activity;
    private boolean choosed;
    /**
     * Mirrors the select-all state by list position and is written alongside the adapter's
     * selection map.
     */
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    /**
     * Raised on every page-one request; callbacks compare their captured copy with it and ignore
     * responses from superseded loads.
     */
    private int listGeneration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the refresh listeners exist before the first request, and the response is
        // delivered asynchronously after initData has assigned dataLists.
        view = inflater.inflate(R.layout.fragment_online_question, null);
        unbinder = ButterKnife.bind(this, view);
        isSelectAll = false;
        initView();
        getInformListDate();
        initData();
        return view;
    }

    private boolean isSelectAll=false;
    private int index=0;
    private void initData() {
        dataLists = new ArrayList<>();
        // The cast throws ClassCastException if any other activity hosts this fragment; each of
        // the three registrations passes this fragment along with its listener.
        activity = (MessageCenterActivity) getActivity();
        //监听拾取
        activity.setOnClickListneer(this, new MessageCenterActivity.OnClickListneer() {
            @Override
            public void onClick(LinearLayout linearLayout, int checkStatus) {
                llDelete = linearLayout;
                // The adapter stays null until the first successful response builds it, so
                // pick-mode changes made before then are ignored.
                if (platformInfomAdapter == null) {
                    return;
                }
                // A checkStatus of 0 enters pick mode: each bound row's point image follows its
                // checkbox, and row taps switch it between check and uncheck by the check value. A
                // value of 1 leaves pick mode and shows blue_point on every row.
                if (checkStatus == 0) {
                    platformInfomAdapter.setImageDrawable(new PlatformInfomAdapter.ImageViews() {

                        @Override
                        public void imageDrawable(ImageView imgPoint, CheckBox checkbox,  String id) {
                            OnlineQuestionFragment.this.imgPoint = imgPoint;
                            OnlineQuestionFragment.this.checkbox = checkbox;
                            imgPoint.setImageDrawable(getContext().getResources().getDrawable(checkbox.isChecked() ? R.mipmap.check : R.mipmap.uncheck));
                        }
                    });
                    platformInfomAdapter.setOnLinearLayoutClickListneer(new PlatformInfomAdapter.OnLinearLayoutClickListneer() {

                        @Override
                        public void onClick(int index, int check, ImageView imgPoint, CheckBox checkbox, String id) {

                            // Reads the tapped item's chosen flag at the index the adapter
                            // supplies, which must lie within dataLists.
                            choosed = dataLists.get(index).isChoosed();
                            if (check == 0) {

                                imgPoint.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.uncheck));
                            }
                            else if (check == 1) {
                                //要删除
                                imgPoint.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.check));
                            }
                        }
                    });
                }
                else if (checkStatus == 1) {
                    platformInfomAdapter.setImageDrawable(new PlatformInfomAdapter.ImageViews() {
                        @Override
                        public void imageDrawable(ImageView imgPoint,CheckBox checkbox,String id) {
                            imgPoint.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.blue_point));

                        }
                    });
                }
                // Redraws the rows so the newly set image callback is applied to each visible row.
                platformInfomAdapter.notifyDataSetChanged();
            }
        });
        //监听全选
        activity.setOnFutureClickListneer(this, new MessageCenterActivity.OnFutureClickListneer() {
            @Override
            public void onClick(TextView futureGenerations, int check) {
                OnlineQuestionFragment.this.futureGenerations = futureGenerations;
                //全选
                if (check % 2 == 1) {
                    setStateCheckedMap(true);
                }
                //全不选
                else if (check % 2 == 0) {
                    setStateCheckedMap(false);
                }
            }
        });
        //监听删除
        activity.setOnDeleteClickListneer(this, new MessageCenterActivity.OnDeleteClickListneer() {
            @Override
            public void onClick(TextView textView) {
                deleteDayi();

            }
        });
    }

    /**
     * Writes b for positions 0 to dataLists.size()-1 into both maps; with 12 loaded items,
     * positions 0 through 11 are set. Before any adapter exists there is nothing to mark.
     */
    private void setStateCheckedMap(boolean b) {
        if (platformInfomAdapter == null) {
            return;
        }
        for (int i = 0; i < dataLists.size(); i++) {
            stateCheckedMap.put(i, b);
            platformInfomAdapter.getIsSelected().put(i, b);
        }
        platformInfomAdapter.notifyDataSetChanged();
    }

    /**
     * 删除选中的消息，全部应答后只从第一页重新加载一次，列表不会重复追加
     */
    private void deleteDayi() {
        if (platformInfomAdapter == null) {
            return;
        }
        // The activity receives the list and the adapter's selection map. The runnable only resets
        // to page one and leaves the clearing of dataLists to the page-one response.
        activity.deleteMessages(dataLists, platformInfomAdapter.getIsSelected(), new Runnable() {
            @Override
            public void run() {
                page = 1;
                getInformListDate();
            }
        });
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the header animation after a fixed 2000 ms, whenever the request itself
                // finishes.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getInformListDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Suppose page 2 returned five items: pulling up requests page 3. If page 3 then
                // returns none, page stays 3 and the next pull-up shows the last-page toast.
                if (dataList != null && dataList.size() > 0) {
                    page = page + 1;
                    getInformListDate();
                } else {
                    ToastUtil.makeShortText("已经是最后一页", getContext());
                }

            }
        });

    }

    private void getInformListDate() {

        // The session id saved under sid in the cookie preferences is sent as the JSESSIONID
        // cookie.
        SharedPreferences sp = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = sp.getString("sid", "");
        String pn = String.valueOf(page);
        // Only page-one loads start a new generation. A refresh or a post-delete reload therefore
        // supersedes every request still in flight, while load-more pages keep the current
        // generation.
        if (page == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        OkHttpUtils.post().addParams("pn", pn).addParams("ps", "5").addParams("type", "5")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/app/getPersonMessage").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // tvNoInfo reads null once onDestroyView has unbound the views, so late callbacks
                // return here and touch no released views.
                if (generation != listGeneration || tvNoInfo == null) {
                    return;
                }
                showLoadError();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("==", "onResponse: " + response);
                if (generation != listGeneration || tvNoInfo == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when success is absent, which leads to
                    // showLoadError. Any value other than true leaves the list untouched.
                    String success = jsonObject.getString("success");
                    if (success.equals("true")) {
                        Gson gson = new Gson();
                        PlatformInfomEntity platformInfomEntity = gson.fromJson(response, PlatformInfomEntity.class);
                        dataList = platformInfomEntity.getData();
                        if (dataList != null) {
                            // pn is the page captured when the request was built, so a page-one
                            // response clears the list even if page has moved on since.
                            if (pn.equals("1")) {
                                dataLists.clear();
                            }
                            // Non-empty pages hide the empty-state views. An empty page shows them
                            // only while page is currently 1, so an empty later page keeps the
                            // existing rows.
                            if (dataList.size() != 0) {
                                dataLists.addAll(dataList);
                                tvNoInfo.setVisibility(View.GONE);
                                rlNoInfo.setVisibility(View.GONE);
                            } else if (page == 1) {
                                tvNoInfo.setVisibility(View.VISIBLE);
                                rlNoInfo.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built over the same dataLists for every applied
                            // response, and the activity callbacks act on whichever instance is
                            // current when they fire.
                            initAdapter(dataLists);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }

        });

    }

    /**
     * The toast always shows, but the empty-state views appear only when nothing is loaded, so
     * earlier pages stay visible when a later page fails.
     */
    private void showLoadError() {
        ToastUtil.makeShortText("加载失败", getContext());
        if (dataLists.isEmpty()) {
            tvNoInfo.setVisibility(View.VISIBLE);
            rlNoInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter(List<PlatformInfomEntity.DataBean> dataBeans) {
        platformInfomAdapter = new PlatformInfomAdapter(getActivity(), dataBeans);
        lvMessZhuanjia.setAdapter(platformInfomAdapter);
        // Tapping a row opens MessageDetailActivity and passes the message id under the extra key
        // id.
        platformInfomAdapter.setOnItemClickListneer(new PlatformInfomAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int check, String id) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding; the network callbacks rely on
        // this by checking tvNoInfo.
        unbinder.unbind();
    }
}
