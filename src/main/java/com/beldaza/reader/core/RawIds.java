/*
 * Gathers the raw resource ids of the reader's chapter template as constants, each copied from
 * RawResourceIds. The core and to-read parts come in prepaged and reflowable variants, and one
 * core part is shared by both.
 */
package com.beldaza.reader.core;

import com.beldaza.reader.viewers.pdfviewer.RawResourceIds;

/**
 * Ids of the raw resources the reader loads: the parts of the chapter template, as
 * RawResourceIds holds them.
 */
public final class RawIds {
    public static final int epubreader_chapter_core_prepaged = RawResourceIds.epubreader_chapter_core_prepaged;
    public static final int epubreader_chapter_core_reflowable = RawResourceIds.epubreader_chapter_core_reflowable;
    public static final int epubreader_chapter_core_shared = RawResourceIds.epubreader_chapter_core_shared;
    public static final int epubreader_chapter_to_read_prepaged = RawResourceIds.epubreader_chapter_to_read_prepaged;
    public static final int epubreader_chapter_to_read_reflowable = RawResourceIds.epubreader_chapter_to_read_reflowable;
}
