/*
 * Shows either the privacy policy or the user agreement in a WebView. The type extra picks which
 * one: 0, which is also the default, means privacy policy, and any other value means user
 * agreement. Each choice posts a form request for policy info. A 200 code loads the remote page
 * built from the returned page path, while any other code or a network error loads the matching
 * HTML file bundled in assets. After every page load, the WebView runs two script calls that pass
 * the company name and app name resources into the page.
 */
package com.torsaria.restoration.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.entity.ChannelIdConfig;
import com.torsaria.restoration.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import jzfd.hajlgaaio.xkwwo.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Launches from any context; the type value follows the rule in initViews.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);

        // 初始化WebView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 在页面加载完成后执行JavaScript
                // 替换文本
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 这里可以处理JavaScript执行后的返回结果
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 这里可以处理JavaScript执行后的返回结果
                    }
                });
            }
        });

        if (0 == type) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

    }
    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        // The identifier and channel id tell the server which document to return; RxLife delivers
        // the callbacks on the main thread and ties the request to this activity's lifecycle.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "jzfd.hajlgaaio.xkwwo")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        PrivacyActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(final PolicyInfoModel info) {
                        System.out.println("onNext: " + info);
                        // Closing the dialog here means the page starts loading with the dialog
                        // already gone, before onComplete arrives.
                        PrivacyActivity.this.dismissLoadingDialog();
                        if (info.getCode() == 200) {
                            // A 200 code selects the server page by appending its path to a fixed
                            // base address; any other code falls back to the bundled copy.
                            webView.loadUrl("http://advert.example/m/" + info.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        PrivacyActivity.this.dismissLoadingDialog();
                        System.out.println("onError: " + e.getMessage());
                        // A network or parse failure still shows a document by loading the bundled
                        // privacy policy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }
    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        // Same flow as loadPrivacyPolicy; only the identifier sent and the fallback asset differ.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "jzfd.hajlgaaio.xkwwo.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        PrivacyActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(final PolicyInfoModel info) {
                        System.out.println("onNext: " + info);
                        PrivacyActivity.this.dismissLoadingDialog();
                        if (info.getCode() == 200) {
                            webView.loadUrl("http://advert.example/m/" + info.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        PrivacyActivity.this.dismissLoadingDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }
    private void onBackClick(View v) {

        finish();
    }

}
