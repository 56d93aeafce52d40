/*
 * Shows a course item's name, description and a five-star rating panel, lets the user choose a
 * score once, and opens a linked practice exercise in another app package. The host activity
 * supplies the class id in onAttach; onCreateView inflates the layout; setDatas must come after
 * that, because it stores the item's texts and score and then calls initView, which binds every
 * listener to the inflated view. Star taps only change the shared pengfen field. The submit button
 * sends pengfen to the server with the saved session id, and the reply's message is shown as a
 * toast.
 */
package com.aliyun.vodplayerview.fragment;

import android.content.ComponentName;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsFragment extends Fragment implements View.OnClickListener {


    private View view;
    /**
     * Id of the linked practice exercise; an empty string means the item has no exercise, and the
     * practice buttons then only show a toast.
     */
    private String textId;
    /**
     * Earlier rating as text, such as "4.0"; the literal string "null" or an empty string means
     * the item has not been scored yet.
     */
    private String kejianpf;
    private String kNames;
    private String kjJss;
    private String kejiandf;
    /**
     * Read from the host activity in onAttach and sent as the kjId form parameter when a score is
     * submitted.
     */
    private String classId;
    private ImageView imgs1;
    private ImageView imgs2;
    private ImageView imgs3;
    private ImageView imgs4;
    private ImageView imgs5;
    /**
     * Each star has its own on/off flag (clickState for star one through clickState4 for star
     * five), so a second tap on the same star clears the score.
     */
    private int clickState = 0;
    /**
     * Score picked with the stars, 0 to 5; 0 means nothing is picked, and submitting is then
     * refused.
     */
    private int pengfen = 0;
    private int clickState1 = 0;
    private int pengfen1 = 0;
    private int clickState2 = 0;
    private int pengfen2 = 0;
    private int clickState3 = 0;
    private int pengfen3 = 0;
    private int pengfen4 = 0;
    private int clickState4 = 0;
    private int pengfen5 = 0;
    private int clickState5 = 0;
    /**
     * Parsed form of kejianpf; it stays 0 when there is no earlier score, and any value above 0
     * locks the stars.
     */
    private float kejianpfs;

    /**
     * Inflates the layout and keeps it in view, which initView later searches; setDatas must not
     * be called before this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_comments, container, false);
        initData();


        return view;
    }

    /**
     * score2 becomes the earlier rating, mName the title, kjJs the description and titleId the
     * exercise id. For example, "4.0" parses to kejianpfs = 4.0f and locks the stars, while "null"
     * or "" skips parsing and leaves kejianpfs unchanged.
     */
    public void setDatas(String score, String score2, String mName, String kjJs, String titleId) {
        textId = titleId;
        kjJss = kjJs;
        kejianpf = score2;
        kNames = mName;
        kejiandf = score;
        if (!kejianpf.equals("null")&&!kejianpf.equals("")) {

            kejianpfs = Float.valueOf(kejianpf);
        }
        initView();
    }

    /**
     * Looks up the views in the inflated layout, fills in the texts, makes this fragment the click
     * listener for the stars, submit and practice views, and lights the stars for an earlier
     * score.
     */
    private void initView() {
        RelativeLayout rl_tolianxi = (RelativeLayout) view.findViewById(R.id.rl_tolianxi);
        rl_tolianxi.setOnClickListener(this);
        TextView tv_classname1 = (TextView) view.findViewById(R.id.tv_classname1);
        tv_classname1.setText(kNames);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        tv_content1.setText(kjJss);
        // 评分：
        imgs1 = (ImageView) view.findViewById(R.id.imgs1);
        imgs1.setOnClickListener(this);
        imgs2 = (ImageView) view.findViewById(R.id.imgs2);
        imgs2.setOnClickListener(this);
        imgs3 = (ImageView) view.findViewById(R.id.imgs3);
        imgs3.setOnClickListener(this);
        imgs4 = (ImageView) view.findViewById(R.id.imgs4);
        imgs4.setOnClickListener(this);
        imgs5 = (ImageView) view.findViewById(R.id.imgs5);
        imgs5.setOnClickListener(this);
        LinearLayout submit_fens = (LinearLayout) view.findViewById(R.id.submit_fens);
        submit_fens.setOnClickListener(this);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        //测试：进入测试题：
        RelativeLayout rl_lianxis = (RelativeLayout) view.findViewById(R.id.rl_lianxis);
        rl_lianxis.setOnClickListener(this);
        //课件评分：
        TextView tv_kejian_arg = (TextView) view.findViewById(R.id.tv_kejian_arg);
        tv_kejian_arg.setText(kejianpf);
        // Only the exact strings "1.0" to "5.0" light stars; "3.0" lights stars one to three,
        // while "3.5" or "4" lights none but still shows the text.
        if (!kejianpf.equals("null")) {
            if (kejianpf.equals("1.0")) {
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            } else if (kejianpf.equals("2.0")) {
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            } else if (kejianpf.equals("3.0")) {
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            } else if (kejianpf.equals("4.0")) {
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs4.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            } else if (kejianpf.equals("5.0")) {
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs4.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs5.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
            }
        }else {

            // The literal "null" would otherwise be shown as the score, so it is blanked; an empty
            // string already displays nothing.
            if (kejianpf.equals("null")) {
                tv_kejian_arg.setText("");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be AliyunPlayerSkinActivity; any other host throws
        // ClassCastException here. onAttach runs before onCreateView, so classId is set before the
        // user can submit.
        classId = ((AliyunPlayerSkinActivity) context).getClassId();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Both practice entries lead to the same action.
        if (i == R.id.rl_tolianxi || i == R.id.rl_lianxis) {
            if(textId.equals("")){
                ToastUtil.makeShortText("该课件没有关联题目", getContext());
            }else{

                // Launches the exercise screen by explicit package and class name, passing the
                // exercise id as the "id" extra.
                Intent textintent = new Intent();
                textintent.setComponent(new ComponentName("com.dranorio.jiangxiplay", "com.dranorio.jiangxiplay.activity.SelfTextPracticeDetailActivity"));
                textintent.putExtra("id", textId);
                startActivity(textintent);
            }
        }else if( i == R.id.submit_fens) {
            // Submitting is allowed only when no earlier score exists. An empty score counts as
            // unscored here, matching the star taps, which toggle because kejianpfs stays 0.
            if (kejianpf.equals("null") || kejianpf.equals("")) {
                // pengfen is 0 when no star was tapped, or when the last star tapped was tapped
                // again and cleared.
                if(pengfen == 0){
                    ToastUtil.makeShortText("评分不能为0", getContext());
                }else{
                    submitPingfen(pengfen);
                }
            } else{
                ToastUtil.makeShortText("该课件已经评过分", getContext());
            }
        }else if( i == R.id.imgs1) {
            // Stars stay locked once an earlier score exists; with kejianpfs at 0 the taps below
            // toggle.
            if(kejianpfs >0){
                ToastUtil.makeShortText("该课件已经评过分", getContext());
            }else{
                // The first tap picks score 1, lights star one and unlights the rest. The next tap
                // on star one clears its flag, sets pengfen back to 0 and unlights star one.
                if (clickState == 0) {
                    clickState = 1;
                    pengfen = 1;
                    imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs2.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs3.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs4.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs5.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                } else {
                    clickState = 0;
                    pengfen = 0;
                    imgs1.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                }
            }
        }else  if( i == R.id.imgs2) {
            if(kejianpfs >0){
                ToastUtil.makeShortText("该课件已经评过分", getContext());
            }else{
                // Same toggle as star one with its own flag: the on state picks 2 and lights stars
                // one and two, and the off state resets the score to 0.
                if (clickState1 == 0) {
                    clickState1 = 1;
                    pengfen = 2;

                    imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs3.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs4.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs5.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                } else {
                    clickState1 = 0;
                    pengfen = 0;
                    imgs1.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs2.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                }
            }
        }else  if( i == R.id.imgs3) {
            if(kejianpfs >0){
                ToastUtil.makeShortText("该课件已经评过分", getContext());
            }else{
                // Picks 3 and lights stars one to three; a repeated tap resets the score to 0 and
                // unlights those three.
                if (clickState2 == 0) {
                clickState2 = 1;
                pengfen = 3;
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs4.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs5.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
            } else {
                clickState2 = 0;
                pengfen = 0;
                imgs1.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
            }
                }
        }else  if( i == R.id.imgs4) {
            if(kejianpfs >0){
                ToastUtil.makeShortText("该课件已经评过分", getContext());
            }else{
                // Picks 4 and lights stars one to four; a repeated tap resets the score to 0 and
                // unlights those four.
                if (clickState3 == 0) {
                clickState3 = 1;
                pengfen = 4;
                imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs4.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                imgs5.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
            } else {
                clickState3 = 0;
                pengfen = 0;
                imgs1.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs2.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs3.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                imgs4.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
            }
        }
        }else  if( i == R.id.imgs5) {
            if(kejianpfs >0){
            ToastUtil.makeShortText("该课件已经评过分", getContext());
            }else{
                // Picks 5 and lights all five stars; a repeated tap resets the score to 0 and
                // unlights all of them.
                if (clickState4 == 0) {
                    clickState4 = 1;
                    pengfen = 5;
                    imgs1.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs2.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs3.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs4.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                    imgs5.setBackground(getResources().getDrawable(R.drawable.xuanzhong_icon));
                } else {
                    clickState4 = 0;
                    pengfen = 0;
                    imgs1.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs2.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs3.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs4.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                    imgs5.setBackground(getResources().getDrawable(R.drawable.weixuan_icon));
                }
            }
        }
    }
    /**
     * Posts the chosen score for classId as a form request and reports the result with toasts. The
     * response arrives in the callback below.
     */
    private void submitPingfen(int pengfen){
        // The session id is read from the "cookie" preferences under "sid"; if none was saved, the
        // header is sent as "JSESSIONID=" with nothing after it.
        SharedPreferences sp = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = sp.getString("sid", "");

        // Sends kjId and pf (the score as a decimal string, for example "3") as form parameters,
        // with the session id in the cookie header.
        OkHttpUtils.post()
                .addParams("kjId",classId)
                .addParams("pf",String.valueOf(pengfen))
                .addHeader("cookie","JSESSIONID="+ cookie)
                .url("https://api.example/course/appSubScore")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are printed, and the user is told the score was not submitted.
                e.printStackTrace();
                ToastUtil.makeShortText("评分提交失败", getContext());
            }
            @Override
            public void onResponse(String response, int id) {
                // A reply is expected to be a JSON object holding "success" and "message". If
                // either key is missing or the text is not JSON, a JSONException is thrown, caught
                // and printed, and no toast is shown.
                if(response != null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("success");
                        String message = jsonObject.getString("message");
                        // Only the strings "true" and "false" show the server's message; any other
                        // value of success shows nothing.
                        if (success.equals("true")) {
                            ToastUtil.makeShortText(message, getContext());

                        } else if(success.equals("false")){

                            ToastUtil.makeShortText(message, getContext());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The raw reply is logged every time, after parsing, including when it is null.
                Log.d("===", "onResponse: " + response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private  void initData(){


    }
}
