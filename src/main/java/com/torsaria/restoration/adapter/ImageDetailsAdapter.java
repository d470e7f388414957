/*
 * Shows a list of BizhiInfo images by loading each entry's URL into an item_image_details row with
 * Glide. It builds on VideoPlayAdapter and overrides its onClick(position, view), passing the
 * position on to an optional OnPageSelectedListener.
 */
package com.torsaria.restoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torsaria.restoration.entity.BizhiInfo;
import com.torsaria.restoration.util.VideoPlayAdapter;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class ImageDetailsAdapter extends VideoPlayAdapter<ImageDetailsAdapter.ImageViewHolder> {
    /**
     * Public and held by reference, so callers can read or replace entries; getItemCount and the
     * binding code read it directly.
     */
    public List<BizhiInfo> items;
    private Context context;
    /**
     * Optional. It stays null until setOnPageSelectedListener is called, and until then clicks are
     * ignored.
     */
    private OnPageSelectedListener listener;

    public ImageDetailsAdapter(Context context, List<BizhiInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Only the position is passed on; the view argument is not used.
     */
    @Override
    public void onClick(int position, View view) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        // DiskCacheStrategy.RESOURCE stores the decoded and transformed image on disk rather than
        // the original data. A later load of the same URL at the same size can then be served from
        // disk.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 使用磁盘缓存策略


        Glide.with(context)
                .load(items.get(position).getUrl())
                .placeholder(R.mipmap.img_default)
                .apply(requestOptions)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ImageViewHolder(view);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
