/*
 * Consumer side of the EPUB pipe. On a background-priority thread it reads the decrypted stream as
 * a zip via BookDownloadTask.unzipEntries, then reads the pipe to its end. It then polls every 10
 * ms until the task sets doneFlag, which the task does just before joining it.
 */
package com.beldaza.reader.core.task.download;

import com.beldaza.reader.core.util.ReaderException;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.util.zip.ZipInputStream;

class DecryptPipeThread extends Thread {

	final BookDownloadTask owner;
	final PipedInputStream stream;
	final File file;
	final int bufferSize;
	final String isbn;
	final boolean[] doneFlag;

	DecryptPipeThread(BookDownloadTask owner, PipedInputStream stream, File file, int bufferSize, String isbn, boolean[] doneFlag) {
		this.owner = owner;
		this.stream = stream;
		this.file = file;
		this.bufferSize = bufferSize;
		this.isbn = isbn;
		this.doneFlag = doneFlag;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		ZipInputStream zis = new ZipInputStream(this.stream);
		// An exception thrown here ends the thread before the drain and wait, so the task's join
		// returns without the flag being needed.
		owner.unzipEntries(zis, this.file, this.bufferSize, this.isbn);

		// drain whatever is left in the pipe so the writer side is not blocked
		try {
			byte[] rest = new byte[this.bufferSize];
			while(this.stream.read(rest) != -1) {
				;
			}
		} catch (IOException e) {
			;
		}

		while(!this.doneFlag[0]) {
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				throw new ReaderException(e);
			}
		}
	}
}
