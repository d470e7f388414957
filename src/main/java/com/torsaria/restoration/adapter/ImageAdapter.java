/*
 * Shows DataModel images, one item_image row each. Each row loads item.img into its image view
 * with Glide and shows the launcher icon until the load completes.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.DataModel;

import jzfd.hajlgaaio.xkwwo.R;

public class ImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    /**
     * Starts with no data; items are supplied later through the base adapter.
     */
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }
}
