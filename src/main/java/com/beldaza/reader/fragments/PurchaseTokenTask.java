/*
 * Requests a token for setting up a payment card. Once the token arrives, it opens the card
 * configuration screen in the store's main container, passing the token and the device serial as a
 * query string.
 */
package com.beldaza.reader.fragments;

import android.content.Context;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.store.payment.TokenRequestTask;
import com.beldaza.reader.core.util.FragmentTransactionUtil;

class PurchaseTokenTask extends TokenRequestTask {

	final StoreFragment fragment;

	final Book book;

	PurchaseTokenTask(StoreFragment fragment, Context context, Book book) {
		super(context);
		this.fragment = fragment;
		this.book = book;
	}

	@Override
	public void onTokenReceived(String token) {
		// Builds "token=<token>&serial=<serial>"; for example, token abc and serial S1 give
		// "token=abc&serial=S1".
		final String url = new StringBuilder().append("token=").append(token)
				.append("&serial=")
				.append(AppConfig.getInstance((Context) fragment.activity).getSerialNumber())
				.toString();

		ConfigurePaymentFragment configurePaymentFragment = ConfigurePaymentFragment
				.newInstance(url, book);

		// Uses the same 1 and true arguments as the store's other screen commits through this
		// helper.
		FragmentTransactionUtil.getInstance().commitFragment(fragment.activity,
				1,
				ViewIds.fragment_store_main_container,
				configurePaymentFragment, true, null);
	}
}
