package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import photo.restoration.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // Required views; the string names the field for error messages if the id is missing.
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = c.c(source, R.id.version, "field 'version'", TextView.class);
        View view;
        // The tv view is both stored as a field and wired to onClick, so it is looked up once and
        // cast afterwards.
        view = c.b(source, R.id.tv, "field 'tv' and method 'onClick'");
        target.tv = c.a(view, R.id.tv, "field 'tv'", TextView.class);
        view.setOnClickListener(new b() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // These entries only get click handlers and are not kept as fields.
        view = c.b(source, R.id.qib_user, "method 'onClick'");
        view.setOnClickListener(new b() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c.b(source, R.id.qib_private, "method 'onClick'");
        view.setOnClickListener(new b() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c.b(source, R.id.tv_icp, "method 'onClick'");
        view.setOnClickListener(new b() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
