/*
 * Lists ImgInfo entries in item_img2gif rows. An entry flagged as the add button shows btn_add,
 * and each other entry loads its image path with Glide through RoundedCornersTransformation.
 */
package com.torsaria.restoration.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.ImgInfo;
import com.torsaria.restoration.util.RoundedCornersTransformation;

import jzfd.hajlgaaio.xkwwo.R;

public class Img2gifAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {
    public Img2gifAdapter() {
        super(R.layout.item_img2gif);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgInfo item) {
        ImageView img = helper.getView(R.id.iv);
        if (item.isAddBtn()) {
            helper.setImageResource(R.id.iv, R.mipmap.btn_add);
        } else {
            // Entries with an image build a new RequestOptions on every bind, so the corner
            // transform is applied to each load.
            Glide.with(getContext())
                    .load(item.getImgPath())
                    .apply(new RequestOptions().transform(new RoundedCornersTransformation(getContext(), 5)))
                    .into(img);
        }
    }
}
