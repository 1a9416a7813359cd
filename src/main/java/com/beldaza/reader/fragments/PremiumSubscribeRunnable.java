/*
 * Confirm action of the premium-required dialog from StoreFragment.onBuyRequested, which opens the
 * subscription screen for a result.
 */
package com.beldaza.reader.fragments;

import android.content.Intent;

import com.beldaza.reader.activities.ActivityKind;
import com.beldaza.reader.activities.BuyPremiumSubscriptionActivity;

class PremiumSubscribeRunnable implements Runnable {

	final StoreFragment fragment;

	PremiumSubscribeRunnable(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent(fragment.activity,
				BuyPremiumSubscriptionActivity.class);
		// StoreFragment.onActivityResult matches this request code and runs the post-purchase step
		// when subscription_complete is set.
		fragment.startActivityForResult(intent, ActivityKind.SHOP.ordinal());
	}
}
