/*
 * Decides what happens once a book has loaded, after first hiding the refresh indicator. If the
 * book is a subscription book and the shop has a premium catalog, a premium subscriber gets the
 * book updated in place. Any other user gets a three-option dialog whose actions are small
 * runnables that hold this listener. Every other book is shown with the flag set to false.
 */
package com.beldaza.reader.activities;

import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.api.tasks.books.BookCallback;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.DialogUtils;

class MainAppBookTapListener implements BookCallback {

    final MainAppActivity activity;
    final Book book;

    MainAppBookTapListener(MainAppActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onBookLoaded(Book book) {
        activity.hideRefreshIndicator();
        // Both conditions must hold; when the premium catalog resource is false, a subscription
        // book goes to the plain show below.
        if (book.isSubscriptionBook() && activity.getResources().getBoolean(BooleanResources.shop_has_premium_catalog)) {
            if (UserSession.getInstance().hasPremiumSubscription()) {
                activity.updateBookInFragment(true, book);
            } else {
                Runnable onSubscribeClick = new MainAppBookPurchaseRunnable(this, book);
                // This runnable opens the book, and it is passed twice: once for the cancel option
                // and once more for a later callback slot.
                Runnable onCancelClick = new MainAppSubscribeRunnable(this);
                Runnable onBuyClick = new MainAppBuyBookRunnable(this, book);

                DialogUtils.showOptionsDialog(activity,
                    activity.getString(StringResources.book_available_on_suscription_title),
                    activity.getString(StringResources.book_available_on_suscription_description),
                    activity.getString(StringResources.book_available_on_suscription_become_suscription_option),
                    activity.getString(StringResources.cancel),
                    activity.getString(StringResources.book_available_on_suscription_buy_book_option),
                    onSubscribeClick,
                    onCancelClick,
                    onBuyClick,
                    onCancelClick,
                    true
                );
            }
        } else {
            activity.showBookInFragment(false, book);
        }
    }

    @Override
    public void onBookFailed() {
        // On failure only the indicator is hidden, and no book view changes.
        activity.hideRefreshIndicator();
    }
}
