/*
 * Supplies a pager with fragments from a list given at construction: position i shows the i-th
 * fragment and the page count is the list's size.
 */
package com.eltaza.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltaza.widget.BaseFragment;

import java.util.List;

/**
 * 描述：ViewPager页面
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show in getItem and
     * getCount.
     */
    private final List<BaseFragment> listData;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> listFragment) {
        super(fm);
        listData = listFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getCount() {
        return listData.size();
    }
}
