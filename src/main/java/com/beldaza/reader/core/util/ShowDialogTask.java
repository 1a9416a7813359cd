/*
 * A Runnable that shows a dialog from a prepared AlertDialog.Builder and applies its
 * cancel-on-touch-outside setting.
 */
package com.beldaza.reader.core.util;

import android.app.AlertDialog;

/**
 * Shows a dialog built by the given builder.
 */
final class ShowDialogTask implements Runnable {
    final AlertDialog.Builder dialogBuilder;
    final boolean cancelableOnTouchOutside;
    
    ShowDialogTask(AlertDialog.Builder dialogBuilder, boolean cancelableOnTouchOutside) {
        this.dialogBuilder = dialogBuilder;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }
    
    /**
     * Shows the dialog with the given builder and sets its cancel on touch
     * outside property.
     */
    @Override
    public void run() {
        // show creates a new dialog on every run, so running the task twice shows two dialogs. The
        // outside-touch flag is set on the dialog just shown.
        AlertDialog dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }
}
