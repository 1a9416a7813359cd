/*
 * Tracks running BookDownloadTask objects in a list that every method guards with the instance
 * lock. Tasks are registered and unregistered around their run, find looks one up by book, and
 * onDownloadFinished hides the progress display once no other download remains.
 */
package com.beldaza.reader.core.model;

import android.content.Context;

import com.beldaza.reader.core.task.download.BookDownloadTask;
import com.beldaza.reader.core.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The book downloads in progress.
 */
public class Downloads {
    private final Context appContext;
    private final List<BookDownloadTask> active = new ArrayList<>();

    Downloads(Context appContext) {
        this.appContext = appContext;
    }

    public synchronized void register(BookDownloadTask task) {
        // The contains check keeps a task from being listed twice, so a repeated register does not
        // inflate getActiveCount.
        if (!active.contains(task)) {
            active.add(task);
        }
    }

    public synchronized void unregister(BookDownloadTask task) {
        active.remove(task);
    }

    public synchronized int getActiveCount() {
        return active.size();
    }

    /**
     * The download of this book, or null when it is not downloading.
     */
    public synchronized BookDownloadTask find(Book book) {
        for (BookDownloadTask task : active) {
            // Matches by reference, so only the same Book instance the task holds is found, not an
            // equal copy.
            if (task.getBook() == book) {
                return task;
            }
        }
        return null;
    }

    /**
     * A download ended: when it was the last one, the main screen stops showing work in progress.
     */
    public synchronized void onDownloadFinished() {
        // The limit of 1 allows for the finishing task still being listed: with two tasks listed,
        // progress stays shown; with one or none it is hidden.
        if (active.size() <= 1) {
            DialogUtils.hideProgress(appContext);
        }
    }
}
