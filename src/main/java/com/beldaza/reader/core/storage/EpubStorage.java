package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.util.ReaderException;

/**
 * The user's marks in the books on this device, in the app's database (table marks): each mark's
 * book, chapter and kind ("bookmark", "note" or "highlight"), and when each book's marks last
 * changed (table epub_metadata).
 */
public class EpubStorage {
    private final Context context;

    public EpubStorage(Context context) {
        this.context = context;
    }

    static SQLiteDatabase database(Context context) {
        SQLiteDatabase db = new BookStorage(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS marks (isbn TEXT NOT NULL, chapter INTEGER NOT NULL, kind TEXT NOT NULL)");
        return db;
    }

    /**
     * Reads the book's marks into its metadata.
     */
    public void load(BookMetadata metadata) {
        String[] isbn = {String.valueOf(metadata.getBook().getIsbn())};
        try (Cursor cursor = database(context).query("marks", new String[] {"chapter", "kind"}, "isbn = ?", isbn, null, null, null)) {
            while (cursor.moveToNext()) {
                String kind = cursor.getString(1);
                if ("bookmark".equals(kind)) {
                    metadata.getBookmarks().add(cursor.getInt(0), new BookAnnotation(false));
                } else {
                    metadata.getAnnotations().add(cursor.getInt(0), new BookAnnotation("highlight".equals(kind)));
                }
            }
        } catch (SQLException e) {
            throw new ReaderException(e);
        }
    }

    public void update(BookMetadata metadata) {
        SQLiteDatabase db = new BookStorage(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS epub_metadata (isbn TEXT PRIMARY KEY, updated INTEGER)");
        db.execSQL("INSERT OR REPLACE INTO epub_metadata VALUES (?, ?)", new Object[] {metadata.getBook().getIsbn(), System.currentTimeMillis()});
    }
}
