/*
 * Home screen of the app. It binds six navigation images and the notice row, then sends three
 * independent POST requests that each carry the session id stored in the "cookie" preferences. One
 * reply fills an image carousel, one fills a flipping notice ticker, and one compares the server's
 * version code with the installed one, starting a forced update download when the server's is
 * newer. A carousel tap routes to a screen chosen by the item's type. A notice tap opens the
 * notice currently shown, using an id list kept index-aligned with the title list. Back must be
 * pressed twice within two seconds to close all tracked activities.
 */
package com.dranorio.jiangxiplay.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.answerquestions.AnswerActivity;
import com.dranorio.jiangxiplay.entity.ScrollNewsEntity;
import com.dranorio.jiangxiplay.entity.ShufflingFigureEntity;
import com.dranorio.jiangxiplay.entity.VersionCodeEtity;
import com.dranorio.jiangxiplay.util.PackageUtils;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.PermissionUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,OnButtonClickListener,OnDownloadListener {
    /**
     * Notice titles in server order; entry i pairs with idNoticesList entry i and with the i-th
     * child added to the flipper.
     */
    private List<String> msgNoticesList;
    /**
     * Notice ids parallel to msgNoticesList; onClick indexes it with the flipper's displayed child
     * index.
     */
    List<String> idNoticesList;
    private ImageView mImgXuexi;
    private ImageView mImgCeshi;
    private ImageView mImgGuanli;
    private ImageView mImgJiaoliu;
    private ImageView mImgZhuanjia;
    private ImageView mImgGeren;
    private Banner banner;
    private Banner mBanner;
    /**
     * Carousel image URLs, rebuilt as a new list each time the carousel request succeeds.
     */
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long startTime = 0;
    private ViewFlipper message_notice;
    private TextView tv_notice;
    /**
     * Version-check endpoint posted by updateVersion.
     */
    private String url  = "https://api.learning.example/app/getVersion";//版本更新
    private  String appName;
    private int versionUpdateState = 0;
    /**
     * Installed version code, compared in updateVersion's callback against the code the server
     * returns.
     */
    private int versionCode;
    /**
     * Download manager last configured by UpdateVersion or mandatoryUpdate.
     */
    private DownloadManager manager;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this activity so ExitActivityUtil's exit, called from onBackPressed, can close
        // it together with the other registered activities.
        ExitActivityUtil.getInstance().addActivity(this);
        // initView runs before the requests because it creates the notice lists that the notice
        // callback appends to.
        initView();
        //内容布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The three requests run asynchronously and do not depend on each other, so their
        // callbacks can arrive in any order.
        getdata();
        getNoticesData();
        updateVersion();
    }

    /**
     * 检查版本更新
     */
    private void updateVersion() {
        // The server reply is parsed into VersionCodeEtity, and only a strictly greater code opens
        // the update dialog. For example, with installed code 12, a server code of 13 shows the
        // dialog and a server code of 12 does nothing.
        appName = PackageUtils.getVersionName(this);
        versionCode = PackageUtils.getVersionCode(this);
        String ver = String.valueOf(versionCode);
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");//获取sessionID的值
        // The session id goes out as a JSESSIONID cookie header; when no sid was stored, an empty
        // value is sent.
        OkHttpUtils.post().url(url).addHeader("cookie","JSESSIONID="+sid)
                .build()
                .execute(new StringCallback() {
                             private String downloadUrl;
                             private int getversionCode;

                             // A failed request is ignored, so no update prompt appears.
                             @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("====", "onResponse: "+response);
                        if (response != null) {
                            VersionCodeEtity versionCodeEtity = new Gson().fromJson(response, VersionCodeEtity.class);
                                getversionCode = versionCodeEtity.getMap().getVersionCode();
                                downloadUrl = versionCodeEtity.getMap().getDownloadUrl();
                                if (getversionCode > versionCode) {
                                    UpdateVersion(downloadUrl,getversionCode);
                                }
                        }
                    }
                });
    }
    /**
     * 开始下载
     * @param apkUrl
     */
    private void mandatoryUpdate(String apkUrl) {
        //先取消之前的下载
        try {
            // Releases any earlier manager instance and resets the progress bar before starting a
            // new download. Any exception here is printed and the new download still starts.
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.release();
            progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gets the manager bound to this activity and downloads apkUrl into a folder under
        // external storage.
        manager = DownloadManager.getInstance(MainActivity.this);
        manager.setApkName("app-debug.apk")
                .setApkUrl(apkUrl)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/gandianlexuetangandroid")
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
    }

    /**
     * 显示版本更新下载框
     * @param apkUrl
     * @param apkVersionCode
     */
    private void UpdateVersion(String apkUrl, int apkVersionCode) {
        // Configures a forced upgrade with resumable download and a notification. Button and
        // download events come back to this activity's OnButtonClickListener and
        // OnDownloadListener methods.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(true)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        // The version code given to the manager is the server's code; the version name, size and
        // description are fixed values.
        manager = DownloadManager.getInstance(this);
        manager.setApkName("gdlxt.apk")
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/gdlxt")
                .setApkVersionCode(apkVersionCode)
                .setApkVersionName("1.2.2")
                .setApkSize("18.7")
                .setAuthorities(getPackageName())
                .setApkDescription("")
                .download();
    }
    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {

    }
    private void setNoticeData(List<String> msgNoticesList){
        // Each title becomes one inflated layout_notices_msg child, so child index equals list
        // index. The flipper moves to the next child every 3000 ms.
        message_notice= (ViewFlipper) findViewById(R.id.message_notice);
        // Clicks on the flipper reach onClick's message_notice case.
        message_notice.setOnClickListener(this);
        message_notice.setFlipInterval(3000);
        for(int i=0;i<msgNoticesList.size();i++){
           String title=msgNoticesList.get(i);
           View inflate = View.inflate(MainActivity.this, R.layout.layout_notices_msg, null);
           tv_notice = (TextView) inflate.findViewById(R.id.tv_notice);
           tv_notice.setText(title);
           message_notice.addView(inflate);
        }
        message_notice.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                View currentView = message_notice.getCurrentView();
                TextView textView = (TextView) currentView.findViewById(R.id.tv_notice);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                View currentView = message_notice.getCurrentView();
                TextView textView = (TextView) currentView.findViewById(R.id.tv_notice);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void getNoticesData(){
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");//获取sessionID的值
        // Posts type=4 with the session cookie. On success, titles and ids are appended in pairs,
        // then the flipper is built from the whole title list.
        OkHttpUtils.post().addHeader("cookie","JSESSIONID="+sid)
                .addParams("type", "4").url("https://api.learning.example/app/showLRollMessage")
                .build().execute(new StringCallback() {
            private String msgTitle;

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.d("========","======="+
                        "online"+response);
                if(response!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The success field is read as a string and parsed, so only a value of
                        // "true" (in any letter case) counts as success. A missing field throws
                        // JSONException, which is printed.
                        if(Boolean.parseBoolean(jsonObject.getString("success"))){
                            ScrollNewsEntity scrollNewsEntity = new Gson().fromJson(response, ScrollNewsEntity.class);
                            List<ScrollNewsEntity.DataBean> data = scrollNewsEntity.getData();
                            for(int i=0;i<data.size();i++){
                                msgTitle = data.get(i).getTitle();
                                String noticeId = data.get(i).getId();
                                msgNoticesList.add(msgTitle);
                                idNoticesList.add(noticeId);
                            }
                            setNoticeData(msgNoticesList);
                        }else{
                            // When the server reports failure, its message is shown as a short
                            // toast.
                            ToastUtil.makeShortText(jsonObject.getString("message"),MainActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void getdata(){
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");//获取sessionID的值
        // Fetches the carousel items. On success the URLs go into a new list_path, and the whole
        // item list is passed to initbanner so that a click position maps back to its item.
        OkHttpUtils.post().addHeader("cookie","JSESSIONID="+sid).url("https://api.learning.example/app/showListMessage").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("========","======="+
                        "online"+response);
                if(response!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(Boolean.parseBoolean(jsonObject.getString("success"))){
                            ShufflingFigureEntity entity = new Gson().fromJson(response, ShufflingFigureEntity.class);
                            final List<ShufflingFigureEntity.DataBean> data1 = entity.getData();
                            list_path=new ArrayList<String>();
                            for(int i=0;i<data1.size();i++){
                                String url = data1.get(i).getUrl();
                                list_path.add(url);
                            }
                            initbanner(data1);
                        }else{
                            ToastUtil.makeShortText(jsonObject.getString("message"),MainActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void initbanner(final List<ShufflingFigureEntity.DataBean> data) {

        banner = (Banner) findViewById(R.id.banner);
        // The title list is four empty strings, whatever the number of images in list_path.
        list_title=new ArrayList<String>();
        list_title.add("");
        list_title.add("");
        list_title.add("");
        list_title.add("");
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
       //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(list_title);
        //设置自动轮播，默认为true
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.start();
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
        // A carousel position indexes data directly, because list_path was built from the same
        // list in the same order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                lunBoGetDate(data,position);
            }
        });

    }

    /**
     * Storage permissions that must be granted before a type 1 item opens in the video player.
     */
    String[] permission={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Routes a tapped carousel item by its type. Type 1 opens the video player with mid as
     * classId, types 2, 3 and 4 pass mid as trainId to the competition, training detail and
     * questions screens, and type 5 opens the subjective screen with no extras. Other types, and
     * items missing mid or type, do nothing.
     */
    private void lunBoGetDate(List<ShufflingFigureEntity.DataBean> data, int position) {
        String mid = data.get(position).getMid();
        String type = data.get(position).getType();
        if(mid!=null && type!=null){
            if( type.equals("1")){
                if (!PermissionUtils.checkPermissionsGroup(MainActivity.this, permission)) {
                    // If either permission is missing, this tap only requests them with code 1997
                    // and opens nothing.
                    PermissionUtils.requestPermissions(MainActivity.this, permission, 1997);
                }else {
                    Intent intent = new Intent(MainActivity.this,AliyunPlayerSkinActivity.class);
                    Bundle b = new Bundle();
                    b.putString("classId",mid);
                    b.putString("type","1");
                    b.putString("classUrl","");
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }else if(type.equals("4")){
                Intent intent = new Intent(MainActivity.this, QuestionsActivity.class);
                Bundle b = new Bundle();
                b.putString("trainId",mid);
                intent.putExtras(b);
                startActivity(intent);
            }else if(type.equals("2")){
                Intent intent = new Intent(MainActivity.this,CompanyComptitionActivity.class);
                Bundle b = new Bundle();
                b.putString("trainId",mid);
                intent.putExtras(b);
                startActivity(intent);
            }else if (type.equals("3")){
                Intent intent = new Intent(MainActivity.this,TrainingDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("trainId",mid);
                intent.putExtras(b);
                startActivity(intent);
            }else if(type.equals("5")){
                startActivity(new Intent(MainActivity.this,SubjectiveActivity.class));
            }
        }
    }
    /**
     * 绑定布局
     */
    private void initView() {
        // Creating the lists here, before any request is sent, lets the notice callback append to
        // them.
        msgNoticesList = new ArrayList<>();
        idNoticesList = new ArrayList<>();
        mImgXuexi = (ImageView) findViewById(R.id.img_xuexi);
        mImgXuexi.setOnClickListener(this);
        mImgCeshi = (ImageView) findViewById(R.id.img_ceshi);
        mImgCeshi.setOnClickListener(this);
        mImgGuanli = (ImageView) findViewById(R.id.img_guanli);
        mImgGuanli.setOnClickListener(this);
        mImgJiaoliu = (ImageView) findViewById(R.id.img_jiaoliu);
        mImgJiaoliu.setOnClickListener(this);
        mImgZhuanjia = (ImageView) findViewById(R.id.img_zhuanjia);
        mImgZhuanjia.setOnClickListener(this);
        mImgGeren = (ImageView) findViewById(R.id.img_geren);
        mImgGeren.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_notice)).setOnClickListener(this);
    }
    /**
     * 监听点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //学习页面
            case R.id.img_xuexi:
                Intent intent_xuexi = new Intent(MainActivity.this, ChooseJobActivity.class);
                // The int extra id=1 is passed to ChooseJobActivity.
                intent_xuexi.putExtra("id",1);
                startActivity(intent_xuexi);
                break;
            //测试页面
            case R.id.img_ceshi:
                startActivity(new Intent(MainActivity.this, SubjectiveActivity.class));
                break;
            //在线管理
            case R.id.img_guanli:
                Intent intent = new Intent(MainActivity.this, TrainMainActivity.class);
                startActivity(intent);
                break;
            //交流互动
            case R.id.img_jiaoliu:
                    ToastUtil.makeShortText("敬请期待....", MainActivity.this);
                break;
            //专家答疑
            case R.id.img_zhuanjia:
                Intent intent_zhuanjia = new Intent(MainActivity.this, AnswerActivity.class);
                startActivity(intent_zhuanjia);
                break;
            //个人中心
            case R.id.img_geren:
                Intent intent1 = new Intent(MainActivity.this, PersonalCenterActivity.class);
                startActivity(intent1);
                break;
            //消息通知
            case R.id.message_notice:
                // The displayed child index also indexes idNoticesList, because children were
                // added in list order. The size check ignores taps made before any notice has
                // loaded.
                int displayedChild = message_notice.getDisplayedChild();
                if(idNoticesList.size()>0){
                    String msgId = idNoticesList.get(displayedChild);
                    Intent intent2 = new Intent(MainActivity.this,MessageDetailActivity.class);
                    intent2.putExtra("id",msgId);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        // The first press, or any press 2000 ms or more after the last hint, shows the hint and
        // restarts the window. For example, with a hint at 10000, a press at 11500 exits, while a
        // press at 12000 shows the hint again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - startTime) >= 2000) {
            ToastUtil.makeShortText("再点一次退出程序",this);
            startTime = currentTime;
        } else {
            ExitActivityUtil.getInstance().exit();
        }
    }

    /**
     * 设置轮播图片加载器
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each carousel path is a URL string from list_path; Glide loads it into the page's
            // image view.
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
