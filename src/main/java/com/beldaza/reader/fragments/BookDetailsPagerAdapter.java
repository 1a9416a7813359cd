/*
 * Feeds the host's ViewPager. The count is the size of the host's list, and each position gets a
 * new BookDetailsFragment for its book with the host's premium flag.
 */
package com.beldaza.reader.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beldaza.reader.core.model.Book;

class BookDetailsPagerAdapter extends FragmentStatePagerAdapter {

    final BookDetailsHostFragment host;

    BookDetailsPagerAdapter(BookDetailsHostFragment h, FragmentManager fm) {
        super(fm);
        this.host = h;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is read at call time, so books replaced in bookList reach pages created
        // afterwards.
        return BookDetailsFragment.newInstance((Book) host.bookList.get(position), host.storePremium);
    }

    @Override
    public int getCount() {
        return host.bookList.size();
    }
}
