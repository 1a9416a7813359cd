/*
 * Watches the feedback field's text and keeps the dialog's OK button enabled exactly while the
 * field is non-empty. Only afterTextChanged acts.
 */
package com.beldaza.reader.components;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the feedback dialog's OK button only while the feedback holds text.
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackDialog dialog;

    FeedbackTextWatcher(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The button is read from the dialog on each change and may not exist yet, before the
        // dialog has been shown; then nothing is done.
        if (dialog.okButton != null) {
            dialog.okButton.setEnabled(text.length() > 0);
        }
    }
}
