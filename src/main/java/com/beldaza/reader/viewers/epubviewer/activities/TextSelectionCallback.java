/*
 * Drives the action mode started for a text selection. Each chosen action builds a fresh note from
 * the held selection and then ends the mode.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.beldaza.reader.core.session.NoteAnnotation;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.viewers.epubviewer.IdResources;
import com.beldaza.reader.viewers.epubviewer.MenuResources;

/**
 * The actions on a selection of the text: highlight it, or write a note on it. Leaving the
 * actions drops the selection.
 */
class TextSelectionCallback implements ActionMode.Callback {
    final EpubActivity activity;
    final ViewSelection selection;

    TextSelectionCallback(EpubActivity activity, ViewSelection selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(MenuResources.epubr_menu_text_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed while preparing.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A new note is built on every click, so nothing is shared between actions.
        NoteAnnotation note = activity.newNote(selection);
        if (item.getItemId() == IdResources.epubr_menu_text_selection_highlight) {
            // Highlight saves at once with the note's default text. Any other item opens the note
            // dialog, where the note is written.
            note.save(note.getDefaultText());
        } else {
            activity.showCallbackDialog(note);
        }
        // Finishing the mode leads to onDestroyActionMode, which clears the selection after either
        // action.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.clearSelection();
    }
}
