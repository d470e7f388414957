/*
 * Binds EditFragment's six view fields, the feed ad container, three shortcut images and two
 * grids, to the views with the same ids in its layout; a missing id or wrong view type throws an
 * exception whose message names the field.
 */
package com.torsaria.restoration.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jzfd.hajlgaaio.xkwwo.R;

public class EditFragment_ViewBinding implements Unbinder {
    @UiThread
    public EditFragment_ViewBinding(EditFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
        target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
        target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
        target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", RecyclerView.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
