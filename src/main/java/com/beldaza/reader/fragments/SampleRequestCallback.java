/*
 * Handles the result of a sample request started by StoreFragment.onSampleRequested. On success it
 * shows a progress dialog and, if a host listener exists, schedules OpenSampleRunnable to run
 * after the host's post-purchase step. A network failure shows a short toast. Known error types
 * get either the already-purchased toast or an IP-restriction dialog plus an analytics event.
 */
package com.beldaza.reader.fragments;

import android.widget.Toast;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.store.payment.BookPurchaseTask;
import com.beldaza.reader.core.task.store.payment.SampleRequestListener;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;

class SampleRequestCallback implements SampleRequestListener {

	final StoreFragment fragment;

	final Book book;

	SampleRequestCallback(StoreFragment fragment, Book book) {
		this.fragment = fragment;
		this.book = book;
	}

	@Override
	public void onSuccess() {
		// Show the progress dialog
		fragment.showProgressDialog();

		// The dialog stays up until OpenSampleRunnable runs after the host has finished its
		// post-purchase work.
		if (fragment.listener != null) {
			fragment.listener
					.runAfterPurchase(new OpenSampleRunnable(this));
		}
	}

	@Override
	public void onNetworkError() {
		// Only a toast is needed because no progress dialog was opened for the request.
		Toast.makeText(
				fragment.activity.getApplicationContext(),
				fragment.activity.getResources().getString(
						StringResources.error_no_network),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errorType) {
		// Error types other than these two are ignored.
		if (errorType.equals(BookPurchaseTask.ERROR_ALREADY_PURCHASED)) {
			fragment.showAlreadyPurchasedError();
		} else if (errorType.equals(BookPurchaseTask.ERROR_IP_NOT_ALLOWED)) {
			DialogUtils
					.showMessage(fragment.activity,
							StringResources.fragment_store_payment_process_ip_address_not_allowed_title,
							StringResources.fragment_store_payment_process_ip_address_not_allowed_message,
							StringResources.ok);
			int eventRes = StringResources.analytics_event_shop;
			// Logged under the regular shop event with the label "sample |-| " plus the book
			// title, for example "sample |-| Dune".
			AnalyticsTracker.trackEvent(fragment.activity,
					AppConfig.getInstance(fragment.activity),
					eventRes,
					StringResources.analytics_event_shop_ip_geoblocking,
					"sample |-| " + book.getTitle());
		}
	}
}
