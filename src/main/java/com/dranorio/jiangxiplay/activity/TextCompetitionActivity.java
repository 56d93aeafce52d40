/*
 * A menu screen for tests and competitions: it fills a shared header, hides its page label, and
 * sends each image tap to the matching screen through one click handler.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;

//测试竞赛的首页界面
public class TextCompetitionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_competition);
        initView();
    }

    private void initView() {

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_pager = (TextView) findViewById(R.id.tv_pagers);
        tv_title.setText("测试竞赛");
        // GONE removes the page label from layout entirely, so it takes no space, unlike
        // INVISIBLE.
        tv_pager.setVisibility(View.GONE);

        ImageView img = (ImageView) findViewById(R.id.img_research_back);
        ImageView img_jingsai = (ImageView) findViewById(R.id.img_jingsai);//竞赛
        ImageView img_zc = (ImageView) findViewById(R.id.img_zc);
        ImageView pk = (ImageView) findViewById(R.id.pk);// PK赛
        ImageView img_yuezhan = (ImageView) findViewById(R.id.img_yuezhan);//约战


        // All five images share this activity as listener; onClick tells them apart by view id.
        img.setOnClickListener(this);
        img_jingsai.setOnClickListener(this);
        img_zc.setOnClickListener(this);
        pk.setOnClickListener(this);
        img_yuezhan.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            // Each tap starts a new activity with no extras; only the back image finishes this
            // one.
            case R.id.img_jingsai:
                //竞赛
                Intent intent = new Intent(this, CompanyComptitionActivity.class);
                startActivity(intent);
                break;
            case R.id.img_zc:
                // img_zc leads to ChooseMajorActivity.
                Intent intent2 = new Intent(this, ChooseMajorActivity.class);
                startActivity(intent2);
                break;
            case R.id.pk:
                Intent intent3 = new Intent(this, PkGameActivity.class);
                startActivity(intent3);
                break;
            // The challenge image opens the same PkGameActivity as the PK image, with no extra to
            // tell the two entries apart.
            case R.id.img_yuezhan:
                Intent intent4 = new Intent(this, PkGameActivity.class);
                startActivity(intent4);
                break;
        }
    }
}
