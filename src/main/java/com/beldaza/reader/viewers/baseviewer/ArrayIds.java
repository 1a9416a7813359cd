/*
 * Holds seventeen named int constants from 2131165184 to 2131165202, read statically with no
 * instance needed. Each is a static final int set to a literal, so Java copies its value into
 * every class that uses it, and those classes must be rebuilt when a number here changes.
 */
package com.beldaza.reader.viewers.baseviewer;

public final class ArrayIds {
    /**
     * The four analytics_* ids run one after another from 2131165184 to 2131165187.
     */
    public static final int analytics_event_category_selector_types = 2131165184;
    public static final int analytics_screen_reader_epub_data_tabs = 2131165185;
    public static final int analytics_screen_shop_premium_tabs = 2131165186;
    public static final int analytics_screen_shop_tabs = 2131165187;
    /**
     * From here the ids pair up: each ..._options id is followed by its ..._values id one higher,
     * as with 2131165190 and 2131165191. setting_reading_mode_values stands alone at 2131165192.
     */
    public static final int setting_font_type_options = 2131165190;
    public static final int setting_font_type_values = 2131165191;
    public static final int setting_reading_mode_values = 2131165192;
    public static final int setting_screen_category_orientation_dialog_options = 2131165193;
    public static final int setting_screen_category_orientation_values = 2131165194;
    public static final int setting_screen_category_page_transition_dialog_options = 2131165195;
    public static final int setting_screen_category_page_transition_values = 2131165196;
    public static final int setting_text_category_alignment_dialog_options = 2131165197;
    public static final int setting_text_category_alignment_values = 2131165198;
    public static final int setting_text_category_line_spacing_dialog_options = 2131165199;
    public static final int setting_text_category_line_spacing_values = 2131165200;
    public static final int setting_text_category_margins_dialog_options = 2131165201;
    public static final int setting_text_category_margins_values = 2131165202;

    /**
     * The class is final and has only static members, so an object made here carries no state.
     */
    public ArrayIds() {
    }
}
