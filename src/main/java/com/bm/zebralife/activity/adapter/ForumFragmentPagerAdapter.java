/*
 * Backs a ViewPager with a fragment list supplied by the caller and held by reference: page i is
 * the list's i-th fragment, and the page count follows the list's size.
 */
package com.bm.zebralife.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The forum tab's pages, one fragment each.
 */
public class ForumFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Not copied, and must not be null, because getCount reads its size.
     */
    private final List<Fragment> mFragments;

    public ForumFragmentPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
