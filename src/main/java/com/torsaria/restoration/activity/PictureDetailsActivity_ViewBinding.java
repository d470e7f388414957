/*
 * Connects PictureDetailsActivity's annotated fields and its click handler to views under source.
 * The open button is looked up once and used both as the openDetails field and as a click source.
 * The delete, location, EXIF and edit buttons are bound only for clicks. Every click goes to
 * onViewClick, which branches on the view id.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

public class PictureDetailsActivity_ViewBinding implements Unbinder {
    @UiThread
    public PictureDetailsActivity_ViewBinding(final PictureDetailsActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        View view = Utils.findRequiredView(source, R.id.qib_open, "field 'openDetails' and method 'onViewClick'");
        // castView checks the view already found against QMUIAlphaImageButton, so the field and
        // the listener share one view.
        target.openDetails = Utils.castView(view, R.id.qib_open, "field 'openDetails'", QMUIAlphaImageButton.class);
        // Debounced like the other buttons, so a rapid second tap doesn't at once reverse the
        // slide the first tap started.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'detailsLayout'", LinearLayout.class);
        target.recyclerDetails = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recyclerDetails'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // These four ids must exist in the layout even though the activity keeps no field for
        // them. A missing id throws here.
        Utils.findRequiredView(source, R.id.qtv_del, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qtv_del_location, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qtv_del_exif, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qtv_edit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Empty, so nothing is released.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
