/*
 * Supplies a list of strings to an AdapterView. Each string gets one item_pic_compression_format
 * row and is shown in that row's text view.
 */
package com.torsaria.restoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class FormatAdapter extends BaseAdapter {
    private final Context context;

    private final ArrayList<String> items = new ArrayList<>();

    /**
     * The list's elements are copied into a private ArrayList, so later changes to the caller's
     * list do not reach this adapter.
     */
    public FormatAdapter(Context context, List<String> list) {
        this.context = context;
        items.clear();
        items.addAll(list);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is and only its text is reset. A new row is
        // inflated with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_pic_compression_format, null);
        }
        TextView title = convertView.findViewById(R.id.tv_item);
        title.setText(getItem(position));
        return convertView;
    }
}
