/*
 * Opens one article passed as a Serializable extra under "model", closing at once if none arrived,
 * and otherwise loads its picture with Glide and fills the title and text views.
 */
package com.torsaria.restoration.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.entity.ArticleModel;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Shows one article: picture, title and text.
 */
public class DetailActivity extends BaseActivity {

    public static void start(Context context, ArticleModel model) {
        // The model travels as a Serializable extra; initViews reads it back under the same
        // "model" key.
        context.startActivity(new Intent(context, DetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("文章详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        // Covers a launch that did not go through start(); finishing and returning before the
        // Glide call keeps the code from reading fields of null.
        if (model == null) {
            finish();
            return;
        }
        Glide.with(this).load(model.img).into((ImageView) findViewById(R.id.iv_image));
        ((TextView) findViewById(R.id.tv_title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_content)).setText(model.content);
    }
}
