/*
 * Extends ScreenHost with the store's listener interfaces. Each callback appends to events, and
 * some also open the next screen through show, so a click in one fragment leaves the next fragment
 * in the container. store, pay and configureCard run the same tasks a store screen runs, wait for
 * them with StandIn.finish, and pass what their listeners captured to the next fragment's
 * newInstance. The captures use one-element arrays because anonymous listeners can assign only
 * into effectively final locals.
 */
package com.beldaza.reader.fragments;

import android.view.Menu;

import com.beldaza.reader.MenuResources;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.model.SearchResult;
import com.beldaza.reader.core.task.remote.store.SearchBooksTask;
import com.beldaza.reader.core.task.remote.store.SearchResultsListener;
import com.beldaza.reader.core.task.store.payment.PaymentCardGetterTask;
import com.beldaza.reader.core.task.store.payment.PaymentCardListener;
import com.beldaza.reader.core.task.store.payment.PurchaseCheckListener;
import com.beldaza.reader.core.task.store.payment.PurchaseCheckTask;
import com.beldaza.reader.core.task.store.payment.TokenRequestTask;
import com.beldaza.standin.StandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The store's screens' host in tests, standing where StoreFragment will: it has the store's menu,
 * takes the screens' listener calls and records them, and opens the next screen as StoreFragment
 * does: a book's details from a list, a section's or a category's books; the payment screen after
 * reading the card and the purchase check; the card page with a page token. The screens it opens
 * are the regular store's.
 */
public class StoreScreenHost extends ScreenHost implements StoreLayoutListener, StoreCategoriesListener,
        StoreResultsListener, BookActionListener, BookDetailsHostListener, PaymentProcessListener, PaymentResultListener {

    /** The store's books by ISBN, as its search gives them. */
    Map<String, Book> store(boolean premium) throws InterruptedException {
        // Filled by the listener as results arrive; a repeated ISBN overwrites the earlier book.
        Map<String, Book> books = new HashMap<>();
        // Every filter argument is null, so only premium chooses which store is searched; finish
        // blocks until the task is done. An error leaves the map empty.
        StandIn.finish(new SearchBooksTask(this, null, null, null, null, 0, null, null, -1, premium, new SearchResultsListener() {
            @Override
            public void onSearchResults(boolean firstPage, SearchResult result, String language, String price) {
                for (Book book : result.getBooks()) {
                    books.put(book.getIsbn(), book);
                }
            }

            @Override
            public void onSearchError() {
            }
        }).executeParallel());
        return books;
    }

    /** Opens the payment screen as StoreFragment does on a buy: the card, the purchase check, the screen. */
    PaymentProcessFragment pay(Book book) throws InterruptedException {
        // Slot 0 holds the card and slot 1 the purchase session; a listener error leaves its slot
        // null, and that null is passed on to the screen.
        Object[] found = new Object[2];
        StandIn.finish(new PaymentCardGetterTask(this, new PaymentCardListener() {
            @Override
            public void onPaymentCardLoaded(PaymentCard card) {
                found[0] = card;
            }

            @Override
            public void onError(String error) {
            }
        }).executeTask());
        // The purchase check starts only after the card lookup has finished.
        StandIn.finish(new PurchaseCheckTask(this, new PurchaseCheckListener() {
            @Override
            public void onPurchaseChecked(PaymentSession session) {
                found[1] = session;
            }

            @Override
            public void onError(String error) {
            }
        }).executeTask());
        // The screen is built from whatever the two tasks captured, so account changes made
        // through StandIn show up on the next call.
        return show(PaymentProcessFragment.newInstance(book, (PaymentCard) found[0], (PaymentSession) found[1], false));
    }

    /** Opens the card setup page as StoreFragment does: a page token, then the page. */
    ConfigurePaymentFragment configureCard(Book book) throws InterruptedException {
        // Holds the token the anonymous task subclass receives.
        String[] token = new String[1];
        StandIn.finish(new TokenRequestTask(this) {
            @Override
            public void onTokenReceived(String received) {
                token[0] = received;
            }
        }.executeTask());
        // The page's parameters are the token and the device serial, joined as a query string.
        return show(ConfigurePaymentFragment.newInstance("token=" + token[0] + "&serial=" + AppConfig.getInstance(this).getSerialNumber(), book));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The store menu's items exist from the start; the screens then show or hide them.
        getMenuInflater().inflate(MenuResources.fragment_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemSelected(Book book, ArrayList books, int index) {
        // Records the book, its index and the list size, for example "item 9780000000019 1/3".
        events.add("item " + book.getIsbn() + " " + index + "/" + books.size());
        // The details pager is given the whole list and starts at the tapped index.
        show(BookDetailsHostFragment.newInstance(books, index, false));
    }

    @Override
    public void onTitleClicked(Category section) {
        events.add("section " + section.getTitle());
        // A null query with a section makes the results screen list that section's books.
        show(StoreSearchResultsFragment.newInstance(null, section, false));
    }

    @Override
    public void onCategorySelected(Category category) {
        events.add("category " + category.getTitle());
        // The same as for a section, with a category's books.
        show(StoreSearchResultsFragment.newInstance(null, category, false));
    }

    @Override
    public void onExploreRequested(String query) {
        // The listener calls from here on are only recorded; they open no screen.
        events.add("explore " + query);
    }

    @Override
    public void onBuyRequested(Book book) {
        events.add("buy " + book.getIsbn());
    }

    @Override
    public void onOpenRequested(Book book) {
        events.add("open " + book.getIsbn());
    }

    @Override
    public void onSampleRequested(Book book) {
        events.add("sample " + book.getIsbn());
    }

    @Override
    public void onPremiumAddRequested(Book book) {
        events.add("premium " + book.getIsbn());
    }

    @Override
    public void onCourtesyRequested() {
        events.add("courtesy");
    }

    @Override
    public void onPayWithNewPin(Book book, String pin) {
        events.add("newPin " + book.getIsbn() + " " + pin);
    }

    @Override
    public void onPayWithSavedPin(Book book, String pin) {
        events.add("pay " + book.getIsbn() + " " + pin);
    }

    @Override
    public void onConfigureCard(Book book) {
        events.add("configureCard " + book.getIsbn());
    }

    @Override
    public void onPaymentResult(int result, Book book) {
        events.add("cardResult " + result + " " + book.getIsbn());
    }
}
