/*
 * Shows an alert dialog for reading and editing the note attached to a selected text range in the
 * epub reader. onCreate hooks the cancel, delete and save buttons and the cancel and dismiss
 * events to small listener classes, each acting on the activity's current note, and then inflates
 * the layout. populate must be called after the dialog is created, because it uses the views and
 * buttons found there to fill in the range text and the note body. The existingNote flag that
 * populate sets tells the cancel paths whether an unsaved note should be deleted.
 */
package com.beldaza.reader.viewers.epubviewer.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.session.NoteAnnotation;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.viewers.epubviewer.ColorResources;
import com.beldaza.reader.viewers.epubviewer.IdResources;
import com.beldaza.reader.viewers.epubviewer.LayoutResources;
import com.beldaza.reader.viewers.epubviewer.StringResources;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;

public class NoteDialog extends AlertDialog {

	/** The activity. */
	private Activity activity;

	/** The text in range. */
	private TextView rangeTextView;

	/** The edit text content. */
	EditText contentEditText;
	
	/** True if the note is not new*/
	boolean existingNote = false;

	/**
	 * Instantiates a new note dialog.
	 *
	 * @param act the activity (supports null)
	 */
	public NoteDialog(Context act) {
		super(act);
		
		Activity activity;
		
		// A context that is not an Activity leaves the activity field null, and getEpubActivity
		// then returns null.
		if (act instanceof Activity) {
			activity = (Activity)act;
		} else {
			activity = null;
		}

		if (activity != null) {
			this.activity = activity;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate (Bundle savedInstanceState) {
		
		setTitle (StringResources.note);
		
		setButton (Dialog.BUTTON_NEGATIVE, 
			getContext().getString (StringResources.cancel), 
			new CancelButtonListener (this));
		
		setButton (Dialog.BUTTON_NEUTRAL, 
			getContext().getString (StringResources.delete_action), 
			new DeleteButtonListener (this));
		
		setButton (Dialog.BUTTON_POSITIVE, 
			getContext().getString (StringResources.save_action), 
			new SaveButtonListener (this));
		
		setOnCancelListener (
			new CancelEventListener (this));
		
		setOnDismissListener (
			new DismissEventListener (this));
		
		LayoutInflater factory =
			(LayoutInflater)getContext().getSystemService (
				Context.LAYOUT_INFLATER_SERVICE);
		
		View dialogView = factory.inflate (LayoutResources.note_dialog, null);
		
		setView (dialogView);
		
		// The buttons and view are registered before super.onCreate so the alert layout is built
		// with them; the findViewById calls below need that layout to exist.
		super.onCreate (savedInstanceState);
		
		rangeTextView = (TextView)findViewById (IdResources.note_dialog_text_in_range_text_view);
		
		contentEditText = (EditText)findViewById (IdResources.note_dialog_content_edit_text);
	}
	
	/**
	 * Fills the dialog with the current note.
	 */
	public void populate() {
		
		NoteAnnotation noteAnnotation = getEpubActivity().getCurrentNote();
		
		// With no note or no range, nothing is filled in, but the screen is still recorded below.
		if (noteAnnotation != null && noteAnnotation.getRange() != null) {
			
			String rangeText = noteAnnotation.getRange().getText();
			
			rangeTextView.setText (rangeText);
			
			String contentText = noteAnnotation.getNoteText();
			
			// A note with no stored text starts from its default text.
			if (contentText == null) {
				contentText = noteAnnotation.getDefaultText();
			}
			
			existingNote = noteAnnotation.isSaved();
			
			// Show the delete button only for already saved notes
			if (noteAnnotation.isSaved ()) {
				getButton (Dialog.BUTTON_NEUTRAL).setVisibility (View.VISIBLE);
			} else {
				getButton (Dialog.BUTTON_NEUTRAL).setVisibility (View.GONE);
			}
			
			// A saved note with empty text gets the highlight colour; any other note gets the note
			// colour. For example, a saved note with text "" gets the highlight background.
			if (existingNote && (contentText == null || contentText.length() < 1)) {
				rangeTextView.setBackgroundColor (
					getContext().getResources().getColor (ColorResources.epub_highlight_color));
			} else {
				rangeTextView.setBackgroundColor (
					getContext().getResources().getColor (ColorResources.epub_note_color));
			}
			
			contentEditText.setText (contentText);
			contentEditText.setOnFocusChangeListener (
				new OnFocusChangeListener () {
					
					@Override
					public void onFocusChange (View editText, boolean hasFocus) {
						
						if (hasFocus) {
							// Once the note body gains focus, the window asks for the soft
							// keyboard to stay visible.
							getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						}
				}});
		}
		
		// Records the edit-note screen with the analytics tracker each time populate runs.
		AnalyticsTracker.trackScreen(
				getEpubActivity(), 
				AppConfig.getInstance(getEpubActivity()),
				StringResources.analytics_screen_reader_epub_edit_note);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		
		if (getEpubActivity() != null){
			// When the dialog stops, analytics switches back to the reader's main screen, using
			// the fixed-layout variant for fixed-layout books.
			int screenRes = StringResources.analytics_screen_reader_epub_main;

			if (getEpubActivity().getBook().isFixedLayout()) {
				screenRes = StringResources.analytics_screen_reader_fixedlayout_main;
			} 
			
			AnalyticsTracker.trackScreen(getEpubActivity(),
					AppConfig.getInstance(getEpubActivity()), screenRes);
			
		}
		
	}

	/**
	 * Gets the epub activity.
	 *
	 * @return the epub activity
	 */
	final EpubActivity getEpubActivity() {
		// Returns null unless the stored activity is an EpubActivity.
		return activity instanceof EpubActivity ? (EpubActivity)activity : null;
	}
}
