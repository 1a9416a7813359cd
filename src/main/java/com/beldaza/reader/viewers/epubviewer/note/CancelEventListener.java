/*
 * Handles the dialog being cancelled, for example by the back key, in the same way as the cancel
 * button: a note that was never saved is deleted from the activity and the dialog is dismissed.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.content.DialogInterface;

import com.beldaza.reader.core.session.NoteAnnotation;

class CancelEventListener implements DialogInterface.OnCancelListener {

	final NoteDialog noteDialog;
	
	CancelEventListener (NoteDialog noteDialog) {
		this.noteDialog = noteDialog;
	}
	
	@Override
	public void onCancel (DialogInterface dialog) {
		
		if (!noteDialog.existingNote) {
			NoteAnnotation noteAnnotation = noteDialog.getEpubActivity().getCurrentNote();
			
			if (noteAnnotation != null) {
				noteAnnotation.delete();
			}
			
			noteDialog.dismiss();
		}
	}
}
