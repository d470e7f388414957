/*
 * Drives the profile tab: a title bar, a feed ad and rows for the service provider, a
 * personalized-ad switch, two agreement pages and feedback. The switch icon mirrors AdSdkManager's
 * current setting when the view is built, and viewClick, which the binding attaches to five rows,
 * routes each click by view id.
 */
package com.torsaria.restoration.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.activity.AdviceActivity;
import com.torsaria.restoration.activity.ProviderActivity;
import com.torsaria.restoration.activity.PrivacyActivity;
import com.torsaria.restoration.ad.AdFragment;
import com.torsaria.restoration.ad.AdSdkManager;

import jzfd.hajlgaaio.xkwwo.R;

public class MineFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.tv_provider)
    TextView tvProvider;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        // The icon is read from the stored setting each time the view is built, not from a field
        // of this fragment.
        if (AdSdkManager.isPersonalizedAdEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        showFeedAd(flFeed);
    }


    /**
     * Handles the five rows wired in MineFragment_ViewBinding; any other id falls through the
     * switch with no effect.
     */
    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_provider:
                Intent intent = new Intent(mContext, ProviderActivity.class);
                // The provider screen receives the app name under the key "provider".
                intent.putExtra("provider", getString(R.string.app_name));
                startActivity(intent);
                break;
            case R.id.qib_user_notice:
                // Icon, stored flag and toast change together, so after a tap the icon matches
                // AdSdkManager's setting again.
                if (AdSdkManager.isPersonalizedAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalizedAdEnabled(false);
                    Toast.makeText(mActivity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkManager.setPersonalizedAdEnabled(true);
                    Toast.makeText(mActivity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_private:
                // The same activity is opened with 0 for the qib_private row and 1 for the
                // qib_user row.
                PrivacyActivity.start(mContext, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(mContext, 1);
                break;
            case R.id.qib_advice:
                // Feedback opens as a plain activity with no extras.
                startActivity(new Intent(mContext, AdviceActivity.class));
                break;
        }
    }
}
