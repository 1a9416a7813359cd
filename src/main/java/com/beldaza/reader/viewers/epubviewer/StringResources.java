/*
 * Defines one int identifier per named string as public static final fields of a final class with
 * no methods; nothing here looks up, formats or holds any text. Most fields are compile-time
 * constants, while 39 are blank finals assigned in the static initializer at the end, so their
 * values are set when the class is initialised rather than copied into the classes that use them.
 * Together the values cover 0x7f0d0000 to 0x7f0d02a1 with no gaps and no repeats, rising in name
 * order except for twelve names numbered after the last in-order entry.
 */
package com.beldaza.reader.viewers.epubviewer;

/**
 * String resource identifiers.
 */
public final class StringResources {

    /**
     * The numbering starts here at 0x7f0d0000 and climbs by one per declaration, so up to
     * are_you_sure the low 16 bits equal the zero-based position of the field:
     * abc_action_mode_done, the fourth field, holds 0x7f0d0003, and are_you_sure, the 152nd, holds
     * 0x7f0d0097. Declarations further down that take numbers from 0x7f0d0296 break this relation,
     * so a position cannot be worked out from an id past that point.
     */
    public static final int abc_action_bar_home_description=0x7f0d0000;
    public static final int abc_action_bar_up_description=0x7f0d0001;
    public static final int abc_action_menu_overflow_description=0x7f0d0002;
    public static final int abc_action_mode_done=0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all=0x7f0d0004;
    public static final int abc_activitychooserview_choose_application=0x7f0d0005;
    public static final int abc_searchview_description_clear=0x7f0d0006;
    public static final int abc_searchview_description_query=0x7f0d0007;
    public static final int abc_searchview_description_search=0x7f0d0008;
    public static final int abc_searchview_description_submit=0x7f0d0009;
    public static final int abc_searchview_description_voice=0x7f0d000a;
    public static final int abc_shareactionprovider_share_with=0x7f0d000b;
    public static final int abc_shareactionprovider_share_with_application=0x7f0d000c;
    public static final int action_more=0x7f0d000d;
    public static final int action_search=0x7f0d000e;
    /**
     * The activity_viewer_ entries occupy 0x7f0d000f through 0x7f0d0015 in name order; the last of
     * them, activity_viewer_search_hint, is a blank final, so the initialised declarations skip
     * from 0x7f0d0014 to 0x7f0d0016 around it.
     */
    public static final int activity_viewer_menu_auto=0x7f0d000f;
    public static final int activity_viewer_menu_book_metadata=0x7f0d0010;
    public static final int activity_viewer_menu_book_search=0x7f0d0011;
    public static final int activity_viewer_menu_book_settings=0x7f0d0012;
    public static final int activity_viewer_menu_font_type=0x7f0d0013;
    public static final int activity_viewer_menu_more_settings=0x7f0d0014;
    /**
     * Declared without an initialiser, this is a blank final; Java requires the static block below
     * to assign it exactly once, and that block sets 0x7f0d0015, the number its name position
     * gives. Because it has no constant initialiser, it is not a compile-time constant: a
     * reference to it is read at run time instead of being copied into the calling class, reading
     * it forces class initialisation, and it cannot serve as a switch case label or an annotation
     * element value. The same holds for every other field declared this way.
     */
    public static final int activity_viewer_search_hint;
    /**
     * All analytics_ names sit in one contiguous range, 0x7f0d0016 through 0x7f0d0094, 127 ids.
     * Because numbering follows name order, a longer name that extends a shorter one lands right
     * after it, e.g. analytics_event_feedback at 0x7f0d001c followed by its _negative and
     * _positive variants at 0x7f0d001d and 0x7f0d001e.
     */
    public static final int analytics_appName=0x7f0d0016;
    public static final int analytics_custom_dimension_device_type_smartphone=0x7f0d0017;
    public static final int analytics_custom_dimension_device_type_tablet=0x7f0d0018;
    public static final int analytics_ecommerce_item_category_not_available=0x7f0d0019;
    public static final int analytics_event_bq_nubico=0x7f0d001a;
    public static final int analytics_event_bq_nubico_wizard_promotional_user_registration=0x7f0d001b;
    public static final int analytics_event_feedback=0x7f0d001c;
    public static final int analytics_event_feedback_negative=0x7f0d001d;
    public static final int analytics_event_feedback_positive=0x7f0d001e;
    public static final int analytics_event_general_settings=0x7f0d001f;
    public static final int analytics_event_general_settings_delete_books=0x7f0d0020;
    public static final int analytics_event_general_settings_delete_books_label=0x7f0d0021;
    public static final int analytics_event_general_settings_unlink_device=0x7f0d0022;
    public static final int analytics_event_general_settings_unlink_device_label=0x7f0d0023;
    /**
     * The analytics_event_library_ names run from 0x7f0d0024 to 0x7f0d0036; the category selector
     * entries at 0x7f0d0026 to 0x7f0d002b list their all, archived, pending, read and reading
     * suffixes alphabetically, so their relative values reflect spelling only.
     */
    public static final int analytics_event_library=0x7f0d0024;
    public static final int analytics_event_library_archive_book=0x7f0d0025;
    public static final int analytics_event_library_category_selector=0x7f0d0026;
    public static final int analytics_event_library_category_selector_list_all=0x7f0d0027;
    public static final int analytics_event_library_category_selector_list_archived=0x7f0d0028;
    public static final int analytics_event_library_category_selector_list_pending=0x7f0d0029;
    public static final int analytics_event_library_category_selector_list_read=0x7f0d002a;
    public static final int analytics_event_library_category_selector_list_reading=0x7f0d002b;
    public static final int analytics_event_library_change_visualization=0x7f0d002c;
    public static final int analytics_event_library_change_visualization_grid=0x7f0d002d;
    public static final int analytics_event_library_change_visualization_list=0x7f0d002e;
    public static final int analytics_event_library_delete_sample=0x7f0d002f;
    public static final int analytics_event_library_mark_book_as_read=0x7f0d0030;
    public static final int analytics_event_library_no_disk_space_available=0x7f0d0031;
    public static final int analytics_event_library_open_book=0x7f0d0032;
    public static final int analytics_event_library_search=0x7f0d0033;
    public static final int analytics_event_library_stop_book_download=0x7f0d0034;
    public static final int analytics_event_library_unarchive_book=0x7f0d0035;
    public static final int analytics_event_library_user_is_premium=0x7f0d0036;
    /**
     * Premium shop entries span 0x7f0d0037 to 0x7f0d003b. The two fails_max_premium_books_reached
     * names differ only by a trailing _msg and hold consecutive ids, 0x7f0d0039 and 0x7f0d003a,
     * yet they are two independent fields with no link between them in this class.
     */
    public static final int analytics_event_premium_shop=0x7f0d0037;
    public static final int analytics_event_premium_shop_add_to_library=0x7f0d0038;
    public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached=0x7f0d0039;
    public static final int analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached_msg=0x7f0d003a;
    public static final int analytics_event_premium_shop_add_to_library_fails_user_not_premium=0x7f0d003b;
    /**
     * These three blank finals get 0x7f0d003c, 0x7f0d003d and 0x7f0d003e in the static block,
     * filling the gap between the premium shop entry at 0x7f0d003b and
     * analytics_event_reader_change_step at 0x7f0d003f. They cannot appear as switch case labels,
     * so comparisons with them have to be written as ordinary equality tests.
     */
    public static final int analytics_event_reader;
    public static final int analytics_event_reader_back_button;
    public static final int analytics_event_reader_back_button_android;
    /**
     * Reader step change ids 0x7f0d003f to 0x7f0d0044 are followed by the reader settings block,
     * 0x7f0d0045 to 0x7f0d0060, where each setting name precedes its option names, e.g.
     * analytics_event_reader_settings_alignment at 0x7f0d0046 then _justified at 0x7f0d0047 and
     * _original at 0x7f0d0048.
     */
    public static final int analytics_event_reader_change_step=0x7f0d003f;
    public static final int analytics_event_reader_change_step_next=0x7f0d0040;
    public static final int analytics_event_reader_change_step_previous=0x7f0d0041;
    public static final int analytics_event_reader_change_step_previous_step_button=0x7f0d0042;
    public static final int analytics_event_reader_change_step_slider_drag=0x7f0d0043;
    public static final int analytics_event_reader_change_step_slider_tap=0x7f0d0044;
    public static final int analytics_event_reader_settings=0x7f0d0045;
    public static final int analytics_event_reader_settings_alignment=0x7f0d0046;
    public static final int analytics_event_reader_settings_alignment_justified=0x7f0d0047;
    public static final int analytics_event_reader_settings_alignment_original=0x7f0d0048;
    public static final int analytics_event_reader_settings_change_brightness=0x7f0d0049;
    public static final int analytics_event_reader_settings_font_family=0x7f0d004a;
    public static final int analytics_event_reader_settings_font_family_monospace=0x7f0d004b;
    public static final int analytics_event_reader_settings_font_family_original=0x7f0d004c;
    public static final int analytics_event_reader_settings_font_family_sans=0x7f0d004d;
    public static final int analytics_event_reader_settings_font_family_serif=0x7f0d004e;
    public static final int analytics_event_reader_settings_font_size=0x7f0d004f;
    public static final int analytics_event_reader_settings_line_height=0x7f0d0050;
    public static final int analytics_event_reader_settings_margin=0x7f0d0051;
    public static final int analytics_event_reader_settings_number_of_columns=0x7f0d0052;
    public static final int analytics_event_reader_settings_number_of_columns_one=0x7f0d0053;
    public static final int analytics_event_reader_settings_number_of_columns_two=0x7f0d0054;
    public static final int analytics_event_reader_settings_orientation=0x7f0d0055;
    public static final int analytics_event_reader_settings_show_pages_until_chapter_ends=0x7f0d0056;
    public static final int analytics_event_reader_settings_show_reading_percentage=0x7f0d0057;
    public static final int analytics_event_reader_settings_show_title=0x7f0d0058;
    /**
     * The transition type options none, roll and slide hold 0x7f0d005a, 0x7f0d005b and 0x7f0d005c,
     * and the viewer mode options day, night and sepia hold 0x7f0d005e to 0x7f0d0060; in both
     * groups the order is alphabetical, not any order of display.
     */
    public static final int analytics_event_reader_settings_transition_type=0x7f0d0059;
    public static final int analytics_event_reader_settings_transition_type_none=0x7f0d005a;
    public static final int analytics_event_reader_settings_transition_type_roll=0x7f0d005b;
    public static final int analytics_event_reader_settings_transition_type_slide=0x7f0d005c;
    public static final int analytics_event_reader_settings_viewer_mode=0x7f0d005d;
    public static final int analytics_event_reader_settings_viewer_mode_day=0x7f0d005e;
    public static final int analytics_event_reader_settings_viewer_mode_night=0x7f0d005f;
    public static final int analytics_event_reader_settings_viewer_mode_sepia=0x7f0d0060;
    /**
     * Blank final set to 0x7f0d0061 in the static block, between
     * analytics_event_reader_settings_viewer_mode_sepia at 0x7f0d0060 and analytics_event_review
     * at 0x7f0d0062; unlike those neighbours, a reference to it is resolved when the code runs and
     * requires this class to be initialised first.
     */
    public static final int analytics_event_reader_show_toolbars;
    public static final int analytics_event_review=0x7f0d0062;
    public static final int analytics_event_review_message=0x7f0d0063;
    /**
     * Shop event ids run from 0x7f0d0064 to 0x7f0d006c, with the paired pay_fails and pay_succeeds
     * entries at 0x7f0d006a and 0x7f0d006b.
     */
    public static final int analytics_event_shop=0x7f0d0064;
    public static final int analytics_event_shop_add_sample=0x7f0d0065;
    public static final int analytics_event_shop_available_on_premium=0x7f0d0066;
    public static final int analytics_event_shop_buy=0x7f0d0067;
    public static final int analytics_event_shop_configure_credit_card=0x7f0d0068;
    public static final int analytics_event_shop_ip_geoblocking=0x7f0d0069;
    public static final int analytics_event_shop_pay_fails=0x7f0d006a;
    public static final int analytics_event_shop_pay_succeeds=0x7f0d006b;
    public static final int analytics_event_shop_search=0x7f0d006c;
    /**
     * Screen names with the analytics_screen_ start cover 0x7f0d006d to 0x7f0d008f. The
     * reader_epub_ screens sit together at 0x7f0d0076 to 0x7f0d007d, two of them, edit_note and
     * main, being blank finals; reader_fixedlayout_main at 0x7f0d007e is another, while
     * reader_pdf_main at 0x7f0d007f is an ordinary constant.
     */
    public static final int analytics_screen_credit_card_configuration=0x7f0d006d;
    public static final int analytics_screen_help=0x7f0d006e;
    public static final int analytics_screen_home=0x7f0d006f;
    public static final int analytics_screen_landing=0x7f0d0070;
    public static final int analytics_screen_library_book_information=0x7f0d0071;
    public static final int analytics_screen_library_main_grid=0x7f0d0072;
    public static final int analytics_screen_library_main_list=0x7f0d0073;
    public static final int analytics_screen_library_order_selector=0x7f0d0074;
    public static final int analytics_screen_payment_process=0x7f0d0075;
    public static final int analytics_screen_reader_epub_book_synopsis=0x7f0d0076;
    public static final int analytics_screen_reader_epub_bookmarks_notes=0x7f0d0077;
    /**
     * Set in the static block to 0x7f0d0078 and 0x7f0d0079; bookmarks_notes just above is
     * 0x7f0d0077 and search just below is 0x7f0d007a, so these two keep the alphabetical sequence
     * although their values are not written here.
     */
    public static final int analytics_screen_reader_epub_edit_note;
    public static final int analytics_screen_reader_epub_main;
    public static final int analytics_screen_reader_epub_search=0x7f0d007a;
    public static final int analytics_screen_reader_epub_settings_expanded=0x7f0d007b;
    public static final int analytics_screen_reader_epub_settings_quick=0x7f0d007c;
    public static final int analytics_screen_reader_epub_toc=0x7f0d007d;
    /**
     * Blank final assigned 0x7f0d007e, one below analytics_screen_reader_pdf_main on the next
     * line.
     */
    public static final int analytics_screen_reader_fixedlayout_main;
    public static final int analytics_screen_reader_pdf_main=0x7f0d007f;
    public static final int analytics_screen_settings_feedback=0x7f0d0080;
    public static final int analytics_screen_settings_information=0x7f0d0081;
    public static final int analytics_screen_settings_main=0x7f0d0082;
    public static final int analytics_screen_settings_review=0x7f0d0083;
    public static final int analytics_screen_settings_user_info=0x7f0d0084;
    public static final int analytics_screen_shop_book_details=0x7f0d0085;
    public static final int analytics_screen_shop_genres=0x7f0d0086;
    public static final int analytics_screen_shop_highlights=0x7f0d0087;
    public static final int analytics_screen_shop_popular=0x7f0d0088;
    /**
     * The shop_premium_ screens, 0x7f0d0089 to 0x7f0d008d, sort after shop_popular at 0x7f0d0088
     * and before shop_search_results at 0x7f0d008e because premium comes before search
     * alphabetically; shop_book_details and shop_premium_book_details are therefore four ids
     * apart, 0x7f0d0085 and 0x7f0d0089.
     */
    public static final int analytics_screen_shop_premium_book_details=0x7f0d0089;
    public static final int analytics_screen_shop_premium_genres=0x7f0d008a;
    public static final int analytics_screen_shop_premium_highlights=0x7f0d008b;
    public static final int analytics_screen_shop_premium_popular=0x7f0d008c;
    public static final int analytics_screen_shop_premium_search_results=0x7f0d008d;
    public static final int analytics_screen_shop_search_results=0x7f0d008e;
    public static final int analytics_screen_wizard_promotional_landing=0x7f0d008f;
    /**
     * Holds only the resource number 0x7f0d0090, fixed by its place in the name order; the text
     * the name refers to is not part of this class, so reading this field never yields the
     * tracking value itself.
     */
    public static final int analytics_tracking_id=0x7f0d0090;
    /**
     * The user timing group spans 0x7f0d0091 to 0x7f0d0094; the interval entry at 0x7f0d0092 is a
     * constant and the landscape and portrait entries after it are blank finals.
     */
    public static final int analytics_user_timing_app=0x7f0d0091;
    public static final int analytics_user_timing_app_orientation_interval=0x7f0d0092;
    /**
     * Assigned 0x7f0d0093 and 0x7f0d0094 in the static block, closing the analytics range;
     * app_name directly after takes 0x7f0d0095.
     */
    public static final int analytics_user_timing_app_orientation_landscape;
    public static final int analytics_user_timing_app_orientation_portrait;
    /**
     * app_name and application_name are separate ids, 0x7f0d0095 and 0x7f0d0096; the class does
     * not make one an alias of the other, so code choosing between them gets different numbers.
     */
    public static final int app_name=0x7f0d0095;
    public static final int application_name=0x7f0d0096;
    public static final int are_you_sure=0x7f0d0097;
    /**
     * The six auth_client_ names break the ascending run: by name they belong between are_you_sure
     * at 0x7f0d0097 and avc_message_blocked at 0x7f0d0098, yet they hold 0x7f0d0296 to 0x7f0d029b,
     * above the last declaration, wallet_buy_button_place_holder, at 0x7f0d0295. Sorting these ids
     * numerically, or treating a numeric range as a name range, places them at the end rather than
     * where they are declared.
     */
    public static final int auth_client_needs_enabling_title=0x7f0d0296;
    public static final int auth_client_needs_installation_title=0x7f0d0297;
    public static final int auth_client_needs_update_title=0x7f0d0298;
    public static final int auth_client_play_services_err_notification_msg=0x7f0d0299;
    public static final int auth_client_requested_by_msg=0x7f0d029a;
    public static final int auth_client_using_bad_version_title=0x7f0d029b;
    /**
     * The avc_ entries resume the in-order numbering at 0x7f0d0098, directly after are_you_sure,
     * so the auth_client_ block above took no slots from this sequence.
     */
    public static final int avc_message_blocked=0x7f0d0098;
    public static final int avc_message_notblocked=0x7f0d0099;
    public static final int avc_never_ask_again=0x7f0d009a;
    public static final int avc_no_valid_os_message=0x7f0d009b;
    public static final int avc_release_notes_title=0x7f0d009c;
    public static final int avc_see_details=0x7f0d009d;
    public static final int avc_skip_button=0x7f0d009e;
    public static final int avc_update=0x7f0d009f;
    public static final int back=0x7f0d00a0;
    public static final int book_available_on_suscription_become_suscription_option=0x7f0d00a1;
    public static final int book_available_on_suscription_buy_book_option=0x7f0d00a2;
    public static final int book_available_on_suscription_description=0x7f0d00a3;
    public static final int book_available_on_suscription_title=0x7f0d00a4;
    public static final int book_content=0x7f0d00a5;
    /**
     * Book detail language names run from 0x7f0d00a6, where book_details_language_all sorts first,
     * to 0x7f0d00b2; book_details_language_chinese is the exception, holding a late number, so
     * catalan at 0x7f0d00a9 and english at 0x7f0d00aa are consecutive.
     */
    public static final int book_details_language_all=0x7f0d00a6;
    public static final int book_details_language_aranese=0x7f0d00a7;
    public static final int book_details_language_basque=0x7f0d00a8;
    public static final int book_details_language_catalan=0x7f0d00a9;
    /**
     * Out-of-sequence value 0x7f0d029c, the first late number after the six auth_client_ ids.
     */
    public static final int book_details_language_chinese=0x7f0d029c;
    public static final int book_details_language_english=0x7f0d00aa;
    public static final int book_details_language_french=0x7f0d00ab;
    public static final int book_details_language_galician=0x7f0d00ac;
    public static final int book_details_language_german=0x7f0d00ad;
    public static final int book_details_language_italian=0x7f0d00ae;
    public static final int book_details_language_portuguese=0x7f0d00af;
    public static final int book_details_language_spanish=0x7f0d00b0;
    public static final int book_details_language_unknown=0x7f0d00b1;
    public static final int book_details_language_valencian=0x7f0d00b2;
    /**
     * Ten filter names occupy 0x7f0d00b3 to 0x7f0d00bc without a break; the filed, filed_purchased
     * and filed_subscription trio at 0x7f0d00b5 to 0x7f0d00b7 shows the same base-name-then-suffix
     * ordering used throughout.
     */
    public static final int book_filter_by_all=0x7f0d00b3;
    public static final int book_filter_by_device_local=0x7f0d00b4;
    public static final int book_filter_by_filed=0x7f0d00b5;
    public static final int book_filter_by_filed_purchased=0x7f0d00b6;
    public static final int book_filter_by_filed_subscription=0x7f0d00b7;
    public static final int book_filter_by_purchased=0x7f0d00b8;
    public static final int book_filter_by_reading=0x7f0d00b9;
    public static final int book_filter_by_sample=0x7f0d00ba;
    public static final int book_filter_by_showmsg=0x7f0d00bb;
    public static final int book_filter_by_subscription=0x7f0d00bc;
    public static final int book_info=0x7f0d00bd;
    /**
     * book_metadata at 0x7f0d00be comes before its all, bookmarks, highlights, notes and two
     * sort_by_ variants at 0x7f0d00bf to 0x7f0d00c4, because a shorter name sorts ahead of names
     * that extend it.
     */
    public static final int book_metadata=0x7f0d00be;
    public static final int book_metadata_all=0x7f0d00bf;
    public static final int book_metadata_bookmarks=0x7f0d00c0;
    public static final int book_metadata_highlights=0x7f0d00c1;
    public static final int book_metadata_notes=0x7f0d00c2;
    public static final int book_metadata_sort_by_date=0x7f0d00c3;
    public static final int book_metadata_sort_by_type=0x7f0d00c4;
    public static final int book_original_font=0x7f0d00c5;
    public static final int book_sort_by_author=0x7f0d00c6;
    public static final int book_sort_by_lastuse=0x7f0d00c7;
    public static final int book_sort_by_title=0x7f0d00c8;
    public static final int book_summary=0x7f0d00c9;
    public static final int books_import_button=0x7f0d00ca;
    public static final int books_to_import_found=0x7f0d00cb;
    public static final int bugsense_id_dev=0x7f0d00cc;
    public static final int bugsense_id_pro=0x7f0d00cd;
    public static final int buy=0x7f0d00ce;
    /**
     * Blank final assigned 0x7f0d00cf in the static block, between buy at 0x7f0d00ce and
     * cant_start_text_selection_page_calculation at 0x7f0d00d0.
     */
    public static final int cancel;
    public static final int cant_start_text_selection_page_calculation=0x7f0d00d0;
    public static final int cant_start_text_selection_sync_metadata=0x7f0d00d1;
    public static final int columns=0x7f0d00d2;
    /**
     * The common_ block holds 0x7f0d00d3 to 0x7f0d00eb, 25 ids, every one an ordinary constant.
     */
    public static final int common_google_play_services_enable_button=0x7f0d00d3;
    public static final int common_google_play_services_enable_text=0x7f0d00d4;
    public static final int common_google_play_services_enable_title=0x7f0d00d5;
    public static final int common_google_play_services_error_notification_requested_by_msg=0x7f0d00d6;
    public static final int common_google_play_services_install_button=0x7f0d00d7;
    public static final int common_google_play_services_install_text_phone=0x7f0d00d8;
    public static final int common_google_play_services_install_text_tablet=0x7f0d00d9;
    public static final int common_google_play_services_install_title=0x7f0d00da;
    public static final int common_google_play_services_invalid_account_text=0x7f0d00db;
    public static final int common_google_play_services_invalid_account_title=0x7f0d00dc;
    public static final int common_google_play_services_needs_enabling_title=0x7f0d00dd;
    public static final int common_google_play_services_network_error_text=0x7f0d00de;
    public static final int common_google_play_services_network_error_title=0x7f0d00df;
    public static final int common_google_play_services_notification_needs_installation_title=0x7f0d00e0;
    public static final int common_google_play_services_notification_needs_update_title=0x7f0d00e1;
    public static final int common_google_play_services_notification_ticker=0x7f0d00e2;
    public static final int common_google_play_services_unknown_issue=0x7f0d00e3;
    public static final int common_google_play_services_unsupported_date_text=0x7f0d00e4;
    public static final int common_google_play_services_unsupported_text=0x7f0d00e5;
    public static final int common_google_play_services_unsupported_title=0x7f0d00e6;
    public static final int common_google_play_services_update_button=0x7f0d00e7;
    public static final int common_google_play_services_update_text=0x7f0d00e8;
    public static final int common_google_play_services_update_title=0x7f0d00e9;
    public static final int common_signin_button_text=0x7f0d00ea;
    public static final int common_signin_button_text_long=0x7f0d00eb;
    public static final int configuration=0x7f0d00ec;
    public static final int confirm=0x7f0d00ed;
    public static final int confirm_delete_all_books_from_device=0x7f0d00ee;
    public static final int confirm_reading_point_changed=0x7f0d00ef;
    public static final int confirm_unlink_text=0x7f0d00f0;
    public static final int create_note=0x7f0d00f1;
    public static final int days=0x7f0d00f2;
    public static final int define=0x7f0d00f3;
    /**
     * Blank final set to 0x7f0d00f4, between define at 0x7f0d00f3 and delete_all_books_from_device
     * at 0x7f0d00f5.
     */
    public static final int delete_action;
    public static final int delete_all_books_from_device=0x7f0d00f5;
    public static final int delete_book_device_local=0x7f0d00f6;
    public static final int delete_book_sample=0x7f0d00f7;
    public static final int delete_content_from_device=0x7f0d00f8;
    public static final int delete_content_from_device_button=0x7f0d00f9;
    public static final int desc=0x7f0d00fa;
    public static final int device_unlinked_locally=0x7f0d00fb;
    /**
     * Eight consecutive blank finals: the static block assigns the dialog_book_downloaded_ names
     * 0x7f0d00fc to 0x7f0d00ff and the dialog_buy_sample_ names 0x7f0d0100 to 0x7f0d0103, each
     * four in the order cancel, description, ok, title. dialog_feedback_title then continues as a
     * constant at 0x7f0d0104.
     */
    public static final int dialog_book_downloaded_cancel;
    public static final int dialog_book_downloaded_description;
    public static final int dialog_book_downloaded_ok;
    public static final int dialog_book_downloaded_title;
    public static final int dialog_buy_sample_cancel;
    public static final int dialog_buy_sample_description;
    public static final int dialog_buy_sample_ok;
    public static final int dialog_buy_sample_title;
    public static final int dialog_feedback_title=0x7f0d0104;
    public static final int dialog_feedback_toast=0x7f0d0105;
    /**
     * The dialog_mail_user_feedback_ names hold 0x7f0d0106 to 0x7f0d010a except positive_toast,
     * which takes the late number 0x7f0d029d; as a result email_sent_ok at 0x7f0d0109 and title at
     * 0x7f0d010a are consecutive even with a declaration between them.
     */
    public static final int dialog_mail_user_feedback_edittext_hint=0x7f0d0106;
    public static final int dialog_mail_user_feedback_email_reply_checkbox=0x7f0d0107;
    public static final int dialog_mail_user_feedback_email_sent_nok=0x7f0d0108;
    public static final int dialog_mail_user_feedback_email_sent_ok=0x7f0d0109;
    public static final int dialog_mail_user_feedback_positive_toast=0x7f0d029d;
    public static final int dialog_mail_user_feedback_title=0x7f0d010a;
    /**
     * Rating dialog ids run from 0x7f0d010b to 0x7f0d010f; rate_nok and rate_nok_noconnection are
     * separate consecutive ids, 0x7f0d010c and 0x7f0d010d.
     */
    public static final int dialog_rating_description=0x7f0d010b;
    public static final int dialog_rating_rate_nok=0x7f0d010c;
    public static final int dialog_rating_rate_nok_noconnection=0x7f0d010d;
    public static final int dialog_rating_rate_ok=0x7f0d010e;
    public static final int dialog_rating_title=0x7f0d010f;
    public static final int dictionaries=0x7f0d0110;
    /**
     * download_ names take 0x7f0d0111 to 0x7f0d0116; the three download_no_space_in_disk names at
     * 0x7f0d0113 to 0x7f0d0115 differ only by suffix and are otherwise unrelated fields.
     */
    public static final int download_config_wifi=0x7f0d0111;
    public static final int download_continue_anyway=0x7f0d0112;
    public static final int download_no_space_in_disk=0x7f0d0113;
    public static final int download_no_space_in_disk_available=0x7f0d0114;
    public static final int download_no_space_in_disk_required=0x7f0d0115;
    public static final int download_no_wifi=0x7f0d0116;
    /**
     * The error_ group runs from 0x7f0d0117 to 0x7f0d0128; within it only error_no_network is a
     * blank final, taking 0x7f0d0122 between error_http_600 at 0x7f0d0121 and
     * error_no_network_to_file at 0x7f0d0123.
     */
    public static final int error_bad_saved_data=0x7f0d0117;
    public static final int error_book_crash=0x7f0d0118;
    public static final int error_book_expired=0x7f0d0119;
    public static final int error_book_is_filed=0x7f0d011a;
    public static final int error_book_metadata_sync=0x7f0d011b;
    public static final int error_book_not_in_library=0x7f0d011c;
    public static final int error_book_unfile_max_subscriptions_reached=0x7f0d011d;
    public static final int error_book_zip_download=0x7f0d011e;
    public static final int error_book_zip_empty=0x7f0d011f;
    public static final int error_dictionary_not_activated=0x7f0d0120;
    public static final int error_http_600=0x7f0d0121;
    /**
     * Unlike error_no_network_to_file on the next line, this field is not a constant variable:
     * that one can be a switch case label and this one cannot, although both are declared the same
     * way apart from the initialiser.
     */
    public static final int error_no_network;
    public static final int error_no_network_to_file=0x7f0d0123;
    public static final int error_sample_book_deleted=0x7f0d0124;
    public static final int error_selected_text_hidden=0x7f0d0125;
    public static final int error_selected_text_not_contiguous=0x7f0d0126;
    public static final int error_unspecified=0x7f0d0127;
    public static final int error_user_not_found=0x7f0d0128;
    public static final int file_book=0x7f0d0129;
    public static final int file_book_button=0x7f0d012a;
    public static final int forward=0x7f0d012b;
    /**
     * Book details fragment names hold 0x7f0d012c to 0x7f0d013a; the three dummy_ entries at
     * 0x7f0d012e to 0x7f0d0130 are ordinary ids like the rest, and nothing in this class marks
     * them differently.
     */
    public static final int fragment_book_details_book_data=0x7f0d012c;
    public static final int fragment_book_details_categories=0x7f0d012d;
    public static final int fragment_book_details_dummy_author=0x7f0d012e;
    public static final int fragment_book_details_dummy_data=0x7f0d012f;
    public static final int fragment_book_details_dummy_title=0x7f0d0130;
    public static final int fragment_book_details_file_size=0x7f0d0131;
    public static final int fragment_book_details_format=0x7f0d0132;
    public static final int fragment_book_details_isbn=0x7f0d0133;
    public static final int fragment_book_details_language=0x7f0d0134;
    public static final int fragment_book_details_language_date=0x7f0d0135;
    public static final int fragment_book_details_language_pages_date=0x7f0d0136;
    public static final int fragment_book_details_page_number=0x7f0d0137;
    public static final int fragment_book_details_published_date=0x7f0d0138;
    public static final int fragment_book_details_publisher=0x7f0d0139;
    public static final int fragment_book_details_synopsis_not_available=0x7f0d013a;
    public static final int fragment_catalog_title=0x7f0d013b;
    public static final int fragment_configuration_title=0x7f0d013c;
    /**
     * fragment_feedback_title sorts between fragment_configuration_title at 0x7f0d013c and
     * fragment_help_title at 0x7f0d013d but holds the late number 0x7f0d029e.
     */
    public static final int fragment_feedback_title=0x7f0d029e;
    public static final int fragment_help_title=0x7f0d013d;
    /**
     * Home fragment names take 0x7f0d013e to 0x7f0d0148; the keepreading_ entries come first at
     * 0x7f0d013e to 0x7f0d0142, and fragment_home_title, sorting last, holds 0x7f0d0148.
     */
    public static final int fragment_home_keepreading_no_books_explore_button=0x7f0d013e;
    public static final int fragment_home_keepreading_no_books_subtitle=0x7f0d013f;
    public static final int fragment_home_keepreading_no_books_title=0x7f0d0140;
    public static final int fragment_home_keepreading_percent_read=0x7f0d0141;
    public static final int fragment_home_keepreading_title=0x7f0d0142;
    public static final int fragment_home_last_reading_date=0x7f0d0143;
    public static final int fragment_home_not_downloaded=0x7f0d0144;
    public static final int fragment_home_store_recommendations_dummy_title=0x7f0d0145;
    public static final int fragment_home_store_recommendations_no_network_available=0x7f0d0146;
    public static final int fragment_home_store_recommendations_no_results=0x7f0d0147;
    public static final int fragment_home_title=0x7f0d0148;
    /**
     * fragment_library_ names form the longest single run with one start here, 0x7f0d0149 to
     * 0x7f0d0170, 40 ids; the long-press menu items sit at 0x7f0d0156 to 0x7f0d015d and the five
     * tab_ names at 0x7f0d016b to 0x7f0d016f.
     */
    public static final int fragment_library_book_details_dummy_counter=0x7f0d0149;
    public static final int fragment_library_book_details_dummy_last_read=0x7f0d014a;
    public static final int fragment_library_book_details_dummy_read_percent=0x7f0d014b;
    public static final int fragment_library_book_details_last_read=0x7f0d014c;
    public static final int fragment_library_book_details_user_rating_text=0x7f0d014d;
    public static final int fragment_library_book_marked_as_read=0x7f0d014e;
    public static final int fragment_library_coming_soon=0x7f0d014f;
    public static final int fragment_library_format_not_supported=0x7f0d0150;
    public static final int fragment_library_gridview_item_plusicon_hint=0x7f0d0151;
    public static final int fragment_library_listview_item_download_sample_text=0x7f0d0152;
    public static final int fragment_library_listview_item_download_text=0x7f0d0153;
    public static final int fragment_library_listview_item_preorder_text=0x7f0d0154;
    public static final int fragment_library_loading=0x7f0d0155;
    public static final int fragment_library_long_press_menu_item_delete=0x7f0d0156;
    public static final int fragment_library_long_press_menu_item_details=0x7f0d0157;
    public static final int fragment_library_long_press_menu_item_file_book=0x7f0d0158;
    public static final int fragment_library_long_press_menu_item_file_sample_book=0x7f0d0159;
    public static final int fragment_library_long_press_menu_item_mark_read=0x7f0d015a;
    public static final int fragment_library_long_press_menu_item_rate=0x7f0d015b;
    public static final int fragment_library_long_press_menu_item_read=0x7f0d015c;
    public static final int fragment_library_long_press_menu_item_unfile_book=0x7f0d015d;
    public static final int fragment_library_menu_order_by=0x7f0d015e;
    public static final int fragment_library_menu_show_as_grid=0x7f0d015f;
    public static final int fragment_library_menu_show_as_list=0x7f0d0160;
    public static final int fragment_library_no_books_ebiblio_see_catalog=0x7f0d0161;
    public static final int fragment_library_no_books_go_to_store=0x7f0d0162;
    public static final int fragment_library_no_books_text=0x7f0d0163;
    public static final int fragment_library_order_by_author=0x7f0d0164;
    public static final int fragment_library_order_by_most_recent=0x7f0d0165;
    public static final int fragment_library_order_by_title=0x7f0d0166;
    public static final int fragment_library_pdf_not_supported=0x7f0d0167;
    public static final int fragment_library_read_percent=0x7f0d0168;
    public static final int fragment_library_search_no_books_subtitle=0x7f0d0169;
    public static final int fragment_library_search_no_books_title=0x7f0d016a;
    public static final int fragment_library_tab_all=0x7f0d016b;
    public static final int fragment_library_tab_already_read=0x7f0d016c;
    public static final int fragment_library_tab_filed=0x7f0d016d;
    public static final int fragment_library_tab_pending=0x7f0d016e;
    public static final int fragment_library_tab_reading=0x7f0d016f;
    public static final int fragment_library_title=0x7f0d0170;
    public static final int fragment_search_no_results=0x7f0d0171;
    public static final int fragment_search_results_results_for=0x7f0d0172;
    /**
     * Store book details ids span 0x7f0d0173 to 0x7f0d0183; the coming_soon_ entries come in
     * bought and not bought, dated and no_date forms, seven ids at 0x7f0d0177 to 0x7f0d017d.
     */
    public static final int fragment_store_book_details_add_extra_cost=0x7f0d0173;
    public static final int fragment_store_book_details_book_available_on_subscription=0x7f0d0174;
    public static final int fragment_store_book_details_buy=0x7f0d0175;
    public static final int fragment_store_book_details_buy_free=0x7f0d0176;
    public static final int fragment_store_book_details_coming_soon_bought_description_no_date_text=0x7f0d0177;
    public static final int fragment_store_book_details_coming_soon_bought_description_text=0x7f0d0178;
    public static final int fragment_store_book_details_coming_soon_bought_header_text=0x7f0d0179;
    public static final int fragment_store_book_details_coming_soon_description_no_date_text=0x7f0d017a;
    public static final int fragment_store_book_details_coming_soon_description_text=0x7f0d017b;
    public static final int fragment_store_book_details_coming_soon_header_no_date_text=0x7f0d017c;
    public static final int fragment_store_book_details_coming_soon_header_text=0x7f0d017d;
    public static final int fragment_store_book_details_download_sample=0x7f0d017e;
    public static final int fragment_store_book_details_error_type_bookalreadypurchased=0x7f0d017f;
    public static final int fragment_store_book_details_go_to_library=0x7f0d0180;
    public static final int fragment_store_book_details_overcost_description_text=0x7f0d0181;
    public static final int fragment_store_book_details_overcost_header_text=0x7f0d0182;
    public static final int fragment_store_book_details_related_books=0x7f0d0183;
    public static final int fragment_store_book_price_free=0x7f0d0184;
    public static final int fragment_store_gridview_discover_title_button=0x7f0d0185;
    /**
     * The asc_price and desc_price order names take the late numbers 0x7f0d029f and 0x7f0d02a0, so
     * the other order_by_ names, starting with most_read at 0x7f0d0186, follow
     * fragment_store_gridview_discover_title_button at 0x7f0d0185 with no gap.
     */
    public static final int fragment_store_order_by_asc_price=0x7f0d029f;
    public static final int fragment_store_order_by_desc_price=0x7f0d02a0;
    public static final int fragment_store_order_by_most_read=0x7f0d0186;
    public static final int fragment_store_order_by_published_date=0x7f0d0187;
    public static final int fragment_store_order_by_rating=0x7f0d0188;
    public static final int fragment_store_order_by_weight=0x7f0d0189;
    /**
     * Payment process names cover 0x7f0d018a to 0x7f0d01a2; the pin_ entries at 0x7f0d0197 to
     * 0x7f0d019a and the wrong_pin_ entries at 0x7f0d019e to 0x7f0d01a2 each give one topic
     * several ids, every one still a separate int.
     */
    public static final int fragment_store_payment_process_bank_account=0x7f0d018a;
    public static final int fragment_store_payment_process_card_configuration_description=0x7f0d018b;
    public static final int fragment_store_payment_process_card_configuration_title=0x7f0d018c;
    public static final int fragment_store_payment_process_configure_quick_payment=0x7f0d018d;
    public static final int fragment_store_payment_process_credit_card_not_configured_error_description=0x7f0d018e;
    public static final int fragment_store_payment_process_credit_card_not_configured_error_title=0x7f0d018f;
    public static final int fragment_store_payment_process_ip_address_not_allowed_message=0x7f0d0190;
    public static final int fragment_store_payment_process_ip_address_not_allowed_premium_message=0x7f0d0191;
    public static final int fragment_store_payment_process_ip_address_not_allowed_title=0x7f0d0192;
    public static final int fragment_store_payment_process_no_account_defined=0x7f0d0193;
    public static final int fragment_store_payment_process_pay=0x7f0d0194;
    public static final int fragment_store_payment_process_payment_refused_message=0x7f0d0195;
    public static final int fragment_store_payment_process_payment_refused_title=0x7f0d0196;
    public static final int fragment_store_payment_process_pin_description=0x7f0d0197;
    public static final int fragment_store_payment_process_pin_hint=0x7f0d0198;
    public static final int fragment_store_payment_process_pin_hint_repeat=0x7f0d0199;
    public static final int fragment_store_payment_process_pin_title=0x7f0d019a;
    public static final int fragment_store_payment_process_quick_pay=0x7f0d019b;
    public static final int fragment_store_payment_process_subscription_operation_not_allowed_message=0x7f0d019c;
    public static final int fragment_store_payment_process_subscription_operation_not_allowed_title=0x7f0d019d;
    public static final int fragment_store_payment_process_wrong_pin_empty=0x7f0d019e;
    public static final int fragment_store_payment_process_wrong_pin_length=0x7f0d019f;
    public static final int fragment_store_payment_process_wrong_pin_message=0x7f0d01a0;
    public static final int fragment_store_payment_process_wrong_pin_title=0x7f0d01a1;
    public static final int fragment_store_payment_process_wrong_pin_validation=0x7f0d01a2;
    public static final int fragment_store_premium_account_needed_description=0x7f0d01a3;
    public static final int fragment_store_premium_account_needed_title=0x7f0d01a4;
    public static final int fragment_store_premium_suscribe_now=0x7f0d01a5;
    public static final int fragment_store_premium_title=0x7f0d01a6;
    public static final int fragment_store_search_no_books_title=0x7f0d01a7;
    public static final int fragment_store_search_premium_no_books_search_now_button=0x7f0d01a8;
    public static final int fragment_store_search_premium_no_books_subtitle=0x7f0d01a9;
    public static final int fragment_store_search_premium_no_books_title=0x7f0d01aa;
    public static final int fragment_store_search_results_filter_language=0x7f0d01ab;
    /**
     * The price range filter names, 0x7f0d01ac to 0x7f0d01b0, put the bare price_range first, then
     * all, from, less_than and zero in name order.
     */
    public static final int fragment_store_search_results_filter_price_range=0x7f0d01ac;
    public static final int fragment_store_search_results_filter_price_range_all=0x7f0d01ad;
    public static final int fragment_store_search_results_filter_price_range_from=0x7f0d01ae;
    public static final int fragment_store_search_results_filter_price_range_less_than=0x7f0d01af;
    public static final int fragment_store_search_results_filter_price_range_zero=0x7f0d01b0;
    public static final int fragment_store_search_results_sort_by_text=0x7f0d01b1;
    public static final int fragment_store_title=0x7f0d01b2;
    /**
     * Viewer fragment names fill 0x7f0d01b3 to 0x7f0d01bd; the data_tab_ entries at 0x7f0d01b4 to
     * 0x7f0d01b7 sort ahead of the metadata_ entries at 0x7f0d01b8 to 0x7f0d01bd.
     */
    public static final int fragment_viewer_chapter_index_notitle=0x7f0d01b3;
    public static final int fragment_viewer_data_tab_bookmarks=0x7f0d01b4;
    public static final int fragment_viewer_data_tab_chapter_index=0x7f0d01b5;
    public static final int fragment_viewer_data_tab_metadata=0x7f0d01b6;
    public static final int fragment_viewer_data_tab_overview=0x7f0d01b7;
    public static final int fragment_viewer_metadata_bookmark=0x7f0d01b8;
    public static final int fragment_viewer_metadata_default_dateformat=0x7f0d01b9;
    public static final int fragment_viewer_metadata_no_bookmarks_description=0x7f0d01ba;
    public static final int fragment_viewer_metadata_no_bookmarks_text=0x7f0d01bb;
    public static final int fragment_viewer_metadata_no_items_description=0x7f0d01bc;
    public static final int fragment_viewer_metadata_no_items_text=0x7f0d01bd;
    public static final int help=0x7f0d01be;
    public static final int highlight=0x7f0d01bf;
    public static final int hours=0x7f0d01c0;
    public static final int ibiblio_catalogue_url=0x7f0d01c1;
    public static final int incode=0x7f0d01c2;
    public static final int information=0x7f0d01c3;
    public static final int install_id=0x7f0d01c4;
    public static final int justify=0x7f0d01c5;
    /**
     * Each language has a name entry and a _code entry; in the five pairs shown the code id is one
     * above its partner, e.g. lang_ca at 0x7f0d01c6 and lang_ca_code at 0x7f0d01c7. That step of
     * one comes only from alphabetical numbering, and nothing in the class ties the two fields
     * together.
     */
    public static final int lang_ca=0x7f0d01c6;
    public static final int lang_ca_code=0x7f0d01c7;
    public static final int lang_en=0x7f0d01c8;
    public static final int lang_en_code=0x7f0d01c9;
    public static final int lang_es=0x7f0d01ca;
    public static final int lang_es_code=0x7f0d01cb;
    public static final int lang_eu=0x7f0d01cc;
    public static final int lang_eu_code=0x7f0d01cd;
    public static final int lang_gl=0x7f0d01ce;
    public static final int lang_gl_code=0x7f0d01cf;
    /**
     * lang_system_default at 0x7f0d01d0 has no _code partner, so pairing each lang_ name with a
     * code entry has one exception here.
     */
    public static final int lang_system_default=0x7f0d01d0;
    public static final int lending_expired=0x7f0d01d1;
    public static final int line_height=0x7f0d01d2;
    public static final int margins=0x7f0d01d3;
    public static final int menu_item_catalog=0x7f0d01d4;
    public static final int menu_item_configuration=0x7f0d01d5;
    public static final int menu_item_help=0x7f0d01d6;
    public static final int menu_item_import=0x7f0d01d7;
    public static final int menu_item_shop=0x7f0d01d8;
    public static final int monospace=0x7f0d01d9;
    /**
     * The four navigation_drawer_ names hold 0x7f0d01da to 0x7f0d01dd, with sync and sync_error
     * adjacent at 0x7f0d01dc and 0x7f0d01dd.
     */
    public static final int navigation_drawer_close=0x7f0d01da;
    public static final int navigation_drawer_open=0x7f0d01db;
    public static final int navigation_drawer_sync=0x7f0d01dc;
    public static final int navigation_drawer_sync_error=0x7f0d01dd;
    /**
     * Blank final assigned 0x7f0d01de in the static block; ok, on the next line, is a constant at
     * 0x7f0d01df.
     */
    public static final int note;
    public static final int ok=0x7f0d01df;
    public static final int orientation=0x7f0d01e0;
    public static final int page_change_animation=0x7f0d01e1;
    public static final int page_numbering=0x7f0d01e2;
    /**
     * Six page count names at 0x7f0d01e3 to 0x7f0d01e8: the book trio first, then the
     * current_chapter trio, each as plain, _medium and _short.
     */
    public static final int pages_finish_book=0x7f0d01e3;
    public static final int pages_finish_book_medium=0x7f0d01e4;
    public static final int pages_finish_book_short=0x7f0d01e5;
    public static final int pages_finish_current_chapter=0x7f0d01e6;
    public static final int pages_finish_current_chapter_medium=0x7f0d01e7;
    public static final int pages_finish_current_chapter_short=0x7f0d01e8;
    public static final int paging=0x7f0d01e9;
    public static final int pdf_license=0x7f0d01ea;
    /**
     * The pref_key_ names fill 0x7f0d01eb to 0x7f0d020e, 36 ids, 16 of them blank finals. Suffixes
     * such as _float, _int, _boolean and _string are part of the names only; every field is an int
     * holding a resource number, whatever type its suffix mentions.
     */
    public static final int pref_key_app_info_category=0x7f0d01eb;
    public static final int pref_key_app_info_category_account_id_string=0x7f0d01ec;
    public static final int pref_key_app_info_category_app_name_string=0x7f0d01ed;
    public static final int pref_key_app_info_category_device_storage_string=0x7f0d01ee;
    public static final int pref_key_app_info_category_storage_string=0x7f0d01ef;
    public static final int pref_key_app_info_category_version_string=0x7f0d01f0;
    /**
     * Three blank finals, 0x7f0d01f1 to 0x7f0d01f3, followed by pref_key_language_string and
     * pref_key_rate_app as constants at 0x7f0d01f4 and 0x7f0d01f5.
     */
    public static final int pref_key_brightness_float;
    public static final int pref_key_font_size_int;
    public static final int pref_key_font_type_string;
    public static final int pref_key_language_string=0x7f0d01f4;
    public static final int pref_key_rate_app=0x7f0d01f5;
    /**
     * Six consecutive blank finals set to 0x7f0d01f6 through 0x7f0d01fb;
     * pref_key_reading_mode_string sorts after the three reading_mode_ keys ending in _string
     * because s follows b, d and n, so it is the constant 0x7f0d01fc.
     */
    public static final int pref_key_reading_info_category_book_title_boolean;
    public static final int pref_key_reading_info_category_pages_until_end_chapter_boolean;
    public static final int pref_key_reading_info_category_percentage_boolean;
    public static final int pref_key_reading_mode_beige_string;
    public static final int pref_key_reading_mode_day_string;
    public static final int pref_key_reading_mode_night_string;
    public static final int pref_key_reading_mode_string=0x7f0d01fc;
    public static final int pref_key_remove_books_string=0x7f0d01fd;
    /**
     * From here blank finals and constants alternate: this key is assigned 0x7f0d01fe, the
     * orientation string key is the constant 0x7f0d01ff, the page transition key is assigned
     * 0x7f0d0200, the status bar key is the constant 0x7f0d0201 and pref_key_see_more_settings is
     * assigned 0x7f0d0202.
     */
    public static final int pref_key_screen_category_orientation_blocked_boolean;
    public static final int pref_key_screen_category_orientation_string=0x7f0d01ff;
    public static final int pref_key_screen_category_page_transition_string;
    public static final int pref_key_screen_category_status_bar_string=0x7f0d0201;
    public static final int pref_key_see_more_settings;
    public static final int pref_key_send_review=0x7f0d0203;
    public static final int pref_key_terms_conditions_string=0x7f0d0204;
    /**
     * Four text category keys, blank finals assigned 0x7f0d0205 to 0x7f0d0208;
     * pref_key_unlink_string resumes the constants at 0x7f0d0209.
     */
    public static final int pref_key_text_category_alignment_string;
    public static final int pref_key_text_category_column_mode_boolean;
    public static final int pref_key_text_category_line_spacing_string;
    public static final int pref_key_text_category_margins_string;
    public static final int pref_key_unlink_string=0x7f0d0209;
    public static final int pref_key_user_category=0x7f0d020a;
    public static final int pref_key_user_category_email_string=0x7f0d020b;
    public static final int pref_key_user_category_name_string=0x7f0d020c;
    public static final int pref_key_user_category_password_string=0x7f0d020d;
    public static final int pref_key_user_category_subscription_status_string=0x7f0d020e;
    /**
     * Five ratings_ names hold 0x7f0d020f to 0x7f0d0213, with the textView name and its _message
     * variant at 0x7f0d020f and 0x7f0d0210.
     */
    public static final int ratings_like_it_textView=0x7f0d020f;
    public static final int ratings_like_it_textView_message=0x7f0d0210;
    public static final int ratings_never_ask_again=0x7f0d0211;
    public static final int ratings_rate_app_button=0x7f0d0212;
    public static final int ratings_skip_button=0x7f0d0213;
    public static final int read=0x7f0d0214;
    public static final int read_button=0x7f0d0215;
    public static final int read_mode_beige=0x7f0d0216;
    public static final int read_mode_day=0x7f0d0217;
    public static final int read_mode_gray=0x7f0d0218;
    public static final int read_mode_night=0x7f0d0219;
    public static final int reader_settings=0x7f0d021a;
    public static final int reading_mode=0x7f0d021b;
    public static final int run_application_again=0x7f0d021c;
    public static final int sans=0x7f0d021d;
    /**
     * Blank final assigned 0x7f0d021e, the highest value among the 39 set in the static block;
     * sans at 0x7f0d021d and search at 0x7f0d021f surround it.
     */
    public static final int save_action;
    public static final int search=0x7f0d021f;
    public static final int search_hint=0x7f0d0220;
    public static final int search_suggestions_provider_authority=0x7f0d0221;
    public static final int search_title=0x7f0d0222;
    public static final int search_voice_prompt=0x7f0d0223;
    public static final int select_language=0x7f0d0224;
    public static final int serif=0x7f0d0225;
    /**
     * setting_ names run from 0x7f0d0226 to 0x7f0d0269, 68 ids, and every one is an ordinary
     * constant.
     */
    public static final int setting_app_info_category_account_id_title=0x7f0d0226;
    public static final int setting_app_info_category_app_name_title=0x7f0d0227;
    public static final int setting_app_info_category_device_storage_title=0x7f0d0228;
    public static final int setting_app_info_category_storage_title=0x7f0d0229;
    public static final int setting_app_info_category_version_title=0x7f0d022a;
    public static final int setting_app_info_header=0x7f0d022b;
    public static final int setting_font_type_values_monospace=0x7f0d022c;
    public static final int setting_font_type_values_original=0x7f0d022d;
    public static final int setting_font_type_values_sans=0x7f0d022e;
    public static final int setting_font_type_values_serif=0x7f0d022f;
    public static final int setting_laguage_title=0x7f0d0230;
    public static final int setting_language_change=0x7f0d0231;
    public static final int setting_language_change_reboot_app=0x7f0d0232;
    public static final int setting_language_change_reboot_later=0x7f0d0233;
    public static final int setting_rate_app=0x7f0d0234;
    public static final int setting_reading_information_category=0x7f0d0235;
    public static final int setting_reading_information_category_book_title_summary=0x7f0d0236;
    public static final int setting_reading_information_category_book_title_title=0x7f0d0237;
    public static final int setting_reading_information_category_pages_until_end_chapter_summary=0x7f0d0238;
    public static final int setting_reading_information_category_pages_until_end_chapter_title=0x7f0d0239;
    public static final int setting_reading_information_category_percentage_summary=0x7f0d023a;
    public static final int setting_reading_information_category_percentage_title=0x7f0d023b;
    public static final int setting_reading_mode_values_beige=0x7f0d023c;
    public static final int setting_reading_mode_values_day=0x7f0d023d;
    public static final int setting_reading_mode_values_night=0x7f0d023e;
    public static final int setting_screen_category=0x7f0d023f;
    /**
     * Each orientation option name and its matching value name are four ids apart, e.g.
     * dialog_option_auto at 0x7f0d0240 and value_auto at 0x7f0d0244, because the title name sorts
     * between the two trios; page transition shows the same gap, 0x7f0d0247 against 0x7f0d024b.
     * The gap comes from spelling alone, so nothing here supports deriving one id from the other
     * by adding a fixed amount.
     */
    public static final int setting_screen_category_orientation_dialog_option_auto=0x7f0d0240;
    public static final int setting_screen_category_orientation_dialog_option_landscape=0x7f0d0241;
    public static final int setting_screen_category_orientation_dialog_option_portrait=0x7f0d0242;
    public static final int setting_screen_category_orientation_title=0x7f0d0243;
    public static final int setting_screen_category_orientation_value_auto=0x7f0d0244;
    public static final int setting_screen_category_orientation_value_landscape=0x7f0d0245;
    public static final int setting_screen_category_orientation_value_portrait=0x7f0d0246;
    public static final int setting_screen_category_page_transition_dialog_option_none=0x7f0d0247;
    public static final int setting_screen_category_page_transition_dialog_option_roll=0x7f0d0248;
    public static final int setting_screen_category_page_transition_dialog_option_slide=0x7f0d0249;
    public static final int setting_screen_category_page_transition_title=0x7f0d024a;
    public static final int setting_screen_category_page_transition_value_none=0x7f0d024b;
    public static final int setting_screen_category_page_transition_value_roll=0x7f0d024c;
    public static final int setting_screen_category_page_transition_value_slide=0x7f0d024d;
    public static final int setting_send_review=0x7f0d024e;
    public static final int setting_text_category=0x7f0d024f;
    /**
     * Alignment has two options, so its option and value names are three apart, justify at
     * 0x7f0d0250 against 0x7f0d0253 and left at 0x7f0d0251 against 0x7f0d0254, unlike the gap of
     * four in the three-option settings above and below.
     */
    public static final int setting_text_category_alignment_dialog_option_justify=0x7f0d0250;
    public static final int setting_text_category_alignment_dialog_option_left=0x7f0d0251;
    public static final int setting_text_category_alignment_title=0x7f0d0252;
    public static final int setting_text_category_alignment_value_justify=0x7f0d0253;
    public static final int setting_text_category_alignment_value_left=0x7f0d0254;
    public static final int setting_text_category_column_mode_title=0x7f0d0255;
    public static final int setting_text_category_column_mode_value_default=0x7f0d0256;
    /**
     * Line spacing and margins return to a gap of four between option and value: double at
     * 0x7f0d0257 against 0x7f0d025b, and narrow at 0x7f0d025e against 0x7f0d0262.
     */
    public static final int setting_text_category_line_spacing_dialog_option_double=0x7f0d0257;
    public static final int setting_text_category_line_spacing_dialog_option_medium=0x7f0d0258;
    public static final int setting_text_category_line_spacing_dialog_option_simple=0x7f0d0259;
    public static final int setting_text_category_line_spacing_title=0x7f0d025a;
    public static final int setting_text_category_line_spacing_value_double=0x7f0d025b;
    public static final int setting_text_category_line_spacing_value_medium=0x7f0d025c;
    public static final int setting_text_category_line_spacing_value_simple=0x7f0d025d;
    public static final int setting_text_category_margins_dialog_option_narrow=0x7f0d025e;
    public static final int setting_text_category_margins_dialog_option_normal=0x7f0d025f;
    public static final int setting_text_category_margins_dialog_option_wide=0x7f0d0260;
    public static final int setting_text_category_margins_title=0x7f0d0261;
    public static final int setting_text_category_margins_value_narrow=0x7f0d0262;
    public static final int setting_text_category_margins_value_normal=0x7f0d0263;
    public static final int setting_text_category_margins_value_wide=0x7f0d0264;
    public static final int setting_user_category_email_title=0x7f0d0265;
    public static final int setting_user_category_name_title=0x7f0d0266;
    public static final int setting_user_category_password_title=0x7f0d0267;
    public static final int setting_user_category_subscription_status_title=0x7f0d0268;
    public static final int setting_user_header=0x7f0d0269;
    public static final int settings_brightness=0x7f0d026a;
    public static final int settings_text=0x7f0d026b;
    public static final int shop=0x7f0d026c;
    public static final int shop_suggestion_author=0x7f0d026d;
    public static final int shop_suggestion_title=0x7f0d026e;
    public static final int shop_suggestion_unknown=0x7f0d026f;
    public static final int shop_supported_locales=0x7f0d0270;
    public static final int show_book_title=0x7f0d0271;
    public static final int show_page_numbers=0x7f0d0272;
    public static final int show_page_turn_ctrls=0x7f0d0273;
    public static final int slow_audio_video_streaming=0x7f0d0274;
    public static final int software_version=0x7f0d0275;
    public static final int sort_by=0x7f0d0276;
    public static final int storage_available=0x7f0d0277;
    public static final int storage_use=0x7f0d0278;
    /**
     * The four store_tab_ names, 0x7f0d0279 to 0x7f0d027c, are ordered discover, genres,
     * highlighted, popular by spelling.
     */
    public static final int store_tab_discover=0x7f0d0279;
    public static final int store_tab_genres=0x7f0d027a;
    public static final int store_tab_highlighted=0x7f0d027b;
    public static final int store_tab_popular=0x7f0d027c;
    public static final int subscription_expired=0x7f0d027d;
    /**
     * subscription_info_ names fill 0x7f0d027e to 0x7f0d028a; the msg_ entries come first, then
     * the state_ entries, then title.
     */
    public static final int subscription_info_msg_active_but_cancelled=0x7f0d027e;
    public static final int subscription_info_msg_active_until=0x7f0d027f;
    public static final int subscription_info_msg_cancelled=0x7f0d0280;
    public static final int subscription_info_msg_payment_pending=0x7f0d0281;
    public static final int subscription_info_msg_remaining_days=0x7f0d0282;
    public static final int subscription_info_msg_trial_until=0x7f0d0283;
    public static final int subscription_info_state_active=0x7f0d0284;
    public static final int subscription_info_state_cancelled=0x7f0d0285;
    public static final int subscription_info_state_payment_pending=0x7f0d0286;
    public static final int subscription_info_state_prefix=0x7f0d0287;
    public static final int subscription_info_state_trial=0x7f0d0288;
    public static final int subscription_info_state_vigence=0x7f0d0289;
    public static final int subscription_info_title=0x7f0d028a;
    /**
     * Holds 0x7f0d02a1, the largest value in the class, although table_of_contents and the later
     * names declared after it use 0x7f0d028b to 0x7f0d0295.
     */
    public static final int subscription_near_expired=0x7f0d02a1;
    public static final int table_of_contents=0x7f0d028b;
    public static final int test=0x7f0d028c;
    public static final int title_activity_help=0x7f0d028d;
    public static final int total_books=0x7f0d028e;
    public static final int try_again=0x7f0d028f;
    public static final int unfile_book=0x7f0d0290;
    public static final int unfile_book_button=0x7f0d0291;
    public static final int unlink_device=0x7f0d0292;
    public static final int untitled=0x7f0d0293;
    public static final int video_fullscreen_unsupported=0x7f0d0294;
    /**
     * Last declaration, at 0x7f0d0295, the end of the in-order run; the twelve late numbers
     * 0x7f0d0296 to 0x7f0d02a1 all belong to fields declared earlier.
     */
    public static final int wallet_buy_button_place_holder=0x7f0d0295;

    static {
        // Runs once, when the class is initialised, and gives each of the 39 blank finals its only
        // value. Java checks that every blank static final is definitely assigned here exactly
        // once, so deleting a line or repeating one stops compilation. Among field reads, only
        // these 39 make the class initialise; a constant elsewhere is copied into the reading
        // class at compile time, so a changed constant reaches that class only when it is
        // recompiled, while a value changed here is read afresh at run time.
        activity_viewer_search_hint = 0x7f0d0015;
        analytics_event_reader = 0x7f0d003c;
        analytics_event_reader_back_button = 0x7f0d003d;
        analytics_event_reader_back_button_android = 0x7f0d003e;
        analytics_event_reader_show_toolbars = 0x7f0d0061;
        analytics_screen_reader_epub_edit_note = 0x7f0d0078;
        analytics_screen_reader_epub_main = 0x7f0d0079;
        analytics_screen_reader_fixedlayout_main = 0x7f0d007e;
        analytics_user_timing_app_orientation_landscape = 0x7f0d0093;
        analytics_user_timing_app_orientation_portrait = 0x7f0d0094;
        cancel = 0x7f0d00cf;
        delete_action = 0x7f0d00f4;
        // The assignments follow declaration order and ascend in value, but none reads another
        // field, so their order inside the block has no effect on any result.
        dialog_book_downloaded_cancel = 0x7f0d00fc;
        dialog_book_downloaded_description = 0x7f0d00fd;
        dialog_book_downloaded_ok = 0x7f0d00fe;
        dialog_book_downloaded_title = 0x7f0d00ff;
        dialog_buy_sample_cancel = 0x7f0d0100;
        dialog_buy_sample_description = 0x7f0d0101;
        dialog_buy_sample_ok = 0x7f0d0102;
        dialog_buy_sample_title = 0x7f0d0103;
        error_no_network = 0x7f0d0122;
        note = 0x7f0d01de;
        // The sixteen pref_key_ assignments start here, covering 0x7f0d01f1 to 0x7f0d0208, each
        // filling the gap its declaration left among the constant pref_key_ values.
        pref_key_brightness_float = 0x7f0d01f1;
        pref_key_font_size_int = 0x7f0d01f2;
        pref_key_font_type_string = 0x7f0d01f3;
        pref_key_reading_info_category_book_title_boolean = 0x7f0d01f6;
        pref_key_reading_info_category_pages_until_end_chapter_boolean = 0x7f0d01f7;
        pref_key_reading_info_category_percentage_boolean = 0x7f0d01f8;
        pref_key_reading_mode_beige_string = 0x7f0d01f9;
        pref_key_reading_mode_day_string = 0x7f0d01fa;
        pref_key_reading_mode_night_string = 0x7f0d01fb;
        pref_key_screen_category_orientation_blocked_boolean = 0x7f0d01fe;
        pref_key_screen_category_page_transition_string = 0x7f0d0200;
        pref_key_see_more_settings = 0x7f0d0202;
        pref_key_text_category_alignment_string = 0x7f0d0205;
        pref_key_text_category_column_mode_boolean = 0x7f0d0206;
        pref_key_text_category_line_spacing_string = 0x7f0d0207;
        pref_key_text_category_margins_string = 0x7f0d0208;
        save_action = 0x7f0d021e;
    }
}
