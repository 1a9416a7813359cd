/*
 * Callbacks for a missing user and for an EPUB with no zip entries.
 */
package com.beldaza.reader.core.task.download;

public interface DownloadListener {
	void onUserNotFoundPrompt();

	void onUnzipFailed(String isbn);
}
