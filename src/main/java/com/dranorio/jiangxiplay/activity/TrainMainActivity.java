/*
 * Training home screen: one request fetches a banner carousel, a horizontal row of notices and a
 * vertical list of research surveys, each wired to its own detail screen. initData creates
 * demandLists before starting the request so the response can append to it. The response builds
 * the banner from the train list, appends the demand list and, only when the notice list is
 * present, sets up both recycler adapters. A banner tap sends a second request whose lbType picks
 * a video player, a research screen or a training detail screen. The "more" links check the loaded
 * lists before opening full listings.
 */
package com.dranorio.jiangxiplay.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.RecychMainAdapter;
import com.dranorio.jiangxiplay.adapter.TrainMainAdapter;
import com.dranorio.jiangxiplay.entity.TrainMainEntity;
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

public class TrainMainActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView trainRecycleview;
    private TextView tv_more_train;
    private TextView tv_more_research;
    private RecyclerView research_recycle;
    private RecychMainAdapter recychMainAdapter;
    /**
     * Demand items from the latest response; they are copied into demandLists for display.
     */
    private List<TrainMainEntity.MapBean.DemandListBean.ListBean> demandList;
    /**
     * Holds the response's notice list; it feeds the horizontal row and the "more training" check.
     */
    private List<TrainMainEntity.MapBean.NoticeListBean.ListBeanXX> trainList;
    /**
     * Items behind the banner, taken from the response's train list; banner positions index into
     * it.
     */
    private List<TrainMainEntity.MapBean.TrainListBean.ListBeanX> lunBolist;
    private List<TrainMainEntity.MapBean.DemandListBean.ListBean> demandLists;//界面显示的动态调研数据
    /**
     * Set to the tapped item's state view when an in-progress survey is opened.
     */
    private TextView research_train_state1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_main);
        //添加销毁
        ExitActivityUtil.getInstance().addActivity(this);
        // initView must run first so the recycler views exist before any response uses them.
        initView();
        initData();
    }

    private void initData() {
        // Created before the request starts, since onResponse appends to it and the "more
        // research" check reads it.
        demandLists = new ArrayList<TrainMainEntity.MapBean.DemandListBean.ListBean>();

        // The thread only sends the request; all list and view work happens in the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }).start();
    }

    /**
     * Only looks up views and registers this activity as click listener for the two "more" links
     * and the back image; the lists and banner are filled later from the response.
     */
    private void initView() {
        trainRecycleview = (RecyclerView) findViewById(R.id.train_recycle);
        research_recycle = (RecyclerView) findViewById(R.id.research_recycle);
        tv_more_train = (TextView) findViewById(R.id.tv_more_train);
        tv_more_research = (TextView) findViewById(R.id.tv_more_research);
        ImageView img_rechy_back = (ImageView) findViewById(R.id.img_rechy_back);
        tv_more_train.setOnClickListener(this);
        tv_more_research.setOnClickListener(this);
        img_rechy_back.setOnClickListener(this);

    }

    private void getdata() {


        // Session id kept under "sid" in the private "cookie" preferences, sent as a JSESSIONID
        // cookie with each request.
        SharedPreferences getshare = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = getshare.getString("sid", "");

        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://learning.example/showingMap/getAppTrainPageInfo")
                .build()
                .execute(new StringCallback() {

                    // Looked up only when a successful response arrives, inside initbanner.
                    private Banner banner;
                    // Image URLs for the banner, filled in the same order as lunBolist, so a
                    // banner position maps to the matching item.
                    private List<String> list_path;

                    @Override
                    public void onError(Call call, Exception e, int i) {

                        e.printStackTrace();
                        // Failure only shows a toast; the lists stay as they were and no adapter
                        // is installed.
                        ToastUtil.makeShortText("网络请求失败，请稍后重试", TrainMainActivity.this);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // parseBoolean ignores case, so "TRUE" also counts as success; any
                                // other text, such as "false" or "1", counts as failure and the
                                // response is dropped.
                                boolean b = Boolean.parseBoolean(success);
                                if (b) {
                                    TrainMainEntity trainMainEntity = new Gson().fromJson(response, TrainMainEntity.class);
                                    if (trainMainEntity != null) {
                                        list_path = new ArrayList<String>();
                                        //banner轮播图
                                        lunBolist = trainMainEntity.getMap().getTrainList().getList();
                                        // One URL per banner item; for example, three train items
                                        // give three images at positions 0 to 2.
                                        for (int i1 = 0; i1 < lunBolist.size(); i1++) {
                                            list_path.add(lunBolist.get(i1).getLB_URL());
                                        }
                                        initbanner();

                                        //动态调研
                                        demandList = trainMainEntity.getMap().getDemandList().getList();
                                        // Appends rather than replaces, so demandLists grows with
                                        // each successful load.
                                        demandLists.addAll(demandList);

                                        trainList = trainMainEntity.getMap().getNoticeList().getList();
                                        // Both adapters are set up only when the notice list is
                                        // present; with a null notice list neither recycler gets
                                        // an adapter, though the banner is already running.
                                        if (trainList != null) {
                                            initTrainMainAdapter(TrainMainActivity.this, trainList);

                                            initRecychMainAdapter(TrainMainActivity.this, demandLists);

                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Installs the vertical survey list and maps each item's state code to an
                    // action: 0, 2 and 3 show a not-started, ended or already-joined toast, 1
                    // opens the survey, and any other code does nothing.
                    private void initRecychMainAdapter(Context context, List<TrainMainEntity.MapBean.DemandListBean.ListBean> demandLists) {


                        recychMainAdapter = new RecychMainAdapter(TrainMainActivity.this, demandLists);
                        // A new vertical layout manager and adapter are set each time this runs,
                        // replacing any earlier ones.
                        research_recycle.setLayoutManager(new LinearLayoutManager(TrainMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        research_recycle.setAdapter(recychMainAdapter);
                        recychMainAdapter.setOnItemClickListneer(new RecychMainAdapter.OnItemClickListneer() {
                            @Override
                            public void onItemClick(int position, TextView tv_detail_research_state, String trainState) {

                                if (trainState.equals("0")) {
                                    //未开始---0
                                    ToastUtil.makeShortText("该调研还未开始", TrainMainActivity.this);
                                } else if (trainState.equals("1")) {

                                    //进行中---1
                                    if (demandLists.size() >= position && demandLists.size() > 0) {
                                        //跳转至动态调研详情
                                        String trainId = demandLists.get(position).getId();
                                        String title = demandLists.get(position).getTitle();
                                        research_train_state1 = tv_detail_research_state;
                                        // Extras are copied flat into the intent with putExtras,
                                        // so QuestionsActivity reads trainId and title directly.
                                        Intent intent = new Intent(TrainMainActivity.this, QuestionsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trainId", trainId);
                                        bundle.putString("title", title);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // This screen closes after opening the survey, so backing
                                        // out of the survey does not return here.
                                        finish();

                                    } else {
                                        ToastUtil.makeShortText("没有该信息", TrainMainActivity.this);
                                    }

                                } else if (trainState.equals("2")) {
                                    //结束==2
                                    ToastUtil.makeShortText("该调研已结束", TrainMainActivity.this);

                                } else if (trainState.equals("3")) {
                                    //当前已经点击----3
                                    ToastUtil.makeShortText("已参加过该调研", TrainMainActivity.this);

                                }


                            }
                        });
                    }

                    // Configures and starts the carousel over list_path, loading each image
                    // through MyLoader and switching every 3000 ms with auto-play on.
                    private void initbanner() {
                        banner = (Banner) findViewById(R.id.banner);
                        // Four empty titles are set whatever the image count; they do not depend
                        // on list_path.
                        List<String> strings = new ArrayList<>();
                        strings.add("");
                        strings.add("");
                        strings.add("");
                        strings.add("");
                        banner.setBannerStyle(1);
                        //设置图片加载器
                        banner.setImageLoader(new MyLoader());
                        //设置图片地址集合
                        banner.setImages(list_path);
                        //设置banner动画效果
                        banner.setBannerAnimation(Transformer.Default);
                        //设置标题集合（当banner样式有显示title时）
                        banner.setBannerTitles(strings);
                        //设置轮播时间
                        banner.setDelayTime(3000);
                        //设置是否自动轮播（不设置则默认自动）
                        banner.isAutoPlay(true);
                        banner.start();
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(6)
                                //banner设置方法全部调用完毕时最后调用
                                .start();

                        //多了图片点击事件回调监听
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                                Log.i("tag", "你点了第" + position + "张轮播图");

                                // Position indexes lunBolist directly, which matches the shown
                                // image because list_path was built from it in the same order.
                                String beanID = lunBolist.get(position).getID();

                                // The banner item's ID is resolved by a second request, whose
                                // reply picks the target screen.
                                getToPageNet(beanID);

                            }
                        });
                    }

                    // Installs the horizontal notice row; a tap passes the item's ID to
                    // TrainingDetailActivity as "trainId", or shows a data-error toast when the ID
                    // is null.
                    private void initTrainMainAdapter(Context context, List<TrainMainEntity.MapBean.NoticeListBean.ListBeanXX> trainList) {

                        TrainMainAdapter trainMainAdapter = new TrainMainAdapter(context, trainList);
                        trainRecycleview.setLayoutManager(new LinearLayoutManager(TrainMainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        trainRecycleview.setAdapter(trainMainAdapter);
                        trainMainAdapter.setOnItemClickListneer(new TrainMainAdapter.OnItemClickListneer() {
                            @Override
                            public void onItemClick(int position) {
                                String id = trainList.get(position).getID();
                                if (id != null) {
                                    if (trainList.size() >= position && trainList.size() > 0) {
                                        Intent intent = new Intent(TrainMainActivity.this, TrainingDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trainId", id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.makeShortText("没有该信息", TrainMainActivity.this);
                                    }
                                } else {
                                    ToastUtil.makeShortText("数据异常", TrainMainActivity.this);
                                }
                            }
                        });
                    }
                });
    }

    //轮播图跳转网络请求数据
    private void getToPageNet(String trainId) {
        // Posts the banner item's id with the session cookie; the reply's map gives beanId, the
        // record to open, and lbType, which chooses the screen.
        SharedPreferences getshare = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = getshare.getString("sid", "");
        OkHttpUtils
                .post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .addParams("id", trainId)
                .url("https://learning.example/showingMap/getAppTrain")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("success");
                                // Exact match: only the text "true" passes, stricter than the
                                // parseBoolean check in getdata.
                                if (success.equals("true")) {

                                    JSONObject map = jsonObject.optJSONObject("map");

                                    // getString throws JSONException if either key is missing,
                                    // which ends the handler in the catch below.
                                    String beanId = map.getString("beanId");
                                    String lbType = map.getString("lbType");
                                    //根据类型不同则跳不同的页面
                                    if (beanId != null && lbType != null) {

                                        // lbType "4" opens the video player, "1" the research
                                        // screen and "3" training detail; other values open
                                        // nothing.
                                        if (lbType.equals("4")) {

                                            //跳转视频播放界面，先检查存储权限
                                            if (!PermissionUtils.checkPermissionsGroup(TrainMainActivity.this, permission)) {
                                                // Without both storage permissions this call only
                                                // asks for them, with request code 1997, and opens
                                                // nothing.
                                                PermissionUtils.requestPermissions(TrainMainActivity.this, permission, 1997);
                                            } else {
                                                Intent intent = new Intent(TrainMainActivity.this, AliyunPlayerSkinActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("classId", beanId);
                                                // type "1" and an empty classUrl travel with the
                                                // class id as flat extras for the player.
                                                bundle.putString("type", "1");
                                                bundle.putString("classUrl", "");
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }

                                        } else if (lbType.equals("1")) {


                                            Intent intent = new Intent(TrainMainActivity.this, DemandResearchActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("trainId", beanId);
                                            intent.putExtras(bundle);
                                            startActivity(intent);


                                        } else if (lbType.equals("3")) {
                                            Intent intent = new Intent(TrainMainActivity.this, TrainingDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("trainId", beanId);
                                            intent.putExtras(bundle);
                                            startActivity(intent);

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

    /**
     * Banner image loader: each path is cast to String, so list_path must hold URL strings, and
     * Glide loads each one into the banner's view.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * Storage read and write permissions, checked before the video player is opened.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_more_train:
                // trainList is null until a successful response, so before loading or after a
                // failure this shows a no-more-data toast instead of opening the listing.
                if (trainList == null || trainList.size() <= 0) {
                    ToastUtil.makeShortText("没有更多数据", this);
                } else {
                    Intent intent1 = new Intent(this, TraningManageActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_more_research:
                // demandLists exists from initData on, so only an empty list blocks this; it stays
                // empty until a successful response appends items.
                if (demandLists == null || demandLists.size() <= 0) {
                    ToastUtil.makeShortText("没有更多数据", this);
                } else {
                    Intent intent = new Intent(this, DemandResearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_rechy_back:
                finish();
                break;
        }
    }

}
