/*
 * Writes a book's highlights and notes to the marks table through EpubStorage.replace with its
 * bookmark flag cleared. The book's bookmarks stay, while all of its earlier highlights and notes
 * are dropped.
 */
package com.beldaza.reader.core.storage;

import android.content.Context;

import com.beldaza.reader.core.model.AnnotationMap;
import com.beldaza.reader.core.model.Book;

/**
 * The highlights of each book, and the notes on them, in the app's database as marks of kind
 * "highlight" or "note" (see EpubStorage, which reads them back).
 */
public class HighlightStore {

    public static void save(Book book, AnnotationMap annotations, Context context) {
        EpubStorage.replace(context, book, annotations, false);
    }
}
