/*
 * After a session update, refreshes the fragments and initializes the session again. It then opens
 * the premium subscription only if the stored shop action is "shop_subscribe".
 */
package com.beldaza.reader.activities;

import android.os.Bundle;

import com.beldaza.reader.core.api.tasks.session.UpdateListener;

class MainAppSubscriptionListener implements UpdateListener {

    final MainAppActivity activity;
    final String shopAction;

    MainAppSubscriptionListener(MainAppActivity activity, String shopAction) {
        this.activity = activity;
        this.shopAction = shopAction;
    }

    @Override
    public void onUpdated() {
        activity.refreshFragments();
        activity.initSession((Bundle) null);

        // The literal's equals call already returns false for null; any other action does nothing
        // further.
        if (shopAction != null && "shop_subscribe".equals(shopAction)) {
            activity.openPremiumSubscription();
        }
    }
}
