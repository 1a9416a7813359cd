package com.beldaza.reader.core;

/**
 * Ids of the raw resources the reader loads: the parts of the chapter template.
 */
public final class RawIds {
    public static final int epubreader_chapter_core_prepaged = 2131099658;
    public static final int epubreader_chapter_core_reflowable = 2131099659;
    public static final int epubreader_chapter_core_shared = 2131099660;
    public static final int epubreader_chapter_to_read_prepaged = 2131099661;
    public static final int epubreader_chapter_to_read_reflowable = 2131099662;
}
