/*
 * Callbacks for a cover load: the bitmap on success, a bare failure call otherwise.
 */
package com.beldaza.reader.core.api.tasks.books;

import android.graphics.Bitmap;

/**
 * Gets a book's cover, or hears that it could not be had.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
