package com.torsaria.restoration.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Binds each view to its fragment field by id; a missing id or a wrong view type fails here, when
 * the view is created.
 */
public class AlbumTypeFragment_ViewBinding implements Unbinder {
    @UiThread
    public AlbumTypeFragment_ViewBinding(AlbumTypeFragment target, View source) {
        target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qibAdd = c.c(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.btnList = c.c(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
