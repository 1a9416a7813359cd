/*
 * Alert dialog that collects free-text feedback from the user. onCreate sets the title, the
 * inflated input layout, both buttons and the listeners before it calls super.onCreate, so they
 * are in place when the dialog builds its content. The show listener disables OK when the dialog
 * is displayed. A text watcher on the input receives this dialog, so it can reach okButton.
 */
package com.beldaza.reader.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;

public class FeedbackDialog extends AlertDialog {
	
	/**
	 * Set only when the given context is an Activity; otherwise it stays null.
	 */
	private Activity activity;
	
	Context context;
	
	/**
	 * Assigned by DialogShowListener once the dialog is shown, and null before that.
	 */
	Button okButton;
	EditText feedbackInput;

	public FeedbackDialog(Context context) {
		super(context);
		this.context = context;
        Activity owner = null;

        if(context instanceof Activity){
            owner = (Activity)context;
        }


        if(owner != null){
            this.activity = owner;
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		this.setTitle(StringResources.dialog_mail_user_feedback_title);
		this.setCancelable(true);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent.
		final View layout = inflater.inflate(LayoutIds.dialog_review, null);
		
		feedbackInput = (EditText) layout.findViewById(ViewIds.dialog_review_user_text);
		
		this.setView(layout);
		
		this.setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(StringResources.ok), new FeedbackSubmitListener(this));
		this.setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(StringResources.cancel), new DialogCancelListener(this));
		this.setOnShowListener(new DialogShowListener(this));
		
		this.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
	
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
