/*
 * Shows a competition's introduction, with its type label, topic, question count and description,
 * from the extras that CompanyComptitionActivity sets. Tapping start opens
 * CompanyComptitionDetailActivity with the competition id, the question count as text and the time
 * limit in seconds. This screen stays open under the detail screen.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;

public class CompanyDetailsActicvity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_texttype)
    TextView tvTexttype;
    @BindView(R.id.tv_text_topic)
    TextView tvTextTopic;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_start_text)
    TextView tvStartText;

    private int askTime;
    private String tequest;
    private String comptitionId;
    private String beanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details_acticvity);
        ButterKnife.bind(this);
        initView();
        iditData();
    }

    /**
     * Missing int extras default to -1, so a missing count shows as "共-1题". Only testType 4 sets
     * the type label; any other value leaves the label from the layout.
     */
    private void iditData() {
        Intent intent = getIntent();
        String typeStr = intent.getStringExtra("typeStr");
        String testDesc = intent.getStringExtra("testDesc");
        beanId = intent.getStringExtra("beanId");
        int testType = intent.getIntExtra("testType", -1);
        int aInt = intent.getIntExtra("totalQuestions", -1);
        // Kept as text because CompanyComptitionDetailActivity reads "questNum" with
        // getStringExtra.
        tequest = String.valueOf(aInt);
        askTime = intent.getIntExtra("askTime", -1);
        if (testType == 4) {
            tvTexttype.setText("公司竞赛");
        }
        tvTextTopic.setText(typeStr);
        tvTextNumber.setText("共" + aInt + "题");
        tvTextContent.setText(testDesc);
        // The bean id from the detail response becomes the "compIds" value that the detail screen
        // posts to load its questions.
        comptitionId=beanId;

    }

    private void initView() {
        ImageView imgBack = (ImageView) findViewById(R.id.img_research_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("竞赛介绍");
        TextView tvSvar = (TextView) findViewById(R.id.tv_pagers);
        tvSvar.setVisibility(View.GONE);
        TextView tvStart = (TextView) findViewById(R.id.tv_start_text);
        imgBack.setOnClickListener(this);
        tvStart.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_research_back:
                finish();
                break;
            case R.id.tv_start_text:
                // The three extras match the keys that CompanyComptitionDetailActivity reads in
                // its initData.
                Intent intent = new Intent(CompanyDetailsActicvity.this, CompanyComptitionDetailActivity.class);
                intent.putExtra("compIds", comptitionId);
                intent.putExtra("questNum", tequest);
                intent.putExtra("askTime", askTime);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
