/*
 * Store-side listener into which BookDownloadTask translates the catalogue's BitmapCallback.
 */
package com.beldaza.reader.core.task.store.book;

import android.graphics.Bitmap;

/**
 * Hears of a store book's cover: the cover once it is had, or that it could not be had.
 */
public interface BookDownloadListener {
    void onCoverLoaded(Bitmap cover);

    void onLoadFailed();
}
