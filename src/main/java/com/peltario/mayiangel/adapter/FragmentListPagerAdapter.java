/*
 * Serves a fixed list of fragments, supplied by the caller, to a ViewPager. Page order matches
 * list order, and the page count is the list size.
 */
package com.peltario.mayiangel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 适用于静态内容的 Fragment,即资源 Fragment 集合提前准备好的,数量在初始化时就已经固定的 Fragment 集合.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException. The list is kept by
        // reference, so later changes to it change what pages return.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
