/*
 * A single callback: the host receives the tapped entry and the list's first visible row together.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

/**
 * The host of the chapter index: hears which entry of the list was tapped (its position) and where
 * the list was scrolled to.
 */
public interface ChapterInteractionListener {
    void onChapterSelected(int position, int firstVisiblePosition);
}
