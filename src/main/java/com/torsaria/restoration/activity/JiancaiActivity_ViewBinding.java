/*
 * ButterKnife binding that sets JiancaiActivity's topBar and qib1 from views found by id under
 * source, failing if either is missing or of the wrong type; unbind leaves both fields as they
 * are.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

public class JiancaiActivity_ViewBinding implements Unbinder {

    @UiThread
    public JiancaiActivity_ViewBinding(JiancaiActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
