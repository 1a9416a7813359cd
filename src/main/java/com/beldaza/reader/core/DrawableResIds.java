package com.beldaza.reader.core;

import com.beldaza.reader.R;

/**
 * Ids of the drawables set in code that no id class of the first commit numbers: the search
 * view's (see com.beldaza.reader.DrawableIds) and the reader's; they take aapt's.
 */
public final class DrawableResIds {
    public static final int apptheme_textfield_searchview = R.drawable.apptheme_textfield_searchview;
    public static final int apptheme_textfield_searchview_right = R.drawable.apptheme_textfield_searchview_right;
    public static final int ic_action_cancel = R.drawable.ic_action_cancel;
    public static final int ic_action_mic = R.drawable.ic_action_mic;
    public static final int ic_buscador = R.drawable.ic_buscador;
    public static final int fragment_viewer_progressbar = R.drawable.fragment_viewer_progressbar;
}
