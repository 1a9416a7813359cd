/*
 * Receives the tapped tag itself as its argument, so one listener can serve several tags.
 */
package com.beldaza.bqviewercontrols;

/**
 * Told when the user taps an ExpandableTagView that is expanded.
 */
public interface OnExpandedTagTappedListener {

    void onTagClick(ExpandableTagView view);
}
