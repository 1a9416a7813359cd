/*
 * Runnable that showCallbackDialog posts to the UI thread to show the activity's dialogId dialog
 * with the given bundle.
 */
package com.beldaza.reader.core.act.epubr;

import android.os.Bundle;

class DialogTask implements Runnable {

	final EpubReaderActivity activity;
    final Bundle bundle;
    
	DialogTask(EpubReaderActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	public void run() {
        activity.showDialog(EpubReaderActivity.dialogId, bundle);
    }
}
