/*
 * Base for download tasks whose only failure handling is an error dialog when the background
 * result is an Exception.
 */
package com.beldaza.reader.core.task;

import android.content.Context;

import com.beldaza.reader.core.util.DialogUtils;

public abstract class ErrorReportingTask extends DownloadTask {

	private final Context context;

	public ErrorReportingTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (result instanceof Exception) {
			reportError((Exception)result);
		}
	}

	/**
	 * Subclasses may override this to handle errors another way.
	 */
	protected void reportError(Exception error) {
        DialogUtils.showError(context, error, null);
	}

}
