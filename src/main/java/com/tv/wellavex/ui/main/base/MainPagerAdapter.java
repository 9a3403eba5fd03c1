/*
 * Serves LazyFragment pages to a ViewPager from a list filled one at a time through addItem, and
 * titles each page by its index.
 */
package com.tv.wellavex.ui.main.base;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<LazyFragment> items = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LazyFragment getFragmentAt(int i) {
        // An out-of-range index returns null here, while getItem would throw.
        if (i < 0 || items == null || i >= items.size())
            return null;
        return items.get(i);
    }

    public void setItems(List<LazyFragment> fragments) {
        items.clear();
    }

    public void addItem(LazyFragment lazyFragment) {
        items.add(lazyFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the index as text, so page 2 is titled "2".
        return String.valueOf(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
