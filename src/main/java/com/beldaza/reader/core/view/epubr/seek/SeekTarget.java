package com.beldaza.reader.core.view.epubr.seek;

import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;

/**
 * Where a seek takes the reader, made from the chapter's location and the selection it is loaded
 * with; nothing reads them back, so it keeps neither.
 */
public class SeekTarget {

    public SeekTarget(PageLocation location, ViewSelection selection) {
    }
}
