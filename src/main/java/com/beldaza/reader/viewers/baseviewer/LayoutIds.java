package com.beldaza.reader.viewers.baseviewer;

/**
 * Layout resource ids of the viewers' shared screens; each value equals the built id (see
 * com.beldaza.reader.LayoutIds).
 */
public final class LayoutIds {
    public static final int activity_base_viewer_search_bar = 2130903067;
    public static final int fragment_viewer_chapter_index = 2130903115;
    public static final int fragment_viewer_data = 2130903116;
    public static final int fragment_viewer_metadata = 2130903117;
    public static final int fragment_viewer_metadata_header_item = 2130903118;
    public static final int fragment_viewer_metadata_listview_item = 2130903119;
    public static final int fragment_viewer_metadata_row_item = 2130903120;
    public static final int fragment_viewer_search = 2130903121;
    public static final int fragment_viewer_search_metadata_row_item = 2130903122;
    public static final int quick_settings_action_provider = 2130903125;
}
