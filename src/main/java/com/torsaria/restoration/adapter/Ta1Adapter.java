/*
 * Shows MediaModel items as images. Each item_ta1 row loads the item's path with Glide behind an
 * ic_empty placeholder.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import jzfd.hajlgaaio.xkwwo.R;

public class Ta1Adapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    /**
     * No list is passed in, so the adapter shows nothing until data is given to it later.
     */
    public Ta1Adapter() {
        super(R.layout.item_ta1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);
    }
}
