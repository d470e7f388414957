/*
 * Lists stored images whose tags match the title passed in the intent, in a two-column grid.
 * initViews sets up the grid, the adapter and the empty view, then queues the database lookup. The
 * results are handed to the adapter half a second later. Tapping an item opens a full-screen
 * preview of that item's content.
 */
package com.torsaria.restoration.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.adapter.ImageAdapter;
import com.torsaria.restoration.decoration.GridSpaceItemDecoration;
import com.torsaria.restoration.entity.DataModel;
import com.torsaria.restoration.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class SearchActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ImageAdapter adapter;
    private String title;
    /**
     * Starts empty so the screen has a list before the lookup finishes; loadData replaces it.
     */
    private List<DataModel> results = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2,
                QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));
        // The same title serves as the header prefix and as the tag used for the lookup.
        title = getIntent().getStringExtra("title");
        topBar.setTitle(title+"搜索结果");
        adapter = new ImageAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(R.layout.empty_view);
        loadInitialData();
    }

    /**
     * 加载初始数据
     */
    private void loadInitialData() {
        // Posting to the top bar defers the lookup until after initViews has returned, still on
        // the main thread.
        topBar.post(this::loadData);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The image is read from this activity's adapter field, not from the listener's adapter
        // parameter.
        ImagePreview.getInstance().setContext(activity).setImage(this.adapter.getItem(position).content)
                .M(true).N(true).start();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadData() {
        results = DatabaseHelper.findDataByTags(title);
        // The query runs right away, but its result reaches the adapter only after a 500 ms delay.
        topBar.postDelayed(this::refreshAdapter, 500);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        adapter.setNewInstance(results);
    }
}
