/*
 * Forwards a tap on the bookmark icon to the activity's toggleBookmark, which decides whether to
 * add or remove.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.view.View;

/**
 * The bookmark over the page: a tap adds a bookmark to the page shown, or removes its bookmarks.
 */
class BookmarkClickListener implements View.OnClickListener {
    final EpubActivity activity;

    BookmarkClickListener(EpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleBookmark();
    }
}
