/*
 * Chooses the viewer activity for a book and returns an Intent for it without starting it. The
 * book is prepared first. An EPUB maps to the EPUB viewer, and a PDF maps to the PDF viewer when
 * PDF is supported. Any other case shows an error dialog, reports the error and returns null. A
 * successful choice is logged as an analytics event labelled with the title and the author.
 */
package com.beldaza.reader.launcher;

import android.content.Context;
import android.content.Intent;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.BookErrorReporter;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.pdfviewer.activities.PDFViewerActivity;

public class BookOpener {

	public static Intent openBook(Context context, Book book){

		// A null book throws at once, before prepare is called.
		if(book == null){
			throw new NullPointerException("Tried to open a null book.");
		}

		String error_message = null;
		Intent bookIntent = null;
		Intent result = null;

        // Prepare the book before choosing a viewer for it
        book.prepare(context);

        // EPUB is checked first, so a book that reports both formats opens as EPUB.
        if(book.isEpub()) {
			// epub format
			bookIntent = new Intent(context, EpubActivity.class);
		}else if(book.isPdf()){
			if(LibraryManager.isPdfSupported(context)){
				//pdf format allowed
				bookIntent = new Intent(context, PDFViewerActivity.class);
			}else{
				//pdf format NOT allowed
				error_message = String.format(context.getString(StringResources.fragment_library_pdf_not_supported), context.getString(StringResources.app_name));
			}
		}else{//Unrecognized format
			error_message = context.getString(StringResources.fragment_library_format_not_supported);
		}
		
		
		
		// Every branch above sets either an intent or a message, so when bookIntent is null a
		// message is always present.
		if(bookIntent == null){
			
			if(error_message != null){
                DialogUtils.showMessage(context, error_message);
                BookErrorReporter.report(context, book, new ReaderException(error_message), false);
			}
			
		}else{
			
			result = bookIntent;
			
		}
		
		if(result != null){
			// Track the opened book
			String label = book.getTitle() + " |-| " + book.getAuthor();
			// Label example: title "A" and author "B" give "A |-| B".
			AnalyticsTracker.trackEvent(
                    context,
					AppConfig.getInstance(context),
					StringResources.analytics_event_library,
					StringResources.analytics_event_library_open_book,
					label
			);
		}
		
		return result;
	}

}
