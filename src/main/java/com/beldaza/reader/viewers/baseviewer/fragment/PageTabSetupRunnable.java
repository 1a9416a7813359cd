/*
 * Runs once the pager is laid out and feeds its current item to a fresh DataPageChangeListener.
 * The first tab thus gets the same handling that later page changes get.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import android.support.v4.view.ViewPager;

import com.beldaza.reader.viewers.baseviewer.ViewIds;

/**
 * Once the data tabs are laid out: reports the screen of the tab shown first, as a page change
 * reports the others.
 */
class PageTabSetupRunnable implements Runnable {
    final ViewerDataFragment fragment;

    PageTabSetupRunnable(ViewerDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing is done while the fragment holds no activity.
        if (fragment.activity != null) {
            ViewPager pager = (ViewPager) fragment.rootView.findViewById(ViewIds.fragment_viewer_data_view_pager);
            new DataPageChangeListener(fragment).onPageSelected(pager.getCurrentItem());
        }
    }
}
