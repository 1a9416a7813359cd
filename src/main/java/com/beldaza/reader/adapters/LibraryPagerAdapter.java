/*
 * Drives the library's tabbed pager. A tab's position doubles as the filter index passed to
 * LibraryBooksFragment, and the titles array fixes both the tab count and the tab order.
 */
package com.beldaza.reader.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.fragments.LibraryBooksFragment;

/**
 * The library's tabs, one list of books each: all but the filed ones, being read, not started,
 * read, and filed (the state filters of Library.queryBooks, in that order). notifyDataSetChanged
 * remakes the pages the pager holds, so each lists its books afresh.
 */
public class LibraryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index i is both tab i's title and the filter number its fragment receives, so reordering
     * this array changes what each tab lists.
     */
    private static final int[] TITLES = {
            StringResources.fragment_library_tab_all,
            StringResources.fragment_library_tab_reading,
            StringResources.fragment_library_tab_pending,
            StringResources.fragment_library_tab_already_read,
            StringResources.fragment_library_tab_filed,
    };

    private final Context context;

    public LibraryPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every tab gets null as the second argument; only the position varies.
        return LibraryBooksFragment.newInstance(position, null);
    }

    @Override
    public int getItemPosition(Object page) {
        // Returning POSITION_NONE makes the pager remove every page on notifyDataSetChanged and
        // instantiate it again. FragmentPagerAdapter re-attaches the fragment it already holds, so
        // the fragment's view is recreated rather than the fragment itself.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below TITLES.length, which the pager keeps to through getCount.
        return context.getString(TITLES[position]);
    }
}
