/*
 * Runs once the host has finished its post-purchase step for a requested sample. It closes the
 * progress dialog, empties the cached lists and hands the book to the host to open.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.util.ReaderCache;

class OpenSampleRunnable implements Runnable {

	final SampleRequestCallback callback;

	OpenSampleRunnable(SampleRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Dismiss the progress dialog
		callback.fragment.dismissProgressDialog(false);

		// Clear the cached lists
		ReaderCache.getInstance().clearLists();

		callback.fragment.listener.onBookPurchased(callback.book);
	}
}
