/*
 * Saves and reads each book's chapter, position and percentage in the reading_state table, looking
 * rows up by ISBN.
 */
package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.ReadingState;

/**
 * The reading state of each book on this device, in the app's database, by ISBN.
 */
public class ReadingStateStore {

    private static SQLiteDatabase open(Context context) {
        return new BookStorage(context).getWritableDatabase();
    }

    public static void save(ReadingState state, Context context) {
        // INSERT OR REPLACE overwrites a colliding row instead of failing. The values follow the
        // table's column order: isbn, chapter, position, percentage.
        open(context).execSQL("INSERT OR REPLACE INTO reading_state VALUES (?, ?, ?, ?)", new Object[] {
                state.getBook().getIsbn(), state.getChapter(), state.getPosition(), state.getPercentage()});
        // This runs only after the write has returned, so a write that throws leaves the state
        // unsaved.
        state.markSaved();
    }

    /**
     * The stored state of the book, or, when this device has none, the one its record holds.
     */
    public static ReadingState load(Book book, Context context) {
        try (Cursor cursor = open(context).rawQuery("SELECT chapter, position, percentage FROM reading_state WHERE isbn = ?",
                new String[] {String.valueOf(book.getIsbn())})) {
            // Only the first matching row is read. Try-with-resources closes the cursor before the
            // fallback runs.
            if (cursor.moveToFirst()) {
                return new ReadingState(book, cursor.getInt(0), cursor.getFloat(1), cursor.getInt(2));
            }
        }
        return ReadingState.fromRecord(book);
    }
}
