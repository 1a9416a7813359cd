/*
 * A ViewPager with a flag that, when false, makes it neither intercept nor handle touches, so
 * swipes do nothing. setCurrentItem still changes pages.
 */
package com.beldaza.reader.core.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be turned off.
 */
public class DisabledViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public DisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips ViewPager entirely while paging is off, so no drag is ever
        // started.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
