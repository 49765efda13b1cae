/*
 * Pages a fixed list of fragments in a ViewPager and supplies a title for each page from a
 * parallel array. Pages are never torn down when they leave the ViewPager's range.
 */
package com.peltario.mayiangel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 使用于需要 title 的且 fragment 是写死的 adapter.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private CharSequence[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs at least as many entries as
        // there are fragments. Otherwise this throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    /**
     * Because super is not called, the base class never detaches the fragment when its page goes
     * off screen.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive instead of being destroyed.
    }
}
