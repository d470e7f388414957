// Stand-in for the ImagePreview library's screen (not served by any registry): shows one picture
// (URL or path, loaded with Glide) full screen on black; a tap closes it.
package cc.shinichi.library;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePreviewActivity extends FragmentActivity {
    static final String EXTRA_IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnClickListener(v -> finish());
        setContentView(photoView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE)).into(photoView);
    }
}
