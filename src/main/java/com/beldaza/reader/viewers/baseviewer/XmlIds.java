/*
 * Names nine int ids from 2131034112 to 2131034121. The tracker entries run consecutively from
 * 2131034112, and the pref_* entries follow.
 */
package com.beldaza.reader.viewers.baseviewer;

public final class XmlIds {
    public static final int app_tracker_dev = 2131034112;
    public static final int app_tracker_fake = 2131034113;
    public static final int app_tracker_pro = 2131034114;
    public static final int global_tracker = 2131034115;
    public static final int pref_blank = 2131034116;
    public static final int pref_headers_viewer = 2131034118;
    public static final int pref_viewer_reading_info = 2131034119;
    public static final int pref_viewer_screen = 2131034120;
    public static final int pref_viewer_text = 2131034121;

    /**
     * Instances hold no state; only the static fields matter.
     */
    public XmlIds() {
    }
}
