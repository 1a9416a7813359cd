/*
 * Draws one dot per page of a ViewPager and fills the one for the selected page. setViewPager
 * subscribes this view to page changes, onPageSelected stores the new index and redraws, and
 * onDraw derives dot size and spacing from the view's own width and height.
 */
package com.beldaza.reader.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one a page, the current one filled.
 */
public class CirclePageIndicator extends View implements ViewPagerAware {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF555555);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Unsubscribes from any previous pager first, so switching pagers leaves no stale listener
        // updating this view.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        // Read when attaching, because onPageSelected fires only on later changes.
        current = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter, the count is 0 and nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // The radius is a quarter of the height, so each dot's diameter is half the height.
        float radius = getHeight() / 4f;
        // Dot centres are 4 radii apart, leaving a 2-radius gap, so the row spans 4n-2 radii. For
        // example, width 200, height 20 and 4 pages give radius 5, a span of 70, and a first
        // centre at 70.
        float start = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            // The selected dot is filled, and the others are outlines drawn with the same paint.
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // onPageScrolled does nothing, so the filled dot jumps when a page is selected rather than
        // sliding with the swipe.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
