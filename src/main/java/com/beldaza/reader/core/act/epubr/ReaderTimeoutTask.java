/*
 * Self-repeating save task started by the activity's scheduleTimeout.
 */
package com.beldaza.reader.core.act.epubr;

import com.beldaza.reader.core.model.LibraryManager;

/**
 * Periodically saves the book state while the library session is active
 */
class  ReaderTimeoutTask implements Runnable {

	final EpubReaderActivity activity;

	ReaderTimeoutTask(EpubReaderActivity activity) {
		this.activity = activity;
	}

	public void run() {
        // Reposting before saving keeps the cycle alive even if saveBookState throws; with no book
        // or no active session, the task is removed instead.
        if (activity.book != null && LibraryManager.getInstance().isSessionActive()) {
            activity.getReaderView().postDelayed(this, EpubReaderActivity.READER_TIMEOUT);
            activity.saveBookState();
        } else {
            activity.cancelTimeout();
        }
	}
}
