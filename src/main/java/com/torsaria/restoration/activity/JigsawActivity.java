/*
 * Builds a SquarePuzzleView from the layout chosen by type, piece count and theme, fills it with
 * the pictures passed in, and on save renders the view itself into a bitmap written as a JPEG to
 * the shared Pictures folder. start() writes the extras and initViews() reads them back under the
 * same keys, so the two must stay in step.
 */
package com.torsaria.restoration.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.MediaImageUtils;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Shows the picked pictures in the chosen puzzle layout and saves the whole puzzle as one JPEG.
 */
public class JigsawActivity extends AdActivity {
    private SquarePuzzleView puzzleView;

    /** type: 0 slant, 1 straight; theme: the layout's getTheme(). */
    public static void start(Context ctx, int type, int pieceCount, int theme, ArrayList<MediaModel> pictures) {
        Intent intent = new Intent(ctx, JigsawActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pieceCount", pieceCount);
        intent.putExtra("theme", theme);
        intent.putParcelableArrayListExtra("pictures", pictures);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());

        Intent intent = getIntent();
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        // When an extra is absent the defaults apply: type 1, 0 pieces and theme 0.
        puzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(intent.getIntExtra("type", 1),
                intent.getIntExtra("pieceCount", 0), intent.getIntExtra("theme", 0)));
        List<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<MediaModel> pictures = intent.getParcelableArrayListExtra("pictures");
        // The pictures extra must be present, since a null list would throw here. Pictures that
        // fail to decode are dropped, so the puzzle can get fewer bitmaps than it has pieces.
        for (MediaModel model : pictures) {
            Bitmap bitmap = BitmapUtils.decodeFileRotated(model.getPath());
            if (bitmap != null) bitmaps.add(bitmap);
        }
        puzzleView.setPictures(bitmaps);
    }

    private void save() {
        // The bitmap takes the view's current on-screen size, so saving only works after layout;
        // drawing the view also captures the inner and outer lines switched on in initViews.
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        // The file is saved and scanned before the screen closes, so it is already in the gallery
        // when the user returns.
        MediaImageUtils.scanMediaFile(this, BitmapUtils.saveJpg(bitmap, App.getInstance().getSavePath()));
        showToast("保存成功");
        finish();
    }
}
