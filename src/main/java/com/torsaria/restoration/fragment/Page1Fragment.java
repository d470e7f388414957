/*
 * Shows article cards in a two-column grid below a header image; the header opens the first
 * article from ArticleModel.getData() and the grid shows the next twenty-four. A tap only records
 * checkModel and calls showAd; onLazyLoad then posts openSelectedArticle, which opens
 * DetailActivity for it and clears the selection.
 */
package com.torsaria.restoration.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.torsaria.restoration.activity.DetailActivity;
import com.torsaria.restoration.ad.AdFragment;
import com.torsaria.restoration.adapter.ArticleAdapter;
import com.torsaria.restoration.decoration.GridSpaceItemDecoration;
import com.torsaria.restoration.entity.ArticleModel;

import jzfd.hajlgaaio.xkwwo.R;

public class Page1Fragment extends AdFragment {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    private ArticleAdapter articleAdapter;
    /**
     * Article chosen by the last tap; null once it has been handled.
     */
    private ArticleModel checkModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);

        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(
                2,
                QMUIDisplayHelper.dp2px(mContext, 5),
                QMUIDisplayHelper.dp2px(mContext, 5)
        ));
        // subList(1, 25) skips the header article at index 0 and needs at least 25 items in
        // getData; the list is a view of that returned list.
        articleAdapter = new ArticleAdapter(ArticleModel.getData().subList(1, 25));
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkModel = articleAdapter.getItem(position);
            showAd();

        });

        iv.setOnClickListener(this::openHeaderArticle);


    }

    private void openHeaderArticle(View v) {
        // Index 0 is the header article, the one the grid's sublist leaves out.
        checkModel = ArticleModel.getData().get(0);
        showAd();

    }

    @Override
    protected void onLazyLoad() {
        // Posting defers the opening until flFeed's message queue runs it.
        flFeed.post(this::openSelectedArticle);
    }

    private void openSelectedArticle() {
        if (checkModel != null) {
            DetailActivity.start(getContext(), checkModel);
        }
        // Cleared even when nothing was opened, so a later lazy load with no new tap opens
        // nothing.
        checkModel = null;
    }
}
