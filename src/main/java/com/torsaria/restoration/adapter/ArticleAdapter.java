/*
 * Data arrives through the constructor, and each bind reads three fields from the row's
 * ArticleModel. The image loads asynchronously with Glide, so the two text views are filled before
 * the picture appears.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.ArticleModel;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Binds ArticleModel rows to item_article, showing the image, title and subtitle.
 */
public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter(List<ArticleModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        ImageView img = helper.findView(R.id.img);
        // While item.img is loading, the recycled view shows ic_empty instead of the picture from
        // the row it held before.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(img);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.des, item.subtitle);
    }
}
