/*
 * Holds constant ids of boolean resources, such as has_ratings_enabled and
 * shop_has_premium_catalog, for reading with Resources.getBoolean.
 */
package com.beldaza.reader;

public final class BooleanResources {

    /**
     * The ids run consecutively, one per name.
     */
    public static final int
            abc_action_bar_embed_tabs_pre_jb = 0x7f080000,
            abc_action_bar_expanded_action_views_exclusive = 0x7f080001,
            abc_config_actionMenuItemAllCaps = 0x7f080002,
            abc_config_allowActionMenuItemTextWithIcon = 0x7f080003,
            abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080004,
            abc_split_action_bar_is_narrow = 0x7f080005,
            has_ratings_enabled = 0x7f080006,
            isIBiblio = 0x7f080007,
            shop_has_premium_catalog = 0x7f080008;
}
