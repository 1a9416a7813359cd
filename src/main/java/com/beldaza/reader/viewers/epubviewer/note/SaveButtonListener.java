/*
 * Handles the save button. It reads the text typed into the dialog's edit field, saves it onto the
 * activity's current note if one exists, and then dismisses the dialog.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.content.DialogInterface;

import com.beldaza.reader.core.session.NoteAnnotation;

class SaveButtonListener implements DialogInterface.OnClickListener {

	final NoteDialog noteDialog;
	
	SaveButtonListener (NoteDialog noteDialog) {
		this.noteDialog = noteDialog;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		
		String text =
			noteDialog.contentEditText.getText().toString();
		
		NoteAnnotation noteAnnotation =
			noteDialog.getEpubActivity().getCurrentNote();
		
		if (noteAnnotation != null) {
			noteAnnotation.save (text);
		}
		
		noteDialog.dismiss();
	}
}
