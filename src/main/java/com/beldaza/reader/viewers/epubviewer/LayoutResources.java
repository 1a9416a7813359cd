/*
 * Re-exports one layout id under this package, so EPUB viewer code refers to it through this
 * class.
 */
package com.beldaza.reader.viewers.epubviewer;

import com.beldaza.reader.LayoutIds;

/**
 * Layout resource ids of the EPUB viewer: the built ids that com.beldaza.reader.LayoutIds holds.
 */
public final class LayoutResources {
    public static final int note_dialog = LayoutIds.note_dialog;
}
