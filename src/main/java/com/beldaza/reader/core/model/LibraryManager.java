/*
 * Keeps one shared instance per application context; getInstance(Context) builds it, loading the
 * user session and the stored books, and the no-argument getInstance returns whatever was last
 * built. setLibrary merges a server list into both the in-memory Library and BookStorage, and
 * clear empties both. The session, reader-open and loaded fields hold state for the current run
 * only.
 */
package com.beldaza.reader.core.model;

import android.content.Context;

import com.beldaza.reader.core.storage.BookStorage;
import com.beldaza.reader.core.util.ReaderCache;

import org.json.JSONArray;

/**
 * The app's model: the signed-in user's library, kept in the app's database and synced with the
 * server.
 */
public class LibraryManager {
    private static LibraryManager instance;

    private final Context appContext;
    private final Library library = new Library();
    private final Downloads downloads;
    private BookSession currentSession;
    private boolean readerOpen;
    private boolean libraryLoaded;

    private LibraryManager(Context context) {
        appContext = context.getApplicationContext();
        downloads = new Downloads(appContext);
        UserSession.getInstance().load(appContext);
        library.addAll(new BookStorage(appContext).loadAll());
    }

    /**
     * Builds the model from what the app keeps, once for the application.
     */
    public static synchronized LibraryManager getInstance(Context context) {
        // A different application context rebuilds the instance, which reloads everything from
        // storage.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LibraryManager(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once; it takes no lock.
     */
    public static LibraryManager getInstance() {
        return instance;
    }

    /**
     * getBooks and getLibrary return the same Library object.
     */
    public Library getBooks() {
        return library;
    }

    public Library getLibrary() {
        return library;
    }

    /**
     * Takes the library as the server gives it: books keep their state on this device, books no
     * longer in it are dropped.
     */
    public synchronized void setLibrary(JSONArray records, Context context) {
        BookStorage storage = new BookStorage(context);
        Library synced = new Library();
        for (int i = 0; i < records.length(); i++) {
            // Each record is parsed into a Book first so its ISBN can be matched against a book
            // already held. On a match the existing object is updated from the record's JSON and
            // kept, so references to it elsewhere, such as a download task's book, stay the same
            // object.
            Book record = new Book(records.optJSONObject(i));
            Book book = library.findBook(record.getIsbn());
            if (book != null) {
                book.update(record.toJson());
            } else {
                book = record;
            }
            synced.add(book);
            // Every book, whether kept or new, is saved again so storage holds the server's latest
            // data.
            storage.save(book);
        }
        for (Book old : library) {
            // Kept books are the very objects placed in synced, so only books absent from the
            // server's list are deleted from storage.
            if (!synced.contains(old)) {
                storage.delete(old);
            }
        }
        // The same Library object is refilled rather than replaced, so anyone holding getLibrary()
        // sees the new content; libraryLoaded then lets getLoadedData return it.
        library.clear();
        library.addAll(synced);
        libraryLoaded = true;
    }

    /**
     * Forgets the user's library on this device.
     */
    public synchronized void clear(Context context) {
        // Storage is emptied first, then memory; libraryLoaded keeps its value.
        new BookStorage(context).deleteAll();
        library.clear();
    }

    public Downloads getDownloads() {
        return downloads;
    }

    /**
     * The book opened for reading becomes the current one.
     */
    public void startSession(Book book) {
        // Replaces any earlier session; currentSession is never set back to null here, so
        // isSessionActive stays true once a book has been opened.
        currentSession = new BookSession(book);
    }

    /**
     * The reading in progress, or null.
     */
    public BookSession getCurrentSession() {
        return currentSession;
    }

    /**
     * Makes the store's lists load again when next shown, as the app's language changed; with
     * covers, the cached covers too.
     */
    public void reload(Context context, boolean covers) {
        // With covers the whole cache is reset; otherwise only its lists are cleared.
        if (covers) {
            ReaderCache.getInstance().reset();
        } else {
            ReaderCache.getInstance().clearLists();
        }
    }

    /**
     * A book has been opened for reading.
     */
    public boolean isSessionActive() {
        return currentSession != null;
    }

    /**
     * Whether this device can show PDF books. PDFViewerActivity hands their pages to
     * pdfbox-android, plain Java that runs wherever this app runs (its minimum SDK is below the
     * app's), once it finds the fonts and glyph lists it reads from the app's assets: PDFs are
     * supported where those are in the app. No licence key is asked for: the string pdf_license
     * is the key of the renderer the app was first built on, which is left out.
     */
    public static boolean isPdfSupported(Context context) {
        // The test lists one asset directory; an IOException counts as no support.
        try {
            return context.getAssets().list("com/tom_roush/pdfbox/resources/glyphlist").length > 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * The library as the server gave it in this run, or null before the first sync.
     */
    public Object getLoadedData() {
        // Returns the live Library, not a copy, typed as Object.
        return libraryLoaded ? library : null;
    }

    /**
     * The reader is showing a book: a download that ends meanwhile does not open its book.
     */
    public void setReaderOpen(boolean open) {
        // Read back through the package-private isReaderOpen.
        readerOpen = open;
    }

    boolean isReaderOpen() {
        return readerOpen;
    }
}
