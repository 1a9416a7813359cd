/*
 * Base for account tasks that can show a progress dialog when built and hide it when the result
 * arrives. Any Exception result goes either to the listener's user-not-found callback or to an
 * error dialog followed by the listener's error callback.
 */
package com.beldaza.reader.core.task;

import android.content.Context;

import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.ServerErrorException;

public abstract class AccountTask extends DownloadTask {

    protected Context context;
    protected AccountTaskListener listener;

    public AccountTask(Context context, boolean showProgress, AccountTaskListener listener) {
        this.context = context;
        this.listener = listener;
        if (showProgress) {
            DialogUtils.showProgress(context);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Runs for every result, including success, so a dialog opened by the constructor is
        // closed before any error handling.
        DialogUtils.hideProgress(context);

        if (result instanceof Exception) {
            handleError((Exception) result);
        }
    }

    protected void handleError(Exception error) {
        // Only a server error whose body is exactly "UserNotFound" skips the error dialog.
        if ((error instanceof ServerErrorException) && ("UserNotFound".equals(((ServerErrorException) error).getBody()))) {
            if (listener != null) {
                listener.onUserNotFound();
            }
        }
        else {
            DialogUtils.showError(context, error, null);
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
