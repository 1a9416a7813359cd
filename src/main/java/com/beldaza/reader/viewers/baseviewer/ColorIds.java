/*
 * Names 95 int color ids, all distinct and together covering 2131296256 through 2131296350 with no
 * number skipped. Most entries go up by one in name order, but five sit apart at the top of the
 * range, so an entry's place in the list does not predict its number. Every field is a
 * compile-time constant: users hold copied values and must be rebuilt after a change here, and the
 * fields can serve as switch case labels. A new entry cannot take any number already in that range
 * without clashing.
 */
package com.beldaza.reader.viewers.baseviewer;

public final class ColorIds {
    /**
     * This is the first of the five entries outside the run, at 2131296346, while the next line
     * starts the run at 2131296256.
     */
    public static final int abc_search_url_text_holo = 2131296346;
    /**
     * From here the run goes up by one per entry, 2131296256, 2131296257 and on to white at
     * 2131296345. Only the five entries at 2131296346 to 2131296350 break it.
     */
    public static final int abc_search_url_text_normal = 2131296256;
    public static final int abc_search_url_text_pressed = 2131296257;
    public static final int abc_search_url_text_selected = 2131296258;
    /**
     * action_bar and action_bar_title also exist in ViewIds with other values, 2131427374 and
     * 2131427380. Writing ViewIds.action_bar where ColorIds.action_bar was meant still compiles
     * but gives a different id, so the class in a reference decides the number.
     */
    public static final int action_bar = 2131296259;
    public static final int action_bar_color = 2131296260;
    public static final int action_bar_stroke = 2131296261;
    public static final int action_bar_title = 2131296262;
    public static final int action_bar_title_color = 2131296263;
    public static final int avc_release_notes_background = 2131296264;
    public static final int avc_text = 2131296265;
    public static final int background_holo_light = 2131296266;
    public static final int background_holo_light_gray = 2131296267;
    /**
     * The four *_reading_mode_color entries are not side by side: beige 2131296268, day
     * 2131296287, gray 2131296300 and night 2131296310 each sit at their place in name order.
     */
    public static final int beige_reading_mode_color = 2131296268;
    public static final int bg_message_detail_screen = 2131296269;
    public static final int black = 2131296270;
    public static final int black_overlay = 2131296271;
    public static final int book_download_bar = 2131296272;
    public static final int book_progress_bar = 2131296273;
    public static final int bq_pager_tab_strip_background_tab_pressed = 2131296274;
    public static final int color_landing = 2131296275;
    public static final int color_landing_no_network = 2131296276;
    public static final int common_action_bar_splitter = 2131296277;
    public static final int common_signin_btn_dark_text_default = 2131296278;
    public static final int common_signin_btn_dark_text_disabled = 2131296279;
    public static final int common_signin_btn_dark_text_focused = 2131296280;
    public static final int common_signin_btn_dark_text_pressed = 2131296281;
    public static final int common_signin_btn_default_background = 2131296282;
    public static final int common_signin_btn_light_text_default = 2131296283;
    public static final int common_signin_btn_light_text_disabled = 2131296284;
    public static final int common_signin_btn_light_text_focused = 2131296285;
    public static final int common_signin_btn_light_text_pressed = 2131296286;
    /**
     * These two take 2131296347 and 2131296348, outside the run. The run therefore goes on at
     * 2131296287 with day_reading_mode_color, right after common_signin_btn_light_text_pressed at
     * 2131296286.
     */
    public static final int common_signin_btn_text_dark = 2131296347;
    public static final int common_signin_btn_text_light = 2131296348;
    public static final int day_reading_mode_color = 2131296287;
    public static final int dialog_title_separator = 2131296288;
    public static final int disabled_text = 2131296289;
    public static final int epub_highlight_color = 2131296290;
    public static final int epub_note_color = 2131296291;
    public static final int epub_search_text_background_color = 2131296292;
    /**
     * The seven gray_* entries take the consecutive ids 2131296293 through 2131296299.
     */
    public static final int gray_55 = 2131296293;
    public static final int gray_77 = 2131296294;
    public static final int gray_99 = 2131296295;
    public static final int gray_bb = 2131296296;
    public static final int gray_cc = 2131296297;
    public static final int gray_dd = 2131296298;
    public static final int gray_f2 = 2131296299;
    public static final int gray_reading_mode_color = 2131296300;
    public static final int home_page_bullets = 2131296301;
    public static final int home_page_bullets_stroke = 2131296302;
    public static final int home_separator = 2131296303;
    public static final int incode = 2131296304;
    public static final int list_separator = 2131296305;
    public static final int main_color = 2131296306;
    /**
     * Each *_opacity_* entry holds the id one above its base name. For example, main_color is
     * 2131296306 and main_color_opacity_35 is 2131296307; message_color is 2131296308 and
     * message_color_opacity_50 is 2131296309.
     */
    public static final int main_color_opacity_35 = 2131296307;
    public static final int message_color = 2131296308;
    public static final int message_color_opacity_50 = 2131296309;
    public static final int night_reading_mode_color = 2131296310;
    public static final int price_number = 2131296311;
    public static final int pull_to_refresh_1 = 2131296312;
    public static final int pull_to_refresh_2 = 2131296313;
    public static final int pull_to_refresh_3 = 2131296314;
    public static final int pull_to_refresh_4 = 2131296315;
    public static final int secondary_color = 2131296316;
    public static final int secondary_color_opacity_60 = 2131296317;
    public static final int separator_color = 2131296318;
    public static final int separator_detail_screen = 2131296319;
    public static final int shadow_color = 2131296320;
    public static final int tab_background_color = 2131296321;
    public static final int tab_bar_background = 2131296322;
    public static final int tab_bar_divider = 2131296323;
    public static final int tab_bar_selector = 2131296324;
    public static final int transparent = 2131296325;
    public static final int txt_alert = 2131296326;
    public static final int txt_notbook = 2131296327;
    public static final int viewer_current_progress = 2131296328;
    public static final int viewer_progress_bar = 2131296329;
    public static final int viewer_reading_info_text_color = 2131296330;
    public static final int viewer_text_selector_background = 2131296331;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296332;
    public static final int wallet_bright_foreground_holo_dark = 2131296333;
    public static final int wallet_bright_foreground_holo_light = 2131296334;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296335;
    public static final int wallet_dim_foreground_holo_dark = 2131296336;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296337;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296338;
    public static final int wallet_highlighted_text_holo_dark = 2131296339;
    public static final int wallet_highlighted_text_holo_light = 2131296340;
    public static final int wallet_hint_foreground_holo_dark = 2131296341;
    public static final int wallet_hint_foreground_holo_light = 2131296342;
    public static final int wallet_holo_blue_light = 2131296343;
    public static final int wallet_link_text_light = 2131296344;
    /**
     * These two hold the last ids of the range, 2131296349 and 2131296350, although white on the
     * line below is 2131296345.
     */
    public static final int wallet_primary_text_holo_light = 2131296349;
    public static final int wallet_secondary_text_holo_dark = 2131296350;
    public static final int white = 2131296345;

    /**
     * Only static fields are read, so an instance made here holds nothing.
     */
    public ColorIds() {
    }
}
