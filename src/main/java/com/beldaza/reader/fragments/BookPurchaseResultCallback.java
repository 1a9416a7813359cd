/*
 * Receives the outcome of the new-PIN token request from StoreFragment.onPayWithNewPin and, on
 * success, hands the same PIN string on to the saved-PIN payment path.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

import org.json.JSONObject;

class BookPurchaseResultCallback implements com.beldaza.reader.core.task.store.payment.BookPurchaseTokenListener {

	final StoreFragment fragment;

	final Book book;

	final String pin;

	BookPurchaseResultCallback(StoreFragment fragment, Book book, String pin) {
		this.fragment = fragment;
		this.book = book;
		this.pin = pin;
	}

	@Override
	public void onSuccess(JSONObject data) {
		// Passing false also clears the shared showing flag. onPayWithSavedPin then opens a new
		// dialog for the purchase.
		fragment.dismissProgressDialog(false);
		fragment.onPayWithSavedPin(book, pin);
	}
}
