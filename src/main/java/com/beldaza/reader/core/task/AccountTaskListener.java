/*
 * Callbacks through which account tasks report a missing user or another failure.
 */
package com.beldaza.reader.core.task;

public interface AccountTaskListener {
	void onUserNotFound();
	void onError();
}
