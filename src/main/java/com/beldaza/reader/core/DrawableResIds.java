/*
 * Republishes as plain constants the R.drawable ids that the search view's styler and the reader
 * set in code. Each field has the same value as its R.drawable counterpart, fixed when R is
 * generated.
 */
package com.beldaza.reader.core;

import com.beldaza.reader.R;

/**
 * Ids of the drawables set in code by the search view's styler and the reader, as aapt numbers
 * them (see also com.beldaza.reader.DrawableIds).
 */
public final class DrawableResIds {
    public static final int apptheme_textfield_searchview = R.drawable.apptheme_textfield_searchview;
    public static final int apptheme_textfield_searchview_right = R.drawable.apptheme_textfield_searchview_right;
    public static final int ic_action_cancel = R.drawable.ic_action_cancel;
    public static final int ic_action_mic = R.drawable.ic_action_mic;
    public static final int ic_buscador = R.drawable.ic_buscador;
    public static final int fragment_viewer_progressbar = R.drawable.fragment_viewer_progressbar;
}
