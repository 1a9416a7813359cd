/*
 * Contract for the download engine. syncDownloads takes a raw map of pending downloads and reports
 * through the callback, and release takes a flag choosing whether to cancel.
 */
package com.beldaza.download;

import com.beldaza.common.CompletionCallback;

import java.util.Map;

/**
 * Takes up the downloads left pending, and lets them go when the app closes.
 */
public interface DownloadManager {
    void syncDownloads(Map pending, CompletionCallback callback);

    void release(boolean cancel);
}
