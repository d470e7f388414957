/*
 * Looks up a filing record for an app or site name and shows the result as text. The keyword comes
 * from the provider extra at launch and later from the search box. Each query shows a loading
 * dialog, posts to an external lookup service and parses the first list entry of the reply. A good
 * reply prints five fields in blue; any other reply prints a not-filed message in red. Network
 * errors retry the same query, bounded by retryCount.
 */
package com.torsaria.restoration.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.entity.ProviderModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import jzfd.hajlgaaio.xkwwo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    private String keyword = "";
    /**
     * Counts attempts for the current keyword; it starts at 1 and is reset on each manual search.
     */
    private int retryCount = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initViews() {

        // Filling the search box lets the user edit and rerun the same query.
        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);
        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qibSearch.setOnClickListener(this::onSearchClick);
        queryIcp();
    }
    private void queryIcp() {
        showLoadingDialog("正在查询");
        // The keyword is concatenated into the query string exactly as held.
        RxHttp.postForm("https://api.leafone.cn/api/icp?type=6&&name=" + keyword)
                .asClass(ProviderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<ProviderModel>() {
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(final ProviderModel info) {
                        dismissLoadingDialog();
                        if (info.getCode() == 200) {
                            Map<String, String> data = info.getData();
                            if (data != null) {
                                try {
                                    // The list value arrives as a JSON array string; stripping
                                    // every square bracket turns, for example,
                                    // [{"serviceName":"A",...}] into {"serviceName":"A",...}, so
                                    // it parses as one object.
                                    String listData = data.get("list");
                                    listData = listData.replace("[", "");
                                    listData = listData.replace("]", "");
                                    JSONObject jsonObject = new JSONObject(listData);
                                    result.setText("App名称: " + jsonObject.getString("serviceName") +
                                            "\n\n网站备案/许可证号:" + jsonObject.getString("serviceLicence") +
                                            "\n\n主办单位名称:" + jsonObject.getString("unitName") +
                                            "\n\n审核日期:" + jsonObject.getString("updateRecordTime") +
                                            "\n\n主办单位性质:" + jsonObject.getString("natureName"));
                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                    // Returning here skips the failure output below, which runs
                                    // for a non-200 code, missing data or a JSON parse error.
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        showToast("查询失败，请稍候再试");
                        result.setText("App未备案/备案号填写错误");
                        result.setTextColor(Color.parseColor("#FF0606"));
                    }

                    @Override
                    public void onError(final Throwable e) {
                        dismissLoadingDialog();
                        // Trace: the first error moves retryCount from 1 to 2 and retries, the
                        // second moves it from 2 to 3 and retries, and the third sees 3 > 2 and
                        // stops, so a keyword gets at most three attempts.
                        if(retryCount > 2){
                            showToast("查询失败，请稍候再试");
                            return;
                        }
                        retryCount++;
                        queryIcp();
                    }
                });
    }
    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        keyword = search.getText().toString().trim();
        // Resetting gives the new keyword its own three attempts.
        retryCount = 1;
        queryIcp();
    }
}
