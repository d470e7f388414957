package com.torsaria.restoration.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;

import androidx.exifinterface.media.ExifInterface;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.io.FileOutputStream;
import java.io.IOException;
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
        puzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(intent.getIntExtra("type", 1),
                intent.getIntExtra("pieceCount", 0), intent.getIntExtra("theme", 0)));
        List<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<MediaModel> pictures = intent.getParcelableArrayListExtra("pictures");
        for (MediaModel model : pictures) {
            Bitmap bitmap = decode(model.getPath());
            if (bitmap != null) bitmaps.add(bitmap);
        }
        puzzleView.setPictures(bitmaps);
    }

    // Decodes a picture to at most 1080 px on its longer side, turned upright by its EXIF tag.
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException ignored) {
        }
        if (bitmap == null || degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void save() {
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        String path = App.getInstance().getSavePath() + "jigsaw_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            showToast("保存失败");
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        showToast("保存成功");
        finish();
    }
}
