package com.beldaza.bqviewercontrols;

/**
 * View id resources of the viewer controls.
 */
public final class IdResources {

    /**
     * Each value must equal the id of the packaged view.
     */
    public static final int
            back_button = 0x7f0b0083,
            main_text = 0x7f0b0086,
            secondary_text = 0x7f0b0087,
            seek_page = 0x7f0b0084,
            text_container = 0x7f0b0085;
}
