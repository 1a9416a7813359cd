/*
 * Sends the search field's current text to the activity's search. Both the search button and the
 * keyboard's action key read the field at the moment of the event.
 */
package com.beldaza.reader.viewers.baseviewer.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The search bar's search button, or the keyboard's search key: the viewer searches the terms
 * typed.
 */
class SearchSubmitListener implements View.OnClickListener, TextView.OnEditorActionListener {
    final BaseViewerActivity activity;
    final EditText query;

    SearchSubmitListener(BaseViewerActivity activity, EditText query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onClick(View view) {
        activity.search(query.getText().toString());
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.search(query.getText().toString());
        // The action is reported as handled for any action id, so the keyboard does no default
        // action of its own.
        return true;
    }
}
