/*
 * Shows an answer-result screen: ButterKnife binds a RecyclerView, the title is set, the pager
 * label is hidden and the back arrow finishes the activity. After the views are ready it starts a
 * background thread that calls relatedVideo.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AnswerResultEntity;

public class SelfTextResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.answer_resoult_recycle)
    RecyclerView answerResoultRecycle;

    private AnswerResultEntity.MapBean.KjBeanBean keJianList;
    LocalBroadcastManager mLocalBroadcastManager;
    private Dialog mWeiboDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        setContentView(R.layout.activity_self_text_result);
        // ButterKnife.bind runs after setContentView so the binding can find
        // answer_resoult_recycle in the decor view.
        ButterKnife.bind(this);
        initView();

        initData();
    }

    private void initData() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                relatedVideo();
            }
        });
        thread.start();
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pager = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("答题结果");
        // The pager label from the shared title layout is hidden on this screen.
        tv_pager.setVisibility(View.GONE);
        ImageView img_research_back = (ImageView) findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void relatedVideo() {
    }

}
