/*
 * Connects PicCompressionActivity's annotated fields and click handler to views under a layout
 * root. The constructor looks up each id in source, checks the view's type and writes it straight
 * into the activity's package-visible fields, which is why those fields can't be private. The
 * picker row, format row and save button all forward to the same onViewClick, which tells them
 * apart by id. unbind does nothing, so the fields and listeners stay attached after it is called.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

public class PicCompressionActivity_ViewBinding implements Unbinder {
    @UiThread
    public PicCompressionActivity_ViewBinding(final PicCompressionActivity target, View source) {
        // findRequiredViewAsType throws, naming the field, when the id is missing from the
        // inflated layout or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_type1, "field 'rbType1'", RadioButton.class);
        target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type2, "field 'rbType2'", RadioButton.class);
        target.clType1 = Utils.findRequiredViewAsType(source, R.id.cl_type1, "field 'clType1'", ConstraintLayout.class);
        target.clType2 = Utils.findRequiredViewAsType(source, R.id.cl_type2, "field 'clType2'", ConstraintLayout.class);
        target.clType3 = Utils.findRequiredViewAsType(source, R.id.cl_type3, "field 'clType3'", ConstraintLayout.class);
        target.sbQuality = Utils.findRequiredViewAsType(source, R.id.sb_quality, "field 'sbQuality'", SeekBar.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        target.sbProportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sbProportion'", SeekBar.class);
        target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
        target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
        target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.tvPickerSize = Utils.findRequiredViewAsType(source, R.id.tv_picker_size, "field 'tvPickerSize'", TextView.class);
        target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.recycler_picture, "field 'recyclerPicture'", RecyclerView.class);
        // The activity uses rb_type3 only by id in onTypeChanged, so it needs no field here.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap on save doesn't start two compression threads.
        Utils.findRequiredView(source, R.id.ll_picker, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_format, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Empty: the activity keeps its view references and the listeners stay set.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
