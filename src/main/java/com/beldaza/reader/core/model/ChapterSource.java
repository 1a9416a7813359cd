package com.beldaza.reader.core.model;

/**
 * A chapter about to be loaded into a web view: the chapter, the script line that hands the
 * template its parameters, whether the load only counts pages, and the HTML built for it.
 */
public abstract class ChapterSource {
    private final Chapter entry;
    private final String parameters;
    private final boolean countOnly;
    private String html;
    private int headEnd;
    private int bodyEnd;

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
     * The built HTML and the places of its closing head and body tags.
     */
    public void setHtml(String html, int headEnd, int bodyEnd) {
        this.html = html;
        this.headEnd = headEnd;
        this.bodyEnd = bodyEnd;
    }

    public String getHtml() {
        return html;
    }

    public int getHeadEnd() {
        return headEnd;
    }

    public int getBodyEnd() {
        return bodyEnd;
    }
}
