package com.beldaza.bqviewercontrols;

/**
 * Layout resource ids of the viewer controls.
 */
public final class LayoutResources {

    /**
     * Layout id of the bottom bar; must match the packaged resource.
     */
    public static final int
            bottom_bar_view = 0x7f030022;


}
