/*
 * Abstract holder of three values fixed at construction; subclasses supply the chapter, the
 * parameter script and the mode. They may override setHtml to receive the built HTML together with
 * the offsets where its head and body end.
 */
package com.beldaza.reader.core.model;

/**
 * A chapter about to be loaded into a web view: the chapter, the script line that hands the
 * template its parameters, and whether the load only counts pages.
 */
public abstract class ChapterSource {
    private final Chapter entry;
    private final String parameters;
    private final boolean countOnly;

    /**
     * Protected, so only subclasses create instances.
     */
    protected ChapterSource(Chapter entry, String parameters, boolean countOnly) {
        this.entry = entry;
        this.parameters = parameters;
        this.countOnly = countOnly;
    }

    public Chapter getEntry() {
        return entry;
    }

    /**
     * A script element that sets the template's readerParams.
     */
    public String getParameters() {
        return parameters;
    }

    public boolean isCountOnly() {
        return countOnly;
    }

    /**
     * The built HTML, as the builder reports it; its caller takes the HTML from buildHtml, so
     * nothing here keeps it.
     */
    public void setHtml(String html, int headEnd, int bodyEnd) {
    }
}
