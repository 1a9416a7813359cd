/*
 * Tells the owning epub activity whenever the note dialog closes, whichever button or cancel path
 * led there.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.content.DialogInterface;

class DismissEventListener implements DialogInterface.OnDismissListener {

	final NoteDialog noteDialog;
	
	DismissEventListener (NoteDialog noteDialog) {
		this.noteDialog = noteDialog;
	}
	
	@Override
	public void onDismiss (DialogInterface dialog) {
		noteDialog.getEpubActivity().onNoteDialogDismissed();
	}
}
