/*
 * Turns gestures on an ExpandableTagView into its behaviour. onDown stores the finger's offset
 * inside the tag on the view's touchStartX, and onSingleTapUp decides from the view's current
 * translation whether the tap expands the tag or goes to the view's listener.
 */
package com.beldaza.bqviewercontrols;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The tag's gestures: a touch records where the drag starts; a tap on the expanded tag goes to
 * its listener, a tap on the collapsed tag expands it.
 */
class ExpandableTagGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ExpandableTagView view;

    ExpandableTagGestureListener(ExpandableTagView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Raw screen X minus the view's X gives where inside the tag the finger went down. For
        // example, raw 300 with the view at 250 stores 50 on the view for the drag handling to
        // read.
        view.touchStartX = e.getRawX() - view.getX();
        // Returning true reports the down as handled to the GestureDetector.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Expanded is at rest at 0; a collapsed tag sits at collapsedOffset.
        boolean expanded = Math.abs(view.getTranslationX()) <= view.tapOffset;
        // Any translation beyond tapOffset, to either side, counts as collapsed, so the tap
        // expands the tag and the listener is not called.
        if (!expanded) {
            view.setExpanded(true);
        } else if (view.expandedTagTappedListener != null) {
            view.expandedTagTappedListener.onTagClick(view);
        }
        return true;
    }
}
