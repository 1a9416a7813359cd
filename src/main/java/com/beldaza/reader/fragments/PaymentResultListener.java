package com.beldaza.reader.fragments;

import com.beldaza.reader.core.model.Book;

/**
 * Listens to the result of a payment configuration procedure.
 */
public interface PaymentResultListener {

	/** Occurs when the user cancels the procedure. */
	public static final int CANCELLED = 20;

	/** Occurs when the credit card info is successfully configured. */
	public static final int SUCCESSFULLY_CONFIGURED = 10;

	/** Occurs when the page navigates to the adyen return address. */
	public static final int INVALID_BEHAVIOR = 30;

	/** The user is unknown. */
	public static final int UNKNOWN_USER = 40;

	/** One of the configured parameters is not valid. */
	public static final int INVALID_PARAMS = 50;

	/**
	 * Provides a response about the payment result.
	 *
	 * @param result
	 *            The result for the payment process, typically the credit card
	 *            configuration procedure.
	 * @param book
	 *            The book we tried to purchase.
	 */
	void onPaymentResult(int result, Book book);
}
