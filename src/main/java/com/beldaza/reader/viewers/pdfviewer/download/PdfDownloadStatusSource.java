/*
 * Stores each pending download as one preference entry mapping ISBN to title. markPending adds an
 * entry, markDone removes one, and clearPending removes them all. Every write uses commit, so the
 * file is updated before the call returns.
 */
package com.beldaza.reader.viewers.pdfviewer.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldaza.download.DownloadStatusSource;
import com.beldaza.reader.core.model.Book;

import java.util.Map;
import java.util.TreeMap;

/**
 * The PDF downloads started on this device that have not ended, by ISBN (with the title), kept in
 * the app's private preferences.
 */
public class PdfDownloadStatusSource implements DownloadStatusSource {
    private final SharedPreferences prefs;

    public PdfDownloadStatusSource(Context context) {
        // The application context is used, so the preferences object holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("pdf_downloads", Context.MODE_PRIVATE);
    }

    @Override
    public Map getPendingDownloads() {
        // Answers a sorted copy, so iteration follows ISBN order and changes to the map leave the
        // stored entries untouched.
        return new TreeMap<>(prefs.getAll());
    }

    @Override
    public void clearPending() {
        prefs.edit().clear().commit();
    }

    public void markPending(Book book) {
        // Marking the same book twice keeps one entry, holding the latest title.
        prefs.edit().putString(book.getIsbn(), book.getTitle()).commit();
    }

    public void markDone(Book book) {
        prefs.edit().remove(book.getIsbn()).commit();
    }
}
