/*
 * Any button of the expired-subscription dialog finishes the reader activity. Which button was
 * pressed does not matter, and the dialog itself is not touched.
 */
package com.beldaza.reader.core.act.epubr;

import android.content.DialogInterface;

/**
 * The expired-subscription message's button: the reader closes, back to the main screen.
 */
class SubscriptionExpiredListener implements DialogInterface.OnClickListener {
    final EpubReaderActivity activity;

    SubscriptionExpiredListener(EpubReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
