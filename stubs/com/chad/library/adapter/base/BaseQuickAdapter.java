// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry):
// a RecyclerView adapter over a list, one item layout, an optional empty view and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.d.OnItemChildClickListener;
import com.chad.library.adapter.base.d.d_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private int emptyLayoutId;
    private final List<Integer> childClickIds = new ArrayList<>();
    private d_2 itemClickListener;
    private OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The list is kept, not copied: callers change it and call notifyDataSetChanged().
        this.data = data != null ? data : new ArrayList<>();
    }

    protected abstract void convert(@NonNull VH helper, T item);

    public Context getContext() {
        return context;
    }

    /** Null for a position outside the data, such as a removed row's NO_POSITION. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        return data.indexOf(item);
    }

    /** Sets the data (kept by reference). */
    public void V(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** The data. */
    public List<T> r() {
        return data;
    }

    /** The data's size (without the empty view). */
    public int s() {
        return data.size();
    }

    /** Removes the item at position. */
    public void P(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /** Sets the layout shown as the only row while there is no data. */
    public void S(int layoutId) {
        emptyLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /** Registers child view ids whose clicks go to the child click listener. */
    public void f(int... viewIds) {
        for (int id : viewIds) {
            childClickIds.add(id);
        }
    }

    /** Sets the child click listener. */
    public void X(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /** Header count: this adapter has no headers. */
    public int w() {
        return 0;
    }

    public void setOnItemClickListener(d_2 listener) {
        itemClickListener = listener;
    }

    private boolean showsEmptyView() {
        return emptyLayoutId != 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    /** The layout of a row of the given view type. */
    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layout = viewType == EMPTY_VIEW ? emptyLayoutId : getItemLayoutId(viewType);
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        if (viewType == EMPTY_VIEW) {
            return holder;
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.c(this, v, position);
            }
        });
        for (int id : childClickIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (childClickListener != null && position != RecyclerView.NO_POSITION) {
                    childClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // In a grid the empty view spans the whole row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == EMPTY_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
