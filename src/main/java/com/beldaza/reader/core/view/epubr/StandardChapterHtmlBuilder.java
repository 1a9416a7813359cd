/*
 * Supplies the extra head HTML for reflowable chapters, taking one of two templates from the
 * shared template loader.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.act.epubr.ChapterTemplateLoader;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.StandardChapterSource;

/**
 * Builds a reflowable chapter: the template that lays it out in pages, with the reading part
 * unless the load only counts pages.
 */
public class StandardChapterHtmlBuilder extends EpubChapterHtmlBuilder {

    public StandardChapterHtmlBuilder(StandardChapterSource source, EpubReaderActivity activity) {
        super(source, activity);
    }

    @Override
    protected String getExtraHeadHtml() {
        ChapterTemplateLoader templates = ChapterTemplateLoader.getInstance(activity);
        // The source's parameters always come first; a count-only load takes the reflowable
        // template and a reading load the reflowable chapter, so the hidden counting view gets the
        // template without the reading part.
        return source.getParameters() + (source.isCountOnly() ? templates.getReflowableTemplate() : templates.getReflowableChapter());
    }
}
