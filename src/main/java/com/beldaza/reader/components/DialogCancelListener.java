/*
 * Handles the feedback dialog's cancel button by dismissing the dialog that was clicked, with
 * nothing else done.
 */
package com.beldaza.reader.components;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
	
	final FeedbackDialog dialog;

	DialogCancelListener(FeedbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		
	}
}
