/*
 * A dialog click handler that runs an optional action and then dismisses the dialog, whichever
 * button was pressed.
 */
package com.beldaza.reader.core.util;

import android.content.DialogInterface;

/**
 * Runs the given action, if any, and dismisses the dialog when clicked.
 */
final class RunnableClickListener implements DialogInterface.OnClickListener {
    final Runnable action;
    
    RunnableClickListener(Runnable action) {
        this.action = action;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action runs before dismiss, while the dialog is still showing.
        if (action != null) {
            action.run();
        }
        dialog.dismiss();
    }
}
