/*
 * Callbacks with no return values, one for each outcome of an attempt to open a book.
 */
package com.beldaza.reader.core.model;

/**
 * The screen that opens books: told when a book is ready to be read, and what the user must do
 * first when it is not.
 */
public interface BookProviderListener {
    void onBookOpenRequested(Book book);

    void onLoginRequired();

    void onUserVerified();

    void onPremiumPromptShown();

    void onCatalogPromptShown();
}
