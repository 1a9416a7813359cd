/*
 * On click, opens the card's book; if the book needs downloading, it first shows download progress
 * through the static listener and marks the card not downloaded.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.activities.MainAppActivity;

class ReadingItemClickListener implements View.OnClickListener {

    final ReadingBookFragment fragment;

    ReadingItemClickListener (ReadingBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.book.needsDownload()) {
            ReadingBookFragment.listener.showDownloadProgress();
            fragment.showNotDownloaded();
        }

        // The host activity must be a MainAppActivity, or these casts throw ClassCastException.
        fragment.book.open(fragment.activity, (MainAppActivity) fragment.activity, (MainAppActivity) fragment.activity);
    }
}
