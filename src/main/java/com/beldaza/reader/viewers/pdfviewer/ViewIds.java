/*
 * Names int id values as public constants, grouped by screen area, so code can refer to them by
 * name instead of by raw number. Most are initialized with literals, which makes them compile-time
 * constants that javac copies into callers. Three are blank finals filled in by the static block
 * at the end: activity_viewer_container, activity_viewer_bottom_bar and
 * activity_viewer_loading_book_progress_bar. Within a group the values often do not follow
 * declaration order.
 */
package com.beldaza.reader.viewers.pdfviewer;

/**
 * View id constants.
 */
public final class ViewIds {

  /**
   * Blank final: its value comes from the static block, so it is not a compile-time constant and
   * cannot be a switch case label, while neighbours initialized with literals can.
   */
  public static final int activity_viewer_container;
  /**
   * The reading info ids are consecutive: the title is 2131427416, and progress bar, text
   * container, percentage read and remaining pages take the values ending 417 to 420.
   */
  public static final int activity_viewer_reading_info_title = 2131427416;
  public static final int activity_viewer_reading_info_progress_bar = 2131427417;
  public static final int activity_viewer_reading_info_text_container = 2131427418;
  public static final int activity_viewer_reading_info_text_percentage_read = 2131427419;
  public static final int activity_viewer_reading_info_text_remaining_pages = 2131427420;
  /**
   * The fragments container comes after 2131427421 and 2131427422, which the static block assigns
   * to the bottom bar and the loading progress bar.
   */
  public static final int activity_viewer_fragments_container = 2131427423;
  /**
   * Also set in the static block, so reading it makes ViewIds initialize instead of using a number
   * copied in at compile time.
   */
  public static final int activity_viewer_bottom_bar;
  public static final int activity_viewer_loading_book_progress_bar;

  /**
   * Bottom bar ids run from 2131427469 (the bar) through 2131427475. The previous position button
   * is 470, and the seek and page ids follow, with page percent (474) declared after page value
   * (475).
   */
  public static final int epubr_viewer_bottombar_seek_page_container = 2131427471;
  public static final int epubr_viewer_bottombar_seek_page = 2131427472;
  public static final int epubr_viewer_bottombar_page = 2131427473;
  public static final int epubr_viewer_bottombar_page_value = 2131427475;
  public static final int epubr_viewer_bottombar_page_percent = 2131427474;
  public static final int epubr_viewer_previous_position_button = 2131427470;

  public static final int epubr_viewer_bottombar = 2131427469;

  /**
   * Fragment ids span 2131427687 to 2131427706 but are not declared in numeric order. For example,
   * the chapter index list view (687) is listed after the tab strip (688) and the view pager
   * (689).
   */
  public static final int fragment_viewer_data_main_container = 2131427690;
  public static final int fragment_viewer_data_bq_reader_tab_strip = 2131427688;
  public static final int fragment_viewer_data_view_pager = 2131427689;
  public static final int fragment_viewer_chapter_index_listview = 2131427687;
  public static final int fragment_viewer_metadata_list_view = 2131427691;
  public static final int fragment_viewer_metadata_empty = 2131427692;
  public static final int fragment_viewer_metadata_no_items_icon = 2131427693;
  public static final int fragment_viewer_metadata_no_items_text = 2131427694;
  public static final int fragment_viewer_metadata_no_items_description = 2131427695;
  /**
   * Metadata row item ids: title 2131427696, icon 699, title container 700, date 701 and
   * description 702. The two listview item ids declared below sit at 697 and 698.
   */
  public static final int fragment_viewer_metadata_row_item_title = 2131427696;
  public static final int fragment_viewer_metadata_row_item_title_container = 2131427700;
  public static final int fragment_viewer_metadata_row_item_date = 2131427701;
  public static final int fragment_viewer_metadata_row_item_description = 2131427702;
  public static final int fragment_viewer_metadata_row_item_icon = 2131427699;
  /**
   * The loading view is 2131427705, the results list 703 and the no-results view 704, so the
   * declaration order is not the numeric order.
   */
  public static final int fragment_viewer_search_results_list_loading = 2131427705;
  public static final int fragment_viewer_search_results_list = 2131427703;
  public static final int fragment_viewer_search_results_no_results = 2131427704;
  public static final int fragment_viewer_metadata_listview_item_textview = 2131427698;
  public static final int fragment_viewer_metadata_listview_item_linearlayout = 2131427697;
  public static final int fragment_viewer_search_metadata_row_item_data = 2131427706;

  /**
   * Settings action provider ids run from 2131427710 to 2131427732. Each control's container comes
   * just before the control and its separator just after it; for example, the font type container
   * is 710, its spinner 711 and its separator 712.
   */
  public static final int viewer_settings_action_provider_font_type_spinner = 2131427711;
  public static final int viewer_settings_action_provider_font_type_spinner_container = 2131427710;
  public static final int viewer_settings_action_provider_font_type_spinner_container_separator = 2131427712;
  public static final int viewer_settings_action_provider_font_size_seek_bar = 2131427714;
  public static final int viewer_settings_action_provider_font_size_seek_bar_container = 2131427713;
  public static final int viewer_settings_action_provider_font_size_auto_check_box = 2131427715;
  public static final int viewer_settings_action_provider_font_size_seek_bar_container_separator = 2131427716;
  public static final int viewer_settings_action_provider_brightness_seek_bar = 2131427718;
  public static final int viewer_settings_action_provider_brightness_seek_bar_container = 2131427717;
  public static final int viewer_settings_action_provider_brightness_auto_check_box = 2131427719;
  public static final int viewer_settings_action_provider_brightness_seek_bar_container_separator = 2131427720;
  public static final int viewer_settings_action_provider_page_transition_spinner = 2131427722;
  public static final int viewer_settings_action_provider_page_transition_spinner_container = 2131427721;
  public static final int viewer_settings_action_provider_page_transition_spinner_container_separator = 2131427723;
  /**
   * The reading mode group has no container id. The group is 724, its day, night and beige buttons
   * are 725 to 727, and its separator is 728.
   */
  public static final int viewer_settings_action_provider_reading_mode_toggle_group = 2131427724;
  public static final int viewer_settings_action_provider_reading_mode_toggle_group_separator = 2131427728;
  public static final int viewer_settings_action_provider_reading_mode_day_button = 2131427725;
  public static final int viewer_settings_action_provider_reading_mode_night_button = 2131427726;
  public static final int viewer_settings_action_provider_reading_mode_beige_button = 2131427727;
  public static final int viewer_settings_action_provider_orientation_checkbox = 2131427730;
  public static final int viewer_settings_action_provider_orientation_checkbox_container = 2131427729;
  public static final int viewer_settings_action_provider_orientation_checkbox_container_separator = 2131427731;
  public static final int viewer_settings_action_provider_see_more_settings_layout = 2131427732;

  /**
   * The swipe refresh layout (2131427733) and this webview (734) come right after the last
   * settings id, 732.
   */
  public static final int shop_view_new_webview = 2131427734;
  public static final int activity_showview_swiperefreshlayout = 2131427733;
  /**
   * The four reader webview ids are not in name order: pagecalc is 2131427426, prev 427, next 428
   * and curr 429, so curr is numbered after next.
   */
  public static final int epubr_viewer_webview_pagecalc = 2131427426;
  public static final int epubr_viewer_webview_prev = 2131427427;
  public static final int epubr_viewer_webview_curr = 2131427429;
  public static final int epubr_viewer_webview_next = 2131427428;
  /**
   * epubr_viewer (2131427425) and search_view_layout (424) come just before the webview ids.
   */
  public static final int epubr_viewer = 2131427425;
  public static final int search_view_layout = 2131427424;
  public static final int epubr_viewer_step_info_over_webview = 2131427430;
  public static final int epubr_viewer_step_info_over_webview_bookmark = 2131427431;
  public static final int epubr_viewer_step_info_over_webview_wait_chapter_load = 2131427432;
  public static final int epubr_viewer_step_anim_capturelr = 2131427433;
  public static final int epubr_viewer_step_anim_curl = 2131427434;
  /**
   * Epub activity ids: the bottom progress bar 2131427435, fullscreen content controls 436, sample
   * tag layout 437 and fragments container 438.
   */
  public static final int activity_epub_reader_fragments_container = 2131427438;
  public static final int activity_epup_bottom_progress_bar = 2131427435;
  public static final int fullscreen_content_controls = 2131427436;
  public static final int activity_epub_sample_tag_relativelayout = 2131427437;

  /**
   * Only some search widget ids are here: edit_query 2131427394, search_bar 395 and search_button
   * 397. search_badge (396) and the other search_ ids from 398 to 405 are declared further down.
   */
  public static final int search_button = 2131427397;
  public static final int search_bar = 2131427395;
  public static final int edit_query = 2131427394;
  public static final int checkbox = 2131427391;
  /**
   * Menu item ids run from 2131427735 to 2131427739: search, metadata and settings, then the two
   * text selection items for highlight and note creation.
   */
  public static final int activity_baseviewer_menu_book_search = 2131427735;
  public static final int activity_baseviewer_menu_book_metadata = 2131427736;
  public static final int activity_baseviewer_menu_book_settings = 2131427737;
  public static final int epubr_menu_text_selection_highlight= 2131427738;
  public static final int epubr_menu_text_selection_create_note = 2131427739;

  /**
   * Dialog and control ids: back_button 2131427459, seek_page 460, text container, main and
   * secondary text 461 to 463, feedback description 466 and rating bar 467.
   */
  public static final int dialog_rating_bar = 2131427467;
  public static final int back_button = 2131427459;
  public static final int dialog_feedback_description = 2131427466;
  public static final int seek_page = 2131427460;

  public static final int text_container = 2131427461;
  public static final int main_text = 2131427462;
  public static final int secondary_text = 2131427463;

  /**
   * From here on the values fall between 2131427328 and 2131427405. action_bar_activity_content,
   * at 2131427328, is the lowest value in the class.
   */
  public static final int action_bar = 2131427374;
  public static final int action_bar_container = 2131427373;
  public static final int action_bar_root = 2131427372;
  public static final int up = 2131427379;
  public static final int action_bar_title = 2131427380;
  public static final int action_bar_subtitle = 2131427381;
  public static final int action_bar_activity_content = 2131427328;
  public static final int action_menu_divider = 2131427329;
  public static final int action_menu_presenter = 2131427330;
  public static final int home = 2131427331;
  public static final int progress_circular = 2131427332;
  public static final int progress_horizontal = 2131427333;
  /**
   * listMode, normal and tabMode are consecutive at 2131427334 to 336. disableHome through useLogo
   * follow at 337 to 342.
   */
  public static final int listMode = 2131427334;
  public static final int normal = 2131427335;
  public static final int tabMode = 2131427336;
  public static final int disableHome = 2131427337;
  public static final int homeAsUp = 2131427338;
  public static final int showCustom = 2131427339;
  public static final int showHome = 2131427340;
  public static final int showTitle = 2131427341;
  public static final int useLogo = 2131427342;
  public static final int beginning = 2131427343;
  public static final int end = 2131427344;
  public static final int middle = 2131427345;
  public static final int none = 2131427346;
  public static final int hybrid = 2131427347;
  public static final int satellite = 2131427348;
  public static final int terrain = 2131427349;
  /**
   * always, collapseActionView, ifRoom, never and withText are consecutive, from 2131427350 to
   * 354.
   */
  public static final int always = 2131427350;
  public static final int collapseActionView = 2131427351;
  public static final int ifRoom = 2131427352;
  public static final int never = 2131427353;
  public static final int withText = 2131427354;
  public static final int dialog = 2131427355;
  public static final int dropdown = 2131427356;
  public static final int holo_dark = 2131427357;
  public static final int holo_light = 2131427358;
  public static final int production = 2131427359;
  public static final int sandbox = 2131427360;
  public static final int strict_sandbox = 2131427361;
  /**
   * buyButton through monochrome continue the run from 2131427362 to 2131427371, and
   * action_bar_root (372) follows.
   */
  public static final int buyButton = 2131427362;
  public static final int selectionDetails = 2131427363;
  public static final int match_parent = 2131427364;
  public static final int wrap_content = 2131427365;
  public static final int book_now = 2131427366;
  public static final int buy_now = 2131427367;
  public static final int buy_with_google = 2131427368;
  public static final int classic = 2131427369;
  public static final int grayscale = 2131427370;
  public static final int monochrome = 2131427371;
  /**
   * The action bar layout ids are declared out of numeric order: action_context_bar is 2131427375,
   * split 376, overlay layout 377 and top 378.
   */
  public static final int action_bar_overlay_layout = 2131427377;
  public static final int split_action_bar = 2131427376;
  public static final int top_action_bar = 2131427378;
  public static final int action_context_bar = 2131427375;
  /**
   * title 2131427389 and expanded_menu 390 come just before checkbox (391, declared earlier), then
   * shortcut 392 and radio 393.
   */
  public static final int title = 2131427389;
  public static final int expanded_menu = 2131427390;
  public static final int shortcut = 2131427392;
  public static final int radio = 2131427393;
  /**
   * Activity chooser ids: content 2131427383, expand button 384, image 385, default button 386,
   * list_item 387, and icon 388 declared below.
   */
  public static final int activity_chooser_view_content = 2131427383;
  public static final int default_activity_button = 2131427386;
  public static final int expand_activities_button = 2131427384;
  public static final int image = 2131427385;
  public static final int list_item = 2131427387;
  public static final int search_edit_frame = 2131427398;
  public static final int icon = 2131427388;
  public static final int search_close_btn = 2131427402;
  public static final int search_go_btn = 2131427404;
  public static final int search_voice_btn = 2131427405;
  public static final int search_mag_icon = 2131427399;
  public static final int search_plate = 2131427400;
  public static final int search_src_text = 2131427401;
  public static final int submit_area = 2131427403;
  public static final int search_badge = 2131427396;
  /**
   * action_mode_close_button (2131427382) lies between action_bar_subtitle (381) and
   * activity_chooser_view_content (383).
   */
  public static final int action_mode_close_button = 2131427382;

  static {
    activity_viewer_bottom_bar = 2131427421;
    activity_viewer_container = 2131427415;
    // 2131427422 sits just before the fragments container id, 2131427423, which is declared near
    // the top.
    activity_viewer_loading_book_progress_bar = 2131427422;
  }
}
