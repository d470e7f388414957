package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import photo.restoration.app.R;

public class Authentication_ViewBinding implements Unbinder {
    @UiThread
    public Authentication_ViewBinding(final Authentication target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.etName = c.c(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etId = c.c(source, R.id.et_id, "field 'etId'", EditText.class);
        View view;
        // The confirm view is kept as a field and also drives onClick, which takes no view.
        view = c.b(source, R.id.qtv_sure, "field 'qtv_sure' and method 'onClick'");
        target.qtv_sure = c.a(view, R.id.qtv_sure, "field 'qtv_sure'", QMUIAlphaTextView.class);
        view.setOnClickListener(new b() {
            public void a(View p0) {
                target.onClick();
            }
        });
    }
}
