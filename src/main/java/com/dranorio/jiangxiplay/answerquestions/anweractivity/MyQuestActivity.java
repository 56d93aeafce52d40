/*
 * Lets the user submit a question tagged with a category chosen from a list the server supplies.
 * onCreate builds the views and, when a network connection is active, fetches the dictionary
 * entries on an IO thread, then fills a spinner with their texts on the main thread. Picking an
 * entry stores its id in pp and copies its text into a label. The confirm button checks
 * connectivity, the two text fields and that label, then posts the text with pp and closes the
 * screen when the reply reports success. The dictionary request is held in a CompositeDisposable
 * that onDestroy clears.
 */
package com.dranorio.jiangxiplay.answerquestions.anweractivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.activity.BaseActivity;
import com.dranorio.jiangxiplay.answerquestions.answerbean.MyQuestBean;
import com.dranorio.jiangxiplay.util.RetrofitUtil2;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.zidian.ZIDianBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyQuestActivity extends BaseActivity implements View.OnClickListener {

   private ImageView mWodetiwen;
   private EditText mMyquestEdZhuti;
   private EditText mMyquestEdWengti;
   private Button mMyquestButQueren;
   private Spinner mMyquestEdZhuanye;
   /**
    * Texts and ids of the dictionary entries, filled in the same order, so one index names the
    * same entry in both lists.
    */
   private List<String> sum = new ArrayList<>();
   private TextView mAnswerSpinnerTv01;
   /**
    * Id of the entry currently picked in the spinner; stays null until onItemSelected runs.
    */
   private String pp;
   private List<String> ass = new ArrayList<>();
   private final CompositeDisposable disposables = new CompositeDisposable();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_quest);
      ExitActivityUtil.getInstance().addActivity(this);

      // Views must be looked up before the request below, because its callback fills the spinner
      // and its label.
      initView();

      ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      // Without a ConnectivityManager the method returns silently and the spinner stays empty.
      if (connectivityManager == null) return;
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // With no active or connected network the user sees a message and no dictionary request is
      // made, so the category label stays empty and a later submit stops at the category check.
      if (networkInfo == null || !networkInfo.isConnected()) {
         Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
         return;
      }
      if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

//网络；
         disposables.add(RetrofitUtil2.getShopAPI("https://qa-service.example/").zidian()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<ZIDianBean>() {
                  @Override
                  public void accept(ZIDianBean zidianBean) throws Exception {
                     // Copies each entry's text and id into sum and ass at the same index; for
                     // entries (text A, id 3) and (text B, id 7), sum becomes [A, B] and ass
                     // becomes [3, 7].
                     List<ZIDianBean.DataBean> data = zidianBean.getData();
                     for (int i = 0; i < data.size(); i++) {
                        String text = data.get(i).getText();
                        String id = data.get(i).getId();

                        sum.add(text);
                        ass.add(id);
                     }
                     // The arrays are final so the selection listener below can read them: s feeds
                     // the adapter, and s1 maps a chosen row back to its id.
                     final String s[] = new String[sum.size()];
                     final String[] s1 = new String[ass.size()];
                     for (int j = 0; j < sum.size(); j++) {
                        s[j] = sum.get(j);
                     }
                     for (int k = 0; k < ass.size(); k++) {
                        s1[k] = ass.get(k);
                     }


                     ArrayAdapter<String> adapter = new ArrayAdapter<>(MyQuestActivity.this, android.R.layout.simple_spinner_item, s);
                     adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                     mMyquestEdZhuanye.setAdapter(adapter);
                     // When the adapter has entries, the spinner reports its first row as selected
                     // after layout, so pp and the label get the first entry without a tap.
                     mMyquestEdZhuanye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                           // Index i picks the matching id and text; in the example above,
                           // choosing row 1 sets pp to 7 and the label to B.
                           pp = s1[i];
                           mAnswerSpinnerTv01.setText(s[i]);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                     });


                  }
               }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                     // On failure the spinner stays empty, so submitting stops at the category
                     // check.
                     Log.e("===", "zidian error", throwable);
                  }
               }));

      }

   }

   /**
    * Looks up the form's views, wires the back image and the confirm button to onClick, and shows
    * the title text while hiding the other two header texts.
    */
   private void initView() {
      mWodetiwen = (ImageView) findViewById(R.id.img_research_back);
      mWodetiwen.setOnClickListener(this);
      mMyquestEdZhuti = (EditText) findViewById(R.id.myquest_ed_zhuti);
      mMyquestEdWengti = (EditText) findViewById(R.id.myquest_ed_wengti);
      mMyquestButQueren = (Button) findViewById(R.id.myquest_but_queren);
      mMyquestButQueren.setOnClickListener(this);
      mMyquestEdZhuanye = (Spinner) findViewById(R.id.myquest_ed_zhuanye);
      mAnswerSpinnerTv01 = (TextView) findViewById(R.id.answer_spinner_tv_01);

      TextView title = findViewById(R.id.tv_wodetiwen);
      mWodetiwen.setOnClickListener(this);
      title.setVisibility(View.VISIBLE);
      title.setText("我的提问");
      TextView tv_title = findViewById(R.id.tv_title);
      TextView tv_pagers = findViewById(R.id.tv_pagers);
      tv_title.setVisibility(View.GONE);
      tv_pagers.setVisibility(View.GONE);

   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.img_research_back:
            finish();
            break;
         case R.id.myquest_but_queren:
            // Connectivity is checked again at submit time, since it can change after onCreate.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
               Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
               return;
            }
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
               final String zhuti = mMyquestEdZhuti.getText().toString();
               final String wenti = mMyquestEdWengti.getText().toString();
               // The category is read from the label filled on selection, not from the spinner;
               // the id that is sent is pp.
               String zhuanye = mAnswerSpinnerTv01.getText().toString();


               // Checks run in this order and only the first failure is shown: a 120-character
               // subject reports the subject limit even if the question is also empty. Lengths
               // count Java chars and the text is not trimmed, so input of only spaces passes the
               // empty checks.
               if (zhuti.length() > 100) {
                  Toast.makeText(this, "主题字数不可以大于100", Toast.LENGTH_SHORT).show();
               } else if (wenti.length() > 300) {
                  Toast.makeText(this, "问题字数不可以大于300", Toast.LENGTH_SHORT).show();
               } else if (zhuti.length() == 0) {
                  Toast.makeText(this, "主题不能为空", Toast.LENGTH_SHORT).show();
               } else if (wenti.length() == 0) {
                  Toast.makeText(this, "问题不能为空", Toast.LENGTH_SHORT).show();
               } else if (zhuanye.length() == 0) {
                  Toast.makeText(this, "请选择专业", Toast.LENGTH_SHORT).show();
               } else {
                  // Sends the subject, the question text and the selected id pp; the reply is
                  // handled on the main thread.
                  RetrofitUtil2.getShopAPI("https://qa-service.example/").myquest(zhuti, wenti, pp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MyQuestBean>() {
                           @Override
                           public void accept(MyQuestBean myQuestBean) throws Exception {
                              Log.d("===", "accept: " + myQuestBean);
                              String success = myQuestBean.getSuccess();
                              // Only the exact string "true" shows the message and closes the
                              // screen; any other value leaves the form as it is, with no message.
                              if (success.equals("true")) {

                                 ToastUtil.makeShortText("问题提交成功", MyQuestActivity.this);
                                 finish();
                              }
                           }
                        }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                              Log.e("===", "myquest error", throwable);
                           }
                        });

               }


            }
            break;

      }

   }

   @Override
   protected void onDestroy() {
      // Clearing disposes the dictionary request if it is still running, so its callback no longer
      // touches this screen's views.
      disposables.clear();
      super.onDestroy();
   }
}
