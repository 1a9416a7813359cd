/*
 * Runs on the thread pool. doInBackground walks the book's chapters in order, reads each chapter's
 * HTML from the archive, reduces it to text with textOf and hands it to the subclass's find, which
 * appends hits built by hit(). The SearchResult reaches the listener through onPostExecute. The
 * page tracker is chosen once, for the orientation at construction.
 */
package com.beldaza.reader.core.tasks.search;

import android.app.Activity;
import android.os.AsyncTask;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.engine.listener.PageListener;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.model.Chapter;
import com.beldaza.reader.core.model.ProgressTracker;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A search in the reader's book, in the background: the text of each chapter the book's archive
 * holds, as the page counts it, goes to find(); the hits go to the listener on the UI thread. The
 * pages of the hits are those of the book's permissions (their page counts in this orientation).
 */
public abstract class SearchTask extends AsyncTask<Void, Void, SearchResult> {
    /**
     * A character reference. Group 1 is # for decimal, #x for hexadecimal, or absent for a named
     * reference; group 2 is the number or name.
     */
    private static final Pattern ENTITY = Pattern.compile("&(#x?)?([0-9a-zA-Z]+);");

    protected final Activity activity;
    private final Book book;
    private final ProgressTracker pages;
    /**
     * Must be set before the task finishes; with none, the result is dropped.
     */
    private SearchListener listener;

    protected SearchTask(Activity activity, BookPermissions permissions, EpubReaderActivity reader, PageListener pageListener) {
        this.activity = activity;
        this.book = reader.getBook();
        this.pages = permissions.getProgressTracker(AppConfig.isLandscape(activity));
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The pool executor lets searches run beside other AsyncTasks instead of queuing on the
        // default serial executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    public void cancel() {
        // Interrupts if running. doInBackground and SearchQueryTask check isCancelled, and a
        // cancelled AsyncTask never calls onPostExecute.
        cancel(true);
    }

    /**
     * Adds the chapter's hits.
     */
    protected abstract void find(Chapter chapter, String text, List<SearchHit> hits);

    @Override
    protected SearchResult doInBackground(Void... none) {
        SearchResult result = new SearchResult(book);
        for (Chapter chapter : book.getContent().getChapters()) {
            // Once cancelled, the remaining chapters are skipped without being read; a chapter
            // whose entry reads as null is skipped too.
            String html = isCancelled() ? null : book.getArchive(activity).readEntry(chapter.getPath());
            if (html != null) {
                find(chapter, textOf(html), result.getHits());
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(SearchResult result) {
        if (listener == null) {
            return;
        }
        if (result.getHits().isEmpty()) {
            listener.onEmptyResults();
        } else {
            listener.onSearchResult(result);
        }
    }

    /**
     * A hit on a range of the chapter's text, with up to 40 characters on each side of it.
     */
    protected SearchHit hit(Chapter chapter, String text, int start, int end) {
        // Example: start 100, end 106 in a 120-character text gives from 60 and to 120, so the
        // snippet gets only a leading ellipsis. Runs of white space become single spaces.
        int from = Math.max(0, start - 40);
        int to = Math.min(text.length(), end + 40);
        String around = (from > 0 ? "…" : "") + text.substring(from, to).replaceAll("\\s+", " ").trim() + (to < text.length() ? "…" : "");
        float position = text.isEmpty() ? 0 : (float) start / text.length();
        int count = pages.getPages(chapter.getIndex());
        // Pages start at 1, and the page is 0 when either count is unknown. Example: start 500 in
        // 2000 characters gives position 0.25; with 12 pages before and 8 in the chapter, the page
        // is 12 + 2 + 1 = 15.
        int page = count > 0 && pages.getTotalPages() > 0 ? pages.getPagesBefore(chapter.getIndex()) + (int) (position * count) + 1 : 0;
        return new SearchHit(chapter.getIndex(), start, end, position, around, page);
    }

    /**
     * The text of a chapter's body as the page's script counts it: the tags dropped, the
     * character references read.
     */
    static String textOf(String html) {
        int body = html.indexOf("<body");
        // Tags and comments are removed before references are read, so an escaped &lt;b&gt; stays
        // as text instead of being stripped as a tag. Without a <body tag, the whole HTML is used.
        String text = html.substring(body < 0 ? 0 : html.indexOf('>', body) + 1).replaceAll("(?s)<!--.*?-->|<[^>]*>", "");
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(2);
            // Numeric references are parsed in base 16 after #x and base 10 after #. Names other
            // than the six listed are left as written.
            String ch = m.group(1) != null ? new String(Character.toChars(Integer.parseInt(name, m.group(1).length() == 2 ? 16 : 10)))
                    : name.equals("amp") ? "&" : name.equals("lt") ? "<" : name.equals("gt") ? ">" : name.equals("quot") ? "\""
                    : name.equals("apos") ? "'" : name.equals("nbsp") ? "\u00a0" : m.group();
            // quoteReplacement keeps a decoded $ or backslash from being read as a group
            // reference.
            m.appendReplacement(out, Matcher.quoteReplacement(ch));
        }
        m.appendTail(out);
        return out.toString();
    }
}
