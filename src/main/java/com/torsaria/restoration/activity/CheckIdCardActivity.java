/*
 * Displays the name and ID number that Authentication saved, reading the "name" and "id" keys from
 * the "status" preferences when the views are set up; the back button finishes the activity.
 */
package com.torsaria.restoration.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.util.PrefsHelper;

import jzfd.hajlgaaio.xkwwo.R;

public class CheckIdCardActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        topbar.setTitle("实名查看");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        PrefsHelper prefs = new PrefsHelper(activity, "status");
        // Missing keys fall back to empty strings, so before any verification the labels show only
        // their prefixes.
        tvName.setText("姓名：" + prefs.getString2("name", ""));
        tvId.setText("身份证号码：" + prefs.getString2("id", ""));
    }
}
