/*
 * Shows the about screen: a black-titled top bar whose back button finishes the activity, a fixed
 * version label, and four tappable views whose clicks ButterKnife routes to onClick. Two of them
 * open ProviderActivity and the other two open PrivacyActivity with different modes.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.base.BaseActivity;

import jzfd.hajlgaaio.xkwwo.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        version.setText("V1.2");
    }

    @OnClick({R.id.tv, R.id.qib_user, R.id.qib_private, R.id.tv_icp})
    public void onClick(View v) {
        // Both tv and tv_icp fall through to the same branch and pass the app name as the
        // "provider" extra. The privacy entries differ only in the int handed to
        // PrivacyActivity.start: 1 for qib_user and 0 for qib_private.
        switch (v.getId()) {
            case R.id.tv:
            case R.id.tv_icp:
                startActivity(new Intent(context, ProviderActivity.class).putExtra("provider", getString(R.string.app_name)));
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
        }
    }
}
