/*
 * Handles the card lookup started by StoreFragment.buyBook. A loaded card is stored on the
 * fragment and used to start the purchase check; an error only closes the progress dialog.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.task.store.payment.PaymentCardListener;

class PaymentCardLoadListener implements PaymentCardListener {

	final StoreFragment fragment;

	final Book book;

	PaymentCardLoadListener(StoreFragment fragment, Book book) {
		this.fragment = fragment;
		this.book = book;
	}

	@Override
	public void onPaymentCardLoaded(PaymentCard card) {
		fragment.paymentCard = card;
		// fromBuy is false, so the payment screen opened later is not set to pop back.
		fragment.startPurchase(false, book, fragment.paymentCard);
	}

	@Override
	public void onError(String error) {
		fragment.dismissProgressDialog(false);
	}
}
