package com.beldaza.reader.viewers.epubviewer;

/**
 * Layout resource ids of the EPUB viewer; each value equals the built id (see
 * com.beldaza.reader.LayoutIds).
 */
public final class LayoutResources {
    public static final int note_dialog = 0x7f030054;
}
