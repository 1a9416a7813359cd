package com.beldaza.reader.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beldaza.reader.core.model.BookMetadata;

/**
 * The reader's record of each EPUB in the app's database: when its reader data last changed.
 */
public class EpubStorage {
    private final Context context;

    public EpubStorage(Context context) {
        this.context = context;
    }

    public void update(BookMetadata metadata) {
        SQLiteDatabase db = new BookStorage(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS epub_metadata (isbn TEXT PRIMARY KEY, updated INTEGER)");
        db.execSQL("INSERT OR REPLACE INTO epub_metadata VALUES (?, ?)", new Object[] {metadata.getBook().getIsbn(), System.currentTimeMillis()});
    }
}
