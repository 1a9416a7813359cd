/*
 * Copies drawable ids from the generated R.drawable class into constants. Each field has the same
 * name as its resource, so the values follow whatever ids R assigns in each build.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the drawable resources the app's screens and components load by id,
 * as aapt numbers them.
 */
public final class DrawableIds {
    /**
     * Each field reads R.drawable by the resource's exact name, spelling included, so renaming or
     * removing a drawable breaks the build here.
     */
    public static final int apptheme_ic_navigation_drawer = R.drawable.apptheme_ic_navigation_drawer;
    public static final int drawer_shadow = R.drawable.drawer_shadow;
    public static final int ic_colapse = R.drawable.ic_colapse;
    public static final int ic_expand = R.drawable.ic_expand;
    public static final int ic_mas = R.drawable.ic_mas;
    public static final int ic_menos = R.drawable.ic_menos;
    public static final int ic_nd_biblioteca_selector = R.drawable.ic_nd_biblioteca_selector;
    public static final int ic_nd_catalog_selector = R.drawable.ic_nd_catalog_selector;
    public static final int ic_nd_configuracion_selector = R.drawable.ic_nd_configuracion_selector;
    public static final int ic_nd_home_selector = R.drawable.ic_nd_home_selector;
    public static final int ic_nd_info_selector = R.drawable.ic_nd_info_selector;
    public static final int ic_nd_premium_selector = R.drawable.ic_nd_premium_selector;
    public static final int ic_nd_tienda_selector = R.drawable.ic_nd_tienda_selector;
}
