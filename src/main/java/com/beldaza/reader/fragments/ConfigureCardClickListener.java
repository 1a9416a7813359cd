/*
 * Passes the book on a PaymentProcessFragment to its listener for card setup, then records an
 * analytics event whose category depends on whether the fragment is selling the premium edition.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.util.AnalyticsTracker;

class ConfigureCardClickListener implements View.OnClickListener {
    final PaymentProcessFragment fragment;

    ConfigureCardClickListener(PaymentProcessFragment paymentProcessFragment) {
        this.fragment = paymentProcessFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.onConfigureCard(fragment.book);
        // Premium purchases are logged under the premium shop category and all others under the
        // plain shop category, with an empty label.
        int eventTitle = fragment.premium ? StringResources.analytics_event_premium_shop : StringResources.analytics_event_shop;
        AnalyticsTracker.trackEvent(fragment.activity, AppConfig.getInstance(fragment.activity),
                eventTitle, StringResources.analytics_event_shop_configure_credit_card,
                "");
    }
}
