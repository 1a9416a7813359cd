package com.beldaza.reader.core.view.epubr.seek;

import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;

/**
 * Where a seek takes the reader: the chapter's location and the selection it is loaded with.
 */
public class SeekTarget {
    private final PageLocation location;
    private final ViewSelection selection;

    public SeekTarget(PageLocation location, ViewSelection selection) {
        this.location = location;
        this.selection = selection;
    }

    public PageLocation getLocation() {
        return location;
    }

    public ViewSelection getSelection() {
        return selection;
    }
}
