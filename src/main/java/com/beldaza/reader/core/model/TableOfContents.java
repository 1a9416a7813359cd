/*
 * A mutable list of the book's table of contents entries, filled by whoever builds the contents
 * through getEntries.
 */
package com.beldaza.reader.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's table of contents: its entries in the order of the book's navigation map, nested
 * entries after their parent.
 */
public class TableOfContents {
    private final List<TocEntry> entries = new ArrayList<>();

    public List<TocEntry> getEntries() {
        // The live list is returned, not a copy, so callers add entries straight into it.
        return entries;
    }
}
