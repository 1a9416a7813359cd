/*
 * Handles a dialog being cancelled. When the dialog is not dismissable, the activity is finished
 * first. The optional action runs next, and the dialog is dismissed last.
 */
package com.beldaza.reader.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Finishes the activity unless the dialog is dismissable, runs the cancel
 * action, if any, and dismisses the dialog.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final boolean dismissable;
    final Context context;
    final Runnable cancelAction;
    
    CancelListener(boolean dismissable, Context context, Runnable cancelAction) {
        this.dismissable = dismissable;
        this.context = context;
        this.cancelAction = cancelAction;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The context is cast to Activity only on this branch, so a non-dismissable listener needs
        // an Activity as its context.
        if (!dismissable) {
            ((Activity) context).finish();
        }
        if (cancelAction != null) {
            cancelAction.run();
        }
        dialog.dismiss();
    }
}
