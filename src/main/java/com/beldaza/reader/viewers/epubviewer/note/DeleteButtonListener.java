/*
 * Handles the neutral delete button. It deletes the activity's current note, if there is one,
 * whether or not it was saved, and then dismisses the dialog.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.content.DialogInterface;

import com.beldaza.reader.core.session.NoteAnnotation;

class DeleteButtonListener implements DialogInterface.OnClickListener {

	final NoteDialog noteDialog;
	
	DeleteButtonListener (NoteDialog noteDialog) {
		this.noteDialog = noteDialog;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		
		NoteAnnotation noteAnnotation = noteDialog.getEpubActivity().getCurrentNote();
		
		if (noteAnnotation != null) {
			noteAnnotation.delete();
		}
		
		noteDialog.dismiss();
	}
}
