package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.activities.MainAppActivity;

class ReadingItemClickListener implements View.OnClickListener {

    final ReadingBookFragment _this;

    ReadingItemClickListener (ReadingBookFragment _this) {
        this._this = _this;
    }

    @Override
    public void onClick(View view) {
        // The book is opened whether or not it needs a download.
        if (_this.book.needsDownload()) {
            ReadingBookFragment.listener.showDownloadProgress();
            _this.showNotDownloaded();
        }

        // The host activity must be a MainAppActivity, or these casts throw.
        _this.book.open(_this.activity, (MainAppActivity) _this.activity, (MainAppActivity) _this.activity);
    }
}
