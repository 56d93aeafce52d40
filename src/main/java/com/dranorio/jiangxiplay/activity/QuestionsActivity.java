/*
 * Shows one training's questions as swipeable pages, one fragment per question. onCreate reads the
 * training id and title from the launching intent, registers a local broadcast receiver, and
 * starts a request that posts the id with the stored session cookie. A successful reply is parsed
 * with Gson and its question list is copied into quesAnsLists; only then is the pager adapter set,
 * so the pager stays empty until the reply arrives. Other components turn pages by sending local
 * broadcasts with the next or previous action, which this activity maps to setCurrentItem calls,
 * and the receiver is unregistered in onDestroy.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AnswerQuestionEntity;
import com.dranorio.jiangxiplay.fragment.AnswerQuestionFragment;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsActivity extends AppCompatActivity {
    private Context mContext;
    private CustomViewPager viewPager;
    /**
     * Empty list created in onCreate and handed out by getListMap; nothing in this class adds to
     * it.
     */
    private List<Map<String, String>> listMap;
    /**
     * Empty map created in onCreate and handed out by getHashMap; nothing in this class puts
     * entries into it.
     */
    private Map<String, String> hashMap;
    private AnswerQuestionEntity answerQuestionEntity;
    /**
     * Question list from the latest successful reply; getItem reads each page's question and
     * answers from it by position.
     */
    private List<AnswerQuestionEntity.MapBean.QuesAnsListBean> quesAnsList;
    /**
     * Every question received is appended here, and its size is the page count the adapter
     * reports.
     */
    private List<AnswerQuestionEntity.MapBean.QuesAnsListBean> quesAnsLists = new ArrayList<>();
    private AnswerQuestionEntity.MapBean map;
    private String trainId;
    private String title;
    /**
     * Static, so shared by every instance; the page-change listener writes the pager's latest
     * scroll state here, not a page position.
     */
    public static int currentIndex;
    ArrayList<String> datas = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_questions);
        //添加Activity方便之后退出
        ExitActivityUtil.getInstance().addActivity(this);
        mContext = QuestionsActivity.this;
        initview();
        // Extras can be absent, in which case trainId and title stay null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            trainId = bundle.getString("trainId");
            title = bundle.getString("title");
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(QuestionsActivity.this);
        IntentFilter it = new IntentFilter();
        it.addAction("com.leyikao.jumptonext");
        it.addAction("com.leyikao.jumptopage");
        // The receiver stays registered for the activity's whole life and is removed in onDestroy.
        broadcastManager.registerReceiver(mMessageReceiver, it);
        // Only starts the request; the adapter is created later, from the response callback.
        initData(trainId);
        hashMap = new HashMap<>();
        listMap = new ArrayList<>();
        getHashMap();
        getListMap();
    }

    /**
     * ViewPager clamps the target to the adapter's range, so with 5 pages and index 4 the target 5
     * becomes 4 and nothing moves; with no adapter set the call does nothing.
     */
    public void jumpToNext(){
        int position = viewPager.getCurrentItem();
        viewPager.setCurrentItem(position + 1);

    }
    /**
     * From page 0 the target -1 is clamped to 0, so the first page stays put.
     */
    public void jumpToPage(){
        int position = viewPager.getCurrentItem();
        viewPager.setCurrentItem(position - 1);
    }
    /**
     * Maps the next action to a forward step and the previous action to a backward step; any other
     * action is ignored.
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
    /**
     * Looks up the custom pager and attaches a listener whose only effect is recording the scroll
     * state in currentIndex.
     */
    private void initview() {
       viewPager = (CustomViewPager) this.findViewById(R.id.answer_viewpager);
       viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }
    /**
     * Sends the session id from the cookie preferences as a JSESSIONID cookie; an empty string is
     * used when no session has been stored.
     */
    private void initData(String trainid) {
        SharedPreferences preferences = getSharedPreferences("cookie",Context.MODE_PRIVATE);
        String sid = preferences.getString("sid","");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://app.training.example/researchQuestion/getAppQuestionList")
                .addParams("id",trainid)
                .build()
                .execute(new StringCallback() {


                    // This callback-local field shadows the activity's map field, which is why the
                    // activity's copy is assigned through QuestionsActivity.this below.
                    private AnswerQuestionEntity.MapBean map;

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("网络异常",QuestionsActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            if(response !=null){
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when the key is missing, which
                                // the catch below handles; any value other than the text true is
                                // ignored without a message.
                                String success = jsonObject.getString("success");
                                if(success.equals("true")){
                                     Gson gson = new Gson();
                                     answerQuestionEntity = gson.fromJson(response, AnswerQuestionEntity.class);
                                     quesAnsList = answerQuestionEntity.getMap().getQuesAnsList();
                                     map = answerQuestionEntity.getMap();
                                     QuestionsActivity.this.map = answerQuestionEntity.getMap();
                                     // A missing or empty list shows a toast and closes the
                                     // activity, since there would be no page to display.
                                     if(quesAnsList != null && quesAnsList.size() != 0){
                                         if(quesAnsList !=null){
                                             // Appends rather than replaces; with one request per
                                             // activity the combined list holds exactly this
                                             // reply's questions.
                                             quesAnsLists.addAll(quesAnsList);
                                             initAdapter(mContext,quesAnsLists);
                                         }
                                     }else{
                                         ToastUtil.makeShortText("数据异常",QuestionsActivity.this);
                                         finish();
                                     }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.makeShortText("数据异常",QuestionsActivity.this);
                        }
                    }

                });
    }

    /**
     * Creates a fresh adapter on the activity's fragment manager and attaches it, which makes the
     * pager ask for getCount and build the first pages.
     */
    private void initAdapter(Context mContext, List<AnswerQuestionEntity.MapBean.QuesAnsListBean> quesAnsList) {
        final MyAnswerViewPagerAdapter myAdapter = new MyAnswerViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
    }

    public List<Map<String, String>> getListMap() {

        return listMap;
    }

    public Map<String,String>getHashMap(){
       return hashMap;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for positions that have no fragment yet.
     */
    class MyAnswerViewPagerAdapter extends FragmentPagerAdapter{

        public MyAnswerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Copies only the answer list and the question into a new bean, and that bean is the
            // fragment's serialized argument.
            final AnswerQuestionEntity.MapBean.QuesAnsListBean quesAnsListBean = new AnswerQuestionEntity.MapBean.QuesAnsListBean();
            quesAnsListBean.setAnswerList(quesAnsList.get(i).getAnswerList());
            quesAnsListBean.setQuestion(quesAnsList.get(i).getQuestion());
            AnswerQuestionFragment questionFragment = new AnswerQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", quesAnsListBean);
            // Every fragment receives the same total count, training id and title alongside its
            // own question.
            bundle.putInt("size", quesAnsList.size());
            bundle.putString("train", trainId);
            bundle.putString("title", title);
            questionFragment.setArguments(bundle);
            return questionFragment;
        }

        @Override
        public int getCount() {
            // Page count is the size of the accumulated list.
            return quesAnsLists.size();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps broadcasts from reaching a destroyed
        // activity's pager and drops the broadcast manager's reference to the receiver.
        LocalBroadcastManager.getInstance(QuestionsActivity.this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
