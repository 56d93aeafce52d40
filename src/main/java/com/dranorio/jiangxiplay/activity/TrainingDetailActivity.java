/*
 * Shows one training notice in full. onCreate builds the views, then initData reads the "trainId"
 * extra and getVadioData posts it with the stored session id. If the reply's "success" field
 * parses as true, Gson maps it into TrainingDetailEntity, and its title, time span, direction,
 * body and image fill the views. Nothing is fetched when the extras or the id are missing, and the
 * back image only finishes the activity.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.TrainingDetailEntity;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训通知详情
 */
public class TrainingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back button; its clicks go to onClick, which finishes the activity.
     */
    private ImageView dayi_fanhui;

    /**
     * Filled only from the network reply in getVadioData; until that arrives they show whatever
     * the layout sets.
     */
    private TextView train_detail_name,train_timedetail;
    private TextView train_direction_detail_info, train_content_detail,train_address_detail_info;
    private ImageView img_train_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_detail);
        // Registers this activity with the ExitActivityUtil singleton so it is tracked with the
        // other registered screens.
        ExitActivityUtil.getInstance().addActivity(this);
        // initView must run before initData because the response handler writes into the views
        // that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        train_detail_name = (TextView) findViewById(R.id.train_detail_name);
        train_timedetail = (TextView) findViewById(R.id.train_timedetail);
        train_direction_detail_info = (TextView) findViewById(R.id.train_direction_detail_info);
        img_train_detail = (ImageView) findViewById(R.id.img_train_detail);
        train_content_detail = (TextView) findViewById(R.id.train_content_detail);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The header is a shared layout here: the plain title and page counter are hidden, and
        // tv_wodetiwen carries this screen's caption instead.
        tv_title.setVisibility(View.GONE);
        TextView tv_wodetiwen = (TextView) findViewById(R.id.tv_wodetiwen);
        tv_wodetiwen.setVisibility(View.VISIBLE);
        tv_wodetiwen.setText("培训通知详情");
        TextView tv_pagers = (TextView) findViewById(R.id.tv_pagers);
        tv_pagers.setVisibility(View.GONE);
        dayi_fanhui = (ImageView) findViewById(R.id.img_research_back);
        dayi_fanhui.setOnClickListener(this);
    }

    private void initData() {


        // The id comes from the "trainId" string extra that TraningManageActivity puts in; with no
        // extras or no such key the screen stays empty and no request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ids = bundle.getString("trainId");
            if (ids != null){
                getVadioData(ids);
            }
        }
    }
    private void getVadioData(String ids) {
        //获得数据
        SharedPreferences sharePreferenceGet = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        // The session id is read from "sid" in the private "cookie" preferences; if it is absent
        // the header becomes the bare "JSESSIONID=".
        String Sid = sharePreferenceGet.getString("sid", "");
        // Posts the id as form field "id" with the session cookie; the callback answers through
        // either onError or onResponse.
        OkHttpUtils.post().addParams("id", ids).addHeader("cookie", "JSESSIONID=" + Sid).url("https://portal.example/showingMap/getAppNoticeDel")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("===", "onError: ", e);
                        // A network failure only logs and shows a toast; the views keep their
                        // layout defaults.
                        Toast.makeText(TrainingDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: " + response);
                        try {

                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // success is read as a string and Boolean.parseBoolean returns
                                // true only for "true" in any letter case, so "TRUE" passes and
                                // "1" or "yes" do not; a missing key throws JSONException, which
                                // is caught below.
                                Boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
                                if (success) {
                                    Gson gson = new Gson();
                                    // The same text is parsed twice: JSONObject only checked the
                                    // flag, and Gson now maps the whole body onto the entity.
                                    TrainingDetailEntity trainingDetailEntity = gson.fromJson(response, TrainingDetailEntity.class);
                                    train_detail_name.setText(trainingDetailEntity.getMap().getNotic().getMSG_TITLE());
                                    // Shown as start, a hyphen, then end, e.g. 09:00 and 17:00
                                    // give "09:00-17:00"; a null side prints as "null" through
                                    // string concatenation.
                                    train_timedetail.setText(trainingDetailEntity.getMap().getNotic().getSTART_TIME()+"-"+trainingDetailEntity.getMap().getNotic().getEND_TIME());
                                    train_direction_detail_info.setText(trainingDetailEntity.getMap().getNotic().getTRAINING_DIRE());
                                    train_content_detail.setText(trainingDetailEntity.getMap().getNotic().getMSG_BODY());
                                    //设置图片
                                    String msg_url = trainingDetailEntity.getMap().getNotic().getIMG_URL();
                                    if (msg_url != null) {
                                        GlideRoundTransform transform = new GlideRoundTransform(context, 5);
                                        // Glide is given the application context and shows the
                                        // left_tu mipmap if loading fails; with a null URL this
                                        // whole block is skipped and the image view keeps its
                                        // layout image.
                                        Glide.with(getApplicationContext())
                                                .load(msg_url)
                                                .error(R.mipmap.left_tu)
                                                .centerCrop()
                                                .transform(transform)
                                                .into(img_train_detail);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; the user sees no message in that
                            // case.
                            e.printStackTrace();
                        }
                    }
                });
        }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.img_research_back://返回
                // Only the back image is registered with this listener, so no other id reaches
                // this switch.
                finish();
                break;
        }
    }
}
