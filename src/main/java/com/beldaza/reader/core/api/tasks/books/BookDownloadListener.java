/*
 * Listener for a cover download: onBitmapReady only when there is a cover, and onComplete in every
 * case, after it.
 */
package com.beldaza.reader.core.api.tasks.books;

import android.graphics.Bitmap;

/**
 * Gets a book's cover when it arrives; told when the download is over, cover or not.
 */
public interface BookDownloadListener {
    void onBitmapReady(Bitmap bitmap);

    void onComplete();
}
