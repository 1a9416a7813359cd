/*
 * Gives the app's folder for book content under internal storage and makes temporary files in the
 * cache directory. It is a lazily created singleton tied to the application context, and it is
 * remade if a different application context is passed.
 */
package com.beldaza.reader.core.config;

import android.content.Context;

import com.beldaza.reader.core.util.ReaderException;

import java.io.File;
import java.io.IOException;

/**
 * Where the app keeps its files: the books' content, and temporary files.
 */
public class StorageManager {
    private static StorageManager instance;
    private final Context appContext;

    private StorageManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized StorageManager getInstance(Context context) {
        // The contexts are compared by identity. The method is synchronized, so two threads cannot
        // both build an instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    public File getBooksFolder() {
        File folder = new File(appContext.getFilesDir(), "books");
        // mkdirs creates the folder on first use; its result is ignored, so a folder that already
        // exists is fine.
        folder.mkdirs();
        return folder;
    }

    public File createTempFile(String prefix) {
        try {
            return File.createTempFile(prefix, ".tmp", appContext.getCacheDir());
        } catch (IOException e) {
            // The checked IOException is rethrown as ReaderException, so callers need no try
            // block.
            throw new ReaderException(e);
        }
    }
}
