package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.Book;

import org.json.JSONArray;

import java.util.List;

/**
 * The highlights of each book in the app's database, by ISBN, as one JSON list.
 */
public class HighlightStore {

    public static void save(Book book, List<?> highlights, Context context) {
        SQLiteDatabase db = new BookStorage(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS highlights (isbn TEXT PRIMARY KEY, items TEXT NOT NULL)");
        db.execSQL("INSERT OR REPLACE INTO highlights VALUES (?, ?)", new Object[] {book.getIsbn(), new JSONArray(highlights).toString()});
    }
}
