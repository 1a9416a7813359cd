/*
 * Downloads a book into a temp file. It fetches download info (URL, size, key) and stores the key
 * on the book. It then streams the content straight to disk for PDFs. For EPUBs it streams through
 * optional AES decryption into a pipe, which a DecryptPipeThread reads to rebuild the zip with
 * per-entry encryption. Progress goes out as Runnables run on the UI thread, and the volatile
 * cancelled flag stops both threads. A DownloadFinisher built in the background runs in
 * onPostExecute, which also reports errors, marks filed books and unregisters the task.
 */
package com.beldaza.reader.core.task.download;

import android.content.Context;

import com.beldaza.reader.core.api.BookDownloadApi;
import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.config.StorageManager;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookProviderListener;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.BookErrorReporter;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.RsaDecryptor;
import com.beldaza.reader.core.util.ServerErrorException;
import com.beldaza.reader.core.util.StreamUtils;
import com.beldaza.reader.core.util.archive.MetadataZipArchive;
import com.beldaza.reader.core.util.crypto.EncryptedOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class BookDownloadTask extends DownloadTask
{
	Context context;
	private boolean showOnFinish = true;
	private boolean paused = false;
	BookProviderListener store;
	protected Book book;
	protected float progress = 0.0F;
	/**
	 * Written by the download thread, read by the unzip thread and the finisher; nothing here ever
	 * sets it back to false.
	 */
	protected volatile boolean cancelled = false;
	/**
	 * Stays null when downloadBook returns early (info request failure, unknown format), so no
	 * finisher runs then.
	 */
	protected Runnable finishAction;
	DownloadListener listener;

	@Override
	protected Object doInBackground(Object[] params) {
		return this.downloadBook((Void[])params);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// values are the one-element Runnable arrays built by reportProgress.
		this.dispatchProgress((Runnable[])values);
	}

	public BookDownloadTask(Context ctx, Book book, BookProviderListener store, DownloadListener listener) {
		this.context = ctx;
		this.book = book;
		this.store = store;
		this.listener = listener;
		// Registered on construction; onPostExecute and onCancelled unregister it.
		LibraryManager.getInstance().getDownloads().register(this);
	}

	public void cancel() {
		this.cancelled = true;
	}

	protected void dispatchProgress(Runnable... args) {
		super.onProgressUpdate((Object[])args);
		// Runs the DownloadProgressUpdater on the UI thread; only the first element is run.
		args[0].run();
	}

	public boolean isPaused() {
		return this.paused;
	}

	public void pause() {
		this.paused = true;
	}

	public boolean getShowOnFinish() {
		return this.showOnFinish;
	}

	public void setShowOnFinish(boolean value) {
		this.showOnFinish = value;
	}

	/**
	 * Returns null on success or cancellation, otherwise the Exception that onPostExecute reports;
	 * a failed stream close while not cancelled is thrown as ReaderException instead.
	 */
	protected Object downloadBook(Void[] vars) {
		File file = null;
		Object err = null;
		if (!this.cancelled) {
			InputStream stream = null;
			file = StorageManager.getInstance(this.context).createTempFile("book_content_download_");
			JSONObject json;
			String url;
			long size;
			String encKey;
			try {
				json = BookDownloadApi.requestDownloadInfo(this.book, this.context);
				url = BookDownloadApi.getUrl(json);
				size = BookDownloadApi.getSize(json);
				encKey = BookDownloadApi.getKey(json);
			} catch (Exception ex) {
				err = ex;
				if (this.cancelled) {
					err = null;
				}
				this.cancelled = true;
				return err;
			}

			// Saved before the content is fetched, so the book keeps the key even if the transfer
			// fails.
			this.book.setEncryptionKey(encKey);
			this.book.save(this.context);

			// Example: size 2,000,000 gives chunk 100,000 > 51,200, so the buffer becomes 71,680;
			// a 500,000-byte book gives chunk 25,000 and keeps 51,200.
			int bufferSize = 50 * 1024;
			int chunk = (int)(size / 20L);
			if (chunk > bufferSize) {
				bufferSize += 20 * 1024;
			}

			try {
				stream = NetworkUtils.openStream(this.context, url);

				// Formats are compared exactly, so any other spelling falls to the error branch
				// and returns before scheduleFinish.
				if (this.book.getFormat().equals("epub")) {
					err = this.decryptAndCopyBook(file, stream, encKey, size, bufferSize);
				} else if(this.book.getFormat().equals("pdf")) {
					err = this.copyPlainBook(file, stream, size, bufferSize);
				} else {
					err = new ReaderException("Not a valid book format: " + this.book.getFormat());
					return err;
				}
			} catch (Exception ex) {
				// abortDownload deletes the temp file and sets cancelled, so the finisher later
				// takes its cancel path; the report is sent even when the error was dropped.
				err = abortDownload(file, ex);
				BookErrorReporter.report(this.context, this.book, new ReaderException(String.format("Exception while trying to download Book with ISBN %s from URL: %s", new Object[]{this.book.getIsbn(), url}), ex), false);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception closeError) {
						if (!this.cancelled) {
							throw new ReaderException(closeError);
						}
					}
				}
			}
		}

		// Also reached when cancelled before starting, with file still null.
		scheduleFinish(file);
		return err;
	}

	/**
	 * Null if the task was already cancelled, the exception otherwise; either way the task becomes
	 * cancelled and the partial file is removed.
	 */
	private Exception abortDownload(File file, Exception err) {
		if (this.cancelled) {
			err = null;
		}

		this.cancelled = true;
		if (file.exists()) {
			file.delete();
		}

		return err;
	}

	private Exception copyPlainBook(File file, InputStream stream, long size, int bufferSize) {
		Exception result = null;

		try {
			int length;
			byte[] data = new byte[bufferSize];
			try (FileOutputStream fos = new FileOutputStream(file)) {
				int total;
				// Reads a block, stops on end of stream or cancellation, and reports progress
				// after each write; a block read just as cancellation is seen is not written.
				for (total = 0; (length = stream.read(data)) != -1 && !this.cancelled; this.reportProgress(size, total)) {
					fos.write(data, 0, length);
					fos.flush();
					total += length;
				}
			}
		} catch (Exception ex) {
			result = abortDownload(file, ex);
		}

		return result;
	}

	private Exception decryptAndCopyBook(File file, InputStream is, String encKey, long size, int bufferSize) {
		Exception resultErr = null;
		Thread thread = null;
		// Shared with the unzip thread; set in the finally block after the writer is closed,
		// letting that thread leave its wait loop.
		boolean[] doneFlag = new boolean[]{false};
		PipedOutputStream outputStream = null;
		PipedInputStream inputStream = null;

		try {
			Cipher cipher = null;
			// With no key the bytes pass through unchanged; otherwise the AES key is the result of
			// RsaDecryptor.decryptRsa on encKey.
			if(encKey != null) {
				byte[] aesKey = RsaDecryptor.decryptRsa(encKey);
				SecretKeySpec aesKeyObj = new SecretKeySpec(aesKey, "AES");
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", ChannelConfig.getProvider());
				cipher.init(Cipher.DECRYPT_MODE, aesKeyObj);
			}

			// Writes block once the unzip thread is bufferSize bytes behind.
			inputStream = new PipedInputStream(bufferSize);
			outputStream = new PipedOutputStream(inputStream);
			thread = this.startUnzipThread(inputStream, file, doneFlag, bufferSize, this.book.getIsbn());

			byte[] data = new byte[bufferSize];
			long total = 0L;
			int read = is.read(data);

			while(read != -1 && !this.cancelled) {
				this.writeChunk(outputStream, data, read, cipher);
				total += read;
				// Progress counts downloaded bytes against size from the download info.
				this.reportProgress(size, total);
				read = is.read(data);
			}

			// Skipped on cancel, since the data is incomplete then.
			if(!this.cancelled) {
				this.finishCipher(outputStream, cipher);
			}
		} catch (Exception ex) {
			resultErr = abortDownload(file, ex);
		} finally {
			// Closing the writer gives the reader end-of-stream, so the unzip thread's drain loop
			// can finish.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception closeError) {
					if (!this.cancelled) {
						throw new ReaderException(closeError);
					}
				}
			}
			// On cancel the reader side is closed before the join, so reads in the unzip thread
			// fail instead of waiting.
			if(inputStream != null && this.cancelled) {
				try {
					inputStream.close();
				} catch (Exception e) {
					;
				}
			}

			// Setting the flag ends the thread's sleep loop, and the join makes the output file
			// complete before this method returns.
			if(thread != null) {
				doneFlag[0] = true;
				try {
					thread.join();
				} catch (Exception joinError) {
					if (!this.cancelled) {
						throw new ReaderException(joinError);
					}
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception closeError) {
					if (!this.cancelled) {
						throw new ReaderException(closeError);
					}
				}
			}

			if(is != null) {
				try {
					is.close();
				} catch (Exception closeError) {
					if (!this.cancelled) {
						throw new ReaderException(closeError);
					}
				}
			}
		}

		return resultErr;
	}

	private void scheduleFinish(File outputFile) {
		this.finishAction = new DownloadFinisher(this, outputFile);
	}

	private void reportProgress(long total, long current) {
		this.publishProgress(new Runnable[]{new DownloadProgressUpdater(this, current, total)});
	}

	/**
	 * cipher.update returns null when input is too short to yield a block; those bytes are held
	 * until later input or doFinal.
	 */
	private void writeChunk(PipedOutputStream outStream, byte[] data, int length, Cipher cipher) throws IOException {
		if(cipher != null) {
			byte[] decryptedData = cipher.update(data, 0, length);
			if(decryptedData != null) {
				outStream.write(decryptedData);
			}
		} else {
			outStream.write(data, 0, length);
		}
	}

	private void finishCipher(PipedOutputStream outStream, Cipher cipher) throws IOException, BadPaddingException, IllegalBlockSizeException {
		if(cipher != null) {
			byte[] decryptedData = cipher.doFinal();
			if(decryptedData != null) {
				outStream.write(decryptedData);
			}
		}
	}

	private Thread startUnzipThread(PipedInputStream zis, File outFile, boolean[] doneFlag, int bufferSize, String isbn) {
		Thread thread = new DecryptPipeThread(this, zis, outFile, bufferSize, isbn, doneFlag);
		thread.start();
		return thread;
	}

	/**
	 * Runs on the DecryptPipeThread. Each entry of the incoming zip is rewritten to outFile
	 * uncompressed, with MetadataZipArchive choosing encryption by metadata or META-INF kind and
	 * size, then metadata is appended based on which kinds appeared. Errors become ReaderException
	 * unless cancelled.
	 */
	void unzipEntries(ZipInputStream zis, File outFile, int bufferSize, String isbn) {
		boolean emptyInput = true;
		Cipher encryptCipher = ChannelConfig.createCipher(Cipher.ENCRYPT_MODE);
		ZipOutputStream zos = null;

		try {
			zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFile), bufferSize));
			zos.setLevel(Deflater.NO_COMPRESSION);

			ZipEntry e;
			boolean foundMetadataEntry = false;
			boolean foundMetaInfEntry = false;
			byte[] buffer = new byte[bufferSize];

			int read;
			while((e = zis.getNextEntry()) != null && !this.cancelled) {
				emptyInput = false;
				String entryName = e.getName();
				// May be -1 when the local header gives no size; passed on unchanged.
				long entrySize = e.getSize();
				boolean isMetaDataZip = StreamUtils.isMetadataEntry(entryName);
				boolean isMetaInfZip = StreamUtils.isMetaInfEntry(entryName);

				if(isMetaDataZip) {
					foundMetadataEntry = true;
				}

				if(isMetaInfZip) {
					foundMetaInfEntry = true;
				}

				int encryptionMethod = MetadataZipArchive.selectEncryption(isMetaDataZip, isMetaInfZip, entrySize);
				ZipEntry enc = new ZipEntry(e.getName());
				MetadataZipArchive.writeEntryProperties(zos, enc, entrySize, encryptionMethod);
				zos.putNextEntry(enc);
				EncryptedOutputStream eos = MetadataZipArchive.createEncryptor(encryptionMethod, zos, encryptCipher, entrySize);

				while((read = zis.read(buffer, 0, buffer.length)) != -1 && !this.cancelled) {
					eos.append(buffer, 0, read);
				}

				if(!this.cancelled) {
					eos.finish();
				}

				// Runs even on cancel, before the break below.
				zos.closeEntry();

				if(this.cancelled) {
					break;
				}
			}

			// Also runs after a cancel break.
			MetadataZipArchive.writeMetadata(zos, foundMetadataEntry, foundMetaInfEntry);
		} catch (Exception ex) {
			if (!this.cancelled) {
				throw new ReaderException("Input book ISBN: " + isbn, ex);
			}
		} finally {
			if (zos != null) {
				try {
					zos.close();
					// No entries, including input that is not a zip, counts as failure: the task
					// is cancelled, the listener told, and the throw is caught just below,
					// reported and, since cancelled is now true, not rethrown.
					if (emptyInput && !this.cancelled) {
						this.cancelled = true;
						if(listener != null) {
							listener.onUnzipFailed(isbn);
						}
						throw new ReaderException("Exception while unzipping a decrypted eBook or input ZIP is empty -> ISBN: " + isbn);
					}
				} catch (Exception closeError) {
					BookErrorReporter.report(this.context, this.book, closeError, false);
					if (!this.cancelled) {
						throw new ReaderException(closeError);
					}

					closeError.printStackTrace();
				}
			}

			// Closing the zip reader also closes the pipe's reader side.
			if(this.cancelled) {
				try {
					zis.close();
				} catch (Exception ex) {

				}
			}
		}

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Runs before error reporting, so the content file is set or the partial file removed
		// first.
		if(finishAction != null) {
			finishAction.run();
		}

		if (result instanceof Exception) {
			reportFailure((Exception)result);
		}

		LibraryManager.getInstance().getDownloads().unregister(this);

		// A "BookFiled" error body marks the book filed after the error was reported above.
		if (result instanceof ServerErrorException && "BookFiled".equals(((ServerErrorException)result).getBody())) {
			this.book.setFiled(true);
			this.book.updateFiledState(this.context);
		}

		if(context != null) {
			DialogUtils.notifyDownloadEnded(context, book);
		}

		LibraryManager.getInstance().getDownloads().unregister(this);
	}

	protected void reportFailure(Exception error) {
		// Only the prompt callback runs here; no error dialog is shown.
		if ((error instanceof ServerErrorException) && ("UserNotFound".equals(((ServerErrorException)error).getBody()))) {
			if(listener != null) {
				listener.onUserNotFoundPrompt();
			}
		} else {
            DialogUtils.showError(context, error, null);
		}
	}

	@Override
	protected void onCancelled(Object result) {
		// Only unregisters; the finisher and error reporting of onPostExecute do not run on this
		// path.
		super.onCancelled(result);

		LibraryManager.getInstance().getDownloads().unregister(this);
	}

	public Book getBook() {
		return this.book;
	}
}
