/*
 * LruCache bounded by maxKb, with each bitmap weighed in whole kilobytes by sizeOf.
 */
package com.beldaza.reader.core.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The cache's bitmaps, counted in kilobytes, the least recently used going first when full.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    /**
     * The owner changes nothing here.
     */
    BitmapLruCache(ReaderCache owner, int maxKb) {
        super(maxKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // A 240000-byte bitmap weighs 234; anything under 1024 bytes still weighs 1.
        return Math.max(1, bitmap.getByteCount() / 1024);
    }
}
