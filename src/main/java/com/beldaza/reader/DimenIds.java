/*
 * Holds 192 int constants, one per named dimension entry, and has no methods or other state. Each
 * field is a static final int set from a literal, so the Java compiler copies its value into every
 * class that reads it; a changed value reaches a caller only after that caller is recompiled. The
 * values are distinct and, apart from one block of four, rise by one in alphabetical order of
 * field name, from 2131361792 to 2131361979. That block of four takes 2131361980 to 2131361983.
 * None of these values falls in the LayoutIds range of 2130903040 to 2130903127, so any number
 * belongs to at most one of the two classes.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the dimension resources.
 */
public final class DimenIds {
    /**
     * The seventeen abc_ fields open the sequence at 2131361792 and end at 2131361808, each one
     * above the field before it. Because the fields are compile-time constants, they can also
     * serve as case labels in a switch on an int.
     */
    public static final int abc_action_bar_default_height = 2131361792;
    public static final int abc_action_bar_icon_vertical_padding = 2131361793;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_stacked_max_height = 2131361795;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361796;
    public static final int abc_action_bar_subtitle_bottom_margin = 2131361797;
    public static final int abc_action_bar_subtitle_text_size = 2131361798;
    public static final int abc_action_bar_subtitle_top_margin = 2131361799;
    public static final int abc_action_bar_title_text_size = 2131361800;
    public static final int abc_action_button_min_width = 2131361801;
    public static final int abc_config_prefDialogWidth = 2131361802;
    public static final int abc_dropdownitem_icon_width = 2131361803;
    public static final int abc_dropdownitem_text_padding_left = 2131361804;
    public static final int abc_dropdownitem_text_padding_right = 2131361805;
    public static final int abc_panel_menu_list_width = 2131361806;
    public static final int abc_search_view_preferred_width = 2131361807;
    public static final int abc_search_view_text_min_width = 2131361808;
    /**
     * The eight activity_ fields continue the run from 2131361809 to 2131361816. A field added
     * between two names here would have no free consecutive value, since every number up to
     * 2131361983 is already taken.
     */
    public static final int activity_epub_bookmark_custom_padding_right_pixels = 2131361809;
    public static final int activity_epub_bottom_progress_bar_height = 2131361810;
    public static final int activity_epub_sample_tag_height = 2131361811;
    public static final int activity_epub_sample_tag_text_size = 2131361812;
    public static final int activity_epub_sample_tag_width = 2131361813;
    public static final int activity_horizontal_margin = 2131361814;
    public static final int activity_vertical_margin = 2131361815;
    public static final int activity_viewer_chapter_index_left_padding = 2131361816;
    /**
     * The avc_ fields form the longest run in this part of the class: twenty-three values from
     * 2131361817 to 2131361839. The padding fields for the release notes container sort before the
     * release notes padding fields, and their values follow that same order.
     */
    public static final int avc_actionbar_releasenotes_marginleft = 2131361817;
    public static final int avc_actionbar_releasenotes_titletextstyle = 2131361818;
    public static final int avc_actionbar_releasenotes_titletextstyle_marginleft = 2131361819;
    public static final int avc_min_tap_size = 2131361820;
    public static final int avc_never_ask_again_button_padding = 2131361821;
    public static final int avc_no_valid_os_margin_top = 2131361822;
    public static final int avc_padding = 2131361823;
    public static final int avc_release_notes_container_margin_bottom = 2131361824;
    public static final int avc_release_notes_container_margin_top = 2131361825;
    public static final int avc_release_notes_container_padding = 2131361826;
    public static final int avc_release_notes_container_padding_bottom = 2131361827;
    public static final int avc_release_notes_container_padding_left = 2131361828;
    public static final int avc_release_notes_container_padding_right = 2131361829;
    public static final int avc_release_notes_container_padding_top = 2131361830;
    public static final int avc_release_notes_container_text_size = 2131361831;
    public static final int avc_release_notes_padding_bottom = 2131361832;
    public static final int avc_release_notes_padding_left = 2131361833;
    public static final int avc_release_notes_padding_right = 2131361834;
    public static final int avc_release_notes_padding_top = 2131361835;
    public static final int avc_skip_button_margin = 2131361836;
    public static final int avc_text_size = 2131361837;
    public static final int avc_update_button_margin_top = 2131361838;
    public static final int avc_update_button_text_size = 2131361839;
    /**
     * The eight bottom_bar_ fields take 2131361840 to 2131361847. Their order is plain string
     * order, so bottom_bar_text_container_width (2131361846) comes before bottom_bar_text_size
     * (2131361847).
     */
    public static final int bottom_bar_back_button_size = 2131361840;
    public static final int bottom_bar_container_padding_left = 2131361841;
    public static final int bottom_bar_height = 2131361842;
    public static final int bottom_bar_seekbar_height = 2131361843;
    public static final int bottom_bar_text_container_height = 2131361844;
    public static final int bottom_bar_text_container_padding_right = 2131361845;
    public static final int bottom_bar_text_container_width = 2131361846;
    public static final int bottom_bar_text_size = 2131361847;
    /**
     * This run starts at bq_pager_tab_bar_selector_height with 2131361848 and ends at
     * dialog_fixed_width_minor with 2131361855. The fields in between each hold the previous value
     * plus one.
     */
    public static final int bq_pager_tab_bar_selector_height = 2131361848;
    public static final int bq_pager_tab_strip_height = 2131361849;
    public static final int button_default_height = 2131361850;
    public static final int dialog_content_padding = 2131361851;
    public static final int dialog_fixed_height_major = 2131361852;
    public static final int dialog_fixed_height_minor = 2131361853;
    public static final int dialog_fixed_width_major = 2131361854;
    public static final int dialog_fixed_width_minor = 2131361855;
    /**
     * The epub_web_view_ and expandable_tag_ fields take 2131361856 to 2131361863. Here the names
     * ending in landscape and portrait sort next to each other, and their values 2131361859 and
     * 2131361860 stay adjacent.
     */
    public static final int epub_web_view_info_overlay_horizontal_padding = 2131361856;
    public static final int epub_web_view_info_overlay_padding_bottom = 2131361857;
    public static final int epub_web_view_info_overlay_text_size = 2131361858;
    public static final int epub_web_view_info_overlay_title_padding_top_landscape = 2131361859;
    public static final int epub_web_view_info_overlay_title_padding_top_portrait = 2131361860;
    public static final int epub_web_view_info_overlay_title_text_size = 2131361861;
    public static final int expandable_tag_collapsed_width = 2131361862;
    public static final int expandable_tag_tap_offset = 2131361863;
    /**
     * These four fields are the one break in the ordering: they hold 2131361980 to 2131361983,
     * above every other value in the class. The run that stops at 2131361863 picks up again just
     * below at 2131361864, so a value's size does not show where its name sorts.
     */
    public static final int fragment_home_reading_book_container_margin = 2131361980;
    public static final int fragment_home_reading_book_container_padding_horizontal = 2131361981;
    public static final int fragment_home_reading_book_container_padding_vertical = 2131361982;
    public static final int fragment_home_reading_book_container_width = 2131361983;
    /**
     * The sequence resumes here at 2131361864, directly after expandable_tag_tap_offset
     * (2131361863). Both fragment_home_reading_empty_ fields lie inside the consecutive run,
     * unlike the four container fields above them.
     */
    public static final int fragment_home_reading_empty_subtitle_text_size = 2131361864;
    public static final int fragment_home_reading_empty_title_text_size = 2131361865;
    /**
     * The nine fragment_home_store_ fields take 2131361866 to 2131361874. Of these,
     * gridview_item_max_height (2131361867) and gridview_item_width (2131361868) are adjacent, in
     * name order.
     */
    public static final int fragment_home_store_gridview_item_container_height = 2131361866;
    public static final int fragment_home_store_gridview_item_max_height = 2131361867;
    public static final int fragment_home_store_gridview_item_width = 2131361868;
    public static final int fragment_home_store_recommendations_gridview_height = 2131361869;
    public static final int fragment_home_store_recommendations_gridview_horizontal_spacing = 2131361870;
    public static final int fragment_home_store_recommendations_gridview_vertical_spacing = 2131361871;
    public static final int fragment_home_store_recommendations_title_margin_bottom = 2131361872;
    public static final int fragment_home_store_recommendations_title_text_size = 2131361873;
    public static final int fragment_home_store_recommendations_vertical_padding = 2131361874;
    /**
     * The twelve fragment_library_book_details_ fields take 2131361875 to 2131361886. For example,
     * the title text size is the last of them at 2131361886, eleven above the author text size at
     * 2131361875.
     */
    public static final int fragment_library_book_details_author_text_size = 2131361875;
    public static final int fragment_library_book_details_container_padding = 2131361876;
    public static final int fragment_library_book_details_cover_padding = 2131361877;
    public static final int fragment_library_book_details_description_text_size = 2131361878;
    public static final int fragment_library_book_details_main_data_margin_left = 2131361879;
    public static final int fragment_library_book_details_metadata_general_margin = 2131361880;
    public static final int fragment_library_book_details_metadata_general_padding = 2131361881;
    public static final int fragment_library_book_details_metadata_icon_size = 2131361882;
    public static final int fragment_library_book_details_placeholder_cover_padding = 2131361883;
    public static final int fragment_library_book_details_preorder_text_size = 2131361884;
    public static final int fragment_library_book_details_title_text_size = 2131361885;
    public static final int fragment_library_book_details_user_rating_padding = 2131361886;
    /**
     * The six fragment_library_gridview_item_ fields take 2131361887 to 2131361892. The padding
     * fields sort as bottom, left, right, top, and their values rise in that order rather than by
     * position on screen.
     */
    public static final int fragment_library_gridview_item_outer_height = 2131361887;
    public static final int fragment_library_gridview_item_outer_width = 2131361888;
    public static final int fragment_library_gridview_item_padding_bottom = 2131361889;
    public static final int fragment_library_gridview_item_padding_left = 2131361890;
    public static final int fragment_library_gridview_item_padding_right = 2131361891;
    public static final int fragment_library_gridview_item_padding_top = 2131361892;
    /**
     * Twenty fragment_store_book_details_ fields take 2131361893 to 2131361912. The cover width
     * (2131361900) comes after the cover height and cover padding because of name order.
     */
    public static final int fragment_store_book_details_author_font_size = 2131361893;
    public static final int fragment_store_book_details_book_data_margin = 2131361894;
    public static final int fragment_store_book_details_button_margin = 2131361895;
    public static final int fragment_store_book_details_buttons_container_margin = 2131361896;
    public static final int fragment_store_book_details_cover_container_height = 2131361897;
    public static final int fragment_store_book_details_cover_height = 2131361898;
    public static final int fragment_store_book_details_cover_padding = 2131361899;
    public static final int fragment_store_book_details_cover_width = 2131361900;
    public static final int fragment_store_book_details_data_font_size = 2131361901;
    public static final int fragment_store_book_details_extra_info_description_margin = 2131361902;
    public static final int fragment_store_book_details_extra_info_margin_top = 2131361903;
    public static final int fragment_store_book_details_extra_info_padding_top = 2131361904;
    public static final int fragment_store_book_details_extra_info_text_size = 2131361905;
    public static final int fragment_store_book_details_general_padding = 2131361906;
    public static final int fragment_store_book_details_grid_top_margin = 2131361907;
    public static final int fragment_store_book_details_margin_cover_text = 2131361908;
    public static final int fragment_store_book_details_placeholder_cover_padding = 2131361909;
    public static final int fragment_store_book_details_section_title_size = 2131361910;
    public static final int fragment_store_book_details_synopsis_font_size = 2131361911;
    public static final int fragment_store_book_details_title_font_size = 2131361912;
    /**
     * Twenty-one fragment_store_payment_process_ fields take 2131361913 to 2131361933. This is the
     * largest group in the class that shares one prefix with no other field between its members.
     */
    public static final int fragment_store_payment_process_author_text_size = 2131361913;
    public static final int fragment_store_payment_process_book_cover_height = 2131361914;
    public static final int fragment_store_payment_process_book_cover_width = 2131361915;
    public static final int fragment_store_payment_process_book_wrapper_height = 2131361916;
    public static final int fragment_store_payment_process_book_wrapper_margin_bottom = 2131361917;
    public static final int fragment_store_payment_process_book_wrapper_padding = 2131361918;
    public static final int fragment_store_payment_process_configure_quick_payment_button_margin_top = 2131361919;
    public static final int fragment_store_payment_process_general_padding = 2131361920;
    public static final int fragment_store_payment_process_price_text_margin_top = 2131361921;
    public static final int fragment_store_payment_process_price_text_size = 2131361922;
    public static final int fragment_store_payment_process_section_content_text_size = 2131361923;
    public static final int fragment_store_payment_process_section_separator_margin_top = 2131361924;
    public static final int fragment_store_payment_process_section_subtitle_margin_bottom = 2131361925;
    public static final int fragment_store_payment_process_section_subtitle_margin_top = 2131361926;
    public static final int fragment_store_payment_process_section_subtitle_text_size = 2131361927;
    public static final int fragment_store_payment_process_section_title_text_size = 2131361928;
    public static final int fragment_store_payment_process_texts_wrapper_padding_bottom = 2131361929;
    public static final int fragment_store_payment_process_texts_wrapper_padding_left = 2131361930;
    public static final int fragment_store_payment_process_texts_wrapper_padding_right = 2131361931;
    public static final int fragment_store_payment_process_texts_wrapper_padding_top = 2131361932;
    public static final int fragment_store_payment_process_title_text_size = 2131361933;
    /**
     * The five no-books-found fields for store search results take 2131361934 to 2131361938.
     */
    public static final int fragment_store_search_results_no_books_found_button_side_padding = 2131361934;
    public static final int fragment_store_search_results_no_books_found_button_text_size = 2131361935;
    public static final int fragment_store_search_results_no_books_found_padding = 2131361936;
    public static final int fragment_store_search_results_no_books_found_text_padding = 2131361937;
    public static final int fragment_store_search_results_no_books_found_text_size = 2131361938;
    /**
     * The twelve generic_books_grid_item_ fields take 2131361939 to 2131361950. The container
     * fields all sort before generic_books_grid_item_max_height and generic_books_grid_item_width,
     * which hold the last two values.
     */
    public static final int generic_books_grid_item_container_height = 2131361939;
    public static final int generic_books_grid_item_container_horizontal_margin = 2131361940;
    public static final int generic_books_grid_item_container_padding = 2131361941;
    public static final int generic_books_grid_item_container_placeholder_author_text_size = 2131361942;
    public static final int generic_books_grid_item_container_placeholder_author_text_spacing = 2131361943;
    public static final int generic_books_grid_item_container_placeholder_title_text_size = 2131361944;
    public static final int generic_books_grid_item_container_text_height = 2131361945;
    public static final int generic_books_grid_item_container_text_size = 2131361946;
    public static final int generic_books_grid_item_container_width = 2131361947;
    public static final int generic_books_grid_item_container_without_price_height = 2131361948;
    public static final int generic_books_grid_item_max_height = 2131361949;
    public static final int generic_books_grid_item_width = 2131361950;
    /**
     * incode holds 2131361951, placed in name order between the generic_ and library_ fields like
     * every other field outside the block of four.
     */
    public static final int incode = 2131361951;
    /**
     * The eight library_ fields take 2131361952 to 2131361959. The uppercase letters in names such
     * as library_listview_paddingBottom still sort by character code, so paddingBottom
     * (2131361952) precedes paddingTop (2131361953).
     */
    public static final int library_listview_paddingBottom = 2131361952;
    public static final int library_listview_paddingTop = 2131361953;
    public static final int library_listview_verticalSpacing = 2131361954;
    public static final int library_tablet_listview_grid_column_width = 2131361955;
    public static final int library_tablet_listview_grid_horizontalSpacing = 2131361956;
    public static final int library_tablet_listview_grid_padding_left_right = 2131361957;
    public static final int library_tablet_listview_grid_padding_top_bottom = 2131361958;
    public static final int library_tablet_listview_grid_verticalSpacing = 2131361959;
    /**
     * The two navigation_drawer_ fields and separator_size take 2131361960 to 2131361962.
     */
    public static final int navigation_drawer_sync_text_size = 2131361960;
    public static final int navigation_drawer_width = 2131361961;
    public static final int separator_size = 2131361962;
    /**
     * The fourteen settings_ fields take 2131361963 to 2131361976. The group runs from
     * settings_background_mode_button_height up to settings_vertical_separator_horizontal_margin
     * with no gap.
     */
    public static final int settings_background_mode_button_height = 2131361963;
    public static final int settings_background_mode_button_horizontal_margin = 2131361964;
    public static final int settings_background_mode_button_text_size = 2131361965;
    public static final int settings_big_font_text_size = 2131361966;
    public static final int settings_higher_row_height = 2131361967;
    public static final int settings_max_brightness_icon_size = 2131361968;
    public static final int settings_menu_width = 2131361969;
    public static final int settings_min_brightness_icon_size = 2131361970;
    public static final int settings_progress_bar_width = 2131361971;
    public static final int settings_row_height = 2131361972;
    public static final int settings_show_more_label_text_size = 2131361973;
    public static final int settings_small_font_text_size = 2131361974;
    public static final int settings_vertical_separator_height = 2131361975;
    public static final int settings_vertical_separator_horizontal_margin = 2131361976;
    /**
     * The three store_gridview_ fields end the consecutive run at 2131361979. The largest value in
     * the class is still 2131361983, held by the block of four higher up.
     */
    public static final int store_gridview_columnWidth = 2131361977;
    public static final int store_gridview_horizontalSpacing = 2131361978;
    public static final int store_gridview_verticalSpacing = 2131361979;
}
