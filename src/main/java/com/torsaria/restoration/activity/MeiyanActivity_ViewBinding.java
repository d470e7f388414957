package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

public class MeiyanActivity_ViewBinding implements Unbinder {
    @UiThread
    public MeiyanActivity_ViewBinding(MeiyanActivity target, View source) {
        // Binds the top bar and the pick image that MeiyanActivity sets up in initData.
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.qib1 = c.c(source, R.id.qib1, "field 'qib1'", ImageView.class);
    }
}
