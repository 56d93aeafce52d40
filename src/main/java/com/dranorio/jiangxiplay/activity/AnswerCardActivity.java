/*
 * Shows an answer card for a quiz: a horizontal list of questions taken from the intent, with
 * headers for the total count and the answered count. Tapping a question sends a local broadcast
 * with its index to the answer screen, so that screen can jump to it. Views are bound with
 * ButterKnife. The "cardstate" preference decides whether the answering section is hidden.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.AnswerCardAdapter;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;

import java.util.List;

public class AnswerCardActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_answer_all_card)
    TextView tvAnswerAllCard;
    @BindView(R.id.answer_card_recycle)
    RecyclerView answerCardRecycle;
    @BindView(R.id.tv_topic_card)
    TextView tvTopicCard;
    @BindView(R.id.dati)
    LinearLayout llDati;
    private String cardstate = "0";
    /**
     * Created in onCreate before initData, which needs it for the item click broadcast. It only
     * reaches receivers in this app's process.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        setContentView(R.layout.activity_answer_card);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Requires the "list", "data", "state" and "position" extras. A missing one gives a null
     * value, and the code then throws.
     */
    private void initData() {
        Intent intent = getIntent();
        List list = (List) intent.getSerializableExtra("list");
        SelfTextQuestionEntity.MapBean.MulBeanBean data = (SelfTextQuestionEntity.MapBean.MulBeanBean) intent.getSerializableExtra("data");
        tvAnswerAllCard.setText("共计" + data.getQuesAllCount() + "题");
        String state = intent.getStringExtra("state");
        String position = intent.getStringExtra("position");

        // position is a zero-based index, so one is added: position "4" shows 已答5题. A value that
        // is not a number makes parseInt throw.
        int i = Integer.parseInt(position);
        tvAnswerCard.setText("已答" + (i + 1) + "题");
        AnswerCardAdapter adapter = new AnswerCardAdapter(this, list);
        answerCardRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        answerCardRecycle.setAdapter(adapter);
        // When state is "1", the adapter gets a background callback whose body does nothing.
        if (state.equals("1")) {
            adapter.setBackground(new AnswerCardAdapter.BackGround() {
                @Override
                public void onBack(ImageView view) {

                }
            });
        }
        adapter.setOnItemClickListneer(new AnswerCardAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int p) {
                Toast.makeText(AnswerCardActivity.this, "点击了+" + p, Toast.LENGTH_LONG).show();
                // 通知答题页跳转到所选题目
                Intent intent1 = new Intent("com.leyikao.jumptocard");
                intent1.putExtra("index",p);
                mLocalBroadcastManager.sendBroadcast(intent1);
                SpUtils.getString(AnswerCardActivity.this, "");
            }
        });

    }

    private void initView() {
        // Hides the 答题 section when the stored "cardstate" is "1". A null result from SpUtils
        // would make equals throw.
        String cardstate = SpUtils.getString(this, "cardstate");
        if (cardstate.equals("1")) {
            llDati.setVisibility(View.GONE);
        }

        tvTitle.setText("答题卡");
        tvPagers.setVisibility(View.GONE);

        imgResearchBack.setOnClickListener(this);
        tvTopicCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            // The topic card link also just closes this screen, the same as the back image.
            case R.id.tv_topic_card:
                finish();
                break;
        }
    }

}
