/*
 * Holds 88 int constants, one per named layout entry, and has no methods or other state. Each is a
 * static final int set from a literal, so the compiler inlines it into every class that reads it,
 * and callers must be recompiled to see a new value. The values run from 2130903040 to 2130903127
 * with no gap and no repeat, each field one above the previous in alphabetical order of name. That
 * range lies entirely below the values in DimenIds, so a number from one class never equals a
 * number from the other.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the layout resources.
 */
public final class LayoutIds {
    /**
     * The twenty-four abc_ fields take 2130903040 to 2130903063. For example, abc_simple_decor is
     * the twenty-fourth of them: 2130903040 plus 23 gives 2130903063.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * The ten activity_ fields take 2130903064 to 2130903073. activity_base_viewer_search_bar
     * (2130903067) follows activity_base_viewer (2130903066) because a name sorts after any name
     * that is its prefix.
     */
    public static final int activity_appversionchecker = 2130903064;
    public static final int activity_appversionchecker_details = 2130903065;
    public static final int activity_base_viewer = 2130903066;
    public static final int activity_base_viewer_search_bar = 2130903067;
    public static final int activity_epub = 2130903068;
    public static final int activity_help = 2130903069;
    public static final int activity_login = 2130903070;
    public static final int activity_main_app = 2130903071;
    public static final int activity_pdfviewer = 2130903072;
    public static final int activity_ratings = 2130903073;
    /**
     * This run takes 2130903074 to 2130903082 and covers the bottom_bar_, dialog_, epubr_ and
     * expandable_ fields in name order.
     */
    public static final int bottom_bar_view = 2130903074;
    public static final int dialog_feedback = 2130903075;
    public static final int dialog_rating = 2130903076;
    public static final int dialog_review = 2130903077;
    public static final int epubr_note = 2130903078;
    public static final int epubr_viewer_bottombar = 2130903079;
    public static final int expandable_info_padded_view = 2130903080;
    public static final int expandable_info_view = 2130903081;
    public static final int expandable_textview = 2130903082;
    /**
     * The fragment_configuration and fragment_home fields take 2130903083 to 2130903088.
     */
    public static final int fragment_configuration = 2130903083;
    public static final int fragment_home = 2130903084;
    public static final int fragment_home_reading_book = 2130903085;
    public static final int fragment_home_reading_empty = 2130903086;
    public static final int fragment_home_store_recommendation_item = 2130903087;
    public static final int fragment_home_store_recommendations = 2130903088;
    /**
     * The seven fragment_library fields take 2130903089 to 2130903095, starting from the bare
     * fragment_library name.
     */
    public static final int fragment_library = 2130903089;
    public static final int fragment_library_book_details = 2130903090;
    public static final int fragment_library_books = 2130903091;
    public static final int fragment_library_gridview_item = 2130903092;
    public static final int fragment_library_listview_item = 2130903093;
    public static final int fragment_library_loading_layout = 2130903094;
    public static final int fragment_library_no_books_layout = 2130903095;
    /**
     * The two navigation drawer fields take 2130903096 and 2130903097.
     */
    public static final int fragment_navigation_drawer = 2130903096;
    public static final int fragment_navigation_drawer_listview_item = 2130903097;
    /**
     * The seventeen fragment_store fields take 2130903098 to 2130903114.
     * fragment_store_gridview_premium_item (2130903105) sits directly after
     * fragment_store_gridview_item (2130903104).
     */
    public static final int fragment_store = 2130903098;
    public static final int fragment_store_book_details = 2130903099;
    public static final int fragment_store_book_details_host = 2130903100;
    public static final int fragment_store_category_listview_item = 2130903101;
    public static final int fragment_store_category_tab = 2130903102;
    public static final int fragment_store_configure_payment = 2130903103;
    public static final int fragment_store_gridview_item = 2130903104;
    public static final int fragment_store_gridview_premium_item = 2130903105;
    public static final int fragment_store_layout_display = 2130903106;
    public static final int fragment_store_layout_display_item = 2130903107;
    public static final int fragment_store_payment_process = 2130903108;
    public static final int fragment_store_search = 2130903109;
    public static final int fragment_store_search_bar = 2130903110;
    public static final int fragment_store_search_results = 2130903111;
    public static final int fragment_store_search_results_no_books_found = 2130903112;
    public static final int fragment_store_search_results_sort_adapter_item = 2130903113;
    public static final int fragment_store_search_results_spinner_dropdown = 2130903114;
    /**
     * The eight fragment_viewer_ fields take 2130903115 to 2130903122.
     */
    public static final int fragment_viewer_chapter_index = 2130903115;
    public static final int fragment_viewer_data = 2130903116;
    public static final int fragment_viewer_metadata = 2130903117;
    public static final int fragment_viewer_metadata_header_item = 2130903118;
    public static final int fragment_viewer_metadata_listview_item = 2130903119;
    public static final int fragment_viewer_metadata_row_item = 2130903120;
    public static final int fragment_viewer_search = 2130903121;
    public static final int fragment_viewer_search_metadata_row_item = 2130903122;
    /**
     * The last five fields take 2130903123 to 2130903127, and support_simple_spinner_dropdown_item
     * holds the highest value in the class.
     */
    public static final int library_web = 2130903123;
    public static final int note_dialog = 2130903124;
    public static final int quick_settings_action_provider = 2130903125;
    public static final int shop_view_new = 2130903126;
    public static final int support_simple_spinner_dropdown_item = 2130903127;
}
