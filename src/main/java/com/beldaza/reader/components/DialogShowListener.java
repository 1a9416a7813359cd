/*
 * The feedback dialog's positive button exists only once the dialog is shown, so it is fetched
 * here, kept in okButton and disabled.
 */
package com.beldaza.reader.components;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener{
	
	final FeedbackDialog dialog;

	DialogShowListener(FeedbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		dialog.okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		dialog.okButton.setEnabled(false);
		
	}
}
