package com.beldaza.reader.core.task.download;

public interface DownloadListener {
	void onUserNotFound2();

	void onUnzipFailed(String isbn);
}
