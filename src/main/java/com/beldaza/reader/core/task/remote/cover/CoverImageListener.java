/*
 * Results of a cover fetch: the bitmap with its cache key, or a bare failure.
 */
package com.beldaza.reader.core.task.remote.cover;

import android.graphics.Bitmap;

/**
 * Told when a book's cover is in the cache, under the given key, or could not be had.
 */
public interface CoverImageListener {
    void onImageLoaded(String key, Bitmap bitmap);

    void onLoadFailed();
}
