/*
 * Receives the result of a cover fetch for a ReadingBookFragment and fills the cover view and the
 * optional blurred background. When the fetch fails, it starts a BookDownloadTask whose
 * BlurredCoverCallback fills the same views.
 */
package com.beldaza.reader.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beldaza.reader.core.api.tasks.books.BookDownloadListener;
import com.beldaza.reader.core.api.tasks.books.BookDownloadTask;
import com.beldaza.reader.core.task.remote.cover.CoverImageListener;
import com.beldaza.reader.core.util.ReaderCache;

class CoverLoadCallback implements CoverImageListener {

    final ReadingBookFragment fragment;
    final ImageView coverView;
    final ImageView coverBgView;

    CoverLoadCallback(ReadingBookFragment fragment, ImageView coverView, ImageView coverBgView) {
        this.fragment = fragment;
        this.coverView = coverView;
        this.coverBgView = coverBgView;
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        // The image is read back from ReaderCache by key, so the bitmap argument is not used.
        coverView.setImageBitmap( ReaderCache.getInstance().getBitmap(key));
        if (coverBgView != null) coverBgView.setImageBitmap(fragment.blurBitmap(ReaderCache.getInstance().getBitmap(key)));
    }

    @Override
    public void onLoadFailed() {
        BookDownloadListener listener = new BlurredCoverCallback(this);
        // Downloads the fragment's book as the fallback source of the cover.
        new BookDownloadTask(fragment.activity, fragment.book, true, true, listener).executeTask(new Void[0]);
    }
}
