/*
 * Makes a GridView measure to the full height of all its rows. Inside a scroll view the outer view
 * then does all the scrolling, and the grid never scrolls its own content. Widths are measured as
 * GridView does.
 */
package com.beldaza.reader.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid as tall as all its rows, for grids inside a scroll view (the store's sections), which
 * then scroll with the page instead of on their own.
 */
public class ExpandedHeightGridView extends GridView {

    public ExpandedHeightGridView(Context context) {
        super(context);
    }

    public ExpandedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes AT_MOST with the largest size a MeasureSpec can carry, since its
        // top two bits hold the mode. GridView then sums the heights of all its rows instead of
        // filling the height the parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
