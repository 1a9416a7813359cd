/*
 * Holds view and item ID constants for Android lookups such as findViewById and menu item checks.
 * They are compile-time ints, so their values are copied into reading classes when those classes
 * are compiled, and a changed value needs those readers rebuilt. Every value starts with 0x7f0b,
 * and the fields are not in value order. Some names, such as action_bar, also appear in
 * ColorResources with a different value.
 */
package com.beldaza.reader.viewers.epubviewer;

public final class IdResources {
	/**
	 * Menu item IDs: search 0x7f0b0197, metadata 0x7f0b0198 and settings 0x7f0b0199, so the listed
	 * order is not value order.
	 */
	public static final int activity_baseviewer_menu_book_metadata = 0x7f0b0198;
	public static final int activity_baseviewer_menu_book_search = 0x7f0b0197;
	public static final int activity_baseviewer_menu_book_settings = 0x7f0b0199;
	/**
	 * Epub activity IDs: container 0x7f0b006e, sample tag 0x7f0b006d and bottom progress bar
	 * 0x7f0b006b, listed in the reverse of their value order.
	 */
	public static final int activity_epub_reader_fragments_container = 0x7f0b006e;
	public static final int activity_epub_sample_tag_relativelayout = 0x7f0b006d;
	public static final int activity_epup_bottom_progress_bar = 0x7f0b006b;
	public static final int activity_showview_swiperefreshlayout = 0x7f0b0195;
	/**
	 * activity_viewer IDs cover 0x7f0b0057 to 0x7f0b005f. The container is lowest, then the title
	 * at 0x7f0b0058, then the reading-info views at 0x7f0b0059 to 0x7f0b005c.
	 */
	public static final int activity_viewer_bottom_bar = 0x7f0b005d;
	public static final int activity_viewer_container = 0x7f0b0057;
	public static final int activity_viewer_fragments_container = 0x7f0b005f;
	public static final int activity_viewer_loading_book_progress_bar = 0x7f0b005e;
	public static final int activity_viewer_reading_info_progress_bar = 0x7f0b0059;
	public static final int activity_viewer_reading_info_text_container = 0x7f0b005a;
	public static final int activity_viewer_reading_info_text_percentage_read = 0x7f0b005b;
	public static final int activity_viewer_reading_info_text_remaining_pages = 0x7f0b005c;
	public static final int activity_viewer_reading_info_title = 0x7f0b0058;
	public static final int back_button = 0x7f0b0083;
	public static final int buyButton = 0x7f0b0022;
	public static final int default_activity_button = 0x7f0b003a;
	public static final int dialog_feedback_description = 0x7f0b008a;
	public static final int dialog_rating_bar = 0x7f0b008b;
	public static final int expand_activities_button = 0x7f0b0038;
	public static final int expanded_menu = 0x7f0b003e;
	/**
	 * fragment_viewer IDs span 0x7f0b0167 to 0x7f0b017a. Within metadata rows, the title at
	 * 0x7f0b0170 sits apart from the icon, title container, date and description at 0x7f0b0173 to
	 * 0x7f0b0176.
	 */
	public static final int fragment_viewer_chapter_index_listview = 0x7f0b0167;
	public static final int fragment_viewer_data_bq_reader_tab_strip = 0x7f0b0168;
	public static final int fragment_viewer_data_main_container = 0x7f0b016a;
	public static final int fragment_viewer_data_view_pager = 0x7f0b0169;
	public static final int fragment_viewer_metadata_empty = 0x7f0b016c;
	public static final int fragment_viewer_metadata_list_view = 0x7f0b016b;
	public static final int fragment_viewer_metadata_listview_item_linearlayout = 0x7f0b0171;
	public static final int fragment_viewer_metadata_listview_item_textview = 0x7f0b0172;
	public static final int fragment_viewer_metadata_no_items_description = 0x7f0b016f;
	public static final int fragment_viewer_metadata_no_items_icon = 0x7f0b016d;
	public static final int fragment_viewer_metadata_no_items_text = 0x7f0b016e;
	public static final int fragment_viewer_metadata_row_item_date = 0x7f0b0175;
	public static final int fragment_viewer_metadata_row_item_description = 0x7f0b0176;
	public static final int fragment_viewer_metadata_row_item_icon = 0x7f0b0173;
	public static final int fragment_viewer_metadata_row_item_title = 0x7f0b0170;
	public static final int fragment_viewer_metadata_row_item_title_container = 0x7f0b0174;
	public static final int fragment_viewer_search_metadata_row_item_data = 0x7f0b017a;
	/**
	 * Search results: list 0x7f0b0177, no-results view 0x7f0b0178, loading view 0x7f0b0179, with
	 * row data at 0x7f0b017a.
	 */
	public static final int fragment_viewer_search_results_list = 0x7f0b0177;
	public static final int fragment_viewer_search_results_list_loading = 0x7f0b0179;
	public static final int fragment_viewer_search_results_no_results = 0x7f0b0178;
	public static final int fullscreen_content_controls = 0x7f0b006c;
	public static final int grayscale = 0x7f0b002a;
	public static final int monochrome = 0x7f0b002b;
	/**
	 * The note dialog's text-in-range view, 0x7f0b017c, comes before the edit text, 0x7f0b017d, by
	 * value, though it is listed after it.
	 */
	public static final int note_dialog_content_edit_text = 0x7f0b017d;
	public static final int note_dialog_text_in_range_text_view = 0x7f0b017c;
	public static final int radio = 0x7f0b0041;
	/**
	 * Search view parts take 0x7f0b0043 to 0x7f0b004d, with edit_query just below at 0x7f0b0042
	 * and search_view_layout apart at 0x7f0b0060.
	 */
	public static final int search_badge = 0x7f0b0044;
	public static final int search_bar = 0x7f0b0043;
	public static final int search_button = 0x7f0b0045;
	public static final int search_close_btn = 0x7f0b004a;
	public static final int search_edit_frame = 0x7f0b0046;
	public static final int search_go_btn = 0x7f0b004c;
	public static final int search_mag_icon = 0x7f0b0047;
	public static final int search_plate = 0x7f0b0048;
	public static final int search_src_text = 0x7f0b0049;
	public static final int search_view_layout = 0x7f0b0060;
	public static final int search_voice_btn = 0x7f0b004d;
	public static final int submit_area = 0x7f0b004b;
	/**
	 * Short generic names such as title and icon hold IDs from 0x7f0b0039 to 0x7f0b0040, listed
	 * out of value order.
	 */
	public static final int checkbox = 0x7f0b003f;
	public static final int icon = 0x7f0b003c;
	public static final int image = 0x7f0b0039;
	public static final int list_item = 0x7f0b003b;
	public static final int shortcut = 0x7f0b0040;
	public static final int title = 0x7f0b003d;
	/**
	 * book_now through classic take 0x7f0b0026 to 0x7f0b0029, and selectionDetails takes
	 * 0x7f0b0023, next to buyButton at 0x7f0b0022.
	 */
	public static final int book_now = 0x7f0b0026;
	public static final int buy_now = 0x7f0b0027;
	public static final int buy_with_google = 0x7f0b0028;
	public static final int classic = 0x7f0b0029;
	public static final int selectionDetails = 0x7f0b0023;
	/**
	 * Quick-settings controls span 0x7f0b017e to 0x7f0b0194. Within each setting the IDs rise from
	 * container to control to auto check box to separator, for example brightness at 0x7f0b0185,
	 * 0x7f0b0186, 0x7f0b0187 and 0x7f0b0188, while the fields here are listed alphabetically.
	 */
	public static final int viewer_settings_action_provider_brightness_auto_check_box = 0x7f0b0187;
	public static final int viewer_settings_action_provider_brightness_seek_bar = 0x7f0b0186;
	public static final int viewer_settings_action_provider_brightness_seek_bar_container = 0x7f0b0185;
	public static final int viewer_settings_action_provider_brightness_seek_bar_container_separator = 0x7f0b0188;
	public static final int viewer_settings_action_provider_font_size_auto_check_box = 0x7f0b0183;
	public static final int viewer_settings_action_provider_font_size_seek_bar = 0x7f0b0182;
	public static final int viewer_settings_action_provider_font_size_seek_bar_container = 0x7f0b0181;
	public static final int viewer_settings_action_provider_font_size_seek_bar_container_separator = 0x7f0b0184;
	public static final int viewer_settings_action_provider_font_type_spinner = 0x7f0b017f;
	public static final int viewer_settings_action_provider_font_type_spinner_container = 0x7f0b017e;
	public static final int viewer_settings_action_provider_font_type_spinner_container_separator = 0x7f0b0180;
	/**
	 * Orientation, 0x7f0b0191 to 0x7f0b0193, and the see-more layout, 0x7f0b0194, come last by
	 * value, although orientation is listed before page transition.
	 */
	public static final int viewer_settings_action_provider_orientation_checkbox = 0x7f0b0192;
	public static final int viewer_settings_action_provider_orientation_checkbox_container = 0x7f0b0191;
	public static final int viewer_settings_action_provider_orientation_checkbox_container_separator = 0x7f0b0193;
	public static final int viewer_settings_action_provider_page_transition_spinner = 0x7f0b018a;
	public static final int viewer_settings_action_provider_page_transition_spinner_container = 0x7f0b0189;
	public static final int viewer_settings_action_provider_page_transition_spinner_container_separator = 0x7f0b018b;
	/**
	 * Reading mode uses a toggle group, 0x7f0b018c, in place of a container. Its buttons rise day
	 * 0x7f0b018d, night 0x7f0b018e, beige 0x7f0b018f, followed by the separator at 0x7f0b0190.
	 */
	public static final int viewer_settings_action_provider_reading_mode_beige_button = 0x7f0b018f;
	public static final int viewer_settings_action_provider_reading_mode_day_button = 0x7f0b018d;
	public static final int viewer_settings_action_provider_reading_mode_night_button = 0x7f0b018e;
	public static final int viewer_settings_action_provider_reading_mode_toggle_group = 0x7f0b018c;
	public static final int viewer_settings_action_provider_reading_mode_toggle_group_separator = 0x7f0b0190;
	public static final int viewer_settings_action_provider_see_more_settings_layout = 0x7f0b0194;
	public static final int shop_view_new_webview = 0x7f0b0196;
	/**
	 * action_bar IDs sit at 0x7f0b002c to 0x7f0b0035, except action_bar_activity_content at
	 * 0x7f0b0000. action_bar and action_bar_title here are view IDs, unlike the colors of the same
	 * names.
	 */
	public static final int action_bar = 0x7f0b002e;
	public static final int action_bar_activity_content = 0x7f0b0000;
	public static final int action_bar_container = 0x7f0b002d;
	public static final int action_bar_overlay_layout = 0x7f0b0031;
	public static final int action_bar_root = 0x7f0b002c;
	public static final int action_bar_subtitle = 0x7f0b0035;
	public static final int action_bar_title = 0x7f0b0034;
	public static final int action_context_bar = 0x7f0b002f;
	public static final int action_menu_divider = 0x7f0b0001;
	public static final int action_menu_presenter = 0x7f0b0002;
	public static final int action_mode_close_button = 0x7f0b0036;
	public static final int activity_chooser_view_content = 0x7f0b0037;
	public static final int beginning = 0x7f0b000f;
	public static final int collapseActionView = 0x7f0b0017;
	public static final int dialog = 0x7f0b001b;
	public static final int disableHome = 0x7f0b0009;
	public static final int dropdown = 0x7f0b001c;
	public static final int edit_query = 0x7f0b0042;
	public static final int end = 0x7f0b0010;
	/**
	 * The epubr_menu_text_selection items, 0x7f0b019a and 0x7f0b019b, are the highest IDs in this
	 * class. They share their prefix with the epubr_menu_text_selection menu in MenuResources.
	 */
	public static final int epubr_menu_text_selection_highlight = 0x7f0b019a;
	public static final int epubr_menu_text_selection_create_note = 0x7f0b019b;
	/**
	 * epubr_viewer parts: the viewer is 0x7f0b0061 and the step overlays are 0x7f0b0066 to
	 * 0x7f0b006a. The bottom bar and its children run from 0x7f0b008d to 0x7f0b0093.
	 */
	public static final int epubr_viewer = 0x7f0b0061;
	public static final int epubr_viewer_bottombar = 0x7f0b008d;
	public static final int epubr_viewer_previous_position_button = 0x7f0b008e;
	public static final int epubr_viewer_bottombar_seek_page_container = 0x7f0b008f;
	public static final int epubr_viewer_bottombar_seek_page = 0x7f0b0090;
	public static final int epubr_viewer_bottombar_page = 0x7f0b0091;
	public static final int epubr_viewer_bottombar_page_percent = 0x7f0b0092;
	public static final int epubr_viewer_bottombar_page_value = 0x7f0b0093;
	/**
	 * The four webview IDs are listed curr, next, prev, pagecalc, the reverse of their value order
	 * 0x7f0b0065 down to 0x7f0b0062.
	 */
	public static final int epubr_viewer_webview_curr = 0x7f0b0065;
	public static final int epubr_viewer_webview_next = 0x7f0b0064;
	public static final int epubr_viewer_webview_prev = 0x7f0b0063;
	public static final int epubr_viewer_webview_pagecalc = 0x7f0b0062;
	public static final int epubr_viewer_step_info_over_webview_bookmark = 0x7f0b0067;
	public static final int epubr_viewer_step_info_over_webview_wait_chapter_load = 0x7f0b0068;
	public static final int epubr_viewer_step_anim_capturelr = 0x7f0b0069;
	public static final int epubr_viewer_step_anim_curl = 0x7f0b006a;
	public static final int epubr_viewer_step_info_over_webview = 0x7f0b0066;
	/**
	 * Names such as home, listMode, ifRoom, never and always are plain ID constants like the
	 * others, with values between 0x7f0b0003 and 0x7f0b0021.
	 */
	public static final int home = 0x7f0b0003;
	public static final int homeAsUp = 0x7f0b000a;
	public static final int hybrid = 0x7f0b0013;
	public static final int ifRoom = 0x7f0b0018;
	public static final int listMode = 0x7f0b0006;
	public static final int middle = 0x7f0b0011;
	public static final int normal = 0x7f0b0007;
	public static final int none = 0x7f0b0012;
	/**
	 * main_text, secondary_text, text_container and seek_page take 0x7f0b0084 to 0x7f0b0087, next
	 * to back_button at 0x7f0b0083.
	 */
	public static final int main_text = 0x7f0b0086;
	public static final int secondary_text = 0x7f0b0087;
	public static final int progress_circular = 0x7f0b0004;
	public static final int progress_horizontal = 0x7f0b0005;
	public static final int satellite = 0x7f0b0014;
	public static final int showCustom = 0x7f0b000b;
	public static final int showHome = 0x7f0b000c;
	public static final int showTitle = 0x7f0b000d;
	public static final int split_action_bar = 0x7f0b0030;
	public static final int tabMode = 0x7f0b0008;
	public static final int terrain = 0x7f0b0015;
	public static final int text_container = 0x7f0b0085;
	public static final int seek_page = 0x7f0b0084;
	public static final int useLogo = 0x7f0b000e;
	public static final int up = 0x7f0b0033;
	public static final int withText = 0x7f0b001a;
	public static final int never = 0x7f0b0019;
	public static final int top_action_bar = 0x7f0b0032;
	/**
	 * match_parent and wrap_content are the IDs 0x7f0b0024 and 0x7f0b0025, not the
	 * ViewGroup.LayoutParams size values, so they do not work as widths or heights.
	 */
	public static final int match_parent = 0x7f0b0024;
	public static final int wrap_content = 0x7f0b0025;
	public static final int always = 0x7f0b0016;
	public static final int holo_dark = 0x7f0b001d;
	public static final int holo_light = 0x7f0b001e;
	/**
	 * sandbox, 0x7f0b0020, is listed after production, 0x7f0b001f, so here too listing order
	 * differs from value order. strict_sandbox, 0x7f0b0021, is the last field.
	 */
	public static final int sandbox = 0x7f0b0020;
	public static final int production = 0x7f0b001f;
	public static final int strict_sandbox = 0x7f0b0021;
}
