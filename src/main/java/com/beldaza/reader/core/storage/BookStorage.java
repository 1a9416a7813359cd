/*
 * Stores book records and their layout permissions in one SQLite database shared by every instance
 * in the process. The constructor builds the shared helper only once, and again only if the
 * database path changes. Records are kept as JSON text keyed by the book's storage key, and
 * permissions are keyed by ISBN. Each write replaces any older row with the same key.
 */
package com.beldaza.reader.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookPermissions;
import com.beldaza.reader.core.util.ReaderException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The app's database of the user's books: each book's record and its state on this device. Every
 * BookStorage of the application shares one open database.
 */
public class BookStorage {
    private static final String DATABASE = "reader.db";
    private static SQLiteOpenHelper shared;
    private static java.io.File sharedFile;

    private final SQLiteOpenHelper helper;

    public BookStorage(Context context) {
        Context app = context.getApplicationContext();
        synchronized (BookStorage.class) {
            // The helper is rebuilt only when none exists yet or when the database path differs
            // from the one it was built for. Otherwise every instance reuses the same open helper.
            if (shared == null || !app.getDatabasePath(DATABASE).equals(sharedFile)) {
                sharedFile = app.getDatabasePath(DATABASE);
                shared = new SQLiteOpenHelper(app, DATABASE, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // The tables are created only when the database file is first made at
                        // version 1.
                        db.execSQL("CREATE TABLE books (book_key TEXT PRIMARY KEY, isbn TEXT, record TEXT NOT NULL)");
                        db.execSQL("CREATE TABLE permissions (isbn TEXT PRIMARY KEY, data TEXT NOT NULL)");
                        db.execSQL("CREATE TABLE marks (isbn TEXT NOT NULL, chapter INTEGER NOT NULL, kind TEXT NOT NULL, "
                                + "position REAL, start_offset INTEGER, end_offset INTEGER, text TEXT, note TEXT, created INTEGER)");
                        db.execSQL("CREATE TABLE epub_metadata (isbn TEXT PRIMARY KEY, updated INTEGER)");
                        db.execSQL("CREATE TABLE reading_state (isbn TEXT PRIMARY KEY, chapter INTEGER, position REAL, percentage INTEGER)");
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            helper = shared;
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        // The first call opens the database, creating it if needed. Later calls reuse the open
        // connection.
        return helper.getWritableDatabase();
    }

    public void save(Book book) {
        ContentValues values = new ContentValues();
        values.put("book_key", book.getStorageKey());
        values.put("isbn", book.getIsbn());
        values.put("record", book.toJson().toString());
        // Storing under a key that already exists replaces the whole row, so saving a book again
        // overwrites its old record.
        getWritableDatabase().insertWithOnConflict("books", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public LinkedList<Book> loadAll() {
        LinkedList<Book> books = new LinkedList<>();
        try (Cursor cursor = getWritableDatabase().query("books", new String[] {"record"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // A single record that can't be parsed throws a ReaderException, and none of the
                // books are returned.
                books.add(new Book(new JSONObject(cursor.getString(0))));
            }
        } catch (JSONException e) {
            throw new ReaderException(e);
        }
        return books;
    }

    public void delete(Book book) {
        getWritableDatabase().delete("books", "book_key = ?", new String[] {book.getStorageKey()});
    }

    public void deleteAll() {
        // Only the books table is emptied. Permissions stay under their ISBNs.
        getWritableDatabase().delete("books", null, null);
    }

    /**
     * Keeps the book's layout state (its permissions) under its ISBN.
     */
    public void save(Book book, BookPermissions permissions) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO permissions VALUES (?, ?)", new Object[] {book.getIsbn(), permissions.toJson()});
        // The permissions are marked saved only after the write returns. A failed write throws
        // first and leaves them marked unsaved.
        permissions.markSaved();
    }

    /**
     * What save kept for the book, or null.
     */
    public String loadPermissions(Book book) {
        // String.valueOf turns a null ISBN into the text "null", so the query still runs and finds
        // no row.
        try (Cursor cursor = getWritableDatabase().rawQuery("SELECT data FROM permissions WHERE isbn = ?", new String[] {String.valueOf(book.getIsbn())})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
