/*
 * Every report goes into a static queue first. flushReports then sends and clears the whole queue,
 * so an urgent or in-session report also carries any earlier ones that were waiting.
 */
package com.beldaza.reader.core.util;

import android.content.Context;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reports errors met with a book to the crash reporter, with the book and the user. Reports made
 * before the user has a session wait until flushReports, unless they are urgent.
 */
public class BookErrorReporter {
    /**
     * Shared across threads, so every read and write holds its lock. Each entry is a report's data
     * map and its exception.
     */
    private static final List<Object[]> pending = new ArrayList<>();

    /**
     * The user has a session: what waited is sent.
     */
    public static void init(Context context) {
        flushReports(context);
    }

    public static void report(Context context, Book book, Exception error, boolean urgent) {
        HashMap<String, Object> data = new HashMap<>();
        // A null book still produces a report, with its book fields null.
        data.put("isbn", book == null ? null : book.getIsbn());
        data.put("title", book == null ? null : book.getTitle());
        data.put("format", book == null ? null : book.getFormat());
        synchronized (pending) {
            pending.add(new Object[] {data, error});
        }
        if (urgent || UserSession.getInstance().isActive()) {
            flushReports(context);
        }
    }

    @SuppressWarnings("unchecked")
    public static void flushReports(Context context) {
        synchronized (pending) {
            for (Object[] report : pending) {
                HashMap<String, Object> data = (HashMap<String, Object>) report[0];
                // The user is added at sending time, not at reporting time, so a waiting report
                // carries the user as of the flush, passed through StreamUtils.hashId.
                data.put("user", StreamUtils.hashId(UserSession.getInstance().getUserId()));
                Mint.logExceptionMap(data, (Exception) report[1]);
            }
            pending.clear();
        }
    }
}
