/*
 * Receives the outcome of a purchase started from StoreFragment for one book. On success it
 * records analytics, marks the book as a subscription or a purchase, and hands a
 * PurchaseSuccessRunnable to the host through runAfterPurchase, which decides when the screen
 * refresh runs. On failure it closes the progress dialog, records the failure and maps the
 * PurchaseErrors code to a dialog, adding analytics for some codes.
 */
package com.beldaza.reader.fragments;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.net.store.PurchaseErrors;
import com.beldaza.reader.core.task.net.store.PurchaseListener;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;

import org.json.JSONObject;

class PurchaseCallback implements PurchaseListener {
    final Book book;
    final StoreFragment fragment;

    PurchaseCallback(StoreFragment storeFragment, Book book) {
        this.fragment = storeFragment;
        this.book = book;
    }

    @Override
    public void onPurchaseCompleted(boolean mIsUserSubscription, JSONObject paymentReceipt) {
        fragment.trackPurchase(book, true);
        // The purchase type is set on the same Book instance that PurchaseSuccessRunnable later
        // hands to the visible detail fragment.
        if (mIsUserSubscription) {
            book.setPurchaseType("subscription");
        } else {
            book.setPurchaseType("purchase");
        }
        // On success the progress dialog is dismissed only inside PurchaseSuccessRunnable, so it
        // closes once the host runs the runnable.
        if (fragment.listener != null) {
            fragment.listener.runAfterPurchase(new PurchaseSuccessRunnable(this));
        }
    }

    @Override
    public void onPurchaseFailed(String message) {

        // The progress dialog is closed before any error dialog below is shown.
        fragment.dismissProgressDialog(false);
        fragment.trackPurchase(book, false);

        // A code that matches none of the branches gets no dialog, only the dismissal and the
        // failure tracking above.
        if (message.equals(PurchaseErrors.WRONG_PIN)) {
            DialogUtils.showMessage(fragment.activity,
                    fragment.getString(StringResources.fragment_store_payment_process_wrong_pin_title),
                    fragment.getString(StringResources.fragment_store_payment_process_wrong_pin_message));

        } else if (message.equals(PurchaseErrors.ALREADY_PURCHASED)) {
            fragment.showAlreadyPurchasedError();

        } else if (message.equals(PurchaseErrors.PAYMENT_REFUSED)) {
            DialogUtils.showMessage(fragment.activity,
                    fragment.getString(StringResources.fragment_store_payment_process_payment_refused_title),
                    fragment.getString(StringResources.fragment_store_payment_process_payment_refused_message));

        } else if (message.equals(PurchaseErrors.SUBSCRIPTION_NOT_ALLOWED)) {
            // The host gets a null runnable here, so no PurchaseSuccessRunnable refresh is queued
            // for this error.
            if (fragment.listener != null) {
                fragment.listener.runAfterPurchase(null);
            }
            DialogUtils.showMessage(fragment.activity,
                    fragment.getString(StringResources.fragment_store_payment_process_subscription_operation_not_allowed_title),
                    fragment.getString(StringResources.fragment_store_payment_process_subscription_operation_not_allowed_message));
        } else if (message.equals(PurchaseErrors.IP_ADDRESS_NOT_ALLOWED)) {
            // This overload takes resource ids directly, including one for the button text.
            DialogUtils.showMessage(fragment.activity, StringResources.fragment_store_payment_process_ip_address_not_allowed_title,
                    fragment.isPremium
                            ? StringResources.fragment_store_payment_process_ip_address_not_allowed_premium_message
                            : StringResources.fragment_store_payment_process_ip_address_not_allowed_message,
                    StringResources.ok);
            int eventTitle = fragment.isPremium ? StringResources.analytics_event_premium_shop : StringResources.analytics_event_shop;
            // The label joins the store id of the edition being bought with the title, such as "id
            // |-| Title".
            String label = fragment.isPremium ? book.getPremiumStoreId() : book.getStoreId();
            AnalyticsTracker.trackEvent(fragment.activity, AppConfig.getInstance(fragment.activity),
                    eventTitle, StringResources.analytics_event_shop_ip_geoblocking,
                    label + " |-| " + book.getTitle());
        } else if (message.equals(PurchaseErrors.MAX_SUBSCRIPTIONS_REACHED)) {
            // This case is always logged under the premium shop category, whatever
            // fragment.isPremium is.
            DialogUtils.showMessage(fragment.activity, fragment.getString(StringResources.error_book_unfile_max_subscriptions_reached));
            AnalyticsTracker.trackEvent(fragment.getActivity(),
                    AppConfig.getInstance(fragment.getActivity()), StringResources.analytics_event_premium_shop,
                    StringResources.analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached,
                    fragment.getString(StringResources.analytics_event_premium_shop_add_to_library_fails_max_premium_books_reached_msg)
            );
        }
    }
}
