/*
 * Callbacks for the start, successful end and failure of a library load.
 */
package com.beldaza.reader.fragments;

public interface LibraryFragmentListener {
    public void onLoadStarted();

    public void onLoadFinished();

    public void onLoadFailed();
}
