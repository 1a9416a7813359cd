/*
 * Fetches a URL as a task built with the given context, then passes the received URL to the
 * subscription activity through loadSubscriptionUrl.
 */
package com.beldaza.reader.activities;

import android.content.Context;

import com.beldaza.reader.core.api.tasks.books.UrlFetchTask;

class BuyPremiumWebCallback extends UrlFetchTask {

    final BuyPremiumSubscriptionActivity activity;

    BuyPremiumWebCallback(BuyPremiumSubscriptionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onUrlReceived(String responseUrl)
    {
        activity.loadSubscriptionUrl(responseUrl);
    }
}
