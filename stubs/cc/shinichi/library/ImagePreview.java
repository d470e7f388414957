// Stand-in for the ImagePreview library's builder (not served by any registry): collects the
// context and picture, then start() opens ImagePreviewActivity on it.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String image;

    /** The shared instance. */
    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    /** The context that opens the preview. */
    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The picture: a URL or a file path. */
    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** An option of the original viewer; the stand-in has none, so the value is not used. */
    public ImagePreview M(boolean value) {
        return this;
    }

    /** An option of the original viewer; the stand-in has none, so the value is not used. */
    public ImagePreview N(boolean value) {
        return this;
    }

    /** Opens the full-screen preview. */
    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE, image));
        // Not kept past the call, so the singleton does not hold on to an activity.
        context = null;
    }
}
