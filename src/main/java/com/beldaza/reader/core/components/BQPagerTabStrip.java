/*
 * A horizontal strip of equal-width text tabs built from a ViewPager's adapter. setViewPager
 * registers the strip as a page-change listener, builds one tab per page and bolds the current
 * one; later selections re-bold through markTab. All three page-change events are forwarded to one
 * optional listener set with setOnPageChangeListener. Tabs are built only in setViewPager.
 */
package com.beldaza.reader.core.components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a view pager: one per page, named by the page's title; a tap on one shows its page
 * while the pager's paging is on, and the tab of the page shown is bold. Page changes are passed
 * on to a listener.
 */
public class BQPagerTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public BQPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        // The pager must already have its adapter; its page count and titles decide the tabs.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // A final copy of i, because the anonymous click listener needs a fixed page index.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A DisabledViewPager with paging off ignores tab taps as well, so taps cannot
                    // reach pages that swipes cannot. Any other pager always switches.
                    if (!(pager instanceof DisabledViewPager) || ((DisabledViewPager) pager).isPagingEnabled()) {
                        pager.setCurrentItem(page);
                    }
                }
            });
            // Width 0 with weight 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the pager's current page now, without waiting for a selection event.
        markTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void markTab(int page) {
        // Every child is a TextView, as setViewPager adds them. A page index outside the range
        // leaves all tabs normal.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, i == page ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is marked before the listener runs, so the listener sees the strip already
        // updated.
        markTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
