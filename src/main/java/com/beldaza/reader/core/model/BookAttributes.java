/*
 * Builds a book's structure from its EPUB archive in three passes: container.xml names the package
 * file, the package's items, spine and layout meta fill the chapter list, and the NCX then fills
 * the table of contents and names chapters. Every entry is flattened by parse into a list of
 * elements in document order. resolve turns each href into an archive path, so chapters can be
 * looked up by path.
 */
package com.beldaza.reader.core.model;

import android.util.Xml;

import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.archive.ArchiveBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The structure of a stored EPUB as its package gives it: the chapters in reading order (the
 * spine), the table of contents (the NCX) and whether its pages are laid out in advance (a fixed
 * layout).
 */
public class BookAttributes {
    private final ArrayList<Chapter> chapters = new ArrayList<>();
    private final TableOfContents tableOfContents = new TableOfContents();
    private boolean fixedLayout;

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    /**
     * Reads the container, the package and the NCX of a book's archive.
     */
    public static BookAttributes read(ArchiveBase archive) {
        BookAttributes book = new BookAttributes();
        String opf = null;
        // Only the first rootfile counts; if there is none, opf stays null and the next parse
        // throws a ReaderException.
        for (Element e : parse(archive, "META-INF/container.xml")) {
            if (e.name.equals("rootfile") && opf == null) {
                opf = e.attrs.get("full-path");
            }
        }
        Map<String, String> hrefs = new HashMap<>();
        String ncx = null;
        String tocId = null;
        List<String> spine = new ArrayList<>();
        for (Element e : parse(archive, opf)) {
            if (e.name.equals("item")) {
                // Item hrefs are relative to the package file, so opf "OEBPS/content.opf" with
                // href "text/ch1.xhtml" is stored as "OEBPS/text/ch1.xhtml".
                hrefs.put(e.attrs.get("id"), resolve(opf, e.attrs.get("href")));
                // An NCX found by media type is only a fallback; the spine's toc attribute wins
                // below when it names a known item.
                if ("application/x-dtbncx+xml".equals(e.attrs.get("media-type"))) {
                    ncx = resolve(opf, e.attrs.get("href"));
                }
            } else if (e.name.equals("spine")) {
                tocId = e.attrs.get("toc");
            } else if (e.name.equals("itemref")) {
                spine.add(e.attrs.get("idref"));
            } else if (e.name.equals("meta") && "rendition:layout".equals(e.attrs.get("property"))) {
                // The meta's own text must be exactly "pre-paginated"; any other value, or
                // surrounding whitespace, leaves the book reflowable.
                book.fixedLayout = "pre-paginated".equals(e.text);
            }
        }
        Map<String, Chapter> byPath = new HashMap<>();
        for (String id : spine) {
            // A chapter's index is its place in the spine; an idref with no matching item passes a
            // null path.
            Chapter chapter = new Chapter(book.chapters.size(), hrefs.get(id));
            book.chapters.add(chapter);
            // If two spine entries share a path, the later chapter is the one the NCX lookup
            // finds.
            byPath.put(chapter.getPath(), chapter);
        }
        if (tocId != null && hrefs.containsKey(tocId)) {
            ncx = hrefs.get(tocId);
        }
        if (ncx != null) {
            // In each navPoint the label's text comes before the content it names.
            String title = null;
            for (Element e : parse(archive, ncx)) {
                if (e.name.equals("text")) {
                    title = e.text == null ? null : e.text.trim();
                } else if (e.name.equals("content")) {
                    // The fragment is dropped, so "ch1.xhtml#sec2" reaches the chapter for
                    // ch1.xhtml; a src matching no chapter still adds an entry, with a null
                    // chapter.
                    Chapter chapter = byPath.get(resolve(ncx, e.attrs.get("src")));
                    book.tableOfContents.getEntries().add(new TocEntry(title, chapter));
                    // Several entries can point into one chapter, and the first of them gives it
                    // its title.
                    if (chapter != null && chapter.getTitle() == null) {
                        chapter.setTitle(title);
                    }
                }
            }
        }
        return book;
    }

    /**
     * The archive path of a reference made from a file of the archive; the fragment is dropped.
     */
    private static String resolve(String file, String href) {
        // The scheme and root let URI resolution handle relative and "../" paths, and substring(1)
        // drops the leading slash; spaces are escaped because URI.create rejects them, and getPath
        // decodes them back. Example: file "OEBPS/toc.ncx" with href "../Text/a.xhtml#p1" resolves
        // to "/Text/a.xhtml", giving "Text/a.xhtml".
        return URI.create("book:/" + file.replace(" ", "%20")).resolve(href.replace(" ", "%20")).getPath().substring(1);
    }

    /** An element of an XML entry: its name, attributes and the text right inside it. */
    private static class Element {
        String name;
        String text;
        final Map<String, String> attrs = new HashMap<>();
    }

    /**
     * Nesting is not kept, which is why the callers rely only on the order of elements; a null
     * path or an entry readEntry cannot give throws a ReaderException.
     */
    private static List<Element> parse(ArchiveBase archive, String path) {
        String xml = path == null ? null : archive.readEntry(path);
        if (xml == null) {
            throw new ReaderException("Missing EPUB entry: " + path);
        }
        List<Element> elements = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Element last = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    last = new Element();
                    last.name = parser.getName();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        last.attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    elements.add(last);
                } else if (event == XmlPullParser.TEXT && last != null && last.text == null) {
                    last.text = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    // After any closing tag, text attaches to nothing until the next start tag.
                    last = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Malformed XML and read errors are rethrown wrapped in a ReaderException.
            throw new ReaderException(e);
        }
        return elements;
    }
}
