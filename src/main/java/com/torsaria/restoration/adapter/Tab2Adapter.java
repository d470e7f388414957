/*
 * Shows MediaModel items as images, loading each item's path with Glide into the image view of its
 * item_tab2 row.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import jzfd.hajlgaaio.xkwwo.R;

public class Tab2Adapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        ImageView img = helper.getView(R.id.qiv2_item);
        // No placeholder is set, so the view stays empty while the load runs.
        Glide.with(getContext())
                .load(item.getPath())
                .into(img);
    }
}
