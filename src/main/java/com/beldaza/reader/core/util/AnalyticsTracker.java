/*
 * Static helpers over the app's analytics Tracker. Screen views and events go to the tracker that
 * config supplies for APP_TRACKER, while a purchase goes to the tracker passed in, as a
 * transaction hit followed by one item hit.
 */
package com.beldaza.reader.core.util;

import android.content.Context;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.TrackerType;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the app's screen views, events and purchases to its analytics tracker.
 */
public class AnalyticsTracker {

    /**
     * screen is a string resource id, resolved through the context before sending.
     */
    public static void trackScreen(Context context, AppConfig config, int screen) {
        trackScreen(context, config, context.getString(screen));
    }

    public static void trackScreen(Context context, AppConfig config, String screen) {
        Tracker tracker = config.getTracker(context, TrackerType.APP_TRACKER);
        // The screen name stays set on the tracker, so it also applies to later hits sent through
        // it.
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Int arguments are string resource ids; the overload below resolves its label the same way.
     */
    public static void trackEvent(Context context, AppConfig config, int category, int action, String label) {
        trackEvent(context, config, context.getString(category), context.getString(action), label);
    }

    public static void trackEvent(Context context, AppConfig config, int category, int action, int label) {
        trackEvent(context, config, category, action, context.getString(label));
    }

    public static void trackEvent(Context context, AppConfig config, String category, String action, String label) {
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
        // A null label leaves the event without one.
        if (label != null) {
            event.setLabel(label);
        }
        config.getTracker(context, TrackerType.APP_TRACKER).send(event.build());
    }

    /**
     * A purchase: the transaction, then its one item, on the given tracker.
     */
    public static void trackTransaction(Context context, Tracker tracker, AppConfig config, double revenue, int tax,
                                        int shipping, String currency, String title, String sku, String category,
                                        double price, int quantity) {
        // The SKU plus the current milliseconds ties the item hit to its transaction; sku 123 at
        // time 1000 gives 123-1000.
        String transactionId = sku + "-" + System.currentTimeMillis();
        tracker.send(new HitBuilders.TransactionBuilder().setTransactionId(transactionId).setRevenue(revenue)
                .setTax(tax).setShipping(shipping).setCurrencyCode(currency).build());
        tracker.send(new HitBuilders.ItemBuilder().setTransactionId(transactionId).setName(title).setSku(sku)
                .setCategory(category).setPrice(price).setQuantity(quantity).setCurrencyCode(currency).build());
    }
}
