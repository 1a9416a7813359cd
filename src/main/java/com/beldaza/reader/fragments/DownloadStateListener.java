/*
 * Host hook to show download progress after a reading card is clicked.
 */
package com.beldaza.reader.fragments;

public interface DownloadStateListener {
    public abstract void showDownloadProgress ();
}
