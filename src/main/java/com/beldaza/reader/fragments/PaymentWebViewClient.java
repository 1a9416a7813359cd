package com.beldaza.reader.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * This client listens to what is happening in the web view.
 */
class PaymentWebViewClient extends WebViewClient {

	/** The Fragment that encloses it. */
	final ConfigurePaymentFragment fragment;
	
	PaymentWebViewClient(ConfigurePaymentFragment parent) {
		super();
		// Keeps the fragment, not its listener, so listener and book are read fresh on each
		// navigation.
		this.fragment = parent;
	}

	/*
	 * (non-Javadoc) Intercept the url and report the result to the listener
	 * depending on its content.
	 *
	 * @see
	 * android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.
	 * WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Markers are checked in this order and the first match wins. A matched URL returns true,
		// so the WebView never loads it, even with no listener.
		if (url.contains("authResult=CANCELLED")) {
			// User has cancelled the process.
			if (this.fragment.listener != null)
				this.fragment.listener.onPaymentResult(
						PaymentResultListener.CANCELLED,
						this.fragment.book);
		} else if (url.contains("authResult=TOKENSTORED")) {
			// Payment configuration has been successfully done.
			if (this.fragment.listener != null)
				this.fragment.listener.onPaymentResult(
						PaymentResultListener.SUCCESSFULLY_CONFIGURED,
						this.fragment.book);
		} else if (url.contains("adyen-return")) {
			if (this.fragment.listener != null)
				this.fragment.listener.onPaymentResult(
						PaymentResultListener.INVALID_BEHAVIOR,
						this.fragment.book);
		} else if (url.contains("unknown-user")) {
			if (this.fragment.listener != null)
				this.fragment.listener.onPaymentResult(
						PaymentResultListener.UNKNOWN_USER,
						this.fragment.book);
		} else if (url.contains("invalid-params")) {
			if (this.fragment.listener != null)
				this.fragment.listener.onPaymentResult(
						PaymentResultListener.INVALID_PARAMS,
						this.fragment.book);
		} else {
			// Any other URL is loaded normally by the WebView.
			return false;
		}
		return true;
	}
}
