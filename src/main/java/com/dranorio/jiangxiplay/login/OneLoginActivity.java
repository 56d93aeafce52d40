/*
 * Shows an entry page whose only action is a text link that opens LoginActivity. It registers
 * itself with ExitActivityUtil and uses the same full-screen layout flags as the login screen.
 * Tapping the link starts LoginActivity and then finishes this activity, so pressing back from the
 * login screen does not return here.
 */
package com.dranorio.jiangxiplay.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;

public class OneLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mOnelogTvTiaozhuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_login);
        ExitActivityUtil.getInstance().addActivity(this);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        initView();

    }

    private void initView() {
        mOnelogTvTiaozhuan = (TextView) findViewById(R.id.onelog_tv_tiaozhuan);
        mOnelogTvTiaozhuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onelog_tv_tiaozhuan:
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
        }
    }
}
