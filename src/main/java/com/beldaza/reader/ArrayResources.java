/*
 * Holds constant ids of array resources, declared in two groups of public int fields.
 */
package com.beldaza.reader;

/**
 * Array resource ids of the app.
 */
public final class ArrayResources {

    /**
     * Ids in this block and the next are all distinct, so splitting them into two declarations
     * changes nothing about lookup. Any of them may be passed to the Resources array getters.
     */
    public static final int
            analytics_screen_reader_epub_data_tabs = 0x7f070001,
            setting_font_type_options = 0x7f070006,
            setting_font_type_values = 0x7f070007,
            setting_reading_mode_values = 0x7f070008,
            setting_screen_category_orientation_dialog_options = 0x7f070009,
            setting_screen_category_orientation_values = 0x7f07000a,
            setting_screen_category_page_transition_dialog_options = 0x7f07000b,
            setting_screen_category_page_transition_values = 0x7f07000c,
            setting_text_category_alignment_dialog_options = 0x7f07000d,
            setting_text_category_alignment_values = 0x7f07000e,
            setting_text_category_line_spacing_dialog_options = 0x7f07000f,
            setting_text_category_line_spacing_values = 0x7f070010,
            setting_text_category_margins_dialog_options = 0x7f070011,
            setting_text_category_margins_values = 0x7f070012;

    /**
     * Together with the block above, these ids fill one contiguous run with no gaps or repeats.
     */
    public static final int
            analytics_event_category_selector_types = 0x7f070000,
            analytics_screen_shop_premium_tabs = 0x7f070002,
            analytics_screen_shop_tabs = 0x7f070003,
            fragment_library_order_by_options = 0x7f070004,
            fragment_store_order_by_options = 0x7f070005;



}
