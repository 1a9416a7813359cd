package com.beldaza.reader.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.al;

import com.beldaza.reader.core.model.Book;

class BookDetailsPagerAdapter extends al {

    final BookDetailsHostFragment host;

    BookDetailsPagerAdapter(BookDetailsHostFragment h, ab fm) {
        super(fm);
        this.host = h;
    }

    @Override
    public Fragment a(int position) {
        // Every page gets a new fragment for the book at that position, with the host's premium
        // flag.
        return BookDetailsFragment.newInstance((Book) host.bookList.get(position), host.storePremium);
    }

    @Override
    public int b() {
        // The page count always follows the size of the host's bookList.
        return host.bookList.size();
    }
}
