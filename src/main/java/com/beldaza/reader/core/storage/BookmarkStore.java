/*
 * Writes a book's bookmarks to the marks table through EpubStorage.replace with its bookmark flag
 * set. Only the book's earlier bookmarks are dropped; its highlights and notes stay.
 */
package com.beldaza.reader.core.storage;

import android.content.Context;

import com.beldaza.reader.core.model.AnnotationMap;
import com.beldaza.reader.core.model.Book;

/**
 * The bookmarks of each book in the app's database, as marks of kind "bookmark" (see EpubStorage,
 * which reads them back).
 */
public class BookmarkStore {

    public static void save(Book book, AnnotationMap bookmarks, Context context) {
        EpubStorage.replace(context, book, bookmarks, true);
    }
}
