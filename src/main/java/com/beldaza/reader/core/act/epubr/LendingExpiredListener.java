/*
 * Handles a click on any button of the expired-loan dialog by finishing the reader activity. The
 * dialog and the button pressed are ignored.
 */
package com.beldaza.reader.core.act.epubr;

import android.content.DialogInterface;

/**
 * The expired-loan message's button: the reader closes, back to the main screen.
 */
class LendingExpiredListener implements DialogInterface.OnClickListener {
    final EpubReaderActivity activity;

    LendingExpiredListener(EpubReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
