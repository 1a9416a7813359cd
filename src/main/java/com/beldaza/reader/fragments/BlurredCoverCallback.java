/*
 * Shows a book's cover once a download delivers its bitmap, using the views held by a
 * CoverLoadCallback, and puts a blurred copy on the background view.
 */
package com.beldaza.reader.fragments;

import android.graphics.Bitmap;

import com.beldaza.reader.core.api.tasks.books.BookDownloadListener;

class BlurredCoverCallback implements BookDownloadListener {

    final CoverLoadCallback callback;

    BlurredCoverCallback(CoverLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * No-op; the views change only in onBitmapReady.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.callback.coverView.setImageBitmap(bitmap);
        if (this.callback.coverBgView != null) this.callback.coverBgView.setImageBitmap(this.callback.fragment.blurBitmap(bitmap));
    }
}
