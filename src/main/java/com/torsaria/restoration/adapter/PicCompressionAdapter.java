/*
 * Lists MediaModel items. Each row shows a Glide thumbnail loaded from the item's path, the item's
 * name, and a line giving its size and dimensions.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import jzfd.hajlgaaio.xkwwo.R;

public class PicCompressionAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public PicCompressionAdapter() {
        super(R.layout.item_pic_compression);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        ImageView img = helper.getView(R.id.iv_item1);
        Glide.with(getContext())
                .load(item.getPath())
                .into(img);
        helper.setText(R.id.tv_item1,item.getName());
        // For example, size 2048, width 1080 and height 720 produce the text 2048，1080*720, which
        // uses a full-width comma.
        helper.setText(R.id.tv_item2,item.getSize()+"，"+item.getWidth()+"*"+item.getHeight());
    }
}
