/*
 * Holds the two menu resource IDs, 0x7f0f0000 and 0x7f0f0001, as compile-time int constants.
 */
package com.beldaza.reader.viewers.epubviewer;

public final class MenuResources {
	public static final int activity_base_viewer_menu = 0x7f0f0000;
	public static final int epubr_menu_text_selection = 0x7f0f0001;
}
