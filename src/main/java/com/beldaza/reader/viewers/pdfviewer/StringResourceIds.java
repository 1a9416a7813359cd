/*
 * Holds a flat table of named int constants in one final class that has no methods and no instance
 * state. Most fields are set in their declarations, which makes them constant variables that the
 * Java compiler copies into any class that reads them. Nine are blank finals that get their values
 * only when the static initializer at the bottom runs. The values climb by one through the
 * alphabetical listing, starting at 2131558400. Twelve later numbers, 2131559062 to 2131559073,
 * are slotted in by name among the others. Nothing here reads any field, so the only ordering that
 * matters is class initialization for the nine blank finals.
 */
package com.beldaza.reader.viewers.pdfviewer;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry no state because every field is static. All
 * 674 fields are public static final int. Their values run from 2131558400 to 2131559073, a span
 * of exactly 674 numbers, and no value is shared by two fields, so mapping a value back to its
 * name is unambiguous. The largest value leaves 15924574 of headroom below Integer.MAX_VALUE
 * (2147483647). A literal past that limit is a compile error, not a silent wraparound.
 */
public final class StringResourceIds {
        /**
         * The first thirteen fields, through abc_shareactionprovider_share_with_application, take
         * 2131558400 to 2131558412. Each is initialized with a literal, so every class compiled
         * against this one holds its own copy of the number. If a value here changes but those
         * classes are not recompiled, they keep using the old number, and no error appears at run
         * time.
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
        /**
         * Position and value move together in the main sequence. action_more and action_search
         * hold 2131558413 and 2131558414. The seven activity_viewer_ fields follow at 2131558415
         * to 2131558421, so activity_viewer_search_hint, the seventh, holds 2131558415 + 6 =
         * 2131558421.
         */
        public static final int action_more = 2131558413;
        public static final int action_search = 2131558414;
        public static final int activity_viewer_menu_auto = 2131558415;
        public static final int activity_viewer_menu_book_metadata = 2131558416;
        public static final int activity_viewer_menu_book_search = 2131558417;
        public static final int activity_viewer_menu_book_settings = 2131558418;
        public static final int activity_viewer_menu_font_type = 2131558419;
        public static final int activity_viewer_menu_more_settings = 2131558420;
        public static final int activity_viewer_search_hint = 2131558421;
        /**
         * The analytics_ block, from analytics_appName to
         * analytics_user_timing_app_orientation_portrait, covers 127 fields holding 2131558422 to
         * 2131558548 inclusive (2131558548 − 2131558422 + 1 = 127). Three of these fields are
         * blank finals, yet the numbers they receive in the static initializer still fill their
         * slots in this range, so the block has no holes.
         */
        public static final int analytics_appName = 2131558422;
        public static final int analytics_custom_dimension_device_type_smartphone = 2131558423;
        public static final int analytics_custom_dimension_device_type_tablet = 2131558424;
        public static final int analytics_ecommerce_item_category_not_available = 2131558425;
        /**
         * The analytics_event_ fields run from 2131558426 to 2131558508, which is 83 values. Names
         * nest by prefix, but the numbers do not. Each longer name is simply the next integer
         * after the name that sorts before it, so no arithmetic on a value recovers the shorter
         * name it extends.
         */
        public static final int analytics_event_bq_nubico = 2131558426;
        public static final int analytics_event_bq_nubico_wizard_promotional_user_registration = 2131558427;
        public static final int analytics_event_feedback = 2131558428;
        public static final int analytics_event_feedback_negative = 2131558429;
        public static final int analytics_event_feedback_positive = 2131558430;
        public static final int analytics_event_general_settings = 2131558431;
        public static final int analytics_event_general_settings_delete_books = 2131558432;
        public static final int analytics_event_general_settings_delete_books_label = 2131558433;
        public static final int analytics_event_general_settings_unlink_device = 2131558434;
        public static final int analytics_event_general_settings_unlink_device_label = 2131558435;
        public static final int analytics_event_library = 2131558436;
        public static final int analytics_event_library_archive_book = 2131558437;
        public static final int analytics_event_library_category_selector = 2131558438;
        public static final int analytics_event_library_category_selector_list_all = 2131558439;
        public static final int analytics_event_library_category_selector_list_archived = 2131558440;
        public static final int analytics_event_library_category_selector_list_pending = 2131558441;
        public static final int analytics_event_library_category_selector_list_read = 2131558442;
        public static final int analytics_event_library_category_selector_list_reading = 2131558443;
        public static final int analytics_event_library_change_visualization = 2131558444;
        public static final int analytics_event_library_change_visualization_grid = 2131558445;
        public static final int analytics_event_library_change_visualization_list = 2131558446;
        public static final int analytics_event_library_delete_sample = 2131558447;
        public static final int analytics_event_library_mark_book_as_read = 2131558448;
        public static final int analytics_event_library_no_disk_space_available = 2131558449;
        public static final int analytics_event_library_open_book = 2131558450;
        public static final int analytics_event_library_search = 2131558451;
        public static final int analytics_event_library_stop_book_download = 2131558452;
        public static final int analytics_event_library_unarchive_book = 2131558453;
        public static final int analytics_event_library_user_is_premium = 2131558454;
        /**
         * The five premium shop event fields take 2131558455 to 2131558459. The _msg variant,
         * 2131558458, sits directly after the entry whose name it extends, because it sorts there,
         * not because of any grouping in the numbers.
         */
        public static final int analytics_event_premium_shop = 2131558455;
        public static final int analytics_event_premium_shop_add_to_library = 2131558456;
        public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached = 2131558457;
        public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached_msg = 2131558458;
        public static final int analytics_event_premium_shop_add_to_library_fails_user_not_premium = 2131558459;
        /**
         * The reader event fields, from analytics_event_reader to
         * analytics_event_reader_change_step_slider_tap, hold 2131558460 to 2131558468. For
         * example, _change_step is 2131558463 and its four longer forms follow at 2131558464 to
         * 2131558467.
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
        /**
         * analytics_event_reader_settings starts a run of 28 settings-related fields, 2131558469
         * through 2131558496. The alignment entries show how the numbers are derived. The bare
         * _alignment holds 2131558470, then _justified and _original follow at 2131558471 and
         * 2131558472 because "j" sorts before "o".
         */
        public static final int analytics_event_reader_settings = 2131558469;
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
        /**
         * The viewer mode entries are the bare name at 2131558493 and then _day, _night and _sepia
         * at 2131558494 to 2131558496. Renaming one of these fields does not change its number,
         * but sorting the listing by name would stop matching the values.
         */
        public static final int analytics_event_reader_settings_viewer_mode = 2131558493;
        public static final int analytics_event_reader_settings_viewer_mode_day = 2131558494;
        public static final int analytics_event_reader_settings_viewer_mode_night = 2131558495;
        public static final int analytics_event_reader_settings_viewer_mode_sepia = 2131558496;
        public static final int analytics_event_reader_show_toolbars = 2131558497;
        /**
         * analytics_event_reader_show_toolbars (2131558497) is followed by the review pair at
         * 2131558498 and 2131558499. The shop events then fill 2131558500 to 2131558508, so the
         * analytics_event_ block ends at 2131558508.
         */
        public static final int analytics_event_review = 2131558498;
        public static final int analytics_event_review_message = 2131558499;
        public static final int analytics_event_shop = 2131558500;
        public static final int analytics_event_shop_add_sample = 2131558501;
        public static final int analytics_event_shop_available_on_premium = 2131558502;
        public static final int analytics_event_shop_buy = 2131558503;
        public static final int analytics_event_shop_configure_credit_card = 2131558504;
        public static final int analytics_event_shop_ip_geoblocking = 2131558505;
        public static final int analytics_event_shop_pay_fails = 2131558506;
        public static final int analytics_event_shop_pay_succeeds = 2131558507;
        public static final int analytics_event_shop_search = 2131558508;
        /**
         * The analytics_screen_ fields fill 2131558509 to 2131558543, which is 35 values. One of
         * them, analytics_screen_reader_pdf_main, is declared without an initializer but still
         * takes its place in this count.
         */
        public static final int analytics_screen_credit_card_configuration = 2131558509;
        public static final int analytics_screen_help = 2131558510;
        public static final int analytics_screen_home = 2131558511;
        public static final int analytics_screen_landing = 2131558512;
        public static final int analytics_screen_library_book_information = 2131558513;
        public static final int analytics_screen_library_main_grid = 2131558514;
        public static final int analytics_screen_library_main_list = 2131558515;
        public static final int analytics_screen_library_order_selector = 2131558516;
        public static final int analytics_screen_payment_process = 2131558517;
        public static final int analytics_screen_reader_epub_book_synopsis = 2131558518;
        public static final int analytics_screen_reader_epub_bookmarks_notes = 2131558519;
        public static final int analytics_screen_reader_epub_edit_note = 2131558520;
        public static final int analytics_screen_reader_epub_main = 2131558521;
        public static final int analytics_screen_reader_epub_search = 2131558522;
        public static final int analytics_screen_reader_epub_settings_expanded = 2131558523;
        public static final int analytics_screen_reader_epub_settings_quick = 2131558524;
        public static final int analytics_screen_reader_epub_toc = 2131558525;
        public static final int analytics_screen_reader_fixedlayout_main = 2131558526;
        /**
         * This is a blank final: the compiler requires it to be assigned exactly once, and the
         * static initializer gives it 2131558527, the value between its neighbours 2131558526 and
         * 2131558528. It is not a constant variable, so other classes read it at run time instead
         * of copying the number. Reading it from another class triggers initialization of this
         * class. It also cannot serve as a switch case label or an annotation element value.
         */
        public static final int analytics_screen_reader_pdf_main;
        public static final int analytics_screen_settings_feedback = 2131558528;
        public static final int analytics_screen_settings_information = 2131558529;
        public static final int analytics_screen_settings_main = 2131558530;
        public static final int analytics_screen_settings_review = 2131558531;
        public static final int analytics_screen_settings_user_info = 2131558532;
        public static final int analytics_screen_shop_book_details = 2131558533;
        public static final int analytics_screen_shop_genres = 2131558534;
        public static final int analytics_screen_shop_highlights = 2131558535;
        public static final int analytics_screen_shop_popular = 2131558536;
        public static final int analytics_screen_shop_premium_book_details = 2131558537;
        public static final int analytics_screen_shop_premium_genres = 2131558538;
        public static final int analytics_screen_shop_premium_highlights = 2131558539;
        public static final int analytics_screen_shop_premium_popular = 2131558540;
        public static final int analytics_screen_shop_premium_search_results = 2131558541;
        public static final int analytics_screen_shop_search_results = 2131558542;
        public static final int analytics_screen_wizard_promotional_landing = 2131558543;
        /**
         * analytics_tracking_id holds 2131558544 and is an int like every field here, whatever its
         * name suggests. The user timing fields follow at 2131558545 and 2131558546, and the two
         * blank finals after them complete the run.
         */
        public static final int analytics_tracking_id = 2131558544;
        public static final int analytics_user_timing_app = 2131558545;
        public static final int analytics_user_timing_app_orientation_interval = 2131558546;
        /**
         * This field and the next are blank finals that the static initializer sets to 2131558547
         * and 2131558548. With those values the analytics_ block ends on the same number it would
         * reach if both had initializers. Until class initialization reaches those assignments
         * they read as 0, and nothing in this class reads them earlier.
         */
        public static final int analytics_user_timing_app_orientation_landscape;
        public static final int analytics_user_timing_app_orientation_portrait;
        /**
         * app_name, application_name and are_you_sure hold 2131558549 to 2131558551. The next
         * field in value order is avc_message_blocked at 2131558552, even though six auth_client_
         * fields are listed between them.
         */
        public static final int app_name = 2131558549;
        public static final int application_name = 2131558550;
        public static final int are_you_sure = 2131558551;
        /**
         * These six auth_client_ fields are placed by name between are_you_sure (2131558551) and
         * avc_message_blocked (2131558552). Their values, 2131559062 to 2131559067, come after the
         * last in-sequence value, 2131559061, held by wallet_buy_button_place_holder. Listing
         * order therefore predicts the value only within the main sequence, and an ascending scan
         * by value meets these six only near the end.
         */
        public static final int auth_client_needs_enabling_title = 2131559062;
        public static final int auth_client_needs_installation_title = 2131559063;
        public static final int auth_client_needs_update_title = 2131559064;
        public static final int auth_client_play_services_err_notification_msg = 2131559065;
        public static final int auth_client_requested_by_msg = 2131559066;
        public static final int auth_client_using_bad_version_title = 2131559067;
        /**
         * The eight avc_ fields hold 2131558552 to 2131558559, back on the main sequence.
         * avc_message_blocked resumes exactly one past are_you_sure, as though the auth_client_
         * names were not listed between them.
         */
        public static final int avc_message_blocked = 2131558552;
        public static final int avc_message_notblocked = 2131558553;
        public static final int avc_never_ask_again = 2131558554;
        public static final int avc_no_valid_os_message = 2131558555;
        public static final int avc_release_notes_title = 2131558556;
        public static final int avc_see_details = 2131558557;
        public static final int avc_skip_button = 2131558558;
        public static final int avc_update = 2131558559;
        /**
         * back holds 2131558560. The four book_available_on_suscription_ fields then take
         * 2131558561 to 2131558564, with the spelling of their names used as written.
         */
        public static final int back = 2131558560;
        public static final int book_available_on_suscription_become_suscription_option = 2131558561;
        public static final int book_available_on_suscription_buy_book_option = 2131558562;
        public static final int book_available_on_suscription_description = 2131558563;
        public static final int book_available_on_suscription_title = 2131558564;
        public static final int book_content = 2131558565;
        /**
         * The book_details_language_ names number fourteen, but only thirteen of them hold
         * in-sequence values, 2131558566 to 2131558578. The fourteenth, _chinese, holds 2131559068
         * from the later range. As a result, _catalan (2131558569) and _english (2131558570) are
         * adjacent numbers even though another field is listed between them.
         */
        public static final int book_details_language_all = 2131558566;
        public static final int book_details_language_aranese = 2131558567;
        public static final int book_details_language_basque = 2131558568;
        public static final int book_details_language_catalan = 2131558569;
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
         * The ten book_filter_by_ fields occupy 2131558579 to 2131558588. The nested
         * _filed_purchased and _filed_subscription follow the bare _filed at 2131558581, getting
         * 2131558582 and 2131558583, before _purchased at 2131558584.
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
        /**
         * book_info is 2131558589. The seven book_metadata fields follow at 2131558590 to
         * 2131558596, then book_original_font at 2131558597 and the three book_sort_by_ fields at
         * 2131558598 to 2131558600.
         */
        public static final int book_info = 2131558589;
        public static final int book_metadata = 2131558590;
        public static final int book_metadata_all = 2131558591;
        public static final int book_metadata_bookmarks = 2131558592;
        public static final int book_metadata_highlights = 2131558593;
        public static final int book_metadata_notes = 2131558594;
        public static final int book_metadata_sort_by_date = 2131558595;
        public static final int book_metadata_sort_by_type = 2131558596;
        public static final int book_original_font = 2131558597;
        public static final int book_sort_by_author = 2131558598;
        public static final int book_sort_by_lastuse = 2131558599;
        public static final int book_sort_by_title = 2131558600;
        /**
         * book_summary and the two books_ fields close this stretch at 2131558601 to 2131558603.
         * books_ sorts after book_ because the character "s" comes after "_" in the ordering that
         * this listing follows.
         */
        public static final int book_summary = 2131558601;
        public static final int books_import_button = 2131558602;
        public static final int books_to_import_found = 2131558603;
        /**
         * The pair of fields whose names end in _dev and _pro hold 2131558604 and 2131558605. Like
         * every field here they are plain ints, and nothing in this class chooses between them.
         */
        public static final int bugsense_id_dev = 2131558604;
        public static final int bugsense_id_pro = 2131558605;
        /**
         * buy, cancel, the two cant_start_text_selection_ fields and columns take 2131558606 to
         * 2131558610, five consecutive values.
         */
        public static final int buy = 2131558606;
        public static final int cancel = 2131558607;
        public static final int cant_start_text_selection_page_calculation = 2131558608;
        public static final int cant_start_text_selection_sync_metadata = 2131558609;
        public static final int columns = 2131558610;
        /**
         * The common_ block holds 25 fields at 2131558611 to 2131558635, with the two
         * common_signin_ fields last. Within the block, _install_text_phone and
         * _install_text_tablet are 2131558616 and 2131558617, one apart, just as any two
         * neighbours are.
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
        /**
         * configuration (2131558636) starts the run of confirm_, create_note, days, define and the
         * delete_ fields up to 2131558649.
         */
        public static final int configuration = 2131558636;
        public static final int confirm = 2131558637;
        public static final int confirm_delete_all_books_from_device = 2131558638;
        public static final int confirm_reading_point_changed = 2131558639;
        public static final int confirm_unlink_text = 2131558640;
        public static final int create_note = 2131558641;
        public static final int days = 2131558642;
        public static final int define = 2131558643;
        public static final int delete_action = 2131558644;
        public static final int delete_all_books_from_device = 2131558645;
        public static final int delete_book_device_local = 2131558646;
        public static final int delete_book_sample = 2131558647;
        public static final int delete_content_from_device = 2131558648;
        public static final int delete_content_from_device_button = 2131558649;
        /**
         * desc and device_unlinked_locally are 2131558650 and 2131558651. The dialog_ fields begin
         * right after at 2131558652.
         */
        public static final int desc = 2131558650;
        public static final int device_unlinked_locally = 2131558651;
        /**
         * There are 21 dialog_ fields. Twenty of them fill 2131558652 to 2131558671, and
         * dialog_mail_user_feedback_positive_toast takes 2131559069 from the later range.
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
        public static final int dialog_mail_user_feedback_email_sent_nok = 2131558664;
        public static final int dialog_mail_user_feedback_email_sent_ok = 2131558665;
        /**
         * This value is from the later range. Its neighbours by name, _email_sent_ok (2131558665)
         * and _title (2131558666), are consecutive with each other.
         */
        public static final int dialog_mail_user_feedback_positive_toast = 2131559069;
        public static final int dialog_mail_user_feedback_title = 2131558666;
        public static final int dialog_rating_description = 2131558667;
        public static final int dialog_rating_rate_nok = 2131558668;
        public static final int dialog_rating_rate_nok_noconnection = 2131558669;
        public static final int dialog_rating_rate_ok = 2131558670;
        public static final int dialog_rating_title = 2131558671;
        /**
         * dictionaries and the six download_ fields take 2131558672 to 2131558678. The three
         * download_no_space_in_disk fields sit at 2131558675 to 2131558677 in name order.
         */
        public static final int dictionaries = 2131558672;
        public static final int download_config_wifi = 2131558673;
        public static final int download_continue_anyway = 2131558674;
        public static final int download_no_space_in_disk = 2131558675;
        public static final int download_no_space_in_disk_available = 2131558676;
        public static final int download_no_space_in_disk_required = 2131558677;
        public static final int download_no_wifi = 2131558678;
        /**
         * The eighteen error_ fields span 2131558679 to 2131558696. In error_http_600, the 600 is
         * part of the identifier only. The field holds 2131558689, the tenth value of this group
         * (2131558679 + 9).
         */
        public static final int error_bad_saved_data = 2131558679;
        public static final int error_book_crash = 2131558680;
        public static final int error_book_expired = 2131558681;
        public static final int error_book_is_filed = 2131558682;
        public static final int error_book_metadata_sync = 2131558683;
        public static final int error_book_not_in_library = 2131558684;
        public static final int error_book_unfile_max_subscriptions_reached = 2131558685;
        public static final int error_book_zip_download = 2131558686;
        public static final int error_book_zip_empty = 2131558687;
        public static final int error_dictionary_not_activated = 2131558688;
        public static final int error_http_600 = 2131558689;
        public static final int error_no_network = 2131558690;
        public static final int error_no_network_to_file = 2131558691;
        public static final int error_sample_book_deleted = 2131558692;
        public static final int error_selected_text_hidden = 2131558693;
        public static final int error_selected_text_not_contiguous = 2131558694;
        public static final int error_unspecified = 2131558695;
        public static final int error_user_not_found = 2131558696;
        /**
         * file_book, file_book_button and forward are 2131558697 to 2131558699. The next number,
         * 2131558700, opens the fragment_ fields.
         */
        public static final int file_book = 2131558697;
        public static final int file_book_button = 2131558698;
        public static final int forward = 2131558699;
        /**
         * The fragment_ block has 149 fields. Of these, 146 take the in-sequence values 2131558700
         * to 2131558845 (2131558845 − 2131558700 + 1 = 146). The other three take 2131559070,
         * 2131559071 and 2131559072 from the later range.
         */
        public static final int fragment_book_details_book_data = 2131558700;
        public static final int fragment_book_details_categories = 2131558701;
        public static final int fragment_book_details_dummy_author = 2131558702;
        public static final int fragment_book_details_dummy_data = 2131558703;
        public static final int fragment_book_details_dummy_title = 2131558704;
        public static final int fragment_book_details_file_size = 2131558705;
        public static final int fragment_book_details_format = 2131558706;
        public static final int fragment_book_details_isbn = 2131558707;
        public static final int fragment_book_details_language = 2131558708;
        public static final int fragment_book_details_language_date = 2131558709;
        public static final int fragment_book_details_language_pages_date = 2131558710;
        public static final int fragment_book_details_page_number = 2131558711;
        public static final int fragment_book_details_published_date = 2131558712;
        public static final int fragment_book_details_publisher = 2131558713;
        public static final int fragment_book_details_synopsis_not_available = 2131558714;
        public static final int fragment_catalog_title = 2131558715;
        public static final int fragment_configuration_title = 2131558716;
        /**
         * fragment_feedback_title holds 2131559070. fragment_configuration_title (2131558716) and
         * fragment_help_title (2131558717) are listed on either side of it and are still
         * consecutive.
         */
        public static final int fragment_feedback_title = 2131559070;
        public static final int fragment_help_title = 2131558717;
        public static final int fragment_home_keepreading_no_books_explore_button = 2131558718;
        public static final int fragment_home_keepreading_no_books_subtitle = 2131558719;
        public static final int fragment_home_keepreading_no_books_title = 2131558720;
        public static final int fragment_home_keepreading_percent_read = 2131558721;
        public static final int fragment_home_keepreading_title = 2131558722;
        public static final int fragment_home_last_reading_date = 2131558723;
        public static final int fragment_home_not_downloaded = 2131558724;
        public static final int fragment_home_store_recommendations_dummy_title = 2131558725;
        public static final int fragment_home_store_recommendations_no_network_available = 2131558726;
        public static final int fragment_home_store_recommendations_no_results = 2131558727;
        public static final int fragment_home_title = 2131558728;
        /**
         * The fragment_library_ fields fill 2131558729 to 2131558768, forty values. The long-press
         * menu items alone take 2131558742 to 2131558749.
         */
        public static final int fragment_library_book_details_dummy_counter = 2131558729;
        public static final int fragment_library_book_details_dummy_last_read = 2131558730;
        public static final int fragment_library_book_details_dummy_read_percent = 2131558731;
        public static final int fragment_library_book_details_last_read = 2131558732;
        public static final int fragment_library_book_details_user_rating_text = 2131558733;
        public static final int fragment_library_book_marked_as_read = 2131558734;
        public static final int fragment_library_coming_soon = 2131558735;
        public static final int fragment_library_format_not_supported = 2131558736;
        public static final int fragment_library_gridview_item_plusicon_hint = 2131558737;
        public static final int fragment_library_listview_item_download_sample_text = 2131558738;
        public static final int fragment_library_listview_item_download_text = 2131558739;
        public static final int fragment_library_listview_item_preorder_text = 2131558740;
        public static final int fragment_library_loading = 2131558741;
        public static final int fragment_library_long_press_menu_item_delete = 2131558742;
        public static final int fragment_library_long_press_menu_item_details = 2131558743;
        public static final int fragment_library_long_press_menu_item_file_book = 2131558744;
        public static final int fragment_library_long_press_menu_item_file_sample_book = 2131558745;
        public static final int fragment_library_long_press_menu_item_mark_read = 2131558746;
        public static final int fragment_library_long_press_menu_item_rate = 2131558747;
        public static final int fragment_library_long_press_menu_item_read = 2131558748;
        public static final int fragment_library_long_press_menu_item_unfile_book = 2131558749;
        public static final int fragment_library_menu_order_by = 2131558750;
        public static final int fragment_library_menu_show_as_grid = 2131558751;
        public static final int fragment_library_menu_show_as_list = 2131558752;
        public static final int fragment_library_no_books_ebiblio_see_catalog = 2131558753;
        public static final int fragment_library_no_books_go_to_store = 2131558754;
        public static final int fragment_library_no_books_text = 2131558755;
        public static final int fragment_library_order_by_author = 2131558756;
        public static final int fragment_library_order_by_most_recent = 2131558757;
        public static final int fragment_library_order_by_title = 2131558758;
        public static final int fragment_library_pdf_not_supported = 2131558759;
        public static final int fragment_library_read_percent = 2131558760;
        public static final int fragment_library_search_no_books_subtitle = 2131558761;
        public static final int fragment_library_search_no_books_title = 2131558762;
        public static final int fragment_library_tab_all = 2131558763;
        public static final int fragment_library_tab_already_read = 2131558764;
        public static final int fragment_library_tab_filed = 2131558765;
        public static final int fragment_library_tab_pending = 2131558766;
        public static final int fragment_library_tab_reading = 2131558767;
        public static final int fragment_library_title = 2131558768;
        /**
         * fragment_search_no_results (2131558769) and fragment_search_results_results_for
         * (2131558770) come next. The fragment_store_ fields begin at 2131558771.
         */
        public static final int fragment_search_no_results = 2131558769;
        public static final int fragment_search_results_results_for = 2131558770;
        /**
         * The fragment_store_ fields run from 2131558771 to 2131558834, plus two from the later
         * range. The eleven fragment_store_book_details_ fields before
         * fragment_store_book_price_free occupy 2131558771 to 2131558787.
         */
        public static final int fragment_store_book_details_add_extra_cost = 2131558771;
        public static final int fragment_store_book_details_book_available_on_subscription = 2131558772;
        public static final int fragment_store_book_details_buy = 2131558773;
        public static final int fragment_store_book_details_buy_free = 2131558774;
        public static final int fragment_store_book_details_coming_soon_bought_description_no_date_text = 2131558775;
        public static final int fragment_store_book_details_coming_soon_bought_description_text = 2131558776;
        public static final int fragment_store_book_details_coming_soon_bought_header_text = 2131558777;
        public static final int fragment_store_book_details_coming_soon_description_no_date_text = 2131558778;
        public static final int fragment_store_book_details_coming_soon_description_text = 2131558779;
        public static final int fragment_store_book_details_coming_soon_header_no_date_text = 2131558780;
        public static final int fragment_store_book_details_coming_soon_header_text = 2131558781;
        public static final int fragment_store_book_details_download_sample = 2131558782;
        public static final int fragment_store_book_details_error_type_bookalreadypurchased = 2131558783;
        public static final int fragment_store_book_details_go_to_library = 2131558784;
        public static final int fragment_store_book_details_overcost_description_text = 2131558785;
        public static final int fragment_store_book_details_overcost_header_text = 2131558786;
        public static final int fragment_store_book_details_related_books = 2131558787;
        public static final int fragment_store_book_price_free = 2131558788;
        public static final int fragment_store_gridview_discover_title_button = 2131558789;
        /**
         * The two price sort fields hold 2131559071 and 2131559072. The remaining
         * fragment_store_order_by_ fields stay in sequence at 2131558790 to 2131558793, so
         * _most_read is one past fragment_store_gridview_discover_title_button (2131558789).
         */
        public static final int fragment_store_order_by_asc_price = 2131559071;
        public static final int fragment_store_order_by_desc_price = 2131559072;
        public static final int fragment_store_order_by_most_read = 2131558790;
        public static final int fragment_store_order_by_published_date = 2131558791;
        public static final int fragment_store_order_by_rating = 2131558792;
        public static final int fragment_store_order_by_weight = 2131558793;
        /**
         * The 25 fragment_store_payment_process_ fields occupy 2131558794 to 2131558818. The five
         * _wrong_pin_ fields come last, at 2131558814 to 2131558818.
         */
        public static final int fragment_store_payment_process_bank_account = 2131558794;
        public static final int fragment_store_payment_process_card_configuration_description = 2131558795;
        public static final int fragment_store_payment_process_card_configuration_title = 2131558796;
        public static final int fragment_store_payment_process_configure_quick_payment = 2131558797;
        public static final int fragment_store_payment_process_credit_card_not_configured_error_description = 2131558798;
        public static final int fragment_store_payment_process_credit_card_not_configured_error_title = 2131558799;
        public static final int fragment_store_payment_process_ip_address_not_allowed_message = 2131558800;
        public static final int fragment_store_payment_process_ip_address_not_allowed_premium_message = 2131558801;
        public static final int fragment_store_payment_process_ip_address_not_allowed_title = 2131558802;
        public static final int fragment_store_payment_process_no_account_defined = 2131558803;
        public static final int fragment_store_payment_process_pay = 2131558804;
        public static final int fragment_store_payment_process_payment_refused_message = 2131558805;
        public static final int fragment_store_payment_process_payment_refused_title = 2131558806;
        public static final int fragment_store_payment_process_pin_description = 2131558807;
        public static final int fragment_store_payment_process_pin_hint = 2131558808;
        public static final int fragment_store_payment_process_pin_hint_repeat = 2131558809;
        public static final int fragment_store_payment_process_pin_title = 2131558810;
        public static final int fragment_store_payment_process_quick_pay = 2131558811;
        public static final int fragment_store_payment_process_subscription_operation_not_allowed_message = 2131558812;
        public static final int fragment_store_payment_process_subscription_operation_not_allowed_title = 2131558813;
        public static final int fragment_store_payment_process_wrong_pin_empty = 2131558814;
        public static final int fragment_store_payment_process_wrong_pin_length = 2131558815;
        public static final int fragment_store_payment_process_wrong_pin_message = 2131558816;
        public static final int fragment_store_payment_process_wrong_pin_title = 2131558817;
        public static final int fragment_store_payment_process_wrong_pin_validation = 2131558818;
        /**
         * The premium and search fields that follow hold 2131558819 to 2131558833, and
         * fragment_store_title is 2131558834.
         */
        public static final int fragment_store_premium_account_needed_description = 2131558819;
        public static final int fragment_store_premium_account_needed_title = 2131558820;
        public static final int fragment_store_premium_suscribe_now = 2131558821;
        public static final int fragment_store_premium_title = 2131558822;
        public static final int fragment_store_search_no_books_title = 2131558823;
        public static final int fragment_store_search_premium_no_books_search_now_button = 2131558824;
        public static final int fragment_store_search_premium_no_books_subtitle = 2131558825;
        public static final int fragment_store_search_premium_no_books_title = 2131558826;
        public static final int fragment_store_search_results_filter_language = 2131558827;
        public static final int fragment_store_search_results_filter_price_range = 2131558828;
        public static final int fragment_store_search_results_filter_price_range_all = 2131558829;
        public static final int fragment_store_search_results_filter_price_range_from = 2131558830;
        public static final int fragment_store_search_results_filter_price_range_less_than = 2131558831;
        public static final int fragment_store_search_results_filter_price_range_zero = 2131558832;
        public static final int fragment_store_search_results_sort_by_text = 2131558833;
        public static final int fragment_store_title = 2131558834;
        /**
         * The eleven fragment_viewer_ fields span 2131558835 to 2131558845, the last in-sequence
         * fragment_ value.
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
        /**
         * help through justify hold 2131558846 to 2131558853. Names such as ibiblio_catalogue_url
         * and install_id are ints here too.
         */
        public static final int help = 2131558846;
        public static final int highlight = 2131558847;
        public static final int hours = 2131558848;
        public static final int ibiblio_catalogue_url = 2131558849;
        public static final int incode = 2131558850;
        public static final int information = 2131558851;
        public static final int install_id = 2131558852;
        public static final int justify = 2131558853;
        /**
         * Each lang_xx name is followed by lang_xx_code at one number higher; for example, lang_ca
         * is 2131558854 and lang_ca_code is 2131558855. The five pairs fill 2131558854 to
         * 2131558863, and lang_system_default closes the group at 2131558864.
         */
        public static final int lang_ca = 2131558854;
        public static final int lang_ca_code = 2131558855;
        public static final int lang_en = 2131558856;
        public static final int lang_en_code = 2131558857;
        public static final int lang_es = 2131558858;
        public static final int lang_es_code = 2131558859;
        public static final int lang_eu = 2131558860;
        public static final int lang_eu_code = 2131558861;
        public static final int lang_gl = 2131558862;
        public static final int lang_gl_code = 2131558863;
        public static final int lang_system_default = 2131558864;
        /**
         * lending_expired through paging take 2131558865 to 2131558889. Among them,
         * navigation_drawer_ fields sit at 2131558874 to 2131558877.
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
        public static final int navigation_drawer_close = 2131558874;
        public static final int navigation_drawer_open = 2131558875;
        public static final int navigation_drawer_sync = 2131558876;
        public static final int navigation_drawer_sync_error = 2131558877;
        public static final int note = 2131558878;
        public static final int ok = 2131558879;
        public static final int orientation = 2131558880;
        public static final int page_change_animation = 2131558881;
        public static final int page_numbering = 2131558882;
        /**
         * The six pages_finish_ fields form two groups of three, a base name then _medium then
         * _short. They sit at 2131558883 to 2131558885 and 2131558886 to 2131558888, since _medium
         * sorts before _short.
         */
        public static final int pages_finish_book = 2131558883;
        public static final int pages_finish_book_medium = 2131558884;
        public static final int pages_finish_book_short = 2131558885;
        public static final int pages_finish_current_chapter = 2131558886;
        public static final int pages_finish_current_chapter_medium = 2131558887;
        public static final int pages_finish_current_chapter_short = 2131558888;
        public static final int paging = 2131558889;
        /**
         * pdf_license is the only blank final outside the analytics_ and pref_key_ names. Its
         * value is set in the static initializer, so its declaration carries no number.
         */
        public static final int pdf_license;
        /**
         * The pref_key_ fields cover 2131558891 to 2131558926, which is 36 values. Five of them
         * are blank finals, but their values still fill the range with no gaps.
         */
        public static final int pref_key_app_info_category = 2131558891;
        public static final int pref_key_app_info_category_account_id_string = 2131558892;
        public static final int pref_key_app_info_category_app_name_string = 2131558893;
        public static final int pref_key_app_info_category_device_storage_string = 2131558894;
        public static final int pref_key_app_info_category_storage_string = 2131558895;
        public static final int pref_key_app_info_category_version_string = 2131558896;
        /**
         * Despite the _float suffix, this field is an int, like every field in this class. It is a
         * blank final that the static initializer sets to 2131558897, between
         * pref_key_app_info_category_version_string (2131558896) and pref_key_font_size_int
         * (2131558898).
         */
        public static final int pref_key_brightness_float;
        public static final int pref_key_font_size_int = 2131558898;
        public static final int pref_key_font_type_string = 2131558899;
        public static final int pref_key_language_string = 2131558900;
        public static final int pref_key_rate_app = 2131558901;
        public static final int pref_key_reading_info_category_book_title_boolean = 2131558902;
        public static final int pref_key_reading_info_category_pages_until_end_chapter_boolean = 2131558903;
        public static final int pref_key_reading_info_category_percentage_boolean = 2131558904;
        /**
         * These three blank finals are set to 2131558905, 2131558906 and 2131558907. That places
         * them between pref_key_reading_info_category_percentage_boolean (2131558904) and
         * pref_key_reading_mode_string (2131558908).
         */
        public static final int pref_key_reading_mode_beige_string;
        public static final int pref_key_reading_mode_day_string;
        public static final int pref_key_reading_mode_night_string;
        public static final int pref_key_reading_mode_string = 2131558908;
        public static final int pref_key_remove_books_string = 2131558909;
        /**
         * This blank final takes 2131558910, between pref_key_remove_books_string (2131558909) and
         * pref_key_screen_category_orientation_string (2131558911). The _boolean in its name has
         * no effect on its int type.
         */
        public static final int pref_key_screen_category_orientation_blocked_boolean;
        public static final int pref_key_screen_category_orientation_string = 2131558911;
        public static final int pref_key_screen_category_page_transition_string = 2131558912;
        public static final int pref_key_screen_category_status_bar_string = 2131558913;
        public static final int pref_key_see_more_settings = 2131558914;
        public static final int pref_key_send_review = 2131558915;
        public static final int pref_key_terms_conditions_string = 2131558916;
        public static final int pref_key_text_category_alignment_string = 2131558917;
        public static final int pref_key_text_category_column_mode_boolean = 2131558918;
        public static final int pref_key_text_category_line_spacing_string = 2131558919;
        public static final int pref_key_text_category_margins_string = 2131558920;
        public static final int pref_key_unlink_string = 2131558921;
        public static final int pref_key_user_category = 2131558922;
        public static final int pref_key_user_category_email_string = 2131558923;
        public static final int pref_key_user_category_name_string = 2131558924;
        public static final int pref_key_user_category_password_string = 2131558925;
        public static final int pref_key_user_category_subscription_status_string = 2131558926;
        /**
         * The five ratings_ fields hold 2131558927 to 2131558931. read and read_button follow at
         * 2131558932 and 2131558933.
         */
        public static final int ratings_like_it_textView = 2131558927;
        public static final int ratings_like_it_textView_message = 2131558928;
        public static final int ratings_never_ask_again = 2131558929;
        public static final int ratings_rate_app_button = 2131558930;
        public static final int ratings_skip_button = 2131558931;
        public static final int read = 2131558932;
        public static final int read_button = 2131558933;
        /**
         * The four read_mode_ fields take 2131558934 to 2131558937, with _gray at 2131558936
         * between _day and _night because of name order.
         */
        public static final int read_mode_beige = 2131558934;
        public static final int read_mode_day = 2131558935;
        public static final int read_mode_gray = 2131558936;
        public static final int read_mode_night = 2131558937;
        public static final int reader_settings = 2131558938;
        public static final int reading_mode = 2131558939;
        /**
         * run_application_again through serif take 2131558940 to 2131558949.
         * search_suggestions_provider_authority is 2131558945, the third of the five search
         * fields.
         */
        public static final int run_application_again = 2131558940;
        public static final int sans = 2131558941;
        public static final int save_action = 2131558942;
        public static final int search = 2131558943;
        public static final int search_hint = 2131558944;
        public static final int search_suggestions_provider_authority = 2131558945;
        public static final int search_title = 2131558946;
        public static final int search_voice_prompt = 2131558947;
        public static final int select_language = 2131558948;
        public static final int serif = 2131558949;
        /**
         * The setting_ block spans 2131558950 to 2131559017, 68 values, and settings_brightness
         * and settings_text follow at 2131559018 and 2131559019.
         */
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
        /**
         * setting_laguage_title (2131558960) comes before setting_language_change (2131558961)
         * because the names sort that way as spelled.
         */
        public static final int setting_laguage_title = 2131558960;
        public static final int setting_language_change = 2131558961;
        public static final int setting_language_change_reboot_app = 2131558962;
        public static final int setting_language_change_reboot_later = 2131558963;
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
         * Orientation has a _dialog_option_ group at 2131558976 to 2131558978 and a _value_ group
         * at 2131558980 to 2131558982. The _title sits between them at 2131558979 because "title"
         * sorts after "dialog" and before "value". Page transition uses the same layout at
         * 2131558983 to 2131558989.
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
        /**
         * Alignment follows the same dialog, title, value layout, with options at 2131558992 and
         * 2131558993, title at 2131558994, and values at 2131558995 and 2131558996. Column mode
         * has only a title and a default value at 2131558997 and 2131558998.
         */
        public static final int setting_text_category_alignment_dialog_option_justify = 2131558992;
        public static final int setting_text_category_alignment_dialog_option_left = 2131558993;
        public static final int setting_text_category_alignment_title = 2131558994;
        public static final int setting_text_category_alignment_value_justify = 2131558995;
        public static final int setting_text_category_alignment_value_left = 2131558996;
        public static final int setting_text_category_column_mode_title = 2131558997;
        public static final int setting_text_category_column_mode_value_default = 2131558998;
        /**
         * Line spacing uses the same layout at 2131558999 to 2131559005. The title, 2131559002,
         * sits fourth among seven.
         */
        public static final int setting_text_category_line_spacing_dialog_option_double = 2131558999;
        public static final int setting_text_category_line_spacing_dialog_option_medium = 2131559000;
        public static final int setting_text_category_line_spacing_dialog_option_simple = 2131559001;
        public static final int setting_text_category_line_spacing_title = 2131559002;
        public static final int setting_text_category_line_spacing_value_double = 2131559003;
        public static final int setting_text_category_line_spacing_value_medium = 2131559004;
        public static final int setting_text_category_line_spacing_value_simple = 2131559005;
        /**
         * Margins follow with options at 2131559006 to 2131559008, title at 2131559009, and values
         * at 2131559010 to 2131559012. The setting_user_ fields then end the setting_ block at
         * 2131559017.
         */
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
         * shop and its four shop_ variants hold 2131559020 to 2131559024. The show_ fields follow
         * at 2131559025 to 2131559027.
         */
        public static final int shop = 2131559020;
        public static final int shop_suggestion_author = 2131559021;
        public static final int shop_suggestion_title = 2131559022;
        public static final int shop_suggestion_unknown = 2131559023;
        public static final int shop_supported_locales = 2131559024;
        public static final int show_book_title = 2131559025;
        public static final int show_page_numbers = 2131559026;
        public static final int show_page_turn_ctrls = 2131559027;
        /**
         * slow_audio_video_streaming through store_tab_popular take 2131559028 to 2131559036. The
         * four store_tab_ fields are the last four values of that run.
         */
        public static final int slow_audio_video_streaming = 2131559028;
        public static final int software_version = 2131559029;
        public static final int sort_by = 2131559030;
        public static final int storage_available = 2131559031;
        public static final int storage_use = 2131559032;
        public static final int store_tab_discover = 2131559033;
        public static final int store_tab_genres = 2131559034;
        public static final int store_tab_highlighted = 2131559035;
        public static final int store_tab_popular = 2131559036;
        /**
         * There are fifteen subscription_ fields. Fourteen hold in-sequence values, 2131559037 to
         * 2131559050, and subscription_near_expired holds 2131559073.
         */
        public static final int subscription_expired = 2131559037;
        public static final int subscription_info_msg_active_but_cancelled = 2131559038;
        public static final int subscription_info_msg_active_until = 2131559039;
        public static final int subscription_info_msg_cancelled = 2131559040;
        public static final int subscription_info_msg_payment_pending = 2131559041;
        public static final int subscription_info_msg_remaining_days = 2131559042;
        public static final int subscription_info_msg_trial_until = 2131559043;
        public static final int subscription_info_state_active = 2131559044;
        public static final int subscription_info_state_cancelled = 2131559045;
        public static final int subscription_info_state_payment_pending = 2131559046;
        public static final int subscription_info_state_prefix = 2131559047;
        public static final int subscription_info_state_trial = 2131559048;
        public static final int subscription_info_state_vigence = 2131559049;
        public static final int subscription_info_title = 2131559050;
        /**
         * 2131559073 is the largest value in the class, the last of the twelve later numbers.
         * table_of_contents, listed next, continues the main sequence at 2131559051.
         */
        public static final int subscription_near_expired = 2131559073;
        /**
         * table_of_contents through untitled hold 2131559051 to 2131559059.
         * video_fullscreen_unsupported follows at 2131559060.
         */
        public static final int table_of_contents = 2131559051;
        public static final int test = 2131559052;
        public static final int title_activity_help = 2131559053;
        public static final int total_books = 2131559054;
        public static final int try_again = 2131559055;
        public static final int unfile_book = 2131559056;
        public static final int unfile_book_button = 2131559057;
        public static final int unlink_device = 2131559058;
        public static final int untitled = 2131559059;
        public static final int video_fullscreen_unsupported = 2131559060;
        /**
         * This field holds the last value of the main sequence, 2131559061. The next numbers,
         * 2131559062 through 2131559073, belong to the twelve fields listed by name elsewhere.
         */
        public static final int wallet_buy_button_place_holder = 2131559061;

        static {
            // The static initializer assigns the nine blank finals, each exactly once, as the
            // compiler's definite-assignment rule demands. Removing one of these lines, assigning
            // a field twice, or also giving the field an initializer in its declaration causes a
            // compile error. The block runs once, when the class is initialized, after the
            // constant-valued fields already hold their numbers. No assignment here depends on
            // another, so their order within the block does not matter.
            analytics_screen_reader_pdf_main = 2131558527;
            // 2131558547 and 2131558548 are the two numbers after
            // analytics_user_timing_app_orientation_interval (2131558546). They follow the order
            // in which the landscape and portrait fields are declared.
            analytics_user_timing_app_orientation_landscape = 2131558547;
            analytics_user_timing_app_orientation_portrait = 2131558548;
            // pdf_license gets 2131558890, one past paging (2131558889) and one before
            // pref_key_app_info_category (2131558891).
            pdf_license = 2131558890;
            pref_key_brightness_float = 2131558897;
            // The beige, day and night reading mode keys get three consecutive values, 2131558905
            // to 2131558907, in the same order as their declarations.
            pref_key_reading_mode_beige_string = 2131558905;
            pref_key_reading_mode_day_string = 2131558906;
            pref_key_reading_mode_night_string = 2131558907;
            // This last assignment, 2131558910, is the final value the nine blank finals need.
            // Once this line runs, class initialization is complete and every field holds a number
            // distinct from all the others.
            pref_key_screen_category_orientation_blocked_boolean = 2131558910;
        }
    }
