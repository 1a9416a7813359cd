/*
 * Yields exactly one hit per chapter read: an empty range placed at the chapter's first non-space
 * character.
 */
package com.beldaza.reader.core.tasks.search;

import android.app.Activity;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.engine.listener.PageListener;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.model.Chapter;

import java.util.List;

/**
 * The search with no query: it lists every chapter, at its start, by its opening words.
 */
public class SearchAllTask extends SearchTask {

    public SearchAllTask(Activity activity, BookPermissions permissions, EpubReaderActivity reader, PageListener pageListener) {
        super(activity, permissions, reader, pageListener);
    }

    @Override
    protected void find(Chapter chapter, String text, List<SearchHit> hits) {
        // Leading white space is measured by stripping it and comparing lengths. For a newline,
        // two spaces, then "Chapter One" (14 characters), the rest has 11, so the hit starts at 3.
        int start = text.length() - text.replaceFirst("^\\s+", "").length();
        hits.add(hit(chapter, text, start, start));
    }
}
