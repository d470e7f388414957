/*
 * Binds AlbumTypeFragment's four view fields to the views with matching ids in the inflated
 * layout; each lookup throws an exception naming the field if the id is absent or the view has
 * another type.
 */
package com.torsaria.restoration.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.hajlgaaio.xkwwo.R;

public class AlbumTypeFragment_ViewBinding implements Unbinder {
    @UiThread
    public AlbumTypeFragment_ViewBinding(AlbumTypeFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
