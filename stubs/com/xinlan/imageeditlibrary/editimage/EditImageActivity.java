// Stand-in for the ImageEditLibrary editor screen (not served by any registry): shows the picture
// and the edit mode it was opened with; "保存" writes the picture to the output path (PNG for a
// .png path, JPEG otherwise), sets RESULT_OK and closes.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class EditImageActivity extends FragmentActivity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_OUT_PATH = "outPath";
    private static final String EXTRA_MODE = "mode";

    public static void start(Activity activity, String path, String outPath, int requestCode, int mode) {
        Intent intent = new Intent(activity, EditImageActivity.class)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_OUT_PATH, outPath)
                .putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView mode = new TextView(this);
        mode.setText("编辑模式：" + getIntent().getIntExtra(EXTRA_MODE, 0));
        root.addView(mode);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_PATH)).into(image);

        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
    }

    /**
     * The picture is saved unchanged, only re-encoded at quality 95, whereas the library's editor
     * first applies the crops, rotations, filters, stickers, text or drawing made on it.
     */
    private void save() {
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
        if (bitmap == null) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            return;
        }
        File out = new File(getIntent().getStringExtra(EXTRA_OUT_PATH));
        out.getParentFile().mkdirs();
        boolean png = out.getName().toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // No result intent is set, while the library's editor returns the source and output paths
        // and whether the image was edited.
        setResult(RESULT_OK);
        finish();
    }
}
