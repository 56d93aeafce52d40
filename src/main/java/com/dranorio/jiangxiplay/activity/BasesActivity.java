package com.dranorio.jiangxiplay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the job-choice and short-answer screens: gives subclasses the activity as {@code context}.
 */
public class BasesActivity extends AppCompatActivity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
