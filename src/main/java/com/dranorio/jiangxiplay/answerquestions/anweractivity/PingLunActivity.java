/*
 * Shows the details and the comment list returned for an id passed in the launching intent, and
 * lets the user add a comment. onCreate reads that id and a state flag from the intent, shows a
 * loading dialog and posts to the comment list service. The reply fills the header views and
 * builds a CommentListAdapter for the RecyclerView; building the adapter also closes the dialog.
 * Publishing a comment checks the text, posts it with the same id and, on success, runs initData
 * again so the whole screen reloads. Both requests send the sid stored in the cookie preferences
 * as a JSESSIONID cookie header.
 */
package com.dranorio.jiangxiplay.answerquestions.anweractivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.adapter.CommentListAdapter;
import com.dranorio.jiangxiplay.entity.CommentDataEntity;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunActivity extends BaseActivity implements View.OnClickListener {

   private TextView tv_comment_title, tv_comment_time, tv_comment_contents, tv_cotent, acc, tv_major, tv_time;
   /**
    * Set to this activity in onCreate before initData runs, since initAdapter passes it to
    * CommentListAdapter.
    */
   private Context context;
   private ImageView mPinglunFanhui, age, imgcaina;
   private EditText ed_comment_content;
   private RecyclerView recycleview;
   private CommentListAdapter commentListAdapter;

   /**
    * id names the item in both requests; state only decides whether imgcaina shows.
    */
   private String id;
   private String state;
   private Dialog loadingDialog;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ping_lun);
      ExitActivityUtil.getInstance().addActivity(this);
      View decorView = getWindow().getDecorView();
      // Lays the content out behind the status bar while keeping insets stable as the system bars
      // show or hide.
      int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      decorView.setSystemUiVisibility(option);

      context = this;

      // initView must run first, because initData sets imgcaina's visibility and the request
      // callbacks write into the looked-up views.
      initView();
      initData();
   }

   private void initData() {
      Bundle extras = getIntent().getExtras();
      // Both extras are read here; a state of "true" shows imgcaina, "false" hides it but keeps
      // its space, and any other value leaves its visibility unchanged.
      id = extras.getString("id");
      state = extras.getString("state");
      if (state.equals("true")) {
         imgcaina.setVisibility(View.VISIBLE);
      } else if (state.equals("false")) {
         imgcaina.setVisibility(View.INVISIBLE);

      }

      // A new dialog is made on every call, including the reload after a comment, and the field
      // then points at the newest one.
      loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
      getData(state,id);

   }

   private void initView() {
      tv_comment_title = findViewById(R.id.tv_comment_title);
      tv_comment_time = findViewById(R.id.tv_comment_time);
      tv_comment_contents = findViewById(R.id.tv_comment_contents);
      age = findViewById(R.id.age);
      acc = findViewById(R.id.acc);
      tv_major = findViewById(R.id.tv_major);
      tv_time = findViewById(R.id.tv_time);
      tv_cotent = findViewById(R.id.tv_comment_content);
      imgcaina = findViewById(R.id.caina);
      Button btn_published = findViewById(R.id.btn_published);
      ed_comment_content = findViewById(R.id.ed_comment_content);
      recycleview = findViewById(R.id.recycleview);
      btn_published.setOnClickListener(this);
      TextView tv_title = findViewById(R.id.tv_title);
      TextView title = findViewById(R.id.tv_wodetiwen);
      title.setVisibility(View.VISIBLE);
      title.setText("评论");
      TextView tv_pagers = findViewById(R.id.tv_pagers);
      tv_title.setVisibility(View.GONE);
      tv_pagers.setVisibility(View.GONE);
      //返回键；
      mPinglunFanhui = findViewById(R.id.img_research_back);
      mPinglunFanhui.setOnClickListener(this);


   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         //评论；
         case R.id.btn_published:
            publishedComments();

            break;
         case R.id.img_research_back:
            finish();
            break;
      }
   }

   private void publishedComments() {
      // The text is trimmed before checking, so "  hi  " is sent as "hi" and input of only spaces
      // is rejected as empty; the 200 limit applies to the trimmed length.
      String s = ed_comment_content.getText().toString().trim();
      if (s.equals("")) {
         ToastUtil.makeShortText("评论内容不能为空", this);
         return;
      }
      if (s.length() > 200) {
         ToastUtil.makeShortText("评论内容不能大于200个字", this);
         return;
      }
      CommentsNet(s);

   }

   //获取问题和评论列表。
   private void getData(String state, String id) {
      SharedPreferences share = getSharedPreferences("cookie", Context.MODE_PRIVATE);
      String sid = share.getString("sid", "");
      // Posts tid with the fixed values ps 5 and pn 1; no other values for these are requested
      // here.
      OkHttpUtils.post()
            .url("https://qa-service.example/app/commentList")
            .addParams("tid", id)
            .addParams("ps", "5")
            .addParams("pn", "1")
            .addHeader("cookie", "JSESSIONID=" + sid)
            .build()
            .execute(new StringCallback() {
               private Gson gson;

               @Override
               public void onError(Call call, Exception e, int id) {
                  e.printStackTrace();
                  WeiboDialogUtils.closeDialog(loadingDialog);
               }

               @Override
               public void onResponse(String response, int id) {
                  Log.d("===", "onResponse: " + response);
                  if (response != null) {
                     try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a success key throws JSONException, which the catch
                        // below only prints.
                        String success = jsonObject.getString("success");
                        // parseBoolean accepts "true" in any letter case and treats every other
                        // value as false, so only a success flag that reads true fills the screen.
                        boolean aBoolean = Boolean.parseBoolean(success);
                        if (aBoolean) {
                           gson = new Gson();
                           // The same reply text is parsed again, this time with Gson into
                           // CommentDataEntity, whose answer part fills the header views.
                           CommentDataEntity commentDataEntity = gson.fromJson(response, CommentDataEntity.class);
                           CommentDataEntity.AnswerBean answerBean = commentDataEntity.getAnswer();
                           tv_comment_title.setText(answerBean.getTitle());
                           tv_comment_time.setText(answerBean.getPtime());
                           tv_comment_contents.setText(answerBean.getPbody());
                           acc.setText(answerBean.getAuname());
                           tv_major.setText(answerBean.getAdw());
                           tv_time.setText(answerBean.getAtime());
                           tv_cotent.setText(answerBean.getAbody());

                           Glide.with(PingLunActivity.this).load(answerBean.getAimage()).into(age);
                           List<CommentDataEntity.DataBean> data = commentDataEntity.getData();
                           // With no comment list in the reply the adapter is not built, so any
                           // list from an earlier load stays on screen.
                           if (data != null) {
                              initAdapter(data);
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
    * Builds a fresh adapter and layout manager on each load, replacing any earlier list; closing
    * the loading dialog here ties its dismissal to a completed list load.
    */
   private void initAdapter(List<CommentDataEntity.DataBean> data) {
      commentListAdapter = new CommentListAdapter(context, data);
      recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      recycleview.setAdapter(commentListAdapter);
      commentListAdapter.notifyDataSetChanged();
      WeiboDialogUtils.closeDialog(loadingDialog);
   }

   //评论接口
   private void CommentsNet(String s) {
      SharedPreferences share = getSharedPreferences("cookie", Context.MODE_PRIVATE);
      String sid = share.getString("sid", "");
      // Posts the trimmed text as body against aid, the same id used to load the list.
      OkHttpUtils.post()
            .url("https://qa-service.example/app/addComment")
            .addParams("aid", id)
            .addParams("body", s)
            .addHeader("cookie", "JSESSIONID=" + sid)
            .build()
            .execute(new StringCallback() {
               @Override
               public void onError(Call call, Exception e, int id) {
                  e.printStackTrace();
               }

               @Override
               public void onResponse(String response, int id) {
                  if (response != null) {
                     try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("success");
                        boolean aBoolean = Boolean.parseBoolean(success);
                        // On success the field is cleared, toggleSoftInput is called to put the
                        // keyboard away, and initData reloads the screen so the new comment
                        // appears if the server lists it.
                        if (aBoolean) {
                           ToastUtil.makeShortText("评论成功", PingLunActivity.this);
                           ed_comment_content.setText("");
                           InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                           inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                           initData();
                        } else {
                           // On failure the text is also cleared and the keyboard toggled, but
                           // nothing is reloaded.
                           ToastUtil.makeShortText("评论失败", PingLunActivity.this);
                           ed_comment_content.setText("");
                           InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                           inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                     } catch (JSONException e) {
                        e.printStackTrace();
                     }

                  }
               }
            });
   }


}
