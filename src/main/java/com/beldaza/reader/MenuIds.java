/*
 * Holds the home screen's menu id, copied from R.menu.
 */
package com.beldaza.reader;

/**
 * Menus of the home screen.
 */
public final class MenuIds {
    public static final int fragment_home_menu = R.menu.fragment_home_menu;
}
