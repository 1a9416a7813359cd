/*
 * On a tap of the sample button, passes the page's current book to the listener as a sample
 * request and logs an event; it does nothing without a listener.
 */
package com.beldaza.reader.fragments;

import android.view.View;

import com.beldaza.reader.StringResources;

class SampleClickListener implements View.OnClickListener {

    final BookDetailsFragment fragment;

    SampleClickListener(BookDetailsFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSampleRequested(fragment.book);
            fragment.trackEvent(fragment.book.getTitle(), null, StringResources.analytics_event_shop_add_sample);
        }
    }
}
