/*
 * Sets up a screen whose code-request text view, when tapped, changes the background of a
 * surrounding layout and starts a CountDownUtil built over both views. initView looks the views up
 * in the inflated layout, so it must run after setContentView.
 */
package com.dranorio.jiangxiplay.phone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.phone.util.CountDownUtil;

public class PhoneActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView mPhoneTvYzm;
    private LinearLayout mPhoneLinBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        initView();
    }

    private void initView() {
        mPhoneTvYzm = (TextView) findViewById(R.id.phone_tv_yzm);
        mPhoneTvYzm.setOnClickListener(this);

        // Only looked up here and given no listener; onClick later swaps its background.
        mPhoneLinBack = (LinearLayout) findViewById(R.id.phone_lin_back);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_tv_yzm:
                mPhoneLinBack.setBackground(getResources().getDrawable(R.mipmap.yzmh_icon2x));
                // 60*1000 gives a countdown of 60,000 ms. The click listener passed here is handed
                // to CountDownUtil, and when it runs it sets the same background again, then shows
                // a short toast and writes a log line.
                new CountDownUtil(mPhoneTvYzm,mPhoneLinBack,this)
                        .setCountDownMillis(60*1000)
                        .setCountDownColor(android.R.color.black,android.R.color.darker_gray)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhoneLinBack.setBackground(getResources().getDrawable(R.mipmap.yzmh_icon2x));
                                Toast.makeText(PhoneActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                                Log.e("MainActivity", "发送成功");
                            }
                        })
                        .start();

                break;
        }
    }

}
