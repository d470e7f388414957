/*
 * Runs the setup every screen shares in onCreate: stores itself as context and activity, inflates
 * getLayoutId(), binds ButterKnife fields and then calls initViews(), so subclasses can use bound
 * views there. It also keeps at most one loading dialog open at a time and shows tips that close
 * by themselves.
 */
package com.torsaria.restoration.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.torsaria.restoration.view.LoadingDialog;

/**
 * Sets the layout, binds the views and hands on to initViews(); holds the dialogs and tips that
 * every screen uses.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;
    protected BaseActivity activity;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // ButterKnife looks views up in the inflated layout, so binding must follow
        // setContentView, and initViews must run last.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    public void showLoadingDialog(String message) {
        // Closing any earlier dialog first keeps at most one in loadingDialog; otherwise the older
        // one could no longer be dismissed.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes repeated dismiss calls do nothing.
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    public void showSuccessTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showTip(View view, int iconType, String message) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        dialog.show();
        // The tip closes 1.5 seconds later through the given view's message queue.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
