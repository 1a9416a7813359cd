/*
 * Turns the query into one case-insensitive pattern at construction and lists every match in each
 * chapter's text as a hit.
 */
package com.beldaza.reader.core.tasks.search;

import android.app.Activity;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.engine.listener.PageListener;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.model.Chapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a query's words in the book, in any case, whatever white space stands between them.
 */
public class SearchQueryTask extends SearchTask {
    private final Pattern pattern;

    public SearchQueryTask(Activity activity, BookPermissions permissions, EpubReaderActivity reader, String query, PageListener pageListener) {
        super(activity, permissions, reader, pageListener);
        StringBuilder words = new StringBuilder();
        // Each word is quoted so regex characters in it match literally, and neighbours are joined
        // by a white-space-run pattern. For example, " New  York " splits into New and York and
        // matches "new york" broken across a line.
        for (String word : query.trim().split("\\s+")) {
            words.append(words.length() > 0 ? "\\s+" : "").append(Pattern.quote(word));
        }
        // UNICODE_CASE extends the case folding beyond ASCII letters.
        pattern = Pattern.compile(words.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    @Override
    protected void find(Chapter chapter, String text, List<SearchHit> hits) {
        Matcher m = pattern.matcher(text);
        // Cancellation is checked between matches, so a long chapter stops early.
        while (m.find() && !isCancelled()) {
            hits.add(hit(chapter, text, m.start(), m.end()));
        }
    }
}
