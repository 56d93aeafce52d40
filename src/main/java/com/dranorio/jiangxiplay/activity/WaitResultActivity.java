/*
 * Shows a static waiting screen whose only action is the back control, which closes it.
 */
package com.dranorio.jiangxiplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;

/**
 * 竞赛已提交、结果未公布时的等待页。结果公布后从"我的竞赛"列表进入结果页
 * (CompanyComptitionActivity 收到 multBean 时打开 ComptitionResultActivity)。
 */
public class WaitResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_result);
        TextView tvBack = (TextView) findViewById(R.id.tv_wait_back);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back control is registered with this listener, so this id check is the only
        // case handled.
        if (v.getId() == R.id.tv_wait_back) {
            finish();
        }
    }
}
