package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * The Class UnlinkConfirmRunnable.
 */
class UnlinkConfirmRunnable implements Runnable {

    final UnlinkClickListener listener;

    /**
     * Instantiates a new unlink confirm runnable.
     * 
     * @param listener the outer UnlinkClickListener
     */
    UnlinkConfirmRunnable(UnlinkClickListener listener) {
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Intent editedIntent = new Intent();
        // The caller reads this key and value; both strings must match what it checks.
        editedIntent.putExtra("settingsResult", "settingsActionUnlink");
        editedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The result is set before finish so it reaches the calling activity.
        listener.activity.setResult(Activity.RESULT_OK, editedIntent);
        listener.activity.finish();
    }
}
