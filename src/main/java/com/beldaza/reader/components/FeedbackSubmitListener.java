/*
 * OK-button handler for the feedback dialog. For a logged-in user it sends the typed text as an
 * analytics review event and shows a toast chosen by network state. In both cases it then
 * dismisses the dialog.
 */
package com.beldaza.reader.components;

import android.content.DialogInterface;
import android.widget.Toast;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.NetworkUtils;

class FeedbackSubmitListener implements DialogInterface.OnClickListener{
	
	final FeedbackDialog dialog;

	FeedbackSubmitListener(FeedbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// A user who is not logged in gets no event and no toast; the dialog only closes.
		if(UserSession.getInstance().isLoggedIn()){
			
			String text = dialog.feedbackInput.getText().toString();
			
			AnalyticsTracker.trackEvent(
                    dialog.context,
					AppConfig.getInstance(dialog.getContext()),
					StringResources.analytics_event_review,
					StringResources.analytics_event_review_message,
					text
			);
			
			int toast_text;
			// The message depends only on connectivity at the moment of the click.
			if(NetworkUtils.isNetworkConnected(dialog.context)){
				toast_text = StringResources.dialog_mail_user_feedback_email_sent_ok;
				
			}else{
				toast_text = StringResources.dialog_mail_user_feedback_email_sent_nok;
				
			}
			
			Toast.makeText(dialog.context, toast_text, Toast.LENGTH_LONG).show();
			
			
		}
		dialogInterface.dismiss();
		
	}
}
