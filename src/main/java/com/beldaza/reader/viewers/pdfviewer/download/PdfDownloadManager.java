/*
 * Takes the pending downloads keyed by ISBN and selects the library's PDF books that still need
 * content. It attaches one shared listener to each selected book and calls open on each. The
 * callback runs once: when the last selected book reports its update finished, or at once if none
 * qualifies. started collects every book opened across calls, so a later release can cancel their
 * download tasks.
 */
package com.beldaza.reader.viewers.pdfviewer.download;

import android.content.Context;

import com.beldaza.common.CompletionCallback;
import com.beldaza.download.DownloadManager;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookActionListener;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.task.download.BookDownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts again the PDF downloads left pending, without opening their books, and tells when they
 * have all ended.
 */
public class PdfDownloadManager implements DownloadManager {
    private final Context context;
    /**
     * Books opened by any syncDownloads call since the last release; a book synced twice is listed
     * twice.
     */
    private final List<Book> started = new ArrayList<>();

    public PdfDownloadManager(Context context) {
        this.context = context;
    }

    @Override
    public void syncDownloads(Map pending, final CompletionCallback callback) {
        // Shared by this method and the listener below; it holds the books whose finish is still
        // awaited.
        final List<Book> waiting = new ArrayList<>();
        for (Object isbn : pending.keySet()) {
            // The map's keys are cast to String ISBNs; its values are not read here.
            Book book = LibraryManager.getInstance().getBooks().findBook((String) isbn);
            if (book != null && book.isPdf() && book.needsDownload()) {
                waiting.add(book);
            }
        }
        // With nothing to download, the callback runs synchronously, before syncDownloads returns.
        if (waiting.isEmpty()) {
            callback.onComplete();
            return;
        }
        BookActionListener ended = new BookActionListener() {
            @Override
            public void onBookUpdated(Book book) {
            }

            @Override
            public void onBookUpdateFinished(Book book) {
                // remove answers false for a book that is not awaited or was already removed. So a
                // repeated finish, or a finish from a book outside this sync, can neither end the
                // wait twice nor end it early.
                if (waiting.remove(book) && waiting.isEmpty()) {
                    callback.onComplete();
                }
            }
        };
        // Loops over a copy because a finish reported while open runs would remove from waiting,
        // which would break an iterator over waiting itself.
        for (Book book : new ArrayList<>(waiting)) {
            // The listener is attached before open, so a finish reported during open is not
            // missed.
            book.addActionListener(ended);
            started.add(book);
            book.open(context, false, null, null);
        }
    }

    @Override
    public void release(boolean cancel) {
        // Without cancel, the download tasks are left alone and only the record of the started
        // books is dropped.
        if (cancel) {
            for (Book book : started) {
                // find may answer null, and such a book is skipped.
                BookDownloadTask download = LibraryManager.getInstance().getDownloads().find(book);
                if (download != null) {
                    download.cancel();
                }
            }
        }
        started.clear();
    }
}
