package com.torsaria.restoration.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose subclasses receive item clicks with their position.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements OnViewClickListener {
}
