// Stand-in for the ImagePreview library's builder (not served by any registry): collects the
// context and picture, then O() opens ImagePreviewActivity on it.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class a {
    private static final a INSTANCE = new a();

    private Context context;
    private String image;

    /** The shared instance. */
    public static a m() {
        return INSTANCE;
    }

    /** The context that opens the preview. */
    public a K(Context context) {
        this.context = context;
        return this;
    }

    /** The picture: a URL or a file path. */
    public a L(String image) {
        this.image = image;
        return this;
    }

    /** An option of the original viewer; the stand-in has none, so the value is not used. */
    public a M(boolean value) {
        return this;
    }

    /** An option of the original viewer; the stand-in has none, so the value is not used. */
    public a N(boolean value) {
        return this;
    }

    /** Opens the full-screen preview. */
    public void O() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE, image));
        // Not kept past the call, so the singleton does not hold on to an activity.
        context = null;
    }
}
