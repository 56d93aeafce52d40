/*
 * Shows the entries of a fetched collection list as swipeable pages, one fragment per entry.
 * initView creates the backing list, sets the title and registers a local broadcast receiver for
 * next and previous page actions; initData then posts the id from the launching intent with the
 * stored session cookie. A successful reply's list is appended to collLists and a new pager
 * adapter is attached, whose pages read collLists by position. The receiver shifts the pager one
 * page forward or back and is unregistered in onDestroy.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.XiTiCollectionCardEntity;
import com.dranorio.jiangxiplay.fragment.XiTiSelfTextCardFragment;
import com.dranorio.jiangxiplay.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfTextCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.self_viewpager)
    CustomViewPager selfViewpager;
    /**
     * List from the latest reply, kept until it is appended to collLists.
     */
    private List<XiTiCollectionCardEntity.MapBean.CollListBean> collList;
    /**
     * Backing list for every page; it is created in initView, which has to run before any reply
     * arrives so that addAll has a list to append to.
     */
    private List<XiTiCollectionCardEntity.MapBean.CollListBean> collLists;
   /**
    * Static, so shared by every instance; the page-change listener writes the pager's latest
    * scroll state here.
    */
   public static int currentIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_text_card);
        ButterKnife.bind(this);
        // initView must run first because it creates collLists, which the reply callback appends
        // to.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra yields null, which becomes the request id.
        String id = intent.getStringExtra("id");
        selfTextCard(id);
    }

    private void selfTextCard(String id) {
        SharedPreferences preferences = getSharedPreferences("cookie",Context.MODE_PRIVATE);
        // An empty string is sent as the session id when none has been stored.
        String sid = preferences.getString("sid","");
        OkHttpUtils.post()
                .addParams("id",id)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://app.training.example/testCompetition/toUserCollecAll")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // After a failure no adapter is attached, so the pager shows no pages.
                        Toast.makeText(SelfTextCardActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("====", "onResponse: "+response);
                        if(response !=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                if(success.equals("true")){
                                    Gson gson = new Gson();
                                    XiTiCollectionCardEntity collectionCardEntity = gson.fromJson(response, XiTiCollectionCardEntity.class);
                                    collList = collectionCardEntity.getMap().getCollList();
                                    // A null list leaves the pager empty, while an empty list
                                    // still attaches an adapter with zero pages.
                                    if(collList !=null){
                                        collLists.addAll(collList);
                                        initAdapter(collLists);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(SelfTextCardActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Attaches a new adapter each time a reply lands; the pager then asks it for getCount and the
     * visible pages.
     */
    private void initAdapter(List<XiTiCollectionCardEntity.MapBean.CollListBean> collList) {
        final MySelfTextCardAdapter myAdapter = new MySelfTextCardAdapter(getSupportFragmentManager());
        selfViewpager.setAdapter(myAdapter);
    }

    class MySelfTextCardAdapter extends FragmentPagerAdapter {
        public MySelfTextCardAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int i) {
            // Positions are zero-based but the fragment gets a one-based label: with five entries,
            // page 0 receives position "1" and size "5" as strings.
            String index_num = String.valueOf(i+1);
            // Copies only the solution list and the test question into a fresh bean, which becomes
            // the fragment's serialized argument.
            XiTiCollectionCardEntity.MapBean.CollListBean collListLists = new XiTiCollectionCardEntity.MapBean.CollListBean();
            collListLists.setSoluList(collLists.get(i).getSoluList());
            collListLists.setTestQues(collLists.get(i).getTestQues());
            String size = String.valueOf(collLists.size());
            XiTiSelfTextCardFragment textCardFragment = new XiTiSelfTextCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", collListLists);
            bundle.putString("size", size);
            bundle.putString("position", index_num);
            textCardFragment.setArguments(bundle);
            return textCardFragment;
        }
        @Override
        public int getCount() {
            return collLists.size();
        }
    }

    private void initView() {
        collLists = new ArrayList<>();
        tvPagers.setVisibility(View.GONE);
        imgResearchBack.setOnClickListener(this);
        tvTitle.setText("收藏习题");
        selfViewpager.setCurrentItem(0);
        selfViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentIndex = state;
            }
        });
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(SelfTextCardActivity.this);
        IntentFilter it = new IntentFilter();
        it.addAction("com.leyikao.jumptonext");
        it.addAction("com.leyikao.jumptopage");
        // Registered here and unregistered in onDestroy; each broadcast moves the pager by one
        // page.
        broadcastManager.registerReceiver(mMessageReceiver, it);
    }

    /**
     * ViewPager clamps the target index, so on the last page the pager does not move, and from
     * page 0 a backward step stays on 0.
     */
    public void jumpToNext(){
        int position = selfViewpager.getCurrentItem();
        selfViewpager.setCurrentItem(position + 1);

    }
    public void jumpToPage(){
        int position = selfViewpager.getCurrentItem();
        selfViewpager.setCurrentItem(position - 1);
    }
    /**
     * Any action other than the next and previous actions is ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.jumptonext")){
                jumpToNext();
            }else if(intent.getAction().equals("com.leyikao.jumptopage")){
                jumpToPage();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps broadcasts from reaching the destroyed
        // activity's pager.
        LocalBroadcastManager.getInstance(SelfTextCardActivity.this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
