/*
 * Settings screen with a single switch for personalized ads. On open, the icon shows the current
 * flag from AdSdkManager. Each click flips the flag, updating the icon first and then storing the
 * new value.
 */
package com.torsaria.restoration.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.ad.AdSdkManager;

import jzfd.hajlgaaio.xkwwo.R;

public class SetPersonalizedActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("设置").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qibPersonalizedAd.setImageResource(AdSdkManager.isPersonalizedAdEnabled()?R.mipmap.icon_set_notice_open:R.mipmap.icon_set_notice_close);
    }

    /**
     * The binding wires only the personalized-ad icon to this method, so the id check matches
     * every click it currently receives.
     */
    @OnClick
    public void viewClick(View view) {
        if (view.getId() == R.id.qib_personalized_ad){
            // The new state is the inverse of the stored one, read fresh on each click rather than
            // cached.
            boolean isOpenPersonalized = !AdSdkManager.isPersonalizedAdEnabled();
            qibPersonalizedAd.setImageResource(isOpenPersonalized ?R.mipmap.icon_set_notice_open:R.mipmap.icon_set_notice_close);
            AdSdkManager.setPersonalizedAdEnabled(isOpenPersonalized);
        }
    }
    private void onBackClick(View v) {
        finish();
    }
}
