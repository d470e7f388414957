/*
 * Feeds a pager from a fixed list of BaseFragment instances. The page count is the size of the
 * list, and page i is the i-th fragment.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torsaria.restoration.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Pages the given fragments through the given FragmentManager.
     */
    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so changes the caller makes to it change what getCount
        // and getItem return.
        this.fragments = fragments;
    }
}
