/*
 * Holds the ids of the library's and the store's option menus, copied from R.menu.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the library's and the store's option menus, as aapt numbers them.
 */
public final class MenuResources {
    public static final int fragment_library_menu = R.menu.fragment_library_menu;
    public static final int fragment_store_menu = R.menu.fragment_store_menu;
    /**
     * Search results have their own menu, separate from the store's main one.
     */
    public static final int fragment_store_search_result_menu = R.menu.fragment_store_search_result_menu;
}
