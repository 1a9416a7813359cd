package com.beldaza.reader.components;

import android.support.v4.view.ViewPager;

/**
 * Adds the method setViewPager to mark a class as being aware
 * of the view pager calling it.
 */
public interface ViewPagerAware extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager pager);
}
