/*
 * Maps string names to fixed int identifiers, held as public static final int fields of one final
 * class with no methods. The fields come in two kinds. Those given a value where they are declared
 * are compile-time constants, and classes compiled against them keep their own copy of the number.
 * Those declared without a value get it once, in the static block at the bottom, when the class is
 * first initialized. Read in name order, the numbers of both kinds rise by one with no gaps, so
 * each blank field fills the slot its inline neighbours leave open. A small set of names sits out
 * of that order and is numbered past the end of the main run.
 */
package com.beldaza.reader;

/**
 * Identifiers of the application's string resources.
 */
public final class StringResources {
    /**
     * This is the lowest value in the class. The thirteen abc_ ids run from here to 2131558412,
     * twelve past this start, one per field in name order.
     */
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description = 2131558401;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_searchview_description_clear = 2131558406;
    public static final int abc_searchview_description_query = 2131558407;
    public static final int abc_searchview_description_search = 2131558408;
    public static final int abc_searchview_description_submit = 2131558409;
    public static final int abc_searchview_description_voice = 2131558410;
    public static final int abc_shareactionprovider_share_with = 2131558411;
    public static final int abc_shareactionprovider_share_with_application = 2131558412;
    public static final int action_more = 2131558413;
    public static final int action_search = 2131558414;
    /**
     * The six activity_viewer_menu_ ids take 2131558415 to 2131558420, and the search hint after
     * them takes 2131558421. All of these are inline, so any class compiled against them holds the
     * literal numbers and never reads this class at run time.
     */
    public static final int activity_viewer_menu_auto = 2131558415;
    public static final int activity_viewer_menu_book_metadata = 2131558416;
    public static final int activity_viewer_menu_book_search = 2131558417;
    public static final int activity_viewer_menu_book_settings = 2131558418;
    public static final int activity_viewer_menu_font_type = 2131558419;
    public static final int activity_viewer_menu_more_settings = 2131558420;
    public static final int activity_viewer_search_hint = 2131558421;
    /**
     * This field has no value here, so it is not a compile-time constant. The static block gives
     * it 2131558422, the number missing between the search hint at 2131558421 and the smartphone
     * dimension at 2131558423. Java demands exactly one assignment to it in that block, so
     * deleting that assignment or adding a second one fails compilation.
     */
    public static final int analytics_appName;
    /**
     * The initializer is on the declaration, so this is a constant variable. Code compiled against
     * it embeds 2131558423 directly, and reading it does not initialize this class. A change to
     * the number here only reaches other classes when they are recompiled.
     */
    public static final int analytics_custom_dimension_device_type_smartphone = 2131558423;
    public static final int analytics_custom_dimension_device_type_tablet = 2131558424;
    /**
     * This field and the two after it are blank and are filled in the static block with
     * 2131558425, 2131558426 and 2131558427. Unlike their inline neighbours they are not constant
     * expressions, so they cannot be switch case labels or annotation values. The first read of
     * any of them runs the whole static block.
     */
    public static final int analytics_ecommerce_item_category_not_available;
    public static final int analytics_event_bq_nubico;
    public static final int analytics_event_bq_nubico_wizard_promotional_user_registration;
    /**
     * The feedback event ids 2131558428 to 2131558430 follow straight after the blank fields
     * above. Together, the inline and blank fields cover every number from 2131558400 up to here.
     */
    public static final int analytics_event_feedback = 2131558428;
    public static final int analytics_event_feedback_negative = 2131558429;
    public static final int analytics_event_feedback_positive = 2131558430;
    /**
     * This starts eight blank fields in a row. The static block numbers them 2131558431 to
     * 2131558438, exactly the span between the feedback value 2131558430 above and the first
     * category selector list value 2131558439 below.
     */
    public static final int analytics_event_general_settings;
    public static final int analytics_event_general_settings_delete_books;
    public static final int analytics_event_general_settings_delete_books_label;
    public static final int analytics_event_general_settings_unlink_device;
    public static final int analytics_event_general_settings_unlink_device_label;
    public static final int analytics_event_library;
    public static final int analytics_event_library_archive_book;
    public static final int analytics_event_library_category_selector;
    /**
     * The five category selector list ids are inline, 2131558439 to 2131558443, one per list name
     * in the alphabetical order all, archived, pending, read, reading.
     */
    public static final int analytics_event_library_category_selector_list_all = 2131558439;
    public static final int analytics_event_library_category_selector_list_archived = 2131558440;
    public static final int analytics_event_library_category_selector_list_pending = 2131558441;
    public static final int analytics_event_library_category_selector_list_read = 2131558442;
    public static final int analytics_event_library_category_selector_list_reading = 2131558443;
    /**
     * These five are blank again and receive 2131558444 to 2131558448 in the static block, in the
     * same name order as they are declared.
     */
    public static final int analytics_event_library_change_visualization;
    public static final int analytics_event_library_change_visualization_grid;
    public static final int analytics_event_library_change_visualization_list;
    public static final int analytics_event_library_delete_sample;
    public static final int analytics_event_library_mark_book_as_read;
    /**
     * This inline value, 2131558449, sits between blank fields that get 2131558448 and 2131558450.
     * Whether an id is a compile-time constant therefore has to be checked field by field, not by
     * name group.
     */
    public static final int analytics_event_library_no_disk_space_available = 2131558449;
    public static final int analytics_event_library_open_book;
    public static final int analytics_event_library_search;
    /**
     * This field is inline at 2131558452 while its neighbours on both sides are blank. The seven
     * blank fields after it take 2131558453 to 2131558459, ending the library and premium shop
     * event ids.
     */
    public static final int analytics_event_library_stop_book_download = 2131558452;
    public static final int analytics_event_library_unarchive_book;
    public static final int analytics_event_library_user_is_premium;
    public static final int analytics_event_premium_shop;
    public static final int analytics_event_premium_shop_add_to_library;
    public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached;
    public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached_msg;
    public static final int analytics_event_premium_shop_add_to_library_fails_user_not_premium;
    /**
     * This starts a long inline run: the 38 reader event ids from here through show_toolbars cover
     * 2131558460 to 2131558497, one per field. Any of them can serve as a switch case label.
     */
    public static final int analytics_event_reader = 2131558460;
    public static final int analytics_event_reader_back_button = 2131558461;
    public static final int analytics_event_reader_back_button_android = 2131558462;
    public static final int analytics_event_reader_change_step = 2131558463;
    public static final int analytics_event_reader_change_step_next = 2131558464;
    public static final int analytics_event_reader_change_step_previous = 2131558465;
    public static final int analytics_event_reader_change_step_previous_step_button = 2131558466;
    public static final int analytics_event_reader_change_step_slider_drag = 2131558467;
    public static final int analytics_event_reader_change_step_slider_tap = 2131558468;
    public static final int analytics_event_reader_settings = 2131558469;
    /**
     * For each reader setting that has named options, the setting id is one below its first
     * option. Alignment is 2131558470 and its options are 2131558471 and 2131558472. The font
     * family, column, transition and viewer mode settings follow the same pattern.
     */
    public static final int analytics_event_reader_settings_alignment = 2131558470;
    public static final int analytics_event_reader_settings_alignment_justified = 2131558471;
    public static final int analytics_event_reader_settings_alignment_original = 2131558472;
    public static final int analytics_event_reader_settings_change_brightness = 2131558473;
    public static final int analytics_event_reader_settings_font_family = 2131558474;
    public static final int analytics_event_reader_settings_font_family_monospace = 2131558475;
    public static final int analytics_event_reader_settings_font_family_original = 2131558476;
    public static final int analytics_event_reader_settings_font_family_sans = 2131558477;
    public static final int analytics_event_reader_settings_font_family_serif = 2131558478;
    public static final int analytics_event_reader_settings_font_size = 2131558479;
    public static final int analytics_event_reader_settings_line_height = 2131558480;
    public static final int analytics_event_reader_settings_margin = 2131558481;
    public static final int analytics_event_reader_settings_number_of_columns = 2131558482;
    public static final int analytics_event_reader_settings_number_of_columns_one = 2131558483;
    public static final int analytics_event_reader_settings_number_of_columns_two = 2131558484;
    public static final int analytics_event_reader_settings_orientation = 2131558485;
    public static final int analytics_event_reader_settings_show_pages_until_chapter_ends = 2131558486;
    public static final int analytics_event_reader_settings_show_reading_percentage = 2131558487;
    public static final int analytics_event_reader_settings_show_title = 2131558488;
    public static final int analytics_event_reader_settings_transition_type = 2131558489;
    public static final int analytics_event_reader_settings_transition_type_none = 2131558490;
    public static final int analytics_event_reader_settings_transition_type_roll = 2131558491;
    public static final int analytics_event_reader_settings_transition_type_slide = 2131558492;
    public static final int analytics_event_reader_settings_viewer_mode = 2131558493;
    public static final int analytics_event_reader_settings_viewer_mode_day = 2131558494;
    public static final int analytics_event_reader_settings_viewer_mode_night = 2131558495;
    public static final int analytics_event_reader_settings_viewer_mode_sepia = 2131558496;
    public static final int analytics_event_reader_show_toolbars = 2131558497;
    /**
     * These twenty blank fields run through the payment process screen. The static block assigns
     * them 2131558498 to 2131558517 in name order, carrying on directly from the toolbars value
     * 2131558497.
     */
    public static final int analytics_event_review;
    public static final int analytics_event_review_message;
    public static final int analytics_event_shop;
    public static final int analytics_event_shop_add_sample;
    public static final int analytics_event_shop_available_on_premium;
    public static final int analytics_event_shop_buy;
    public static final int analytics_event_shop_configure_credit_card;
    public static final int analytics_event_shop_ip_geoblocking;
    public static final int analytics_event_shop_pay_fails;
    public static final int analytics_event_shop_pay_succeeds;
    public static final int analytics_event_shop_search;
    public static final int analytics_screen_credit_card_configuration;
    public static final int analytics_screen_help;
    public static final int analytics_screen_home;
    public static final int analytics_screen_landing;
    public static final int analytics_screen_library_book_information;
    public static final int analytics_screen_library_main_grid;
    public static final int analytics_screen_library_main_list;
    public static final int analytics_screen_library_order_selector;
    public static final int analytics_screen_payment_process;
    /**
     * These eleven inline screen ids take 2131558518 to 2131558528. The blank settings screen
     * fields after them resume at 2131558529 and run to 2131558533.
     */
    public static final int analytics_screen_reader_epub_book_synopsis = 2131558518;
    public static final int analytics_screen_reader_epub_bookmarks_notes = 2131558519;
    public static final int analytics_screen_reader_epub_edit_note = 2131558520;
    public static final int analytics_screen_reader_epub_main = 2131558521;
    public static final int analytics_screen_reader_epub_search = 2131558522;
    public static final int analytics_screen_reader_epub_settings_expanded = 2131558523;
    public static final int analytics_screen_reader_epub_settings_quick = 2131558524;
    public static final int analytics_screen_reader_epub_toc = 2131558525;
    public static final int analytics_screen_reader_fixedlayout_main = 2131558526;
    public static final int analytics_screen_reader_pdf_main = 2131558527;
    public static final int analytics_screen_settings_feedback = 2131558528;
    public static final int analytics_screen_settings_information;
    public static final int analytics_screen_settings_main;
    public static final int analytics_screen_settings_review;
    public static final int analytics_screen_settings_user_info;
    public static final int analytics_screen_shop_book_details;
    /**
     * Inline and blank fields alternate through here. Genres is 2131558534 inline, highlights
     * 2131558535 blank, popular 2131558536 inline, premium book details 2131558537 blank, premium
     * genres 2131558538 inline, premium highlights 2131558539 blank and premium popular 2131558540
     * inline.
     */
    public static final int analytics_screen_shop_genres = 2131558534;
    public static final int analytics_screen_shop_highlights;
    public static final int analytics_screen_shop_popular = 2131558536;
    public static final int analytics_screen_shop_premium_book_details;
    public static final int analytics_screen_shop_premium_genres = 2131558538;
    public static final int analytics_screen_shop_premium_highlights;
    public static final int analytics_screen_shop_premium_popular = 2131558540;
    /**
     * These four are blank and receive 2131558541 to 2131558544. The last of them,
     * analytics_tracking_id, holds only that int; whatever text goes with the id is not stored in
     * this class.
     */
    public static final int analytics_screen_shop_premium_search_results;
    public static final int analytics_screen_shop_search_results;
    public static final int analytics_screen_wizard_promotional_landing;
    public static final int analytics_tracking_id;
    /**
     * The four user timing ids, 2131558545 to 2131558548, are inline and close the analytics_
     * names. The blank app_name comes next at 2131558549.
     */
    public static final int analytics_user_timing_app = 2131558545;
    public static final int analytics_user_timing_app_orientation_interval = 2131558546;
    public static final int analytics_user_timing_app_orientation_landscape = 2131558547;
    public static final int analytics_user_timing_app_orientation_portrait = 2131558548;
    /**
     * This field is blank and gets 2131558549, while application_name just below is inline at
     * 2131558550. The two similar names are separate ids, one apart, and reading one never gives
     * the other's number.
     */
    public static final int app_name;
    public static final int application_name = 2131558550;
    public static final int are_you_sure;
    /**
     * The six auth_client ids are placed here by name but numbered 2131559062 to 2131559067,
     * beyond the 2131559061 that ends the main run. They take no slot between their neighbours:
     * are_you_sure is 2131558551 and the next avc_ field is 2131558552. Sorting by value would
     * move this whole group after the last declaration.
     */
    public static final int auth_client_needs_enabling_title = 2131559062;
    public static final int auth_client_needs_installation_title = 2131559063;
    public static final int auth_client_needs_update_title = 2131559064;
    public static final int auth_client_play_services_err_notification_msg = 2131559065;
    public static final int auth_client_requested_by_msg = 2131559066;
    public static final int auth_client_using_bad_version_title = 2131559067;
    /**
     * The avc_ group mixes both kinds. 2131558552 and 2131558553 are blank, 2131558554 is inline,
     * 2131558555 to 2131558557 are blank, and 2131558558 and 2131558559 are inline.
     */
    public static final int avc_message_blocked;
    public static final int avc_message_notblocked;
    public static final int avc_never_ask_again = 2131558554;
    public static final int avc_no_valid_os_message;
    public static final int avc_release_notes_title;
    public static final int avc_see_details;
    public static final int avc_skip_button = 2131558558;
    public static final int avc_update = 2131558559;
    public static final int back = 2131558560;
    /**
     * These four blank fields get 2131558561 to 2131558564 in the static block. They fit between
     * back at 2131558560 and book_content at 2131558565.
     */
    public static final int book_available_on_suscription_become_suscription_option;
    public static final int book_available_on_suscription_buy_book_option;
    public static final int book_available_on_suscription_description;
    public static final int book_available_on_suscription_title;
    public static final int book_content = 2131558565;
    /**
     * The language name ids rise one by one from 2131558566 to 2131558578, in alphabetical order
     * from all to valencian. The one exception sits just below catalan.
     */
    public static final int book_details_language_all = 2131558566;
    public static final int book_details_language_aranese = 2131558567;
    public static final int book_details_language_basque = 2131558568;
    public static final int book_details_language_catalan = 2131558569;
    /**
     * This id is out of sequence at 2131559068. Its neighbours, catalan at 2131558569 and english
     * at 2131558570, are consecutive, so a loop over 2131558566 to 2131558578 would reach every
     * other language id here but never this one.
     */
    public static final int book_details_language_chinese = 2131559068;
    public static final int book_details_language_english = 2131558570;
    public static final int book_details_language_french = 2131558571;
    public static final int book_details_language_galician = 2131558572;
    public static final int book_details_language_german = 2131558573;
    public static final int book_details_language_italian = 2131558574;
    public static final int book_details_language_portuguese = 2131558575;
    public static final int book_details_language_spanish = 2131558576;
    public static final int book_details_language_unknown = 2131558577;
    public static final int book_details_language_valencian = 2131558578;
    /**
     * These ten filter ids are all inline, 2131558579 to 2131558588, and book_info follows at
     * 2131558589.
     */
    public static final int book_filter_by_all = 2131558579;
    public static final int book_filter_by_device_local = 2131558580;
    public static final int book_filter_by_filed = 2131558581;
    public static final int book_filter_by_filed_purchased = 2131558582;
    public static final int book_filter_by_filed_subscription = 2131558583;
    public static final int book_filter_by_purchased = 2131558584;
    public static final int book_filter_by_reading = 2131558585;
    public static final int book_filter_by_sample = 2131558586;
    public static final int book_filter_by_showmsg = 2131558587;
    public static final int book_filter_by_subscription = 2131558588;
    public static final int book_info = 2131558589;
    /**
     * book_metadata is 2131558590, one below its first sub-entry, which is 2131558591. The three
     * item kinds and the two sort orders continue to 2131558596, and the original-font id is
     * 2131558597.
     */
    public static final int book_metadata = 2131558590;
    public static final int book_metadata_all = 2131558591;
    public static final int book_metadata_bookmarks = 2131558592;
    public static final int book_metadata_highlights = 2131558593;
    public static final int book_metadata_notes = 2131558594;
    public static final int book_metadata_sort_by_date = 2131558595;
    public static final int book_metadata_sort_by_type = 2131558596;
    public static final int book_original_font = 2131558597;
    /**
     * The three sort ids take 2131558598 to 2131558600, followed by the summary at 2131558601 and
     * the two import ids at 2131558602 and 2131558603. All of these are inline.
     */
    public static final int book_sort_by_author = 2131558598;
    public static final int book_sort_by_lastuse = 2131558599;
    public static final int book_sort_by_title = 2131558600;
    public static final int book_summary = 2131558601;
    public static final int books_import_button = 2131558602;
    public static final int books_to_import_found = 2131558603;
    /**
     * These two blank fields receive 2131558604 and 2131558605 in the static block. They fill the
     * gap between books_to_import_found at 2131558603 and buy at 2131558606.
     */
    public static final int bugsense_id_dev;
    public static final int bugsense_id_pro;
    public static final int buy = 2131558606;
    /**
     * This field is blank and gets 2131558607. Short general names such as cancel and ok are not
     * constant expressions, so a switch over ids cannot name them in case labels. Its inline
     * neighbour buy, at 2131558606, can be used there.
     */
    public static final int cancel;
    public static final int cant_start_text_selection_page_calculation = 2131558608;
    public static final int cant_start_text_selection_sync_metadata = 2131558609;
    public static final int columns = 2131558610;
    /**
     * The 25 common_ ids are all inline and take 2131558611 to 2131558635 without a break.
     * Configuration continues the count at 2131558636.
     */
    public static final int common_google_play_services_enable_button = 2131558611;
    public static final int common_google_play_services_enable_text = 2131558612;
    public static final int common_google_play_services_enable_title = 2131558613;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131558614;
    public static final int common_google_play_services_install_button = 2131558615;
    public static final int common_google_play_services_install_text_phone = 2131558616;
    public static final int common_google_play_services_install_text_tablet = 2131558617;
    public static final int common_google_play_services_install_title = 2131558618;
    public static final int common_google_play_services_invalid_account_text = 2131558619;
    public static final int common_google_play_services_invalid_account_title = 2131558620;
    public static final int common_google_play_services_needs_enabling_title = 2131558621;
    public static final int common_google_play_services_network_error_text = 2131558622;
    public static final int common_google_play_services_network_error_title = 2131558623;
    public static final int common_google_play_services_notification_needs_installation_title = 2131558624;
    public static final int common_google_play_services_notification_needs_update_title = 2131558625;
    public static final int common_google_play_services_notification_ticker = 2131558626;
    public static final int common_google_play_services_unknown_issue = 2131558627;
    public static final int common_google_play_services_unsupported_date_text = 2131558628;
    public static final int common_google_play_services_unsupported_text = 2131558629;
    public static final int common_google_play_services_unsupported_title = 2131558630;
    public static final int common_google_play_services_update_button = 2131558631;
    public static final int common_google_play_services_update_text = 2131558632;
    public static final int common_google_play_services_update_title = 2131558633;
    public static final int common_signin_button_text = 2131558634;
    public static final int common_signin_button_text_long = 2131558635;
    public static final int configuration = 2131558636;
    /**
     * The confirm fields split by kind: confirm is 2131558637 and the delete-all confirmation
     * 2131558638, both blank. The reading point one is inline at 2131558639, and the unlink text
     * is blank again at 2131558640.
     */
    public static final int confirm;
    public static final int confirm_delete_all_books_from_device;
    public static final int confirm_reading_point_changed = 2131558639;
    public static final int confirm_unlink_text;
    /**
     * These inline ids run 2131558641 to 2131558647. The delete-from-device field below is blank
     * at 2131558648, while its button is inline at 2131558649 and desc at 2131558650.
     */
    public static final int create_note = 2131558641;
    public static final int days = 2131558642;
    public static final int define = 2131558643;
    public static final int delete_action = 2131558644;
    public static final int delete_all_books_from_device = 2131558645;
    public static final int delete_book_device_local = 2131558646;
    public static final int delete_book_sample = 2131558647;
    public static final int delete_content_from_device;
    public static final int delete_content_from_device_button = 2131558649;
    public static final int desc = 2131558650;
    /**
     * This field is blank and gets 2131558651, between desc at 2131558650 and the first dialog_ id
     * at 2131558652.
     */
    public static final int device_unlinked_locally;
    /**
     * The dialog_ ids from here through the reply checkbox are inline, 2131558652 to 2131558663.
     * The two sent-result fields and the feedback title are blank at 2131558664, 2131558665 and
     * 2131558666.
     */
    public static final int dialog_book_downloaded_cancel = 2131558652;
    public static final int dialog_book_downloaded_description = 2131558653;
    public static final int dialog_book_downloaded_ok = 2131558654;
    public static final int dialog_book_downloaded_title = 2131558655;
    public static final int dialog_buy_sample_cancel = 2131558656;
    public static final int dialog_buy_sample_description = 2131558657;
    public static final int dialog_buy_sample_ok = 2131558658;
    public static final int dialog_buy_sample_title = 2131558659;
    public static final int dialog_feedback_title = 2131558660;
    public static final int dialog_feedback_toast = 2131558661;
    public static final int dialog_mail_user_feedback_edittext_hint = 2131558662;
    public static final int dialog_mail_user_feedback_email_reply_checkbox = 2131558663;
    public static final int dialog_mail_user_feedback_email_sent_nok;
    public static final int dialog_mail_user_feedback_email_sent_ok;
    /**
     * This id is out of sequence at 2131559069. In name order it falls between sent_ok at
     * 2131558665 and the title at 2131558666, which are consecutive, so its number lies past the
     * main run.
     */
    public static final int dialog_mail_user_feedback_positive_toast = 2131559069;
    public static final int dialog_mail_user_feedback_title;
    /**
     * The rating dialog description is inline at 2131558667, the three rate results are blank at
     * 2131558668 to 2131558670, and the title is inline at 2131558671.
     */
    public static final int dialog_rating_description = 2131558667;
    public static final int dialog_rating_rate_nok;
    public static final int dialog_rating_rate_nok_noconnection;
    public static final int dialog_rating_rate_ok;
    public static final int dialog_rating_title = 2131558671;
    /**
     * The dictionary, download and bad-saved-data ids are inline and run 2131558672 to 2131558679
     * before the error_ group.
     */
    public static final int dictionaries = 2131558672;
    public static final int download_config_wifi = 2131558673;
    public static final int download_continue_anyway = 2131558674;
    public static final int download_no_space_in_disk = 2131558675;
    public static final int download_no_space_in_disk_available = 2131558676;
    public static final int download_no_space_in_disk_required = 2131558677;
    public static final int download_no_wifi = 2131558678;
    public static final int error_bad_saved_data = 2131558679;
    /**
     * The error_ ids alternate in blocks. Crash is blank at 2131558680, then 2131558681 to
     * 2131558683 inline, 2131558684 to 2131558687 blank, 2131558688 and 2131558689 inline,
     * 2131558690 blank, 2131558691 to 2131558695 inline, and the user-not-found id blank at
     * 2131558696.
     */
    public static final int error_book_crash;
    public static final int error_book_expired = 2131558681;
    public static final int error_book_is_filed = 2131558682;
    public static final int error_book_metadata_sync = 2131558683;
    public static final int error_book_not_in_library;
    public static final int error_book_unfile_max_subscriptions_reached;
    public static final int error_book_zip_download;
    public static final int error_book_zip_empty;
    public static final int error_dictionary_not_activated = 2131558688;
    public static final int error_http_600 = 2131558689;
    public static final int error_no_network;
    public static final int error_no_network_to_file = 2131558691;
    public static final int error_sample_book_deleted = 2131558692;
    public static final int error_selected_text_hidden = 2131558693;
    public static final int error_selected_text_not_contiguous = 2131558694;
    public static final int error_unspecified = 2131558695;
    public static final int error_user_not_found;
    /**
     * These four are inline, 2131558697 to 2131558700, so the book data detail id at 2131558700
     * directly precedes the blank categories field at 2131558701.
     */
    public static final int file_book = 2131558697;
    public static final int file_book_button = 2131558698;
    public static final int forward = 2131558699;
    public static final int fragment_book_details_book_data = 2131558700;
    public static final int fragment_book_details_categories;
    public static final int fragment_book_details_dummy_author = 2131558702;
    public static final int fragment_book_details_dummy_data = 2131558703;
    public static final int fragment_book_details_dummy_title = 2131558704;
    /**
     * Ten blank detail fields in a row take 2131558705 to 2131558714. They start right after the
     * three inline dummy ids, 2131558702 to 2131558704.
     */
    public static final int fragment_book_details_file_size;
    public static final int fragment_book_details_format;
    public static final int fragment_book_details_isbn;
    public static final int fragment_book_details_language;
    public static final int fragment_book_details_language_date;
    public static final int fragment_book_details_language_pages_date;
    public static final int fragment_book_details_page_number;
    public static final int fragment_book_details_published_date;
    public static final int fragment_book_details_publisher;
    public static final int fragment_book_details_synopsis_not_available;
    /**
     * The catalog, configuration and help titles are blank at 2131558715, 2131558716 and
     * 2131558717. The feedback title between them in name order is inline at 2131559070, outside
     * this span.
     */
    public static final int fragment_catalog_title;
    public static final int fragment_configuration_title;
    public static final int fragment_feedback_title = 2131559070;
    public static final int fragment_help_title;
    /**
     * The home group switches kinds. The three no-books ids are inline, 2131558718 to 2131558720;
     * four blank fields take 2131558721 to 2131558724; the dummy title is inline at 2131558725;
     * and three blank fields take 2131558726 to 2131558728.
     */
    public static final int fragment_home_keepreading_no_books_explore_button = 2131558718;
    public static final int fragment_home_keepreading_no_books_subtitle = 2131558719;
    public static final int fragment_home_keepreading_no_books_title = 2131558720;
    public static final int fragment_home_keepreading_percent_read;
    public static final int fragment_home_keepreading_title;
    public static final int fragment_home_last_reading_date;
    public static final int fragment_home_not_downloaded;
    public static final int fragment_home_store_recommendations_dummy_title = 2131558725;
    public static final int fragment_home_store_recommendations_no_network_available;
    public static final int fragment_home_store_recommendations_no_results;
    public static final int fragment_home_title;
    /**
     * The library book details dummies are inline, 2131558729 to 2131558731. Last-read is blank at
     * 2131558732 and the user rating text is inline at 2131558733. Seven blank fields then take
     * 2131558734 to 2131558740.
     */
    public static final int fragment_library_book_details_dummy_counter = 2131558729;
    public static final int fragment_library_book_details_dummy_last_read = 2131558730;
    public static final int fragment_library_book_details_dummy_read_percent = 2131558731;
    public static final int fragment_library_book_details_last_read;
    public static final int fragment_library_book_details_user_rating_text = 2131558733;
    public static final int fragment_library_book_marked_as_read;
    public static final int fragment_library_coming_soon;
    public static final int fragment_library_format_not_supported;
    public static final int fragment_library_gridview_item_plusicon_hint;
    public static final int fragment_library_listview_item_download_sample_text;
    public static final int fragment_library_listview_item_download_text;
    public static final int fragment_library_listview_item_preorder_text;
    /**
     * Loading is inline at 2131558741. The nine long-press menu entries and the order-by menu
     * after it are blank and get 2131558742 to 2131558750 in the static block.
     */
    public static final int fragment_library_loading = 2131558741;
    public static final int fragment_library_long_press_menu_item_delete;
    public static final int fragment_library_long_press_menu_item_details;
    public static final int fragment_library_long_press_menu_item_file_book;
    public static final int fragment_library_long_press_menu_item_file_sample_book;
    public static final int fragment_library_long_press_menu_item_mark_read;
    public static final int fragment_library_long_press_menu_item_rate;
    public static final int fragment_library_long_press_menu_item_read;
    public static final int fragment_library_long_press_menu_item_unfile_book;
    public static final int fragment_library_menu_order_by;
    /**
     * Grid and list are inline at 2131558751 and 2131558752. The catalog link is blank at
     * 2131558753, then 2131558754 to 2131558758 are inline and 2131558759 and 2131558760 blank.
     * After 2131558761 and 2131558762, inline, the six tab and title fields are blank at
     * 2131558763 to 2131558768.
     */
    public static final int fragment_library_menu_show_as_grid = 2131558751;
    public static final int fragment_library_menu_show_as_list = 2131558752;
    public static final int fragment_library_no_books_ebiblio_see_catalog;
    public static final int fragment_library_no_books_go_to_store = 2131558754;
    public static final int fragment_library_no_books_text = 2131558755;
    public static final int fragment_library_order_by_author = 2131558756;
    public static final int fragment_library_order_by_most_recent = 2131558757;
    public static final int fragment_library_order_by_title = 2131558758;
    public static final int fragment_library_pdf_not_supported;
    public static final int fragment_library_read_percent;
    public static final int fragment_library_search_no_books_subtitle = 2131558761;
    public static final int fragment_library_search_no_books_title = 2131558762;
    public static final int fragment_library_tab_all;
    public static final int fragment_library_tab_already_read;
    public static final int fragment_library_tab_filed;
    public static final int fragment_library_tab_pending;
    public static final int fragment_library_tab_reading;
    public static final int fragment_library_title;
    /**
     * No-results is inline at 2131558769, and the results-for id just below is blank at
     * 2131558770.
     */
    public static final int fragment_search_no_results = 2131558769;
    public static final int fragment_search_results_results_for;
    /**
     * The store book details group mixes both kinds. 2131558771 is blank and 2131558772 inline,
     * then 2131558773 to 2131558781 are blank. 2131558782 is inline, 2131558783 to 2131558786 are
     * blank, 2131558787 is inline, 2131558788 is blank and 2131558789 is inline.
     */
    public static final int fragment_store_book_details_add_extra_cost;
    public static final int fragment_store_book_details_book_available_on_subscription = 2131558772;
    public static final int fragment_store_book_details_buy;
    public static final int fragment_store_book_details_buy_free;
    public static final int fragment_store_book_details_coming_soon_bought_description_no_date_text;
    public static final int fragment_store_book_details_coming_soon_bought_description_text;
    public static final int fragment_store_book_details_coming_soon_bought_header_text;
    public static final int fragment_store_book_details_coming_soon_description_no_date_text;
    public static final int fragment_store_book_details_coming_soon_description_text;
    public static final int fragment_store_book_details_coming_soon_header_no_date_text;
    public static final int fragment_store_book_details_coming_soon_header_text;
    public static final int fragment_store_book_details_download_sample = 2131558782;
    public static final int fragment_store_book_details_error_type_bookalreadypurchased;
    public static final int fragment_store_book_details_go_to_library;
    public static final int fragment_store_book_details_overcost_description_text;
    public static final int fragment_store_book_details_overcost_header_text;
    public static final int fragment_store_book_details_related_books = 2131558787;
    public static final int fragment_store_book_price_free;
    public static final int fragment_store_gridview_discover_title_button = 2131558789;
    /**
     * The two price sort ids are out of sequence at 2131559071 and 2131559072. The other four sort
     * ids are consecutive, 2131558790 to 2131558793, so the numbers of the six options do not
     * follow their name order.
     */
    public static final int fragment_store_order_by_asc_price = 2131559071;
    public static final int fragment_store_order_by_desc_price = 2131559072;
    public static final int fragment_store_order_by_most_read = 2131558790;
    public static final int fragment_store_order_by_published_date = 2131558791;
    public static final int fragment_store_order_by_rating = 2131558792;
    public static final int fragment_store_order_by_weight = 2131558793;
    /**
     * The payment process ids alternate in blocks. 2131558794 is inline, 2131558795 and 2131558796
     * blank, 2131558797 inline and 2131558798 to 2131558802 blank. Then 2131558803 and 2131558804
     * are inline, 2131558805 and 2131558806 blank, 2131558807 to 2131558811 inline, and the seven
     * subscription and pin error fields blank at 2131558812 to 2131558818.
     */
    public static final int fragment_store_payment_process_bank_account = 2131558794;
    public static final int fragment_store_payment_process_card_configuration_description;
    public static final int fragment_store_payment_process_card_configuration_title;
    public static final int fragment_store_payment_process_configure_quick_payment = 2131558797;
    public static final int fragment_store_payment_process_credit_card_not_configured_error_description;
    public static final int fragment_store_payment_process_credit_card_not_configured_error_title;
    public static final int fragment_store_payment_process_ip_address_not_allowed_message;
    public static final int fragment_store_payment_process_ip_address_not_allowed_premium_message;
    public static final int fragment_store_payment_process_ip_address_not_allowed_title;
    public static final int fragment_store_payment_process_no_account_defined = 2131558803;
    public static final int fragment_store_payment_process_pay = 2131558804;
    public static final int fragment_store_payment_process_payment_refused_message;
    public static final int fragment_store_payment_process_payment_refused_title;
    public static final int fragment_store_payment_process_pin_description = 2131558807;
    public static final int fragment_store_payment_process_pin_hint = 2131558808;
    public static final int fragment_store_payment_process_pin_hint_repeat = 2131558809;
    public static final int fragment_store_payment_process_pin_title = 2131558810;
    public static final int fragment_store_payment_process_quick_pay = 2131558811;
    public static final int fragment_store_payment_process_subscription_operation_not_allowed_message;
    public static final int fragment_store_payment_process_subscription_operation_not_allowed_title;
    public static final int fragment_store_payment_process_wrong_pin_empty;
    public static final int fragment_store_payment_process_wrong_pin_length;
    public static final int fragment_store_payment_process_wrong_pin_message;
    public static final int fragment_store_payment_process_wrong_pin_title;
    public static final int fragment_store_payment_process_wrong_pin_validation;
    /**
     * These five premium and search fields are blank, 2131558819 to 2131558823. The three premium
     * no-books ids after them are inline at 2131558824 to 2131558826.
     */
    public static final int fragment_store_premium_account_needed_description;
    public static final int fragment_store_premium_account_needed_title;
    public static final int fragment_store_premium_suscribe_now;
    public static final int fragment_store_premium_title;
    public static final int fragment_store_search_no_books_title;
    public static final int fragment_store_search_premium_no_books_search_now_button = 2131558824;
    public static final int fragment_store_search_premium_no_books_subtitle = 2131558825;
    public static final int fragment_store_search_premium_no_books_title = 2131558826;
    /**
     * The two filter headings are blank at 2131558827 and 2131558828. The price range options and
     * sort text are inline at 2131558829 to 2131558833, and the store title is blank at
     * 2131558834.
     */
    public static final int fragment_store_search_results_filter_language;
    public static final int fragment_store_search_results_filter_price_range;
    public static final int fragment_store_search_results_filter_price_range_all = 2131558829;
    public static final int fragment_store_search_results_filter_price_range_from = 2131558830;
    public static final int fragment_store_search_results_filter_price_range_less_than = 2131558831;
    public static final int fragment_store_search_results_filter_price_range_zero = 2131558832;
    public static final int fragment_store_search_results_sort_by_text = 2131558833;
    public static final int fragment_store_title;
    /**
     * These eleven viewer ids are all inline and run 2131558835 to 2131558845 without a break.
     */
    public static final int fragment_viewer_chapter_index_notitle = 2131558835;
    public static final int fragment_viewer_data_tab_bookmarks = 2131558836;
    public static final int fragment_viewer_data_tab_chapter_index = 2131558837;
    public static final int fragment_viewer_data_tab_metadata = 2131558838;
    public static final int fragment_viewer_data_tab_overview = 2131558839;
    public static final int fragment_viewer_metadata_bookmark = 2131558840;
    public static final int fragment_viewer_metadata_default_dateformat = 2131558841;
    public static final int fragment_viewer_metadata_no_bookmarks_description = 2131558842;
    public static final int fragment_viewer_metadata_no_bookmarks_text = 2131558843;
    public static final int fragment_viewer_metadata_no_items_description = 2131558844;
    public static final int fragment_viewer_metadata_no_items_text = 2131558845;
    public static final int help = 2131558846;
    public static final int highlight = 2131558847;
    public static final int hours = 2131558848;
    /**
     * This field is blank and gets 2131558849 in the middle of an inline run, from help at
     * 2131558846 to justify at 2131558853.
     */
    public static final int ibiblio_catalogue_url;
    public static final int incode = 2131558850;
    public static final int information = 2131558851;
    public static final int install_id = 2131558852;
    public static final int justify = 2131558853;
    /**
     * Each language label is followed by its code field, numbered one higher: lang_ca is
     * 2131558854 and lang_ca_code is 2131558855, through lang_gl_code at 2131558863. The system
     * default is 2131558864. All eleven are blank and set in the static block.
     */
    public static final int lang_ca;
    public static final int lang_ca_code;
    public static final int lang_en;
    public static final int lang_en_code;
    public static final int lang_es;
    public static final int lang_es_code;
    public static final int lang_eu;
    public static final int lang_eu_code;
    public static final int lang_gl;
    public static final int lang_gl_code;
    public static final int lang_system_default;
    /**
     * These nine ids are inline, 2131558865 to 2131558873, and the four navigation drawer fields
     * after them are blank at 2131558874 to 2131558877.
     */
    public static final int lending_expired = 2131558865;
    public static final int line_height = 2131558866;
    public static final int margins = 2131558867;
    public static final int menu_item_catalog = 2131558868;
    public static final int menu_item_configuration = 2131558869;
    public static final int menu_item_help = 2131558870;
    public static final int menu_item_import = 2131558871;
    public static final int menu_item_shop = 2131558872;
    public static final int monospace = 2131558873;
    public static final int navigation_drawer_close;
    public static final int navigation_drawer_open;
    public static final int navigation_drawer_sync;
    public static final int navigation_drawer_sync_error;
    public static final int note = 2131558878;
    /**
     * This field is blank and gets 2131558879, between the inline note at 2131558878 and
     * orientation at 2131558880. Like cancel, it cannot appear as a switch case label.
     */
    public static final int ok;
    /**
     * These eleven inline ids run 2131558880 to 2131558890, through the pdf license. The six
     * pref_key app info fields after them are blank at 2131558891 to 2131558896.
     */
    public static final int orientation = 2131558880;
    public static final int page_change_animation = 2131558881;
    public static final int page_numbering = 2131558882;
    public static final int pages_finish_book = 2131558883;
    public static final int pages_finish_book_medium = 2131558884;
    public static final int pages_finish_book_short = 2131558885;
    public static final int pages_finish_current_chapter = 2131558886;
    public static final int pages_finish_current_chapter_medium = 2131558887;
    public static final int pages_finish_current_chapter_short = 2131558888;
    public static final int paging = 2131558889;
    public static final int pdf_license = 2131558890;
    public static final int pref_key_app_info_category;
    public static final int pref_key_app_info_category_account_id_string;
    public static final int pref_key_app_info_category_app_name_string;
    public static final int pref_key_app_info_category_device_storage_string;
    public static final int pref_key_app_info_category_storage_string;
    public static final int pref_key_app_info_category_version_string;
    /**
     * The pref_key ids switch kinds. Brightness, font size and font type are inline at 2131558897
     * to 2131558899, and the language key is blank at 2131558900. 2131558901 to 2131558908 are
     * inline and the remove-books key blank at 2131558909. 2131558910 to 2131558914 are inline,
     * the review key blank at 2131558915, and 2131558916 to 2131558920 inline.
     */
    public static final int pref_key_brightness_float = 2131558897;
    public static final int pref_key_font_size_int = 2131558898;
    public static final int pref_key_font_type_string = 2131558899;
    public static final int pref_key_language_string;
    public static final int pref_key_rate_app = 2131558901;
    public static final int pref_key_reading_info_category_book_title_boolean = 2131558902;
    public static final int pref_key_reading_info_category_pages_until_end_chapter_boolean = 2131558903;
    public static final int pref_key_reading_info_category_percentage_boolean = 2131558904;
    public static final int pref_key_reading_mode_beige_string = 2131558905;
    public static final int pref_key_reading_mode_day_string = 2131558906;
    public static final int pref_key_reading_mode_night_string = 2131558907;
    public static final int pref_key_reading_mode_string = 2131558908;
    public static final int pref_key_remove_books_string;
    public static final int pref_key_screen_category_orientation_blocked_boolean = 2131558910;
    public static final int pref_key_screen_category_orientation_string = 2131558911;
    public static final int pref_key_screen_category_page_transition_string = 2131558912;
    public static final int pref_key_screen_category_status_bar_string = 2131558913;
    public static final int pref_key_see_more_settings = 2131558914;
    public static final int pref_key_send_review;
    public static final int pref_key_terms_conditions_string = 2131558916;
    public static final int pref_key_text_category_alignment_string = 2131558917;
    public static final int pref_key_text_category_column_mode_boolean = 2131558918;
    public static final int pref_key_text_category_line_spacing_string = 2131558919;
    public static final int pref_key_text_category_margins_string = 2131558920;
    /**
     * These six blank keys, from unlink through subscription status, get 2131558921 to 2131558926
     * in the static block.
     */
    public static final int pref_key_unlink_string;
    public static final int pref_key_user_category;
    public static final int pref_key_user_category_email_string;
    public static final int pref_key_user_category_name_string;
    public static final int pref_key_user_category_password_string;
    public static final int pref_key_user_category_subscription_status_string;
    /**
     * This field is blank and gets 2131558927. The next twelve, 2131558928 to 2131558939, are
     * inline up to reading_mode.
     */
    public static final int ratings_like_it_textView;
    public static final int ratings_like_it_textView_message = 2131558928;
    public static final int ratings_never_ask_again = 2131558929;
    public static final int ratings_rate_app_button = 2131558930;
    public static final int ratings_skip_button = 2131558931;
    public static final int read = 2131558932;
    public static final int read_button = 2131558933;
    public static final int read_mode_beige = 2131558934;
    public static final int read_mode_day = 2131558935;
    public static final int read_mode_gray = 2131558936;
    public static final int read_mode_night = 2131558937;
    public static final int reader_settings = 2131558938;
    public static final int reading_mode = 2131558939;
    /**
     * This field is blank and gets 2131558940. Sans, save and search then continue inline at
     * 2131558941 to 2131558943, and the blank search hint takes 2131558944.
     */
    public static final int run_application_again;
    public static final int sans = 2131558941;
    public static final int save_action = 2131558942;
    public static final int search = 2131558943;
    public static final int search_hint;
    public static final int search_suggestions_provider_authority = 2131558945;
    public static final int search_title = 2131558946;
    public static final int search_voice_prompt = 2131558947;
    public static final int select_language = 2131558948;
    public static final int serif = 2131558949;
    public static final int setting_app_info_category_account_id_title = 2131558950;
    public static final int setting_app_info_category_app_name_title = 2131558951;
    public static final int setting_app_info_category_device_storage_title = 2131558952;
    public static final int setting_app_info_category_storage_title = 2131558953;
    public static final int setting_app_info_category_version_title = 2131558954;
    public static final int setting_app_info_header = 2131558955;
    public static final int setting_font_type_values_monospace = 2131558956;
    public static final int setting_font_type_values_original = 2131558957;
    public static final int setting_font_type_values_sans = 2131558958;
    public static final int setting_font_type_values_serif = 2131558959;
    public static final int setting_laguage_title = 2131558960;
    /**
     * The three language change fields are blank at 2131558961 to 2131558963. They fill the gap
     * between the laguage title at 2131558960 and the rate-app setting at 2131558964.
     */
    public static final int setting_language_change;
    public static final int setting_language_change_reboot_app;
    public static final int setting_language_change_reboot_later;
    /**
     * This starts the longest inline run: 56 setting ids from here through settings_text cover
     * 2131558964 to 2131559019, one per field.
     */
    public static final int setting_rate_app = 2131558964;
    public static final int setting_reading_information_category = 2131558965;
    public static final int setting_reading_information_category_book_title_summary = 2131558966;
    public static final int setting_reading_information_category_book_title_title = 2131558967;
    public static final int setting_reading_information_category_pages_until_end_chapter_summary = 2131558968;
    public static final int setting_reading_information_category_pages_until_end_chapter_title = 2131558969;
    public static final int setting_reading_information_category_percentage_summary = 2131558970;
    public static final int setting_reading_information_category_percentage_title = 2131558971;
    public static final int setting_reading_mode_values_beige = 2131558972;
    public static final int setting_reading_mode_values_day = 2131558973;
    public static final int setting_reading_mode_values_night = 2131558974;
    public static final int setting_screen_category = 2131558975;
    /**
     * The orientation dialog option ids are 2131558976 to 2131558978, the title is 2131558979 and
     * the stored value ids are 2131558980 to 2131558982. An option and its matching value are
     * separate numbers, four apart here. The transition, alignment, line spacing and margin groups
     * below use the same option-title-value layout.
     */
    public static final int setting_screen_category_orientation_dialog_option_auto = 2131558976;
    public static final int setting_screen_category_orientation_dialog_option_landscape = 2131558977;
    public static final int setting_screen_category_orientation_dialog_option_portrait = 2131558978;
    public static final int setting_screen_category_orientation_title = 2131558979;
    public static final int setting_screen_category_orientation_value_auto = 2131558980;
    public static final int setting_screen_category_orientation_value_landscape = 2131558981;
    public static final int setting_screen_category_orientation_value_portrait = 2131558982;
    public static final int setting_screen_category_page_transition_dialog_option_none = 2131558983;
    public static final int setting_screen_category_page_transition_dialog_option_roll = 2131558984;
    public static final int setting_screen_category_page_transition_dialog_option_slide = 2131558985;
    public static final int setting_screen_category_page_transition_title = 2131558986;
    public static final int setting_screen_category_page_transition_value_none = 2131558987;
    public static final int setting_screen_category_page_transition_value_roll = 2131558988;
    public static final int setting_screen_category_page_transition_value_slide = 2131558989;
    public static final int setting_send_review = 2131558990;
    public static final int setting_text_category = 2131558991;
    public static final int setting_text_category_alignment_dialog_option_justify = 2131558992;
    public static final int setting_text_category_alignment_dialog_option_left = 2131558993;
    public static final int setting_text_category_alignment_title = 2131558994;
    public static final int setting_text_category_alignment_value_justify = 2131558995;
    public static final int setting_text_category_alignment_value_left = 2131558996;
    public static final int setting_text_category_column_mode_title = 2131558997;
    public static final int setting_text_category_column_mode_value_default = 2131558998;
    public static final int setting_text_category_line_spacing_dialog_option_double = 2131558999;
    public static final int setting_text_category_line_spacing_dialog_option_medium = 2131559000;
    public static final int setting_text_category_line_spacing_dialog_option_simple = 2131559001;
    public static final int setting_text_category_line_spacing_title = 2131559002;
    public static final int setting_text_category_line_spacing_value_double = 2131559003;
    public static final int setting_text_category_line_spacing_value_medium = 2131559004;
    public static final int setting_text_category_line_spacing_value_simple = 2131559005;
    public static final int setting_text_category_margins_dialog_option_narrow = 2131559006;
    public static final int setting_text_category_margins_dialog_option_normal = 2131559007;
    public static final int setting_text_category_margins_dialog_option_wide = 2131559008;
    public static final int setting_text_category_margins_title = 2131559009;
    public static final int setting_text_category_margins_value_narrow = 2131559010;
    public static final int setting_text_category_margins_value_normal = 2131559011;
    public static final int setting_text_category_margins_value_wide = 2131559012;
    public static final int setting_user_category_email_title = 2131559013;
    public static final int setting_user_category_name_title = 2131559014;
    public static final int setting_user_category_password_title = 2131559015;
    public static final int setting_user_category_subscription_status_title = 2131559016;
    public static final int setting_user_header = 2131559017;
    public static final int settings_brightness = 2131559018;
    public static final int settings_text = 2131559019;
    /**
     * This field is blank and gets 2131559020. The three suggestion ids are inline at 2131559021
     * to 2131559023, and the supported-locales field is blank at 2131559024.
     */
    public static final int shop;
    public static final int shop_suggestion_author = 2131559021;
    public static final int shop_suggestion_title = 2131559022;
    public static final int shop_suggestion_unknown = 2131559023;
    public static final int shop_supported_locales;
    public static final int show_book_title = 2131559025;
    public static final int show_page_numbers = 2131559026;
    public static final int show_page_turn_ctrls = 2131559027;
    public static final int slow_audio_video_streaming = 2131559028;
    public static final int software_version = 2131559029;
    public static final int sort_by = 2131559030;
    public static final int storage_available = 2131559031;
    public static final int storage_use = 2131559032;
    public static final int store_tab_discover = 2131559033;
    /**
     * The discover tab is inline at 2131559033, and the other three store tabs are blank at
     * 2131559034 to 2131559036.
     */
    public static final int store_tab_genres;
    public static final int store_tab_highlighted;
    public static final int store_tab_popular;
    public static final int subscription_expired = 2131559037;
    /**
     * The subscription info ids mix both kinds. 2131559038 and 2131559039 are blank, 2131559040
     * inline, 2131559041 to 2131559046 blank, 2131559047 inline, 2131559048 blank, and 2131559049
     * and 2131559050 inline.
     */
    public static final int subscription_info_msg_active_but_cancelled;
    public static final int subscription_info_msg_active_until;
    public static final int subscription_info_msg_cancelled = 2131559040;
    public static final int subscription_info_msg_payment_pending;
    public static final int subscription_info_msg_remaining_days;
    public static final int subscription_info_msg_trial_until;
    public static final int subscription_info_state_active;
    public static final int subscription_info_state_cancelled;
    public static final int subscription_info_state_payment_pending;
    public static final int subscription_info_state_prefix = 2131559047;
    public static final int subscription_info_state_trial;
    public static final int subscription_info_state_vigence = 2131559049;
    public static final int subscription_info_title = 2131559050;
    /**
     * At 2131559073 this is the highest value in the class. In name order it falls between the
     * subscription title at 2131559050 and table_of_contents at 2131559051, which are consecutive.
     */
    public static final int subscription_near_expired = 2131559073;
    public static final int table_of_contents = 2131559051;
    public static final int test = 2131559052;
    /**
     * This field is blank and gets 2131559053, between the inline test at 2131559052 and
     * total_books at 2131559054.
     */
    public static final int title_activity_help;
    public static final int total_books = 2131559054;
    public static final int try_again = 2131559055;
    public static final int unfile_book = 2131559056;
    public static final int unfile_book_button = 2131559057;
    public static final int unlink_device = 2131559058;
    public static final int untitled = 2131559059;
    public static final int video_fullscreen_unsupported = 2131559060;
    /**
     * At 2131559061 this value ends the main run that began at 2131558400. The twelve
     * out-of-sequence ids, from 2131559062 to 2131559073, all lie above it although their
     * declarations sit earlier.
     */
    public static final int wallet_buy_button_place_holder = 2131559061;

    static {
        // This fills 2131558422, the slot between the inline search hint at 2131558421 and the
        // smartphone dimension at 2131558423. The assignments that follow keep the declarations'
        // name order, so each value here is one of the gaps left by the inline ids.
        analytics_appName = 2131558422;
        analytics_ecommerce_item_category_not_available = 2131558425;
        analytics_event_bq_nubico = 2131558426;
        analytics_event_bq_nubico_wizard_promotional_user_registration = 2131558427;
        analytics_event_general_settings = 2131558431;
        analytics_event_general_settings_delete_books = 2131558432;
        analytics_event_general_settings_delete_books_label = 2131558433;
        analytics_event_general_settings_unlink_device = 2131558434;
        analytics_event_general_settings_unlink_device_label = 2131558435;
        analytics_event_library = 2131558436;
        analytics_event_library_archive_book = 2131558437;
        analytics_event_library_category_selector = 2131558438;
        analytics_event_library_change_visualization = 2131558444;
        analytics_event_library_change_visualization_grid = 2131558445;
        analytics_event_library_change_visualization_list = 2131558446;
        analytics_event_library_delete_sample = 2131558447;
        analytics_event_library_mark_book_as_read = 2131558448;
        analytics_event_library_open_book = 2131558450;
        analytics_event_library_search = 2131558451;
        analytics_event_library_unarchive_book = 2131558453;
        analytics_event_library_user_is_premium = 2131558454;
        analytics_event_premium_shop = 2131558455;
        analytics_event_premium_shop_add_to_library = 2131558456;
        analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached = 2131558457;
        analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached_msg = 2131558458;
        analytics_event_premium_shop_add_to_library_fails_user_not_premium = 2131558459;
        analytics_event_review = 2131558498;
        analytics_event_review_message = 2131558499;
        analytics_event_shop = 2131558500;
        analytics_event_shop_add_sample = 2131558501;
        analytics_event_shop_available_on_premium = 2131558502;
        analytics_event_shop_buy = 2131558503;
        analytics_event_shop_configure_credit_card = 2131558504;
        analytics_event_shop_ip_geoblocking = 2131558505;
        analytics_event_shop_pay_fails = 2131558506;
        analytics_event_shop_pay_succeeds = 2131558507;
        analytics_event_shop_search = 2131558508;
        analytics_screen_credit_card_configuration = 2131558509;
        analytics_screen_help = 2131558510;
        analytics_screen_home = 2131558511;
        analytics_screen_landing = 2131558512;
        analytics_screen_library_book_information = 2131558513;
        analytics_screen_library_main_grid = 2131558514;
        analytics_screen_library_main_list = 2131558515;
        analytics_screen_library_order_selector = 2131558516;
        analytics_screen_payment_process = 2131558517;
        analytics_screen_settings_information = 2131558529;
        analytics_screen_settings_main = 2131558530;
        analytics_screen_settings_review = 2131558531;
        analytics_screen_settings_user_info = 2131558532;
        analytics_screen_shop_book_details = 2131558533;
        analytics_screen_shop_highlights = 2131558535;
        analytics_screen_shop_premium_book_details = 2131558537;
        analytics_screen_shop_premium_highlights = 2131558539;
        analytics_screen_shop_premium_search_results = 2131558541;
        analytics_screen_shop_search_results = 2131558542;
        analytics_screen_wizard_promotional_landing = 2131558543;
        // This gives the tracking id field 2131558544, the last of the blank analytics_ numbers
        // before the inline user timing run at 2131558545.
        analytics_tracking_id = 2131558544;
        app_name = 2131558549;
        are_you_sure = 2131558551;
        avc_message_blocked = 2131558552;
        avc_message_notblocked = 2131558553;
        avc_no_valid_os_message = 2131558555;
        avc_release_notes_title = 2131558556;
        avc_see_details = 2131558557;
        book_available_on_suscription_become_suscription_option = 2131558561;
        book_available_on_suscription_buy_book_option = 2131558562;
        book_available_on_suscription_description = 2131558563;
        book_available_on_suscription_title = 2131558564;
        bugsense_id_dev = 2131558604;
        bugsense_id_pro = 2131558605;
        // Cancel gets 2131558607, the one slot between buy at 2131558606 and the inline text
        // selection id at 2131558608.
        cancel = 2131558607;
        confirm = 2131558637;
        confirm_delete_all_books_from_device = 2131558638;
        confirm_unlink_text = 2131558640;
        delete_content_from_device = 2131558648;
        device_unlinked_locally = 2131558651;
        dialog_mail_user_feedback_email_sent_nok = 2131558664;
        dialog_mail_user_feedback_email_sent_ok = 2131558665;
        dialog_mail_user_feedback_title = 2131558666;
        dialog_rating_rate_nok = 2131558668;
        dialog_rating_rate_nok_noconnection = 2131558669;
        dialog_rating_rate_ok = 2131558670;
        error_book_crash = 2131558680;
        error_book_not_in_library = 2131558684;
        error_book_unfile_max_subscriptions_reached = 2131558685;
        error_book_zip_download = 2131558686;
        error_book_zip_empty = 2131558687;
        error_no_network = 2131558690;
        error_user_not_found = 2131558696;
        fragment_book_details_categories = 2131558701;
        fragment_book_details_file_size = 2131558705;
        fragment_book_details_format = 2131558706;
        fragment_book_details_isbn = 2131558707;
        fragment_book_details_language = 2131558708;
        fragment_book_details_language_date = 2131558709;
        fragment_book_details_language_pages_date = 2131558710;
        fragment_book_details_page_number = 2131558711;
        fragment_book_details_published_date = 2131558712;
        fragment_book_details_publisher = 2131558713;
        fragment_book_details_synopsis_not_available = 2131558714;
        fragment_catalog_title = 2131558715;
        fragment_configuration_title = 2131558716;
        fragment_help_title = 2131558717;
        fragment_home_keepreading_percent_read = 2131558721;
        fragment_home_keepreading_title = 2131558722;
        fragment_home_last_reading_date = 2131558723;
        fragment_home_not_downloaded = 2131558724;
        fragment_home_store_recommendations_no_network_available = 2131558726;
        fragment_home_store_recommendations_no_results = 2131558727;
        fragment_home_title = 2131558728;
        fragment_library_book_details_last_read = 2131558732;
        fragment_library_book_marked_as_read = 2131558734;
        fragment_library_coming_soon = 2131558735;
        fragment_library_format_not_supported = 2131558736;
        fragment_library_gridview_item_plusicon_hint = 2131558737;
        fragment_library_listview_item_download_sample_text = 2131558738;
        fragment_library_listview_item_download_text = 2131558739;
        fragment_library_listview_item_preorder_text = 2131558740;
        fragment_library_long_press_menu_item_delete = 2131558742;
        fragment_library_long_press_menu_item_details = 2131558743;
        fragment_library_long_press_menu_item_file_book = 2131558744;
        fragment_library_long_press_menu_item_file_sample_book = 2131558745;
        fragment_library_long_press_menu_item_mark_read = 2131558746;
        fragment_library_long_press_menu_item_rate = 2131558747;
        fragment_library_long_press_menu_item_read = 2131558748;
        fragment_library_long_press_menu_item_unfile_book = 2131558749;
        fragment_library_menu_order_by = 2131558750;
        fragment_library_no_books_ebiblio_see_catalog = 2131558753;
        fragment_library_pdf_not_supported = 2131558759;
        fragment_library_read_percent = 2131558760;
        fragment_library_tab_all = 2131558763;
        fragment_library_tab_already_read = 2131558764;
        fragment_library_tab_filed = 2131558765;
        fragment_library_tab_pending = 2131558766;
        fragment_library_tab_reading = 2131558767;
        fragment_library_title = 2131558768;
        fragment_search_results_results_for = 2131558770;
        fragment_store_book_details_add_extra_cost = 2131558771;
        fragment_store_book_details_buy = 2131558773;
        fragment_store_book_details_buy_free = 2131558774;
        fragment_store_book_details_coming_soon_bought_description_no_date_text = 2131558775;
        fragment_store_book_details_coming_soon_bought_description_text = 2131558776;
        fragment_store_book_details_coming_soon_bought_header_text = 2131558777;
        fragment_store_book_details_coming_soon_description_no_date_text = 2131558778;
        fragment_store_book_details_coming_soon_description_text = 2131558779;
        fragment_store_book_details_coming_soon_header_no_date_text = 2131558780;
        fragment_store_book_details_coming_soon_header_text = 2131558781;
        fragment_store_book_details_error_type_bookalreadypurchased = 2131558783;
        fragment_store_book_details_go_to_library = 2131558784;
        fragment_store_book_details_overcost_description_text = 2131558785;
        fragment_store_book_details_overcost_header_text = 2131558786;
        fragment_store_book_price_free = 2131558788;
        fragment_store_payment_process_card_configuration_description = 2131558795;
        fragment_store_payment_process_card_configuration_title = 2131558796;
        fragment_store_payment_process_credit_card_not_configured_error_description = 2131558798;
        fragment_store_payment_process_credit_card_not_configured_error_title = 2131558799;
        fragment_store_payment_process_ip_address_not_allowed_message = 2131558800;
        fragment_store_payment_process_ip_address_not_allowed_premium_message = 2131558801;
        fragment_store_payment_process_ip_address_not_allowed_title = 2131558802;
        fragment_store_payment_process_payment_refused_message = 2131558805;
        fragment_store_payment_process_payment_refused_title = 2131558806;
        fragment_store_payment_process_subscription_operation_not_allowed_message = 2131558812;
        fragment_store_payment_process_subscription_operation_not_allowed_title = 2131558813;
        fragment_store_payment_process_wrong_pin_empty = 2131558814;
        fragment_store_payment_process_wrong_pin_length = 2131558815;
        fragment_store_payment_process_wrong_pin_message = 2131558816;
        fragment_store_payment_process_wrong_pin_title = 2131558817;
        fragment_store_payment_process_wrong_pin_validation = 2131558818;
        fragment_store_premium_account_needed_description = 2131558819;
        fragment_store_premium_account_needed_title = 2131558820;
        fragment_store_premium_suscribe_now = 2131558821;
        fragment_store_premium_title = 2131558822;
        fragment_store_search_no_books_title = 2131558823;
        fragment_store_search_results_filter_language = 2131558827;
        fragment_store_search_results_filter_price_range = 2131558828;
        fragment_store_title = 2131558834;
        ibiblio_catalogue_url = 2131558849;
        lang_ca = 2131558854;
        lang_ca_code = 2131558855;
        lang_en = 2131558856;
        lang_en_code = 2131558857;
        lang_es = 2131558858;
        lang_es_code = 2131558859;
        lang_eu = 2131558860;
        lang_eu_code = 2131558861;
        lang_gl = 2131558862;
        lang_gl_code = 2131558863;
        lang_system_default = 2131558864;
        navigation_drawer_close = 2131558874;
        navigation_drawer_open = 2131558875;
        navigation_drawer_sync = 2131558876;
        navigation_drawer_sync_error = 2131558877;
        // Ok gets 2131558879. Code that reads it, unlike code reading an inline id, reads the
        // field at run time, so a change here takes effect without recompiling other classes.
        ok = 2131558879;
        pref_key_app_info_category = 2131558891;
        pref_key_app_info_category_account_id_string = 2131558892;
        pref_key_app_info_category_app_name_string = 2131558893;
        pref_key_app_info_category_device_storage_string = 2131558894;
        pref_key_app_info_category_storage_string = 2131558895;
        pref_key_app_info_category_version_string = 2131558896;
        pref_key_language_string = 2131558900;
        pref_key_remove_books_string = 2131558909;
        pref_key_send_review = 2131558915;
        pref_key_unlink_string = 2131558921;
        pref_key_user_category = 2131558922;
        pref_key_user_category_email_string = 2131558923;
        pref_key_user_category_name_string = 2131558924;
        pref_key_user_category_password_string = 2131558925;
        pref_key_user_category_subscription_status_string = 2131558926;
        ratings_like_it_textView = 2131558927;
        run_application_again = 2131558940;
        search_hint = 2131558944;
        setting_language_change = 2131558961;
        setting_language_change_reboot_app = 2131558962;
        setting_language_change_reboot_later = 2131558963;
        shop = 2131559020;
        shop_supported_locales = 2131559024;
        store_tab_genres = 2131559034;
        store_tab_highlighted = 2131559035;
        store_tab_popular = 2131559036;
        subscription_info_msg_active_but_cancelled = 2131559038;
        subscription_info_msg_active_until = 2131559039;
        subscription_info_msg_payment_pending = 2131559041;
        subscription_info_msg_remaining_days = 2131559042;
        subscription_info_msg_trial_until = 2131559043;
        subscription_info_state_active = 2131559044;
        subscription_info_state_cancelled = 2131559045;
        subscription_info_state_payment_pending = 2131559046;
        subscription_info_state_trial = 2131559048;
        // This last assignment fills 2131559053, the gap between test at 2131559052 and
        // total_books at 2131559054. After it runs, every blank field declared above holds its
        // number.
        title_activity_help = 2131559053;
    }
}
