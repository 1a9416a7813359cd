/*
 * Stores each book's marks as rows of the marks table, and the time its marks last changed in
 * epub_metadata. load reads a book's rows back in rowid order and splits bookmarks from ranged
 * marks by their kind. replace, which BookmarkStore and HighlightStore call, swaps one of those
 * two groups inside a transaction. update stamps the change time.
 */
package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.Annotation;
import com.beldaza.reader.core.model.AnnotationMap;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.util.ReaderException;

/**
 * The user's marks in the books on this device, in the app's database (table marks): each mark's
 * book, chapter, kind ("bookmark", "note" or "highlight"), position, text range, texts and date;
 * and when each book's marks last changed (table epub_metadata).
 */
public class EpubStorage {
    private final Context context;

    public EpubStorage(Context context) {
        this.context = context;
    }

    static SQLiteDatabase database(Context context) {
        return new BookStorage(context).getWritableDatabase();
    }

    /**
     * Reads the book's marks into its metadata.
     */
    public void load(BookMetadata metadata) {
        String[] isbn = {String.valueOf(metadata.getBook().getIsbn())};
        // The column indexes below follow this projection: 0 chapter, 1 kind, 2 position, 3
        // start_offset, 4 end_offset, 5 text, 6 note, 7 created. Rowid order gives the marks back
        // in the order replace inserted them.
        try (Cursor c = database(context).query("marks", new String[] {"chapter", "kind", "position", "start_offset", "end_offset", "text", "note", "created"},
                "isbn = ?", isbn, null, null, "rowid")) {
            while (c.moveToNext()) {
                if ("bookmark".equals(c.getString(1))) {
                    metadata.getBookmarks().add(new Annotation(c.getInt(0), c.getFloat(2), c.getString(5), c.getLong(7)));
                } else {
                    // Every kind other than "bookmark", that is "highlight" and "note", becomes a
                    // BookAnnotation with its range and note.
                    metadata.getAnnotations().add(new BookAnnotation(c.getInt(0), c.getFloat(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getLong(7)));
                }
            }
        } catch (SQLException e) {
            throw new ReaderException(e);
        }
    }

    public void update(BookMetadata metadata) {
        // Stamps the book with the current time in milliseconds. INSERT OR REPLACE overwrites a
        // row that collides on the table's unique key instead of failing.
        new BookStorage(context).getWritableDatabase().execSQL("INSERT OR REPLACE INTO epub_metadata VALUES (?, ?)", new Object[] {metadata.getBook().getIsbn(), System.currentTimeMillis()});
    }

    /**
     * Replaces the book's stored bookmarks, or its stored highlights and notes, with the given.
     */
    static void replace(Context context, Book book, AnnotationMap marks, boolean bookmarks) {
        SQLiteDatabase db = database(context);
        String isbn = String.valueOf(book.getIsbn());
        db.beginTransaction();
        try {
            // Only one group is deleted, so saving bookmarks leaves the book's highlights and
            // notes in place, and saving highlights and notes leaves its bookmarks.
            db.delete("marks", bookmarks ? "isbn = ? AND kind = 'bookmark'" : "isbn = ? AND kind <> 'bookmark'", new String[] {isbn});
            for (Annotation mark : marks.all()) {
                BookAnnotation range = mark instanceof BookAnnotation ? (BookAnnotation) mark : null;
                String kind = range == null ? "bookmark" : range.isHighlight() ? "highlight" : "note";
                // The values are positional and must follow the table's column order: isbn,
                // chapter, kind, position, start, end, text, note, date. Bookmarks get null for
                // the range and the note.
                db.execSQL("INSERT INTO marks VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {isbn, mark.getChapter(), kind, mark.getPosition(),
                        range == null ? null : range.getStart(), range == null ? null : range.getEnd(), mark.getText(),
                        range == null ? null : range.getNote(), mark.getDate()});
            }
            // Without this call, endTransaction rolls back, so an exception in the delete or in
            // any insert leaves the earlier marks untouched.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
