package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import photo.restoration.app.R;

public class CheckIdCardActivity_ViewBinding implements Unbinder {
    @UiThread
    public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target, View source) {
        // All three views are required; the binding has no click listeners.
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvName = c.c(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = c.c(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }
}
