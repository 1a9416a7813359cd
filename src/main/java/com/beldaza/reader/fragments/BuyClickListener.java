/*
 * Handles the buy button of a details page through the page's listener. Purchasable books are
 * requested and tracked, free books are requested, and others are opened. Nothing happens when
 * there is no listener.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;

class BuyClickListener implements View.OnClickListener {

    final BookDetailsFragment fragment;
    final Book book;
    final String stringPrice;
    final CharSequence priceText;

    BuyClickListener(BookDetailsFragment fragment, Book book, String stringPrice, CharSequence priceText) {
        this.fragment = fragment;
        this.book = book;
        this.stringPrice = stringPrice;
        this.priceText = priceText;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            // The purchasable branch uses the book captured at construction, while the other
            // branches use the page's current book.
            if (book.isPurchasable()) {
                // The book can be acquired, request it
                fragment.listener.onBuyRequested(book);
                // Track as a purchase unless it is free or the user is unsubscribed
                if (Float.parseFloat(stringPrice) != 0f && !UserSession.getInstance().getSubscriptionStatus().equals("unsubscribed")) {
                    // A zero price ("0.00") or an "unsubscribed" status records an add-to-library
                    // event. Otherwise a buy event is recorded with the price text as its subtag.
                    fragment.trackEvent(book.getTitle(), priceText.toString(), StringResources.analytics_event_shop_buy);
                } else {
                    fragment.trackEvent(book.getTitle(), null, StringResources.analytics_event_premium_shop_add_to_library);
                }
            } else if (book.isFree()) {
                fragment.listener.onBuyRequested(fragment.book);
            } else {
                fragment.listener.onOpenRequested(fragment.book);
            }
        }
    }
}
