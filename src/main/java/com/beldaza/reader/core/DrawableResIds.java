package com.beldaza.reader.core;

/**
 * Ids of the drawables the reader's views set in code. No id class of the first commit numbers
 * them, so they take aapt's.
 */
public final class DrawableResIds {
    public static final int fragment_viewer_progressbar = R.drawable.fragment_viewer_progressbar;
}
