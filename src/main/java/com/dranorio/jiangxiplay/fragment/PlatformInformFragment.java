/*
 * Shows a pageable list of platform notices from the getPersonMessage endpoint, five per page,
 * with pick mode, select-all and deletion driven by the hosting MessageCenterActivity. initData
 * creates a single adapter over dataLists and keeps it for the life of the view; each response
 * appends into that list and notifies the adapter. Refreshes and post-delete reloads clear the
 * list and reset page before they request. A failed request lowers page by one, so the next
 * load-more asks for the same page again.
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

public class PlatformInformFragment extends Fragment {

    @BindView(R.id.lv_mess_zhuanjia)
    ListView lvMessZhuanjia;
    private View view;
    @BindView(R.id.rl_no_info)
    RelativeLayout rlNoInfo;
    Unbinder unbinder;
    /**
     * 1-based page sent as pn. It is reset to 1 on refresh and after a delete, raised on
     * load-more, and lowered again when that request fails.
     */
    int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    /**
     * Items of the latest response only. An empty or null last page makes the next pull-up show
     * the last-page toast instead of advancing.
     */
    private List<PlatformInfomEntity.DataBean> dataList = new ArrayList<>();
    private PlatformInfomAdapter platformInfomAdapter;
    /**
     * Every loaded item across pages, shared by reference with the adapter, so it is cleared and
     * appended in place and never replaced.
     */
    private List<PlatformInfomEntity.DataBean> dataLists;
    private int checkNum;
    private ImageView imgPoint;
    private MessageCenterActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners from initView use dataLists and the adapter created in initData; they and
        // the asynchronous response only run after onCreateView returns.
        view = inflater.inflate(R.layout.fragment_platform_inform, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        getInformListDate();
        initData();
        return view;
    }

    private void initData() {

        dataLists = new ArrayList<>();
        // The adapter wraps dataLists directly, so later addAll and clear calls need only
        // notifyDataSetChanged.
        platformInfomAdapter = new PlatformInfomAdapter(getActivity(), dataLists);
        lvMessZhuanjia.setAdapter(platformInfomAdapter);
        platformInfomAdapter.setOnItemClickListneer(new PlatformInfomAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int check, String id) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (MessageCenterActivity) getActivity();
        //监听拾取
        activity.setOnClickListneer(this, new MessageCenterActivity.OnClickListneer() {
            @Override
            public void onClick(LinearLayout linearLayout, int check) {
                // A check of 0 enters pick mode: each row's point image follows its checkbox, and
                // row taps set check or uncheck from the check value. A check of 1 leaves pick
                // mode with blue_point on every row, and the notify below redraws the rows.
                if (check == 0) {
                    platformInfomAdapter.setImageDrawable(new PlatformInfomAdapter.ImageViews() {
                        @Override
                        public void imageDrawable(ImageView imgPoint, CheckBox checkbox, String id) {
                            PlatformInformFragment.this.imgPoint = imgPoint;
                            imgPoint.setImageDrawable(getContext().getResources().getDrawable(checkbox.isChecked() ? R.mipmap.check : R.mipmap.uncheck));
                        }
                    });
                    platformInfomAdapter.setOnLinearLayoutClickListneer(new PlatformInfomAdapter.OnLinearLayoutClickListneer() {
                        @Override
                        public void onClick(int index, int check, ImageView imgPoint, CheckBox checkbox, String id) {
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
                else if (check == 1) {
                    platformInfomAdapter.setImageDrawable(new PlatformInfomAdapter.ImageViews() {
                        @Override
                        public void imageDrawable(ImageView imgPoint, CheckBox checkbox, String id) {
                            imgPoint.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.blue_point));

                        }
                    });
                }
                platformInfomAdapter.notifyDataSetChanged();
            }
        });
        //监听全选
        activity.setOnFutureClickListneer(this, new MessageCenterActivity.OnFutureClickListneer() {
            @Override
            public void onClick(TextView futureGenerations, int check) {
                //全选
                if (check % 2 == 1) {
                    for (int i = 0; i < dataLists.size(); i++) {
                        platformInfomAdapter.getIsSelected().put(i, true);
                    }
                    checkNum = dataLists.size();
                }
                //全不选
                else if (check % 2 == 0) {
                    for (int i = 0; i < dataLists.size(); i++) {
                        platformInfomAdapter.getIsSelected().put(i, false);
                    }
                }
                platformInfomAdapter.notifyDataSetChanged();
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
     * 删除选中的消息，全部应答后只从第一页重新加载一次
     */
    private void deleteDayi() {
        // The runnable empties the list and redraws it before reloading page one, so the appending
        // response starts from an empty list.
        activity.deleteMessages(dataLists, platformInfomAdapter.getIsSelected(), new Runnable() {
            @Override
            public void run() {
                page = 1;
                dataLists.clear();
                platformInfomAdapter.notifyDataSetChanged();
                getInformListDate();
            }
        });
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                page = 1;
                // Clearing first is needed because responses only append; without it, page one
                // would be added after the old rows.
                dataLists.clear();
                platformInfomAdapter.notifyDataSetChanged();
                getInformListDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Suppose page 2 returned five items: pulling up requests page 3. If page 3
                // returned none, the toast shows and page stays put.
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
        OkHttpUtils.post().addParams("pn", pn).addParams("ps", "5").addParams("type", "1")
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/app/getPersonMessage").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Undoes the load-more increment so the same page is requested next time; a failed
                // page-one load keeps page at 1.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("==", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when success is absent, which is only logged
                    // below; any value other than true leaves the list unchanged.
                    String success = jsonObject.getString("success");
                    if (success.equals("true")) {
                        Gson gson = new Gson();
                        PlatformInfomEntity platformInfomEntity = gson.fromJson(response, PlatformInfomEntity.class);
                        dataList = platformInfomEntity.getData();
                        if (dataList != null) {
                            // Non-empty pages are appended. An empty page adds nothing, though the
                            // adapter is still notified.
                            if (dataList.size() != 0) {
                                dataLists.addAll(dataList);
                            } else if (page == 1) {

                            }
                            platformInfomAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding.
        unbinder.unbind();
    }

}
