package com.beldaza.reader.viewers.baseviewer;

/**
 * Layout resource ids of the viewers' shared screens: the built ids that
 * com.beldaza.reader.LayoutIds holds.
 */
public final class LayoutIds {
    public static final int fragment_viewer_chapter_index = com.beldaza.reader.LayoutIds.fragment_viewer_chapter_index;
    public static final int fragment_viewer_data = com.beldaza.reader.LayoutIds.fragment_viewer_data;
    public static final int fragment_viewer_metadata = com.beldaza.reader.LayoutIds.fragment_viewer_metadata;
    public static final int fragment_viewer_metadata_header_item = com.beldaza.reader.LayoutIds.fragment_viewer_metadata_header_item;
    public static final int fragment_viewer_metadata_listview_item = com.beldaza.reader.LayoutIds.fragment_viewer_metadata_listview_item;
    public static final int fragment_viewer_metadata_row_item = com.beldaza.reader.LayoutIds.fragment_viewer_metadata_row_item;
    public static final int fragment_viewer_search = com.beldaza.reader.LayoutIds.fragment_viewer_search;
    public static final int fragment_viewer_search_metadata_row_item = com.beldaza.reader.LayoutIds.fragment_viewer_search_metadata_row_item;
    public static final int quick_settings_action_provider = com.beldaza.reader.LayoutIds.quick_settings_action_provider;
}
