/*
 * Shows LocalModel entries as images. Each item_player_child row loads item.url with Glide and
 * shows ic_empty while the load is in progress.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.LocalModel;

import jzfd.hajlgaaio.xkwwo.R;

public class PlayerChildAdapter extends BaseQuickAdapter<LocalModel, BaseViewHolder> {
    /**
     * Starts empty; rows appear once data is set on or added to the base adapter.
     */
    public PlayerChildAdapter() {
        super(R.layout.item_player_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalModel item) {
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(getContext())
                .load(item.url)
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);
    }
}
