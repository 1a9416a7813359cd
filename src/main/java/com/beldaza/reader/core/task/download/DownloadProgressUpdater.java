/*
 * Carries one progress sample and turns it into a percentage on the task's book.
 */
package com.beldaza.reader.core.task.download;

/**
 * Hands a download's progress to its book, on the UI thread.
 */
class DownloadProgressUpdater implements Runnable {
    final BookDownloadTask task;
    final long current;
    final long total;

    DownloadProgressUpdater(BookDownloadTask task, long current, long total) {
        this.task = task;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        // For example, 50 of 200 gives 25. A total of 0 or less gives 0, and a current value past
        // the total is capped at 100.
        task.getBook().setDownloadProgress(total > 0 ? (int) Math.min(100, current * 100 / total) : 0);
    }
}
