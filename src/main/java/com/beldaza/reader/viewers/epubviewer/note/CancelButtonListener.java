/*
 * Handles the dialog's cancel button. If the note being edited was never saved, the activity's
 * current note is deleted and the dialog dismissed, so the placeholder note is dropped; a saved
 * note stays as it is.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.content.DialogInterface;

import com.beldaza.reader.core.session.NoteAnnotation;

class CancelButtonListener implements DialogInterface.OnClickListener {

	final NoteDialog noteDialog;
	
	CancelButtonListener (NoteDialog noteDialog) {
		this.noteDialog = noteDialog;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		
		if (!noteDialog.existingNote) {
			NoteAnnotation noteAnnotation = noteDialog.getEpubActivity().getCurrentNote();
			
			if (noteAnnotation != null) {
				noteAnnotation.delete();
			}
			
			noteDialog.dismiss();
		}
	}
}
