package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.AnnotationMap;
import com.beldaza.reader.core.model.Book;

import java.util.List;
import java.util.Map;

/**
 * The bookmarks of each book in the app's database, as marks of kind "bookmark" by chapter (see
 * EpubStorage, which reads them back).
 */
public class BookmarkStore {

    public static void save(Book book, AnnotationMap bookmarks, Context context) {
        SQLiteDatabase db = EpubStorage.database(context);
        String isbn = String.valueOf(book.getIsbn());
        db.delete("marks", "isbn = ? AND kind = 'bookmark'", new String[] {isbn});
        for (Object entry : bookmarks.asMap().entrySet()) {
            Map.Entry<?, ?> chapter = (Map.Entry<?, ?>) entry;
            for (int i = 0; i < ((List<?>) chapter.getValue()).size(); i++) {
                db.execSQL("INSERT INTO marks (isbn, chapter, kind) VALUES (?, ?, 'bookmark')", new Object[] {isbn, chapter.getKey()});
            }
        }
    }
}
