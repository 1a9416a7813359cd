/*
 * Carries the purchase arguments through the asynchronous purchase check. On success the fragment
 * shows the payment screen with the returned session; on error it only closes the progress dialog.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.task.store.payment.PurchaseCheckListener;

class PurchaseCheckCallback implements PurchaseCheckListener {

	final StoreFragment fragment;

	/**
	 * When true, showPurchaseDetails makes the payment screen pop back to
	 * book_details_transaction_tag.
	 */
	final boolean fromBuy;

	final Book book;

	final PaymentCard creditCard;

	PurchaseCheckCallback(StoreFragment fragment, boolean fromBuy, Book book,
			PaymentCard creditCard) {
		this.fragment = fragment;
		this.fromBuy = fromBuy;
		this.book = book;
		this.creditCard = creditCard;
	}

	@Override
	public void onPurchaseChecked(PaymentSession paymentSession) {
		fragment.showPurchaseDetails(paymentSession, fromBuy, book, creditCard);
	}

	@Override
	public void onError(String error) {
		fragment.dismissProgressDialog(false);
	}
}
