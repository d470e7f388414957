/*
 * Entry screen that gates the app behind a privacy prompt. When PrivacyHelper shows the prompt,
 * agreeing opens SplashActivity and disagreeing just closes this screen.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;

import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.view.PrivacyHelper;

import jzfd.hajlgaaio.xkwwo.R;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        if (!PrivacyHelper.showIfNeeded(this, new PrivacyHelper.PrivacyListener() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }
        })) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
