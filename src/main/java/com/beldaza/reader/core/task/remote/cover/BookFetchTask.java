/*
 * Downloads a cover, decodes it at full or reduced size and stores it in ReaderCache. The static
 * loadCover does this work for the catalogue BookDownloadTask too. Run as a task, it always
 * fetches the original size and reports to an optional CoverImageListener.
 */
package com.beldaza.reader.core.task.remote.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderCache;

/**
 * Fetches a book's cover from its URL into the cache, under the book's cover key and its URL,
 * and remembers the book as fetched.
 */
public class BookFetchTask extends DownloadTask {
    private final Context context;
    private final CoverImageListener listener;
    private final Book book;

    public BookFetchTask(Context context, CoverImageListener listener, Book book) {
        this.context = context;
        this.listener = listener;
        this.book = book;
    }

    /**
     * Downloads a book's cover and caches it. A cover that is not wanted at its original size is
     * decoded at half its size or less, down to about 240 pixels high.
     */
    public static Bitmap loadCover(Context context, Book book, boolean original) {
        byte[] image = NetworkUtils.fetchBytes(context, book.getCoverUrl());
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (!original) {
            // The first pass decodes only the bounds, which gives the height without allocating
            // any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(image, 0, image.length, options);
            int sample = 1;
            // Doubles the sample while the reduced height stays at least 240. A 1000-pixel cover
            // goes to 2 (500), then 4 (250), then stops because 125 is below 240, so it decodes at
            // 250. A 400-pixel cover keeps a sample of 1.
            while (options.outHeight / (sample * 2) >= 240) {
                sample *= 2;
            }
            // A fresh Options drops inJustDecodeBounds, which would otherwise make the second
            // decode return no bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
        ReaderCache.getInstance().putBitmap(book.getCoverKey(), bitmap);
        // The bitmap is stored under both keys, so a lookup by cover key or by cover URL finds the
        // same image.
        ReaderCache.getInstance().putBitmap(book.getCoverUrl(), bitmap);
        ReaderCache.getInstance().putBook(book);
        return bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return loadCover(context, book, true);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Without a listener the cover still lands in the cache; only the report is skipped.
        if (listener == null) {
            return;
        }
        if (result instanceof Bitmap) {
            listener.onImageLoaded(book.getCoverKey(), (Bitmap) result);
        } else {
            listener.onLoadFailed();
        }
    }
}
