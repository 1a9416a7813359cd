/*
 * Raw-typed store of unfinished downloads: getPendingDownloads reads them, and clearPending
 * empties the record, as the sync callbacks do once a sync completes.
 */
package com.beldaza.download;

import java.util.Map;

/**
 * The downloads that were started and have not ended, kept across runs.
 */
public interface DownloadStatusSource {
    Map getPendingDownloads();

    void clearPending();
}
