/*
 * Feeds the home screen's keep-reading pager. Each page is a ReadingBookFragment for its position,
 * and all pages share one DownloadStateListener.
 */
package com.beldaza.reader.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldaza.reader.fragments.DownloadStateListener;
import com.beldaza.reader.fragments.ReadingBookFragment;

/**
 * The home screen's keep-reading cards: the most recently read books, at most visibleCount of
 * them, one card each.
 */
public class KeepReadingPagerAdapter extends FragmentPagerAdapter {
    /**
     * How many cards the pager shows; shared by all adapters.
     */
    public static int visibleCount = 4;

    private final DownloadStateListener listener;

    public KeepReadingPagerAdapter(FragmentManager manager, DownloadStateListener listener) {
        super(manager);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position, so
        // the listener is passed in when the fragment is created.
        return ReadingBookFragment.newInstance(position, listener);
    }

    @Override
    public int getCount() {
        // The count is visibleCount, not the number of books. Because the field is static,
        // changing it affects every adapter, and a pager sees the change only after
        // notifyDataSetChanged.
        return visibleCount;
    }
}
