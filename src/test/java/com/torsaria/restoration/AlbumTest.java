/*
 * Robolectric tests that drive MainActivity's album and articles tabs, and SearchActivity, through
 * real clicks. Static helpers find views by their text, tap dialog entries, switch tabs and add a
 * picked picture to an album. Each click is followed by Host.runUntil so posted work can run
 * before the next step or assertion.
 */
package com.torsaria.restoration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.restoration.activity.SearchActivity;
import com.torsaria.restoration.entity.ArticleModel;
import com.torsaria.restoration.entity.LocalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jzfd.hajlgaaio.xkwwo.R;

/** Jobs 5 (album tab), 6 (articles tab) and 25 (search). */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /** The view in v whose whole text matches the pattern, or null. */
    static View find(View v, String text) {
        // matches requires the whole text to fit the regex, so labels containing regex characters
        // must be escaped; the first match in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().matches(text)) return v;
        // Descends only into ViewGroups; the instanceof check in the loop condition ends the loop
        // for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the item or button labelled text in the open dialog. */
    static void tap(String text) {
        // The matched text view is often not clickable itself, so the next line climbs parents to
        // the clickable row or button; if no view in the latest dialog has the text, this throws
        // NullPointerException.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Lets the work posted by the click run before the next step.
        Host.runUntil(() -> true);
    }

    /** Shows tab i of the main screen; its fragment's view. */
    static View tab(Activity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(i).performClick();
        Host.runUntil(() -> true);
        // Fragment i in the manager is taken to be tab i's page.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** "+", then the dialog item; a name for a new album; the picker's first picture. */
    static void add(Activity main, View page, String item, String name) {
        // Opens the chooser dialog whose entries include existing album names and 添加分类.
        page.findViewById(R.id.qib_add).performClick();
        Host.runUntil(() -> true);
        tap(item);
        // A null name means an existing album was chosen, so no name dialog follows.
        if (name != null) {
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.qmui_dialog_edit_input)).setText(name);
            tap("确定");
        }
        Host.pick(main, 1);
    }

    @Test
    public void albumNeedsNameSavesPickedPictureAndShowsIt() throws Exception {
        File picture = Host.picture("album.jpg", 120, 90, Color.RED);
        Activity main = Host.start(MainActivity.class);
        View page = tab(main, 1);
        page.findViewById(R.id.qib_add).performClick();
        Host.runUntil(() -> true);
        // Confirming with an empty name shows a toast and leaves the name dialog open, which 取消
        // then closes.
        tap("添加分类");
        tap("确定");
        assertEquals("请输入相册名字", ShadowToast.getTextOfLatestToast());
        tap("取消");
        add(main, page, "添加分类", "家人");
        add(main, page, "添加分类", "旅行");
        RecyclerView tabs = page.findViewById(R.id.btnList), grid = page.findViewById(R.id.rv);
        // After 旅行 is added, the second album tab shows the check mark, so a newly created album
        // becomes the selected one.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.check).getVisibility());
        add(main, page, "家人", null);
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.check).getVisibility());
        // Each add picks the same picture, so 家人 holds two rows: one from its creation and one
        // from choosing it again.
        assertEquals(2, LitePal.where("type=?", "家人").find(LocalModel.class).size());
        // The grid shows the selected album's two pictures.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Host.runUntil(() -> true);
        // Tapping a grid picture starts an activity with the file path in the "image" extra.
        assertEquals(picture.getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("image"));
    }

    @Test
    public void articlesShowHeaderAnd24AndOpenDetail() throws Exception {
        Activity main = Host.start(MainActivity.class);
        View page = tab(main, 2);
        RecyclerView grid = page.findViewById(R.id.rv);
        // The adapter holds 24 items, counted apart from the header image iv.
        assertEquals(24, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        Host.runUntil(() -> true);
        Activity detail = Host.next(main);
        // Grid position 1 opens article 2, one past its position, because article 0 is shown by
        // the header instead.
        assertEquals(ArticleModel.getData().get(2).content,
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        page.findViewById(R.id.iv).performClick();
        Host.runUntil(() -> true);
        // The header image opens article 0.
        assertEquals(ArticleModel.getData().get(0).title,
                ((TextView) Host.next(main).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchShowsTagMatchesAndBigPicture() {
        // The app's data directory on the device, where DatabaseHelper puts its copy of data.db.
        new File("/data/data/" + App.getInstance().getPackageName()).mkdirs();
        // Searching the title 老照片 should show two matching pictures.
        Activity search = Host.start(SearchActivity.class, new Intent().putExtra("title", "老照片"));
        RecyclerView grid = search.findViewById(R.id.rv);
        // Waits for both items to be laid out with their image views before clicking.
        Host.runUntil(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.img) != null);
        grid.getChildAt(1).performClick();
        assertEquals("file:///android_asset/pictures/p2.png",
                shadowOf(search).getNextStartedActivity().getStringExtra("image"));
    }
}
