/*
 * Lists PictureInfoModel.Item title and content pairs, one item_picture_info row each.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.PictureInfoModel;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class PictureInfoAdapter extends BaseQuickAdapter<PictureInfoModel.Item, BaseViewHolder> {
    public PictureInfoAdapter(List<PictureInfoModel.Item> data) {
        super(R.layout.item_picture_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PictureInfoModel.Item item) {
        helper.setText(R.id.tv_item1, item.getTitle());
        helper.setText(R.id.tv_item2, item.getContent());
        // The iv_item view is hidden only on the last row. For example, with 4 items, positions 0
        // to 2 show it and position 3 hides it.
        helper.setGone(R.id.iv_item, getItemPosition(item) == getItemCount() - 1);
    }
}
