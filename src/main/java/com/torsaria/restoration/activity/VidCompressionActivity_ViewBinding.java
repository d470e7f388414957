package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Binds the compression screen's views; the layout must contain every id looked up here, including
 * the two clickable ones.
 */
public class VidCompressionActivity_ViewBinding implements Unbinder {
  @UiThread
  public VidCompressionActivity_ViewBinding(VidCompressionActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rgType = c.c(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.sbProportion = c.c(source, R.id.sb_proportion, "field 'sbProportion'", SeekBar.class);
    target.tvProportion = c.c(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.tvPickerSize = c.c(source, R.id.tv_picker_size, "field 'tvPickerSize'", TextView.class);
    target.recyclerVideo = c.c(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    View view;
    // The picker row and the save button both go to onViewClick, which switches on the view id.
    view = c.b(source, R.id.ll_picker, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = c.b(source, R.id.tv_save, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }
}
