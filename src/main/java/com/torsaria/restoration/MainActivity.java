/*
 * Builds the home screen: four tab fragments go into a ViewPager through FragmentAdapter, and each
 * child of the tabs bar switches the pager to its own index. Every page change, by swipe or by
 * tap, goes through selectTab, which recolors the bar so only the selected child uses typesel. The
 * order of children in the tabs layout must match the fragment list, since child i opens page i.
 */
package com.torsaria.restoration;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torsaria.restoration.adapter.FragmentAdapter;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.base.BaseFragment;
import com.torsaria.restoration.fragment.AlbumTypeFragment;
import com.torsaria.restoration.fragment.EditFragment;
import com.torsaria.restoration.fragment.MineFragment;
import com.torsaria.restoration.fragment.Page1Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * The main screen: the Edit, Album, Articles and Mine tabs in a pager, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {
    private ViewPager pager;
    private LinearLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(
                new EditFragment(), new AlbumTypeFragment(), new Page1Fragment(), new MineFragment()));
        pager = findViewById(R.id.pager);
        // With four pages and a limit of four, every page stays alive, so no fragment is torn down
        // and rebuilt when the user jumps between distant tabs.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tabs = findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The loop index is copied into a local so each click lambda captures its own page;
            // passing false jumps without the scroll animation.
            int position = i;
            tabs.getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(position, false));
        }
        // onPageSelected does not fire for the first page set by the adapter, so without this call
        // the bar would start with no tab highlighted.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Every child is cast to TextView, so the tabs layout may hold only TextViews.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.typesel : R.color.typenor));
        }
    }
}
