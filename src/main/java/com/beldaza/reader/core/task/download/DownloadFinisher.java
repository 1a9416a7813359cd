/*
 * Runs on the UI thread after a download. On success it sets the book's content file and may open
 * the book, depending on the active download count, test mode and the task's show/pause flags. On
 * cancel or failure it deletes the temp file and cancels the book's download.
 */
package com.beldaza.reader.core.task.download;

import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.AppConfig;

import java.io.File;

class DownloadFinisher implements Runnable {

	final BookDownloadTask owner;
	final File file;

	DownloadFinisher(BookDownloadTask owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run() {
		if(!owner.cancelled) {
			owner.book.setContentFile(this.file, owner.context);
			if(LibraryManager.getInstance().getDownloads().getActiveCount() == 1 && AppConfig.isTestMode()) {
				if(owner.getShowOnFinish() || owner.isPaused()) {
					owner.book.open(owner.context, true, owner.store, owner.listener);
				}
			} else {
				LibraryManager.getInstance().getDownloads().onDownloadFinished();
				if(owner.isPaused()) {
					owner.book.open(owner.context, this.owner.isPaused(), owner.store, owner.listener);
				}
			}
		} else {
			if(this.file != null) {
				if(this.file.exists()) {
					this.file.delete();
				}
			}
			owner.book.cancelDownload(owner.context);
		}

	}
}
