/*
 * Runnable that finishes the reader with the not-in-library result when run.
 */
package com.beldaza.reader.core.act.epubr;

class ExitTask implements Runnable {

	final EpubReaderActivity activity;

	ExitTask(EpubReaderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.finishNotInLibrary();
	}
}
