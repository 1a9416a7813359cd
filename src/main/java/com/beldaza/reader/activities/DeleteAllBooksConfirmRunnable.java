/*
 * Runs once the user confirms deleting all books. It reaches the settings activity through the
 * click listener it holds and hands the decision back as an activity result.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * Confirmed "delete all books": ends the settings with the result that makes the main screen
 * delete the books' content on this device.
 */
class DeleteAllBooksConfirmRunnable implements Runnable {

    final DeleteAllBooksClickListener listener;

    DeleteAllBooksConfirmRunnable(DeleteAllBooksClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent result = new Intent();
        // The settingsResult key and the settingsActionRemoveAllBooks value are what the receiving
        // screen matches on, so both strings must agree with it.
        result.putExtra("settingsResult", "settingsActionRemoveAllBooks");
        // The result has to be set before finish, because Android delivers an activity's result
        // when the activity finishes.
        listener.activity.setResult(Activity.RESULT_OK, result);
        listener.activity.finish();
    }
}
