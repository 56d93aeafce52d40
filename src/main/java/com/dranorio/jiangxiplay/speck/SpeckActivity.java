/*
 * Shows the activity_speck layout and registers the activity with the shared ExitActivityUtil
 * instance; it does nothing else.
 */
package com.dranorio.jiangxiplay.speck;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;

public class SpeckActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speck);
        ExitActivityUtil.getInstance().addActivity(this);
    }
}
