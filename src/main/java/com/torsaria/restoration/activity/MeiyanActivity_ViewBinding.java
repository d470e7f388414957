/*
 * Assigns MeiyanActivity's two required views from the inflated layout by id, failing fast with
 * the field name if either one is missing.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

public class MeiyanActivity_ViewBinding implements Unbinder {
    @UiThread
    public MeiyanActivity_ViewBinding(MeiyanActivity target, View source) {
        // Binds the top bar and the pick image that MeiyanActivity sets up in initViews.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    }

    /**
     * Nothing is released on unbind; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
