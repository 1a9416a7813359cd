/*
 * Turns one chapter entry of the book's archive into the HTML that a chapter source keeps, with
 * markup from the subclass added to its head. create picks the builder by the source's concrete
 * type and returns null for any other type. buildHtml reads the raw entry, mends a self-closing
 * title and whitespace inside closing head or body tags, inserts getExtraHeadHtml before the head
 * end, then hands the final text and its head and body end offsets to the source.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.AlternateChapterSource;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.ChapterSource;
import com.beldaza.reader.core.model.StandardChapterSource;
import com.beldaza.reader.core.util.ReaderException;

/**
 * <p>
 * Builds a chapter HTML from an EPUB chapter HTML and extra details.
 * </p>
 */
public abstract class EpubChapterHtmlBuilder {

    protected ChapterSource source;
    protected EpubReaderActivity activity;


    protected EpubChapterHtmlBuilder(ChapterSource source, EpubReaderActivity activity) {
        this.source = source;
        this.activity = activity;
    }

    public static EpubChapterHtmlBuilder create(ChapterSource source, EpubReaderActivity activity) {
        if (source instanceof StandardChapterSource) {
            return new StandardChapterHtmlBuilder((StandardChapterSource) source, activity);
        } else if (source instanceof AlternateChapterSource) {
            return new AlternateChapterHtmlBuilder((AlternateChapterSource) source, activity);
        }
        return null;
    }

    protected abstract String getExtraHeadHtml();

    public String buildHtml() {
        String bookZipPath = source.getEntry().getPath();
        Book book = activity.getBook();
        String rawHtml = book.getArchive(activity).readEntry(bookZipPath);
        // The archive has no entry at this path, so the build stops with the path and book id.
        if (rawHtml == null) {
            throw new ReaderException("Bad EPUB chapter path: " + bookZipPath + " Book: " + book.getId());
        }
        String html = stripEmptyTitle(rawHtml);
        int headEnd = html.indexOf("</head>");
        if (headEnd == -1) {
            // Accepts a closing tag with whitespace after the slash, such as "</ head>", by
            // rewriting only its first occurrence; if that still finds nothing there is no head
            // end to insert into.
            html = html.replaceFirst("</(\\s+)head>", "</head>");
            headEnd = html.indexOf("</head>");
            // internal error..
            if (headEnd == -1) {
                throw new ReaderException("INTERNAL ERROR");
            }
        }
        String extraHeadHtml = getExtraHeadHtml();
        if (!extraHeadHtml.isEmpty()) {
            html = html.substring(0, headEnd) + extraHeadHtml + html.substring(headEnd);
            // Searched again so the offset given to the source points at the closing tag after the
            // inserted markup.
            headEnd = html.indexOf("</head>");
        }
        // lastIndexOf is used, so an earlier "</body>" string in the text does not count; the
        // offset is taken on the final text, after the head insertion.
        int bodyEnd = html.lastIndexOf("</body>");
        if (bodyEnd == -1) {
            html = html.replaceFirst("</(\\s+)body>", "</body>");
            bodyEnd = html.lastIndexOf("</body>");
            // internal error..
            if (bodyEnd == -1) {
                throw new ReaderException("INTERNAL ERROR");
            }
        }
        // hand the html and the head/body end positions to the source
        source.setHtml(html, headEnd, bodyEnd);
        return html;
    }

    protected static String stripEmptyTitle(String html) {
        // HTML reads a self-closing title as an open tag, so the rest of the document would become
        // title text; only the first occurrence is rewritten.
        return html.replaceFirst("<title(\\s*)/>", "<title></title>");
    }


}
