/*
 * Holds constant ids of dimension resources. ExpandableTagView reads the collapsed width and tap
 * offset through getResources().getDimension; the bottom bar values size and pad the bar.
 */
package com.beldaza.bqviewercontrols;

/**
 * Dimension resource ids of the viewer controls.
 */
public final class DimenResources {

    /**
     * Each name maps to one distinct id.
     */
    public static final int
            bottom_bar_back_button_size = 0x7f0a0030,
            bottom_bar_container_padding_left = 0x7f0a0031,
            bottom_bar_height = 0x7f0a0032,
            bottom_bar_seekbar_height = 0x7f0a0033,
            bottom_bar_text_container_height = 0x7f0a0034,
            bottom_bar_text_container_padding_right = 0x7f0a0035,
            bottom_bar_text_container_width = 0x7f0a0036,
            bottom_bar_text_size = 0x7f0a0037,
            expandable_tag_collapsed_width = 0x7f0a0046,
            expandable_tag_tap_offset = 0x7f0a0047;
}
