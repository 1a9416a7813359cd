/*
 * Holds process-wide cached data for the reader. This covers decoded bitmaps in an LRU cache sized
 * from the heap limit, the books whose covers have been fetched, keyed lists split into flagged
 * and normal containers, the current library category and a page listener. All state is static.
 * The private constructor, run once through getInstance, creates the bitmap cache and book lists,
 * while the list maps are created lazily on their first put. clearLists drops the lists and the
 * current library; reset also drops the bitmaps and listener and builds fresh caches.
 */
package com.beldaza.reader.core.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.beldaza.reader.core.engine.listener.PageListener;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.LibraryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps data cache like bitmap cache, lists cache and so on.
 */
public class ReaderCache {

    /*
     * Cache
     */
    private static LruCache bitmapCache;

    /**
     * Holds Book objects. putBook and findBook lock on this list.
     */
    private static ArrayList cachedBooks;
    private static ArrayList pendingBooks;

    private static Category currentLibrary;

    private static HashMap listsFlagged;
    private static HashMap listsNormal;

    private static ReaderCache instance;

    /*
     * Listeners
     */
    private static PageListener pageListener;

    /**
     * Initializes the cache.
     */
    private ReaderCache() {
        initCaches();
    }

    private void initCaches() {
        // maxMemory is in bytes, so this is the heap limit in kilobytes, and one eighth of it goes
        // to the bitmap cache. For example, a 64 MB limit gives 65536, and 8192 is passed as the
        // cache size.
        int memClass = (int) ((Runtime.getRuntime().maxMemory()) / (1024));
        int bitmapCacheSize = memClass / 8;
        bitmapCache = new BitmapLruCache(this, bitmapCacheSize);
        cachedBooks = new ArrayList();
        pendingBooks = new ArrayList();
    }

    /**
     * Gets the singleton instance.
     * 
     * @return The instance.
     */
    public static ReaderCache getInstance() {
        // Not synchronized. The first call creates the caches.
        if (instance == null) {
            instance = new ReaderCache();
        }
        return instance;
    }

    /**
     * Gets the page listener.
     * 
     * @return The page listener.
     */
    public static PageListener getPageListener() {
        return pageListener;
    }

    /**
     * Sets the page listener.
     * 
     * @param pageListener
     *            The new page listener.
     */
    public static void setPageListener(PageListener pageListener) {
        ReaderCache.pageListener = pageListener;
    }

    /**
     * Gets a bitmap resource from the cache.
     * 
     * @param key
     *            The bitmap key.
     * @return The bitmap.
     */
    public Bitmap getBitmap(String key) {
        if (bitmapCache != null) {
            // As with any LruCache, a hit also marks the entry as most recently used.
            return (Bitmap) bitmapCache.get(key);
        }
        return null;
    }

    /**
     * Puts a bitmap into the cache.
     * 
     * @param key
     *            The bitmap key.
     * @param bitmap
     *            The bitmap to be put into the cache.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        // Null keys and bitmaps are ignored here because LruCache rejects both with an exception.
        if (bitmapCache != null && key != null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * Remembers a book whose cover has been fetched.
     */
    public void putBook(Book book) {
        synchronized (cachedBooks) {
            // findBook takes the same lock again, which Java's reentrant monitors allow. A book
            // already present by ISBN is not added twice. A null ISBN never matches, so such books
            // are always appended.
            if (findBook(book.getIsbn()) == null) {
                cachedBooks.add(book);
            }
        }
    }

    /**
     * A book whose cover has been fetched, by its ISBN, or null.
     */
    public Book findBook(String isbn) {
        synchronized (cachedBooks) {
            for (Object book : cachedBooks) {
                // A linear scan over the list. A null isbn matches nothing and returns null.
                if (isbn != null && isbn.equals(((Book) book).getIsbn())) {
                    return (Book) book;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if every book of the library that has an ISBN has its bitmap cached.
     */
    public boolean isFullyCached() {
        boolean isFullyCached = false;
        
        if (bitmapCache != null) {
            // Checks the library's size against bitmapCache.size() first. When that check fails,
            // the per-book scan is skipped and the result stays false.
            if (LibraryManager.getInstance().getLibrary().size() <= bitmapCache.size()) {
                isFullyCached = true;
                for (Iterator<Book> iterator = LibraryManager.getInstance().getLibrary().getBooks().iterator(); iterator.hasNext();) {
                    // A book without an ISBN has no cover to fetch, and the cache takes no null key.
                    String isbn = iterator.next().getIsbn();
                    // Each get counts as a use, so this scan also refreshes the LRU order of every
                    // cover it finds.
                    if (isbn != null && bitmapCache.get(isbn) == null) {
                        isFullyCached = false;
                        break;
                    }
                }
            }
        }
        return isFullyCached;
    }

    /**
     * Puts a list into the cache.
     * 
     * @param flagged
     *            Whether to cache in flagged container or normal.
     * @param key
     *            The key used to known the list type.
     * @param list
     *            The ArrayList to be cached.
     */
    public void putList(boolean flagged, String key, ArrayList list) {
        // Each container map is created on its first put, whether after construction or after
        // clearLists. A list already stored under the key is replaced. The caller's own list
        // object is stored, not a copy.
        if (flagged) {
            if (listsFlagged == null)
                listsFlagged = new HashMap();
            listsFlagged.put(key, list);
        } else {
            if (listsNormal == null)
                listsNormal = new HashMap();
            listsNormal.put(key, list);
        }
    }

    /**
     * Gets the cached list.
     * 
     * @param flagged
     *            Whether to get from flagged container or normal.
     * @param key
     *            The key used to known the list type.
     * @return The ArrayList cached.
     */
    public ArrayList getList(boolean flagged, String key) {
        // Returns null both when the container has not been created and when the key is absent.
        HashMap list = flagged ? ReaderCache.listsFlagged : listsNormal;
        if (list != null) {
            return (ArrayList) list.get(key);
        }
        return null;
    }

    /**
     * Gets the current library.
     * 
     * @return The current library.
     */
    public static Category getCurrentLibrary() {
        return currentLibrary;
    }

    /**
     * Sets the current library.
     * 
     * @param currentLibrary
     *            The new current library.
     */
    public static void setCurrentLibrary(Category currentLibrary) {
        ReaderCache.currentLibrary = currentLibrary;
    }

    /**
     * Clears the current library and list cache.
     */
    public void clearLists() {
        // Bitmaps and books stay cached; only the lists and the current library are dropped.
        currentLibrary = null;
        listsFlagged = null;
        listsNormal = null;
    }

    /**
     * Reset the cache.
     */
    public void reset() {
        // Also drops the listener and rebuilds the bitmap cache and book lists, discarding
        // everything cached.
        clearLists();
        bitmapCache = null;
        pageListener = null;
        initCaches();
    }
}
