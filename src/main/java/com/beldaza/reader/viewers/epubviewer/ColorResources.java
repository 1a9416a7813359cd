/*
 * Holds color resource IDs as int constants for Android resource lookups such as getColor. Each is
 * a compile-time constant, so Java copies its value into any class that reads it, and a changed
 * value reaches callers only after they are recompiled. The values run from 0x7f090000 to
 * 0x7f09005e, with each value used once, but the fields are not listed in value order.
 */
package com.beldaza.reader.viewers.epubviewer;

public final class ColorResources {
	/**
	 * Reading-mode colors: beige here, day at 0x7f09001f, gray at 0x7f09002c and night at
	 * 0x7f090036. Each value must name a color in the package's resource table, or a Resources
	 * lookup throws Resources.NotFoundException.
	 */
	public static final int beige_reading_mode_color = 0x7f09000c;
	public static final int black = 0x7f09000e;
	public static final int black_overlay = 0x7f09000f;
	public static final int day_reading_mode_color = 0x7f09001f;
	/**
	 * gray_55 through gray_f2 take consecutive IDs, 0x7f090025 to 0x7f09002b, in the order listed.
	 */
	public static final int gray_55 = 0x7f090025;
	public static final int gray_77 = 0x7f090026;
	public static final int gray_99 = 0x7f090027;
	public static final int gray_bb = 0x7f090028;
	public static final int gray_cc = 0x7f090029;
	public static final int gray_dd = 0x7f09002a;
	public static final int gray_f2 = 0x7f09002b;
	public static final int gray_reading_mode_color = 0x7f09002c;
	public static final int night_reading_mode_color = 0x7f090036;
	public static final int separator_color = 0x7f09003e;
	public static final int shadow_color = 0x7f090040;
	public static final int transparent = 0x7f090045;
	public static final int viewer_current_progress = 0x7f090048;
	public static final int viewer_progress_bar = 0x7f090049;
	public static final int viewer_reading_info_text_color = 0x7f09004a;
	/**
	 * These epub colors are listed after 0x7f09004a but hold lower IDs, 0x7f090022 to 0x7f090024,
	 * so a field's position in this class says nothing about its value.
	 */
	public static final int epub_highlight_color = 0x7f090022;
	public static final int epub_note_color = 0x7f090023;
	public static final int epub_search_text_background_color = 0x7f090024;
	public static final int viewer_text_selector_background = 0x7f09004b;
	public static final int action_bar_title_color = 0x7f090007;
	/**
	 * abc_search_url_text_holo has 0x7f09005a, well above its three abc_search_url_text siblings
	 * at 0x7f090000 to 0x7f090002.
	 */
	public static final int abc_search_url_text_holo = 0x7f09005a;
	public static final int abc_search_url_text_normal = 0x7f090000;
	public static final int abc_search_url_text_pressed = 0x7f090001;
	public static final int abc_search_url_text_selected = 0x7f090002;
	/**
	 * action_bar here is the color ID 0x7f090003, and action_bar_title is 0x7f090006. IdResources
	 * has view IDs with the same names and different values, so references must keep the class
	 * name.
	 */
	public static final int action_bar = 0x7f090003;
	public static final int action_bar_color = 0x7f090004;
	public static final int action_bar_stroke = 0x7f090005;
	public static final int action_bar_title = 0x7f090006;
	public static final int avc_release_notes_background = 0x7f090008;
	public static final int avc_text = 0x7f090009;
	public static final int background_holo_light = 0x7f09000a;
	public static final int background_holo_light_gray = 0x7f09000b;
	public static final int bg_message_detail_screen = 0x7f09000d;
	public static final int book_download_bar = 0x7f090010;
	public static final int book_progress_bar = 0x7f090011;
	public static final int bq_pager_tab_strip_background_tab_pressed = 0x7f090012;
	public static final int color_landing = 0x7f090013;
	public static final int color_landing_no_network = 0x7f090014;
	public static final int common_action_bar_splitter = 0x7f090015;
	/**
	 * The common_signin_btn state colors fill 0x7f090016 to 0x7f09001e. The two text colors
	 * without a state suffix come later, at 0x7f09005b and 0x7f09005c.
	 */
	public static final int common_signin_btn_dark_text_default = 0x7f090016;
	public static final int common_signin_btn_dark_text_disabled = 0x7f090017;
	public static final int common_signin_btn_dark_text_focused = 0x7f090018;
	public static final int common_signin_btn_dark_text_pressed = 0x7f090019;
	public static final int common_signin_btn_default_background = 0x7f09001a;
	public static final int common_signin_btn_light_text_default = 0x7f09001b;
	public static final int common_signin_btn_light_text_disabled = 0x7f09001c;
	public static final int common_signin_btn_light_text_focused = 0x7f09001d;
	public static final int common_signin_btn_light_text_pressed = 0x7f09001e;
	public static final int dialog_title_separator = 0x7f090020;
	public static final int disabled_text = 0x7f090021;
	public static final int home_page_bullets = 0x7f09002d;
	public static final int home_page_bullets_stroke = 0x7f09002e;
	public static final int home_separator = 0x7f09002f;
	public static final int incode = 0x7f090030;
	public static final int list_separator = 0x7f090031;
	public static final int main_color = 0x7f090032;
	public static final int main_color_opacity_35 = 0x7f090033;
	public static final int message_color = 0x7f090034;
	public static final int message_color_opacity_50 = 0x7f090035;
	public static final int price_number = 0x7f090037;
	public static final int pull_to_refresh_1 = 0x7f090038;
	public static final int pull_to_refresh_2 = 0x7f090039;
	public static final int pull_to_refresh_3 = 0x7f09003a;
	public static final int pull_to_refresh_4 = 0x7f09003b;
	public static final int secondary_color = 0x7f09003c;
	public static final int secondary_color_opacity_60 = 0x7f09003d;
	public static final int separator_detail_screen = 0x7f09003f;
	public static final int tab_background_color = 0x7f090041;
	public static final int tab_bar_background = 0x7f090042;
	public static final int tab_bar_divider = 0x7f090043;
	public static final int tab_bar_selector = 0x7f090044;
	public static final int txt_alert = 0x7f090046;
	public static final int txt_notbook = 0x7f090047;
	/**
	 * white takes 0x7f090059, which falls within the wallet range by value, though it is listed
	 * before those entries.
	 */
	public static final int white = 0x7f090059;
	/**
	 * These wallet colors fill 0x7f09004c to 0x7f090058 in the order listed.
	 */
	public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09004c;
	public static final int wallet_bright_foreground_holo_dark = 0x7f09004d;
	public static final int wallet_bright_foreground_holo_light = 0x7f09004e;
	public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09004f;
	public static final int wallet_dim_foreground_holo_dark = 0x7f090050;
	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f090051;
	public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f090052;
	public static final int wallet_highlighted_text_holo_dark = 0x7f090053;
	public static final int wallet_highlighted_text_holo_light = 0x7f090054;
	public static final int wallet_hint_foreground_holo_dark = 0x7f090055;
	public static final int wallet_hint_foreground_holo_light = 0x7f090056;
	public static final int wallet_holo_blue_light = 0x7f090057;
	public static final int wallet_link_text_light = 0x7f090058;
	public static final int common_signin_btn_text_dark = 0x7f09005b;
	public static final int common_signin_btn_text_light = 0x7f09005c;
	/**
	 * The last two wallet colors, 0x7f09005d and 0x7f09005e, hold the highest color IDs here.
	 */
	public static final int wallet_primary_text_holo_light = 0x7f09005d;
	public static final int wallet_secondary_text_holo_dark = 0x7f09005e;
}
