package com.beldaza.reader.viewers.baseviewer;

import com.beldaza.reader.R;

/**
 * Ids of the drawables the viewers set in code, which no id class of the first commit numbers;
 * they take aapt's.
 */
public final class DrawableIds {
    public static final int ic_action_txt = R.drawable.ic_action_txt;
}
