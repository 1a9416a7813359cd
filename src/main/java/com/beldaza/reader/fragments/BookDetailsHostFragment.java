/*
 * Pages horizontally through a list of store books, with one BookDetailsFragment per page and a
 * chosen first page. The arguments carry the list, the start index and the premium flag, and
 * BookDetailsPagerAdapter reads bookList and storePremium straight from this fragment.
 * Implementing BookActionListener lets page actions be forwarded to the BookDetailsHostListener
 * found in onAttach. firstIndex keeps the page across pause and resume, and replaceBook swaps one
 * book in both the list and its page.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.util.FragmentUtils;

import java.util.ArrayList;

/**
 * Host for horizontal scrolling display of books, activities which use this are required to implement
 * <code>BookDetailsHostListener</code>.
 */
public class BookDetailsHostFragment extends Fragment implements BookActionListener {

    /**
     * Package-private so the pager adapter can read the list and flag directly.
     */
    ArrayList bookList;
    boolean storePremium;

    private FragmentActivity activity;
    private ViewPager pager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Starts as the index from the arguments. It is then overwritten with the current page on each
     * pause, so resume returns to the same page.
     */
    private int firstIndex;
    private BookDetailsHostListener hostListener;

    /**
     * Creates a new instance of the <code>BookDetailsHostFragment</code> class.
     *
     * @param bookList the books to page through
     * @param position index of the first book to show
     * @param premium whether the books come from the premium shop
     * @return the new BookDetailsHostFragment
     */
    public static BookDetailsHostFragment newInstance(ArrayList bookList, int position, boolean premium) {
        BookDetailsHostFragment fragment = new BookDetailsHostFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("book_list", bookList);
        args.putInt("first_index_to_show", position);
        args.putBoolean("is_store_premium", premium);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;

        // A null result only logs a warning; each forwarding method below checks for it.
        hostListener = FragmentUtils.getHostOfType(this, BookDetailsHostListener.class);

        if (hostListener == null)
            Log.w("StoreBookDetailsHostFragment:onAttach", "Activity should implement StoreBookDetailsHostInteractionListener.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, bookList stays null and firstIndex stays 0.
        if (getArguments() != null) {
            bookList = getArguments().getParcelableArrayList("book_list");
            firstIndex = getArguments().getInt("first_index_to_show");
            storePremium = getArguments().getBoolean("is_store_premium");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_store_book_details_host, container, false);

        pager = (ViewPager) view.findViewById(ViewIds.fragment_store_book_details_host_view_pager);
        // The child fragment manager is used because the pages are fragments nested in this one.
        pagerAdapter = new BookDetailsPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Disable the navigation drawer indicator
        ActionBar actionBar = activity.getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle("");
        NavigationDrawerFragment fragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        if (fragment != null) fragment.setDrawerIndicatorEnabled(false);

        // Runs on every resume: a user paused on page 3 comes back to page 3.
        pager.setCurrentItem(firstIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Store index of where the user is currently viewing
        firstIndex = pager.getCurrentItem();
    }

    /**
     * Each action is passed through unchanged when a host listener exists and dropped otherwise.
     */
    @Override
    public void onBuyRequested(Book book) {
        if (hostListener != null)
            hostListener.onBuyRequested(book);
    }

    @Override
    public void onOpenRequested(Book book) {
        if (hostListener != null)
            hostListener.onOpenRequested(book);
    }

    @Override
    public void onBookSelected(Book book) {
        if (hostListener != null)
            hostListener.onBookSelected(book);
    }

    @Override
    public void onSampleRequested(Book book) {
        if (hostListener != null)
            hostListener.onSampleRequested(book);
    }

    @Override
    public void onPremiumAddRequested(Book book) {
        if (hostListener != null)
            hostListener.onPremiumAddRequested(book);
    }

    @Override
    public void onCourtesyRequested() {
        // Not handled
    }

    /**
     * Finds the first entry with the same title and ISBN, replaces it and looks up the fragment
     * for that index. instantiateItem returns the existing page or makes one, and setBook redraws
     * it. With no match nothing changes.
     */
    public void replaceBook(Book book) {
        Book b;
        for (int i = 0; i < bookList.size(); i++) {
            b = (Book) bookList.get(i);
            if (b.getTitle().equals(book.getTitle()) && b.getIsbn().equals(book.getIsbn())) {
                // indexOf uses equals, so this is the first element equal to b.
                int index = bookList.indexOf(b);
                bookList.set(index, book);
                BookDetailsFragment f = (BookDetailsFragment) pagerAdapter.instantiateItem(pager, index);
                if (f != null) f.setBook(book);
                break;
            }
        }
    }

}
