/*
 * On a tap of the subscription banner, asks the page's listener to add the captured book from
 * premium and logs an event under the page book's title; it does nothing without a listener.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.model.Book;

class PremiumClickListener implements View.OnClickListener {

    final BookDetailsFragment fragment;
    final Book book;

    PremiumClickListener(BookDetailsFragment frag, Book book) {
        fragment = frag;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onPremiumAddRequested(book);
            fragment.trackEvent(fragment.book.getTitle(), null, StringResources.analytics_event_shop_available_on_premium);
        }
    }
}
