/*
 * Fills a staggered grid with BizhiInfo images whose cell heights depend on position: 155, 105 or
 * 125 dp. onBindViewHolder first lets the base adapter run convert. It then sets the heights of
 * both the image and the grid cell, and loads the URL again at that size with rounded corners.
 */
package com.torsaria.restoration.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.BizhiInfo;
import com.torsaria.restoration.util.DensityUtil;
import com.torsaria.restoration.util.RoundedCornersTransformation;

import jzfd.hajlgaaio.xkwwo.R;

public class Tab3ImgAdapter extends BaseQuickAdapter<BizhiInfo, BaseViewHolder> {
    public Tab3ImgAdapter() {
        super(R.layout.tab2_img_item);

    }
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // The base call runs convert. Its Glide load is replaced by the load at the end of this
        // method, which targets the same view.
        super.onBindViewHolder(helper, position);
        ImageView img = helper.findView(R.id.iv);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // The cast relies on the list using a StaggeredGridLayoutManager; with any other layout
        // manager, this line throws a ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get 155 dp. Odd positions get 105 dp when position % 3 is 1 and 125 dp
        // otherwise. For example, 0 gives 155, 1 gives 105, 3 gives 125 and 7 gives 105.
        if (position % 2 == 0) {
            layoutParams.height = DensityUtil.dp2px(getContext(), 155);
            params.height = DensityUtil.dp2px(getContext(), 155);

        }else if(position % 3 == 1){
            layoutParams.height = DensityUtil.dp2px(getContext(), 105);
            params.height = DensityUtil.dp2px(getContext(), 105);


        }
        else {
            layoutParams.height = DensityUtil.dp2px(getContext(), 125);
            params.height = DensityUtil.dp2px(getContext(), 125);


        }
        img.setLayoutParams(layoutParams);
        helper.itemView.setLayoutParams(params);
        Glide.with(getContext())
                .load(getItem(position).getUrl())
                .placeholder(R.mipmap.img_default)
                .override(layoutParams.width, layoutParams.height)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(getContext(), 10)))
                .into(img);

    }

    /**
     * convert by itself loads the image with no size override and no corners, and the load in
     * onBindViewHolder replaces it.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BizhiInfo item) {
        ImageView img = helper.findView(R.id.iv);
        Glide.with(getContext())
                .load(item.getUrl())
                .placeholder(R.mipmap.img_default)

                .into(img);
    }
}
