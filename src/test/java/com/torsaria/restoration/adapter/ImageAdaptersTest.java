/*
 * Lays two image adapters out in a horizontal RecyclerView of 320 x 470 and checks what they bind.
 * ImageDetailsAdapter gives each page the full width, so only one of its two pages is on screen.
 * ImageCropAdapter shows the item from its second list for the selected item and the item from its
 * first list otherwise. Drawables are compared by their constant state.
 */
package com.torsaria.restoration.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.restoration.entity.BizhiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import jzfd.hajlgaaio.xkwwo.R;

/** The picture lists: wallpaper pages, and a crop row whose selected item shows its own image. */
@RunWith(RobolectricTestRunner.class)
public class ImageAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The list is measured and laid out by hand with exact specs because it is never attached to a
     * window, and this layout is what creates and binds its children.
     */
    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so this checks which resource
     * is shown without comparing pixels.
     */
    private boolean shows(View row, int id, int res) {
        return ((ImageView) row.findViewById(id)).getDrawable().getConstantState()
                .equals(context.getDrawable(res).getConstantState());
    }

    @Test
    public void wallpaperPagesAreInflatedOneScreenEach() {
        RecyclerView list = laidOut(new ImageDetailsAdapter(context, Arrays.asList(new BizhiInfo("a.jpg"), new BizhiInfo("b.jpg"))));
        // A single child 320 wide means the first page fills the list, leaving the second page off
        // screen.
        assertEquals(1, list.getChildCount());
        assertEquals(320, list.getChildAt(0).getWidth());
    }

    @Test
    public void cropRowShowsTheSelectedImageOnlyForTheSelectedItem() {
        RecyclerView list = laidOut(new ImageCropAdapter(context, Arrays.asList(R.mipmap.zd1_1, R.mipmap.zd1_2),
                Arrays.asList(R.mipmap.ic_complete, R.mipmap.right_complete_icon)));
        assertEquals(2, list.getChildCount());
        // The first item, the selected one, shows ic_complete from the second list, while the
        // second item shows zd1_2 from the first list.
        assertTrue(shows(list.getChildAt(0), R.id.iv_source, R.mipmap.ic_complete));
        assertTrue(shows(list.getChildAt(1), R.id.iv_source, R.mipmap.zd1_2));
    }
}
