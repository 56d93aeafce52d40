/*
 * Shows the test screen and finishes when its back image is tapped, after registering itself with
 * ExitActivityUtil's shared instance.
 */
package com.dranorio.jiangxiplay.testcompetition;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mTestImgFanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Registered before the views are set up, so the activity is added even if initView then
        // fails.
        ExitActivityUtil.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mTestImgFanhui = (ImageView) findViewById(R.id.test_img_fanhui);
        mTestImgFanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the back image closes only this activity.
            case R.id.test_img_fanhui:
                finish();
                break;


        }
    }
}
