/*
 * Declares int constants for configuration flags; three are blank finals that the static block
 * assigns, and AppConfig passes has_ratings_enabled to Resources.getBoolean.
 */
package com.beldaza.reader.core;

public final class ConfigResources
{

    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f080000;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f080001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f080002;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f080003;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080004;
    public static final int abc_split_action_bar_is_narrow = 0x7f080005;
    public static final int has_ratings_enabled;
    public static final int isIBiblio;
    public static final int shop_has_premium_catalog;

    /**
     * Assigns the three deferred fields, so reads from other classes resolve at run time.
     */
    static
    {
        has_ratings_enabled = 0x7f080006;
        isIBiblio = 0x7f080007;
        shop_has_premium_catalog = 0x7f080008;
    }
}
