/*
 * Shows a set of icons, each backed by two parallel resource lists: the index held in
 * selectedPosition draws from selectedImages, and every other index draws from images. A change of
 * selection rebinds every row, so the previously selected row goes back to its entry in images.
 */
package com.torsaria.restoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class ImageCropAdapter extends RecyclerView.Adapter<ImageCropAdapter.CropViewHolder> {
    Context context;
    /**
     * Starts at 0, the default for an int, so the first icon is drawn as selected until another
     * one is chosen.
     */
    private int selectedPosition;  // 当前选中的位置
    private List<Integer> images;  //  图片
    /**
     * Read at the same index as images, so it needs an entry for every position that can be
     * selected.
     */
    private List<Integer> selectedImages;  // 选中后的图片

    public ImageCropAdapter(Context context, List<Integer> images, List<Integer> selectedImages) {
        this.context = context;
        this.images = images;
        this.selectedImages = selectedImages;
    }

    public class CropViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CropViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_source);

        }
    }

    @NonNull
    @Override
    public CropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_crop, parent, false);
        return new CropViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CropViewHolder holder, final int position) {
        // For example, with selectedPosition 2, position 2 shows selectedImages.get(2) and
        // position 0 shows images.get(0).
        if (position == selectedPosition) {
            holder.imageView.setImageResource(selectedImages.get(position));
        } else {
            holder.imageView.setImageResource(images.get(position));

        }
        // 点击时设置新的选中位置，并刷新显示
        holder.imageView.setOnClickListener(v -> setSelectedPosition(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();  // 刷新所有项，确保所有项都正确显示
    }

}
