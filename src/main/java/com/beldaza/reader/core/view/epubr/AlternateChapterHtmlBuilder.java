/*
 * Overrides only the extra head HTML, and inherits the rest of the chapter's build from
 * EpubChapterHtmlBuilder.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.act.epubr.ChapterTemplateLoader;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.AlternateChapterSource;

/**
 * Builds a chapter of a fixed-layout book: the template that fits its one page to the screen.
 */
public class AlternateChapterHtmlBuilder extends EpubChapterHtmlBuilder {

    public AlternateChapterHtmlBuilder(AlternateChapterSource source, EpubReaderActivity activity) {
        super(source, activity);
    }

    @Override
    protected String getExtraHeadHtml() {
        // The source's parameters go first in the head, ahead of the fixed-layout template.
        return source.getParameters() + ChapterTemplateLoader.getInstance(activity).getPrepagedChapter();
    }
}
