/*
 * Holds a flat table of named int constants, one per identifier, with no methods, no instance
 * state and nothing shared but the values themselves. Every field is public, static, final and set
 * from an int literal, so each is a compile-time constant that javac copies into any class that
 * refers to it; changing a value here does not reach already compiled callers until they are
 * rebuilt. The values run from 2131427328 to 2131427749 with no gaps and no repeats, 422 fields
 * for 422 numbers, though declaration order and numeric order part ways at two adjacent pairs.
 */
package com.beldaza.reader;

/**
 * Declared final, so no subclass can add to these names or hide them. All members are static, so
 * an instance would carry no data, and callers reach every value through the class name alone.
 */
public final class ViewIds {
	/**
	 * First and lowest value in the table. Reading down, each field is one more than the field
	 * above it, except at the two swapped pairs noted further on, so the Nth field holds
	 * 2131427328 + N - 1; for example progress_horizontal, the sixth field, holds 2131427328 + 5 =
	 * 2131427333.
	 */
	public final static int action_bar_activity_content = 2131427328;
	public final static int action_menu_divider = 2131427329;
	public final static int action_menu_presenter = 2131427330;
	public final static int home = 2131427331;
	public final static int progress_circular = 2131427332;
	public final static int progress_horizontal = 2131427333;
	/**
	 * The fields in this stretch use short plain-word names such as home, normal, none, always,
	 * never, end and up. If two classes that both declare one of these names are static-imported
	 * on demand, an unqualified use of that name becomes ambiguous and the compiler reports it
	 * where it is used, so writing ViewIds.none keeps such a reference unambiguous.
	 */
	public final static int listMode = 2131427334;
	public final static int normal = 2131427335;
	public final static int tabMode = 2131427336;
	public final static int disableHome = 2131427337;
	public final static int homeAsUp = 2131427338;
	public final static int showCustom = 2131427339;
	public final static int showHome = 2131427340;
	public final static int showTitle = 2131427341;
	public final static int useLogo = 2131427342;
	public final static int beginning = 2131427343;
	public final static int end = 2131427344;
	public final static int middle = 2131427345;
	public final static int none = 2131427346;
	public final static int hybrid = 2131427347;
	public final static int satellite = 2131427348;
	public final static int terrain = 2131427349;
	/**
	 * Because each field is a constant expression, it may serve as a case label in a switch over
	 * an int. That compiles only while the labelled values stay distinct, since duplicate case
	 * labels are rejected, and it is one reason every number in the table must remain unique when
	 * entries are added or edited.
	 */
	public final static int always = 2131427350;
	public final static int collapseActionView = 2131427351;
	public final static int ifRoom = 2131427352;
	public final static int never = 2131427353;
	public final static int withText = 2131427354;
	public final static int dialog = 2131427355;
	public final static int dropdown = 2131427356;
	public final static int holo_dark = 2131427357;
	public final static int holo_light = 2131427358;
	/**
	 * production, sandbox and strict_sandbox are ordinary consecutive entries, 2131427359,
	 * 2131427360 and 2131427361, which are 31, 32 and 33 past the starting value. Nothing in this
	 * class links them to each other beyond their adjacent numbers.
	 */
	public final static int production = 2131427359;
	public final static int sandbox = 2131427360;
	public final static int strict_sandbox = 2131427361;
	public final static int buyButton = 2131427362;
	public final static int selectionDetails = 2131427363;
	/**
	 * match_parent and wrap_content here are just the two numbers 2131427364 and 2131427365 from
	 * the same sequence. Any comparison against them compares against these large positive values,
	 * not against any other constant that happens to share the name.
	 */
	public final static int match_parent = 2131427364;
	public final static int wrap_content = 2131427365;
	public final static int book_now = 2131427366;
	public final static int buy_now = 2131427367;
	public final static int buy_with_google = 2131427368;
	public final static int classic = 2131427369;
	public final static int grayscale = 2131427370;
	public final static int monochrome = 2131427371;
	/**
	 * From action_bar_root (2131427372) through action_mode_close_button (2131427382) there are
	 * eleven consecutive values. Several other names in this run also contain action_bar, such as
	 * top_action_bar and split_action_bar, while up sits in the middle with 2131427379, so this
	 * group is only partly contiguous by name.
	 */
	public final static int action_bar_root = 2131427372;
	public final static int action_bar_container = 2131427373;
	public final static int action_bar = 2131427374;
	public final static int action_context_bar = 2131427375;
	public final static int split_action_bar = 2131427376;
	public final static int action_bar_overlay_layout = 2131427377;
	public final static int top_action_bar = 2131427378;
	public final static int up = 2131427379;
	public final static int action_bar_title = 2131427380;
	public final static int action_bar_subtitle = 2131427381;
	public final static int action_mode_close_button = 2131427382;
	public final static int activity_chooser_view_content = 2131427383;
	public final static int expand_activities_button = 2131427384;
	public final static int image = 2131427385;
	public final static int default_activity_button = 2131427386;
	public final static int list_item = 2131427387;
	public final static int icon = 2131427388;
	public final static int title = 2131427389;
	public final static int expanded_menu = 2131427390;
	public final static int checkbox = 2131427391;
	public final static int shortcut = 2131427392;
	public final static int radio = 2131427393;
	public final static int edit_query = 2131427394;
	/**
	 * From search_bar (2131427395) through search_voice_btn (2131427405) there are eleven
	 * consecutive values. submit_area (2131427403) sits inside the run without the search_ prefix,
	 * so a filter on that prefix alone finds ten of the eleven.
	 */
	public final static int search_bar = 2131427395;
	public final static int search_badge = 2131427396;
	public final static int search_button = 2131427397;
	public final static int search_edit_frame = 2131427398;
	public final static int search_mag_icon = 2131427399;
	public final static int search_plate = 2131427400;
	public final static int search_src_text = 2131427401;
	public final static int search_close_btn = 2131427402;
	public final static int submit_area = 2131427403;
	public final static int search_go_btn = 2131427404;
	public final static int search_voice_btn = 2131427405;
	/**
	 * The avc_ fields form one contiguous block of nine, from avc_skip_button at 2131427406 to
	 * avc_message_seedetails_textview at 2131427414, with no other names between them.
	 */
	public final static int avc_skip_button = 2131427406;
	public final static int avc_close_button = 2131427407;
	public final static int avc_container = 2131427408;
	public final static int avc_message_textview = 2131427409;
	public final static int avc_no_valid_os_textview = 2131427410;
	public final static int avc_update_button = 2131427411;
	public final static int avc_never_ask_again = 2131427412;
	public final static int avc_see_details_textview = 2131427413;
	public final static int avc_message_seedetails_textview = 2131427414;
	/**
	 * The activity_viewer_ fields run without interruption from activity_viewer_container
	 * (2131427415) to activity_viewer_fragments_container (2131427423), nine values.
	 * search_view_layout follows at 2131427424, just before the epubr_viewer block.
	 */
	public final static int activity_viewer_container = 2131427415;
	public final static int activity_viewer_reading_info_title = 2131427416;
	public final static int activity_viewer_reading_info_progress_bar = 2131427417;
	public final static int activity_viewer_reading_info_text_container = 2131427418;
	public final static int activity_viewer_reading_info_text_percentage_read = 2131427419;
	public final static int activity_viewer_reading_info_text_remaining_pages = 2131427420;
	public final static int activity_viewer_bottom_bar = 2131427421;
	public final static int activity_viewer_loading_book_progress_bar = 2131427422;
	public final static int activity_viewer_fragments_container = 2131427423;
	public final static int search_view_layout = 2131427424;
	/**
	 * The epubr_viewer fields here run as ten consecutive values, from epubr_viewer at 2131427425
	 * to epubr_viewer_step_anim_curl at 2131427434. A second epubr_viewer_bottombar group appears
	 * later at 2131427469, so the prefix spans two separate numeric ranges.
	 */
	public final static int epubr_viewer = 2131427425;
	public final static int epubr_viewer_webview_pagecalc = 2131427426;
	public final static int epubr_viewer_webview_prev = 2131427427;
	public final static int epubr_viewer_webview_next = 2131427428;
	public final static int epubr_viewer_webview_curr = 2131427429;
	public final static int epubr_viewer_step_info_over_webview = 2131427430;
	public final static int epubr_viewer_step_info_over_webview_bookmark = 2131427431;
	public final static int epubr_viewer_step_info_over_webview_wait_chapter_load = 2131427432;
	public final static int epubr_viewer_step_anim_capturelr = 2131427433;
	public final static int epubr_viewer_step_anim_curl = 2131427434;
	public final static int activity_epup_bottom_progress_bar = 2131427435;
	public final static int fullscreen_content_controls = 2131427436;
	public final static int activity_epub_sample_tag_relativelayout = 2131427437;
	public final static int activity_epub_reader_fragments_container = 2131427438;
	public final static int activity_help_webview = 2131427439;
	public final static int activity_help_progress_bar = 2131427440;
	/**
	 * The login_ fields are seven consecutive values, from login_view (2131427441) to
	 * login_webview (2131427447). The activity_mainapp_ group that follows takes the next five
	 * numbers, 2131427448 through 2131427452.
	 */
	public final static int login_view = 2131427441;
	public final static int login_false_web_page_logo = 2131427442;
	public final static int login_false_web_page = 2131427443;
	public final static int login_false_web_page_no_network = 2131427444;
	public final static int login_false_web_page_tryagain_button = 2131427445;
	public final static int login_wait_progressbar = 2131427446;
	public final static int login_webview = 2131427447;
	public final static int activity_mainapp_indeterminate_progressbar = 2131427448;
	public final static int activity_mainapp_swiperefreshlayout = 2131427449;
	public final static int activity_mainapp_drawerlayout = 2131427450;
	public final static int activity_mainapp_container = 2131427451;
	public final static int activity_mainapp_navigationdrawer = 2131427452;
	public final static int skip_button = 2131427453;
	public final static int ratings_linearlayout = 2131427454;
	public final static int like_it_textView = 2131427455;
	public final static int like_it_textView_message = 2131427456;
	public final static int rate_app_button = 2131427457;
	public final static int never_ask_again = 2131427458;
	public final static int back_button = 2131427459;
	public final static int seek_page = 2131427460;
	public final static int text_container = 2131427461;
	public final static int main_text = 2131427462;
	public final static int secondary_text = 2131427463;
	public final static int positive_feedback_button = 2131427464;
	public final static int negative_feedback_button = 2131427465;
	public final static int dialog_feedback_description = 2131427466;
	public final static int dialog_rating_bar = 2131427467;
	public final static int dialog_review_user_text = 2131427468;
	/**
	 * This second epubr_viewer group holds seven values, from epubr_viewer_bottombar at 2131427469
	 * to epubr_viewer_bottombar_page_value at 2131427475. It is 35 above
	 * epubr_viewer_step_anim_curl (2131427434), so code testing a single numeric range for every
	 * epubr_viewer name would have to include the unrelated values in between.
	 */
	public final static int epubr_viewer_bottombar = 2131427469;
	public final static int epubr_viewer_previous_position_button = 2131427470;
	public final static int epubr_viewer_bottombar_seek_page_container = 2131427471;
	public final static int epubr_viewer_bottombar_seek_page = 2131427472;
	public final static int epubr_viewer_bottombar_page = 2131427473;
	public final static int epubr_viewer_bottombar_page_percent = 2131427474;
	public final static int epubr_viewer_bottombar_page_value = 2131427475;
	public final static int info_header_container = 2131427476;
	public final static int separator_top = 2131427477;
	public final static int separator_top_shadow = 2131427478;
	public final static int info_header = 2131427479;
	public final static int info_header_text = 2131427480;
	public final static int expand_collapse_button = 2131427481;
	public final static int separator_bottom = 2131427482;
	public final static int separator_bottom_shadow = 2131427483;
	public final static int info_description_container = 2131427484;
	public final static int info_description_text = 2131427485;
	public final static int separator_description_bottom = 2131427486;
	public final static int expandable_text = 2131427487;
	public final static int expand_collapse = 2131427488;
	public final static int fragment_configuration_unlink_button = 2131427489;
	/**
	 * The fragment_home_ names are split by numbers. The keepreading and item fields take
	 * 2131427490 to 2131427509, the six fragment_store_gridview_item_ fields take 2131427510 to
	 * 2131427515, and the remaining fragment_home_store_recommendations_ fields resume at
	 * 2131427516 to 2131427519.
	 */
	public final static int fragment_home_keepreading_relativelayout = 2131427490;
	public final static int fragment_home_viewpager = 2131427491;
	public final static int fragment_home_keepreading_textview = 2131427492;
	public final static int fragment_home_circle_page_indicator = 2131427493;
	public final static int fragment_home_store_recommendations_container = 2131427494;
	public final static int fragment_home_keepreading_empty_relativelayout = 2131427495;
	public final static int fragment_home_keepreading_empty_imageview = 2131427496;
	public final static int fragment_home_keepreading_empty_textview = 2131427497;
	public final static int fragment_home_keepreading_empty_subtext_textview = 2131427498;
	public final static int fragment_home_keepreading_empty_explore_button = 2131427499;
	public final static int fragment_home_item_relativelayout = 2131427500;
	public final static int fragment_home_item_linearlayout = 2131427501;
	public final static int fragment_home_item_cover_imageview = 2131427502;
	public final static int fragment_home_item_title_textview = 2131427503;
	public final static int fragment_home_item_author_textview = 2131427504;
	public final static int fragment_home_item_percentage_textview = 2131427505;
	public final static int fragment_home_item_progressbar = 2131427506;
	public final static int fragment_home_item_lastreadtime_textview = 2131427507;
	public final static int fragment_home_item_notdownloaded_textview = 2131427508;
	public final static int fragment_home_item_cover_imageview_bg = 2131427509;
	public final static int fragment_store_gridview_item_root = 2131427510;
	public final static int fragment_store_gridview_item_wrapper = 2131427511;
	public final static int fragment_store_gridview_item_placeholder_cover_layout = 2131427512;
	public final static int fragment_store_gridview_item_placeholder_title = 2131427513;
	public final static int fragment_store_gridview_item_placeholder_author = 2131427514;
	public final static int fragment_store_gridview_item_cover_imageview = 2131427515;
	public final static int fragment_home_store_recommendations_root_layout = 2131427516;
	public final static int fragment_home_store_recommendations_title = 2131427517;
	public final static int fragment_home_store_recommendations_grid_view = 2131427518;
	public final static int fragment_home_store_recommendations_grid_view_empty = 2131427519;
	/**
	 * The fragment_library_ run starts here at 2131427520 and continues to 2131427602. Several
	 * fields inside it use other prefixes (fragment_book_details_extra_info_,
	 * fragment_epub_metadata_empty and one beginning fragment_librarv_), so a search on the
	 * fragment_library_ prefix alone does not find every value in that range.
	 */
	public final static int fragment_library_bq_reader_tab_strip = 2131427520;
	public final static int fragment_library_view_pager = 2131427521;
	public final static int fragment_library_main_container = 2131427522;
	public final static int fragment_library_no_books = 2131427523;
	public final static int fragment_library_loading_books = 2131427524;
	public final static int fragment_library_book_details_book_data_container = 2131427525;
	public final static int fragment_library_book_details_book_description_data_container = 2131427526;
	public final static int fragment_library_book_details_cover_container = 2131427527;
	public final static int fragment_library_book_details_cover = 2131427528;
	public final static int fragment_library_book_details_placeholder_cover_layout = 2131427529;
	public final static int fragment_library_book_details_placeholder_title = 2131427530;
	public final static int fragment_library_book_details_placeholder_author = 2131427531;
	public final static int fragment_library_book_details_title = 2131427532;
	public final static int fragment_library_book_details_author = 2131427533;
	public final static int fragment_library_book_details_metadata_container2 = 2131427534;
	public final static int fragment_library_book_details_bookmarks_container = 2131427535;
	public final static int fragment_library_book_details_bookmarks_icon = 2131427536;
	public final static int fragment_library_book_details_bookmarks_text = 2131427537;
	public final static int fragment_library_book_details_highlights_container = 2131427538;
	public final static int fragment_library_book_details_highlights_icon = 2131427539;
	public final static int fragment_library_book_details_highlights_text = 2131427540;
	public final static int fragment_library_book_details_notes_container = 2131427541;
	public final static int fragment_library_book_details_notes_icon = 2131427542;
	public final static int fragment_library_book_details_notes_text = 2131427543;
	public final static int fragment_library_book_details_metadata_lastreading = 2131427544;
	public final static int fragment_library_book_details_read_percent_text = 2131427545;
	public final static int fragment_library_book_details_read_percent_text_divider = 2131427546;
	public final static int fragment_library_book_details_last_read_text = 2131427547;
	/**
	 * fragment_book_details_extra_info_rating_container (2131427548) and
	 * fragment_book_details_extra_info_preorder_container (2131427551) lie inside the library
	 * book-details numbers. The three fields between them, 2131427549 and 2131427550, and the one
	 * after at 2131427552, keep the fragment_library_book_details_ prefix.
	 */
	public final static int fragment_book_details_extra_info_rating_container = 2131427548;
	public final static int fragment_library_book_details_metadata_your_rating_textview = 2131427549;
	public final static int fragment_library_book_details_user_rating = 2131427550;
	public final static int fragment_book_details_extra_info_preorder_container = 2131427551;
	public final static int fragment_library_book_details_preorder_details = 2131427552;
	public final static int fragment_library_book_details_book_info = 2131427553;
	/**
	 * Declaration order and numeric order disagree here.
	 * fragment_library_book_details_details_title holds 2131427555, while
	 * fragment_library_book_details_synopsis, declared after it, holds 2131427554. Reading the
	 * fields top to bottom therefore does not give ascending values at this point, so range checks
	 * should rely on the numbers, not the field order.
	 */
	public final static int fragment_library_book_details_details_title = 2131427555;
	public final static int fragment_library_book_details_synopsis = 2131427554;
	public final static int fragment_library_book_details_publisher = 2131427556;
	public final static int fragment_library_book_details_publisheddate = 2131427557;
	public final static int fragment_library_book_details_language = 2131427558;
	public final static int fragment_library_book_details_format = 2131427559;
	public final static int fragment_library_book_details_book_file_size = 2131427560;
	public final static int fragment_library_book_details_page_number = 2131427561;
	public final static int fragment_library_book_details_isbn = 2131427562;
	public final static int fragment_library_book_details_categories = 2131427563;
	public final static int fragment_librarv_books_swiperefreshlayout = 2131427564;
	public final static int fragment_library_selector_all_books_gridview = 2131427565;
	public final static int fragment_library_selector_all_books_listview = 2131427566;
	public final static int fragment_library_empty_relativelayout = 2131427567;
	public final static int fragment_library_empty_imageview = 2131427568;
	public final static int fragment_library_empty_subtext_textview = 2131427569;
	public final static int fragment_library_gridview_item_linearlayout = 2131427570;
	public final static int fragment_library_gridview_item_relativelayout = 2131427571;
	public final static int fragment_library_gridview_item_cover = 2131427572;
	public final static int fragment_library_gridview_item_placeholder_cover_layout = 2131427573;
	public final static int fragment_library_gridview_item_placeholder_title = 2131427574;
	public final static int fragment_library_gridview_item_placeholder_author = 2131427575;
	public final static int fragment_library_gridview_item_cover_imageview = 2131427576;
	public final static int fragment_library_gridview_item_plusicon_imageview = 2131427577;
	public final static int fragment_library_gridview_item_sample_imageview = 2131427578;
	public final static int fragment_library_gridview_item_premium_imageview = 2131427579;
	public final static int fragment_library_gridview_item_hint_textview = 2131427580;
	public final static int fragment_library_gridview_item_bookstatusicon_imageview = 2131427581;
	public final static int fragment_library_gridview_item_progressbar = 2131427582;
	public final static int fragment_library_listview_item_linearlayout = 2131427583;
	public final static int fragment_library_listview_item_cover_imageview = 2131427584;
	public final static int fragment_library_listview_item_title_textview = 2131427585;
	public final static int fragment_library_listview_item_author_textview = 2131427586;
	public final static int fragment_library_listview_item_progressbar = 2131427587;
	public final static int fragment_library_listview_item_ebiblio_daysleft_imageview = 2131427588;
	public final static int fragment_library_listview_item_daysleft_ebiblio_textview = 2131427589;
	public final static int fragment_library_listview_item_ebiblio_progressbar = 2131427590;
	public final static int fragment_library_listview_item_percentage_ebiblio_textview = 2131427591;
	public final static int fragment_library_listview_item_percentage_textview = 2131427592;
	public final static int fragment_library_listview_item_bookstatus_imageview = 2131427593;
	public final static int fragment_library_listview_item_bookstatus_textview = 2131427594;
	public final static int fragment_library_listview_item_plusicon_imageview = 2131427595;
	public final static int fragment_library_listview_item_hint_textview = 2131427596;
	public final static int fragment_library_loading_books_container = 2131427597;
	public final static int fragment_library_loading_progress = 2131427598;
	public final static int fragment_library_no_books_text = 2131427599;
	public final static int fragment_epub_metadata_empty = 2131427600;
	public final static int fragment_library_no_books_image = 2131427601;
	public final static int fragment_library_no_books_go_to_store = 2131427602;
	/**
	 * The navigation drawer fields take ten consecutive values, from navigation_drawer_list at
	 * 2131427603 to fragment_navigation_drawer_listview_item_textview at 2131427612.
	 * sync_separator_1 and sync_separator_2, at 2131427605 and 2131427606, sit inside this block.
	 */
	public final static int navigation_drawer_list = 2131427603;
	public final static int navigation_drawer_sync = 2131427604;
	public final static int sync_separator_1 = 2131427605;
	public final static int sync_separator_2 = 2131427606;
	public final static int fragment_navigation_drawer_sync_layout = 2131427607;
	public final static int fragment_navigation_drawer_sync_icon = 2131427608;
	public final static int fragment_navigation_drawer_sync_text = 2131427609;
	public final static int fragment_navigation_drawer_listview_item_linearlayout = 2131427610;
	public final static int fragment_navigation_drawer_listview_item_imageview = 2131427611;
	public final static int fragment_navigation_drawer_listview_item_textview = 2131427612;
	/**
	 * The fragment_store_ run begins at 2131427613 and reaches
	 * fragment_store_search_results_sort_by_text at 2131427686, 74 values in all. searchText, at
	 * 2131427675, interrupts it without that prefix, and fragment_store_gridview_item_ names also
	 * appear earlier among the fragment_home_ values.
	 */
	public final static int fragment_store_bq_reader_tab_strip = 2131427613;
	public final static int fragment_store_view_pager = 2131427614;
	public final static int fragment_store_main_container = 2131427615;
	public final static int fragment_store_book_details_main_data_container = 2131427616;
	public final static int fragment_store_book_details_cover_container = 2131427617;
	public final static int fragment_store_book_details_cover = 2131427618;
	public final static int fragment_store_book_details_placeholder_cover_layout = 2131427619;
	public final static int fragment_store_book_details_placeholder_title = 2131427620;
	public final static int fragment_store_book_details_placeholder_author = 2131427621;
	public final static int fragment_store_book_details_title = 2131427622;
	public final static int fragment_store_book_details_author = 2131427623;
	public final static int fragment_store_book_details_rating = 2131427624;
	public final static int fragment_store_book_details_languagepagesdate = 2131427625;
	public final static int fragment_store_book_details_buttons = 2131427626;
	public final static int fragment_store_book_details_buy_container = 2131427627;
	public final static int fragment_store_book_details_preorder_extra_info = 2131427628;
	public final static int fragment_store_book_details_extra_info = 2131427629;
	public final static int fragment_store_book_details_buy = 2131427630;
	public final static int fragment_store_book_details_available_on_subscription = 2131427631;
	public final static int fragment_store_book_details_available_on_subscription_separator_top = 2131427632;
	public final static int fragment_store_book_details_downloadsample = 2131427633;
	public final static int fragment_store_book_details_synopsis = 2131427634;
	public final static int fragment_store_book_details_book_info = 2131427635;
	public final static int fragment_store_book_details_details_title = 2131427636;
	public final static int fragment_store_book_details_publisher = 2131427637;
	public final static int fragment_store_book_details_publisheddate = 2131427638;
	public final static int fragment_store_book_details_language = 2131427639;
	public final static int fragment_store_book_details_format = 2131427640;
	public final static int fragment_store_book_details_page_number = 2131427641;
	public final static int fragment_store_book_details_book_file_size = 2131427642;
	public final static int fragment_store_book_details_isbn = 2131427643;
	public final static int fragment_store_book_details_categories = 2131427644;
	public final static int fragment_store_book_details_related_books_layout = 2131427645;
	public final static int fragment_store_book_details_recommended_title = 2131427646;
	public final static int fragment_store_book_details_related_books = 2131427647;
	public final static int fragment_store_book_details_host_view_pager = 2131427648;
	public final static int fragment_store_book_details_host_main_container = 2131427649;
	public final static int fragment_store_category_listview_item_textview = 2131427650;
	public final static int fragment_store_selector_swiperefreshlayout = 2131427651;
	public final static int fragment_store_selector_topsellers_gridview = 2131427652;
	public final static int fragment_store_configure_payment_web_view = 2131427653;
	public final static int fragment_store_gridview_item_cover = 2131427654;
	public final static int fragment_store_gridview_item_price_textview = 2131427655;
	public final static int fragment_store_layout_display_swiperefreshlayout = 2131427656;
	public final static int fragment_store_layout_display_scrollview = 2131427657;
	public final static int fragment_store_layout_display_item_container = 2131427658;
	public final static int fragment_store_gridview_discover_relativelayout_1 = 2131427659;
	public final static int fragment_store_layout_display_item_title_button = 2131427660;
	public final static int fragment_store_layout_display_item_title_text = 2131427661;
	public final static int fragment_store_layout_display_item_gridview = 2131427662;
	/**
	 * The fragment_store_payment_process_ fields form a block of twelve, from the cover imageview
	 * at 2131427663 to configure_quick_payment_button at 2131427674. pin_edittext and
	 * pin_repeat_edittext are adjacent, at 2131427671 and 2131427672.
	 */
	public final static int fragment_store_payment_process_cover_imageview = 2131427663;
	public final static int fragment_store_payment_process_title_textview = 2131427664;
	public final static int fragment_store_payment_process_author_textview = 2131427665;
	public final static int fragment_store_payment_process_price_textview = 2131427666;
	public final static int fragment_store_payment_process_no_account_defined_textview = 2131427667;
	public final static int fragment_store_payment_process_bank_account_pin_layout = 2131427668;
	public final static int fragment_store_payment_process_bank_account_textview = 2131427669;
	public final static int fragment_store_payment_process_pin_description_textview = 2131427670;
	public final static int fragment_store_payment_process_pin_edittext = 2131427671;
	public final static int fragment_store_payment_process_pin_repeat_edittext = 2131427672;
	public final static int fragment_store_payment_process_pay_button = 2131427673;
	public final static int fragment_store_payment_process_configure_quick_payment_button = 2131427674;
	/**
	 * searchText is the only camelCase name in this stretch. Its value, 2131427675, is one past
	 * the payment block and one before fragment_store_selector_relativelayout, so it belongs to
	 * the fragment_store_ numeric range even though its name does not.
	 */
	public final static int searchText = 2131427675;
	public final static int fragment_store_selector_relativelayout = 2131427676;
	public final static int fragment_store_search_results_swiperefreshlayout = 2131427677;
	public final static int fragment_store_search_results_gridview = 2131427678;
	public final static int fragment_store_search_loading_bar = 2131427679;
	public final static int fragment_store_searching_relativelayout = 2131427680;
	public final static int fragment_store_empty_relativelayout = 2131427681;
	public final static int fragment_store_empty_imageview = 2131427682;
	public final static int fragment_store_empty_textview = 2131427683;
	public final static int fragment_store_empty_subtext_textview = 2131427684;
	public final static int fragment_store_empty_explore_button = 2131427685;
	public final static int fragment_store_search_results_sort_by_text = 2131427686;
	/**
	 * The fragment_viewer_ fields take twenty consecutive values, from
	 * fragment_viewer_chapter_index_listview at 2131427687 to
	 * fragment_viewer_search_metadata_row_item_data at 2131427706. library_webview and the two
	 * note_dialog_ fields then follow at 2131427707 through 2131427709.
	 */
	public final static int fragment_viewer_chapter_index_listview = 2131427687;
	public final static int fragment_viewer_data_bq_reader_tab_strip = 2131427688;
	public final static int fragment_viewer_data_view_pager = 2131427689;
	public final static int fragment_viewer_data_main_container = 2131427690;
	public final static int fragment_viewer_metadata_list_view = 2131427691;
	public final static int fragment_viewer_metadata_empty = 2131427692;
	public final static int fragment_viewer_metadata_no_items_icon = 2131427693;
	public final static int fragment_viewer_metadata_no_items_text = 2131427694;
	public final static int fragment_viewer_metadata_no_items_description = 2131427695;
	public final static int fragment_viewer_metadata_row_item_title = 2131427696;
	public final static int fragment_viewer_metadata_listview_item_linearlayout = 2131427697;
	public final static int fragment_viewer_metadata_listview_item_textview = 2131427698;
	public final static int fragment_viewer_metadata_row_item_icon = 2131427699;
	public final static int fragment_viewer_metadata_row_item_title_container = 2131427700;
	public final static int fragment_viewer_metadata_row_item_date = 2131427701;
	public final static int fragment_viewer_metadata_row_item_description = 2131427702;
	public final static int fragment_viewer_search_results_list = 2131427703;
	public final static int fragment_viewer_search_results_no_results = 2131427704;
	public final static int fragment_viewer_search_results_list_loading = 2131427705;
	public final static int fragment_viewer_search_metadata_row_item_data = 2131427706;
	public final static int library_webview = 2131427707;
	public final static int note_dialog_text_in_range_text_view = 2131427708;
	public final static int note_dialog_content_edit_text = 2131427709;
	/**
	 * The viewer_settings_action_provider_ fields are 23 consecutive values, 2131427710 through
	 * 2131427732. Each container is followed by its own separator field; for example, the font
	 * type container is 2131427710, its spinner 2131427711 and its separator 2131427712.
	 */
	public final static int viewer_settings_action_provider_font_type_spinner_container = 2131427710;
	public final static int viewer_settings_action_provider_font_type_spinner = 2131427711;
	public final static int viewer_settings_action_provider_font_type_spinner_container_separator = 2131427712;
	public final static int viewer_settings_action_provider_font_size_seek_bar_container = 2131427713;
	public final static int viewer_settings_action_provider_font_size_seek_bar = 2131427714;
	public final static int viewer_settings_action_provider_font_size_auto_check_box = 2131427715;
	public final static int viewer_settings_action_provider_font_size_seek_bar_container_separator = 2131427716;
	public final static int viewer_settings_action_provider_brightness_seek_bar_container = 2131427717;
	public final static int viewer_settings_action_provider_brightness_seek_bar = 2131427718;
	public final static int viewer_settings_action_provider_brightness_auto_check_box = 2131427719;
	public final static int viewer_settings_action_provider_brightness_seek_bar_container_separator = 2131427720;
	public final static int viewer_settings_action_provider_page_transition_spinner_container = 2131427721;
	public final static int viewer_settings_action_provider_page_transition_spinner = 2131427722;
	public final static int viewer_settings_action_provider_page_transition_spinner_container_separator = 2131427723;
	public final static int viewer_settings_action_provider_reading_mode_toggle_group = 2131427724;
	public final static int viewer_settings_action_provider_reading_mode_day_button = 2131427725;
	public final static int viewer_settings_action_provider_reading_mode_night_button = 2131427726;
	public final static int viewer_settings_action_provider_reading_mode_beige_button = 2131427727;
	public final static int viewer_settings_action_provider_reading_mode_toggle_group_separator = 2131427728;
	public final static int viewer_settings_action_provider_orientation_checkbox_container = 2131427729;
	public final static int viewer_settings_action_provider_orientation_checkbox = 2131427730;
	public final static int viewer_settings_action_provider_orientation_checkbox_container_separator = 2131427731;
	public final static int viewer_settings_action_provider_see_more_settings_layout = 2131427732;
	/**
	 * This is the second place where order and value disagree. shop_view_new_webview holds
	 * 2131427734, while activity_showview_swiperefreshlayout, declared after it, holds 2131427733.
	 * Together with the earlier swapped pair, these are the only two points where a field is lower
	 * than the one above it.
	 */
	public final static int shop_view_new_webview = 2131427734;
	public final static int activity_showview_swiperefreshlayout = 2131427733;
	/**
	 * The remaining fields are fifteen consecutive values, 2131427735 through 2131427749. They
	 * cover the activity_baseviewer_menu_, epubr_menu_, fragment_library_menu_ and fragment_store_
	 * search and menu names, each group following directly on the last.
	 */
	public final static int activity_baseviewer_menu_book_search = 2131427735;
	public final static int activity_baseviewer_menu_book_metadata = 2131427736;
	public final static int activity_baseviewer_menu_book_settings = 2131427737;
	public final static int epubr_menu_text_selection_highlight = 2131427738;
	public final static int epubr_menu_text_selection_create_note = 2131427739;
	public final static int fragment_library_menu_action_search = 2131427740;
	public final static int fragment_library_menu_action_dropdown_root = 2131427741;
	public final static int fragment_library_menu_show_as_list_action = 2131427742;
	public final static int fragment_library_menu_show_as_grid_action = 2131427743;
	public final static int fragment_library_menu_order_by_action = 2131427744;
	public final static int fragment_store_menu_action_search = 2131427745;
	public final static int fragment_store_search_result_menu = 2131427746;
	public final static int fragment_store_search_result_sort_by = 2131427747;
	public final static int fragment_store_search_result_filter_language = 2131427748;
	/**
	 * This is the highest value in the table. It still fits in int with 2147483647 - 2131427749 =
	 * 16055898 to spare before Integer.MAX_VALUE, so none of these literals needs a long suffix.
	 * Any added field must use a number not already taken, or switch statements over these
	 * constants will stop compiling.
	 */
	public final static int fragment_store_search_result_filter_price_range = 2131427749;
}
