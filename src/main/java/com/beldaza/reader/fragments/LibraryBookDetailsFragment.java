/*
 * Shows one library book's details: cover, title, author, reading stats, publication metadata,
 * preorder notice and the user's rating. newInstance reads bookmark, note and highlight counts
 * from the book's stored EPUB data into the arguments bundle, and onCreate copies them back into
 * fields. onCreateView binds the views, and every onResume fills them through updateViews, which
 * also starts a remote rating fetch. BookDetailsRatingCallback writes the fetched rating into
 * userRating and ratingBar. onPause then submits the bar's value through the host listener when it
 * differs from that baseline and is non-zero.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.components.ExpandableTextView;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.storage.EpubStorage;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.remote.rating.BookRatingTask;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.reader.core.util.ReaderException;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The library book details fragment. Shows info about the selected book.
 */
public class LibraryBookDetailsFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. onCreateView and updateViews dereference it without a
     * check, so the fragment needs a "book" argument, which newInstance supplies.
     */
    private Book book;
    private ImageView coverImage;
    private TextView titleText;
    private TextView authorText;

    private TextView bookmarksText;
    private TextView notesText;
    private TextView highlightsText;
    private TextView readPercentText;
    private TextView lastReadText;

    private ExpandableTextView synopsisText;
    private View ratingContainer;
    /**
     * Package-private so BookDetailsRatingCallback can set its progress and re-enable it.
     */
    RatingBar ratingBar;
    private TextView languageText;
    private TextView publisherText;
    private TextView isbnText;
    private TextView publishedDateText;
    private TextView categoriesText;
    private TextView formatText;
    private TextView pageNumberText;
    private TextView fileSizeText;
    private View metadataContainer;
    private TextView preorderText;

    /**
     * Snapshots taken in setupArguments when newInstance ran and restored in onCreate. Nothing
     * here recounts them, so they do not change while the fragment lives.
     */
    private int percentRead;
    private int bookmarksCount;
    private int notesCount;
    private int highlightsCount;
    private Date lastDateUsed;
    /**
     * Set in onAttach from the host and cleared in onDetach. It may be null, in which case onPause
     * submits no rating.
     */
    private OnLibraryBookDetailsInteractionListener listener;
    private FragmentActivity activity;
    /**
     * Baseline rating from the server, written by BookDetailsRatingCallback. It stays 0 if the
     * fetch fails or is never started (locked or disabled ratings).
     */
    int userRating = 0;

    private RelativeLayout placeholderCoverLayout;
    private TextView placeholderTitle;
    private TextView placeholderAuthor;

    /**
     * Counting bookmarks and annotations runs synchronously on the calling thread inside
     * setupArguments, so a downloaded book's storage is read before the fragment is returned.
     */
    public static LibraryBookDetailsFragment newInstance(Book book, Context context) {
        LibraryBookDetailsFragment fragment = new LibraryBookDetailsFragment();
        Bundle args = new Bundle();
        setupArguments(args, book, context);
        fragment.setArguments(args);
        return fragment;
    }

    public LibraryBookDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a FragmentActivity host; onResume needs it for
        // getSupportFragmentManager.
        this.activity = (FragmentActivity) activity;
        // A missing listener is only logged. The screen still works, but ratings changed here are
        // never submitted.
        listener = FragmentUtils.getHostOfType(this, OnLibraryBookDetailsInteractionListener.class);

        if (listener == null) {
            Log.w("LibraryBookDetailsFragment:onAttach", "Activity should implement OnLibraryBookDetailsInteractionListener.");
        }

        // Needed so onPrepareOptionsMenu runs and can hide the library's search and dropdown
        // items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys must match the ones written in setupArguments. A missing int key reads as
            // 0 and a missing date as null.
            book = getArguments().getParcelable("book");
            bookmarksCount = getArguments().getInt("bookmarks_count");
            notesCount = getArguments().getInt("notes_count");
            highlightsCount = getArguments().getInt("highlights_count");
            percentRead = getArguments().getInt("percent_read");
            lastDateUsed = (Date) getArguments().getSerializable("last_date_used");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(LayoutIds.fragment_library_book_details, container, false);

        titleText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_title);
        authorText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_author);
        ratingContainer = root.findViewById(ViewIds.fragment_book_details_extra_info_rating_container);
        ratingBar = (RatingBar) root.findViewById(ViewIds.fragment_library_book_details_user_rating);
        coverImage = (ImageView) root.findViewById(ViewIds.fragment_library_book_details_cover);

        bookmarksText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_bookmarks_text);
        notesText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_notes_text);
        highlightsText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_highlights_text);
        readPercentText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_read_percent_text);
        lastReadText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_last_read_text);

        synopsisText = (ExpandableTextView) root.findViewById(ViewIds.fragment_library_book_details_synopsis);
        languageText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_language);
        publisherText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_publisher);
        isbnText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_isbn);
        publishedDateText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_publisheddate);
        categoriesText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_categories);
        formatText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_format);
        pageNumberText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_page_number);
        fileSizeText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_book_file_size);
        metadataContainer = root.findViewById(ViewIds.fragment_library_book_details_metadata_container2);
        preorderText = (TextView) root.findViewById(ViewIds.fragment_library_book_details_preorder_details);

        placeholderCoverLayout = (RelativeLayout) root.findViewById(ViewIds.fragment_library_book_details_placeholder_cover_layout);
        placeholderTitle = (TextView) root.findViewById(ViewIds.fragment_library_book_details_placeholder_title);
        placeholderAuthor = (TextView) root.findViewById(ViewIds.fragment_library_book_details_placeholder_author);

        // Sample books hide the highlights and notes rows. The bookmarks row stays, and its count
        // is still filled in updateViews.
        if (book.isSample()) {
            root.findViewById(ViewIds.fragment_library_book_details_highlights_container).setVisibility(View.GONE);
            root.findViewById(ViewIds.fragment_library_book_details_notes_container).setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = activity.getActionBar();
        // Standard mode clears any list or tab navigation left by the library screen before the
        // book title is shown.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(book.getTitle());

        // grab the navigation drawer
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        if (navigationDrawerFragment != null) {
            // Turns off the drawer indicator while details are shown. The drawer fragment may be
            // absent, hence the null check.
            navigationDrawerFragment.setDrawerIndicatorEnabled(false);
        }

        // Runs on every resume, so returning to this screen refreshes the views and starts a new
        // rating fetch.
        updateViews();
    }

    /**
     * Update all the views in this fragment.
     */
    private void updateViews() {
        Resources res = getResources();

        titleText.setText(book.getTitle());
        authorText.setText(book.getAuthor());
        placeholderAuthor.setText(book.getAuthor());
        placeholderTitle.setText(book.getTitle());

        // The placeholder layout, which shows title and author text, stays visible unless a cover
        // bitmap is cached under the book's ISBN.
        if (ReaderCache.getInstance().getBitmap(book.getIsbn()) != null) {
            placeholderCoverLayout.setVisibility(View.GONE);
            coverImage.setImageBitmap(ReaderCache.getInstance().getBitmap(book.getIsbn()));
        }

        String synopsis = book.getSynopsis();
        // A null or whitespace-only synopsis is replaced by the localized "not available" text.
        if (synopsis == null || synopsis.trim().equals("")) {
            synopsis = getString(StringResources.fragment_book_details_synopsis_not_available);
            synopsisText.setText(synopsis);
        } else {
            // strip html formatting from the synopsis
            synopsisText.setText(Html.fromHtml(synopsis).toString());
        }

        // percentRead is a 0–100 integer, so it is divided by 100f for the percent formatter. For
        // example, 42 becomes 0.42, which shows as "42%" in the default locale.
        readPercentText.setText(String.format(res.getString(StringResources.fragment_library_read_percent), NumberFormat.getPercentInstance().format(percentRead / 100f)));
        // lastDateUsed comes straight from the book; a book never opened here has none.
        lastReadText.setText(String.format(getResources().getString(StringResources.fragment_library_book_details_last_read), lastDateUsed == null ? "-" : new SimpleDateFormat("dd/MM HH:mm").format(lastDateUsed)));

        // Each optional row below is hidden with GONE when its value is absent. None of them is
        // set back to VISIBLE here, which works because the book does not change during the
        // fragment's life.
        if (book.getPublisher() != null) {
            publisherText.setText(String.format(res.getString(StringResources.fragment_book_details_publisher), book.getPublisher()));
        } else {
            publisherText.setVisibility(View.GONE);
        }

        if (book.getLanguage() != null) {
            // The language text comes from getLanguage(Resources) rather than the raw field shown
            // in the null check.
            languageText.setText(String.format(res.getString(StringResources.fragment_book_details_language), book.getLanguage(getResources())));
        } else {
            languageText.setVisibility(View.GONE);
        }

        if (book.getIsbn() != null) {
            isbnText.setText(String.format(res.getString(StringResources.fragment_book_details_isbn), book.getIsbn()));
        } else {
            isbnText.setVisibility(View.GONE);
        }

        Date date = book.getPublishedDate();
        if (date != null) {
            // The published date is shown day-month-year with dashes, in the default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            publishedDateText.setText(String.format(res.getString(StringResources.fragment_book_details_published_date), format.format(date)));
        } else {
            publishedDateText.setVisibility(View.GONE);
        }

        ArrayList<String> categories = book.getCategories();
        if (categories != null && categories.size() > 0) {
            // setText with a resource id loads the heading string, and each category is then added
            // on its own line. For example, ["Fiction", "Drama"] shows the heading, then
            // "Fiction", then "Drama".
            categoriesText.setText(StringResources.fragment_book_details_categories);

            for (String category : categories) {
                categoriesText.append("\n" + category);
            }
        } else {
            categoriesText.setVisibility(View.GONE);
        }

        if (book.getFormat() != null) {
            formatText.setText(String.format(res.getString(StringResources.fragment_book_details_format), book.getFormat()));
        } else {
            formatText.setVisibility(View.GONE);
        }

        // A page count of 0 or below hides the row.
        if (book.getPageCount() > 0) {
            pageNumberText.setText(String.format(res.getString(StringResources.fragment_book_details_page_number), book.getPageCount()));
        } else {
            pageNumberText.setVisibility(View.GONE);
        }

        // A size of exactly 0 hides the row; any other value is shown through getFileSizeText.
        if (book.getFileSize() != 0) {
            fileSizeText.setText(String.format(res.getString(StringResources.fragment_book_details_file_size), book.getFileSizeText(2, false)));
        } else {
            fileSizeText.setVisibility(View.GONE);
        }

        // not yet published: show the preorder info
        if (date != null && date.compareTo(UserSession.getSession().getCurrentDate()) > 0) {
            metadataContainer.setVisibility(View.GONE);
            ratingContainer.setVisibility(View.GONE);
            preorderText.setText(String.format(getResources().getString(StringResources.fragment_library_listview_item_preorder_text), new SimpleDateFormat("dd/MM/yyyy").format(date)));
            preorderText.setVisibility(View.VISIBLE);
        } else {
            metadataContainer.setVisibility(View.VISIBLE);
            ratingContainer.setVisibility(View.VISIBLE);
            preorderText.setVisibility(View.GONE);
        }

        // This check runs after the preorder block and decides metadataContainer again. For
        // example, a downloaded, non-external preorder book shows its counts even though the
        // preorder block hid them.
        if (!book.isExternal() && book.isDownloaded()) {
            bookmarksText.setText(String.valueOf(bookmarksCount));
            notesText.setText(String.valueOf(notesCount));
            highlightsText.setText(String.valueOf(highlightsCount));
            metadataContainer.setVisibility(View.VISIBLE);

        } else {
            metadataContainer.setVisibility(View.GONE);
        }

        // This branch only ever hides the rating container. If the preorder block already hid it,
        // the else branch still fetches a rating for a bar the user cannot see.
        if (book.isRatingLocked() || !AppConfig.hasRatingsEnabled(getResources())) {
            ratingContainer.setVisibility(View.GONE);
        } else {
            // setup rating info
            ratingBar.setMax(5);
            // The bar stays disabled until either callback method re-enables it, so the user
            // cannot pick a value before onRatingReceived overwrites the progress.
            ratingBar.setEnabled(false);

            // perform rating call to get current rating
            BookRatingTask task = new BookRatingTask(activity, new BookDetailsRatingCallback(this));
            // Fetches the rating for this one ISBN; the result arrives later through
            // BookDetailsRatingCallback.
            task.fetchRatings(new String[]{book.getIsbn()});
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (listener != null) {
            // For example, baseline 3 and bar 4 submits 4; bar 3 submits nothing. A bar of 0 is
            // never sent, so clearing a rating is not submitted. After a failed fetch the baseline
            // is 0, so any non-zero bar value is sent.
            int newRating = ratingBar.getProgress();
            if (userRating != newRating && newRating != 0) {
                listener.submitRating(book.getIsbn(), new BookRating(newRating));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the library's search and dropdown actions while details are shown. Each item may
        // be missing from the menu, hence the null checks.
        MenuItem searchItem = menu.findItem(ViewIds.fragment_library_menu_action_search);
        if (searchItem != null) {
            searchItem.setEnabled(false);
            searchItem.setVisible(false);
        }

        MenuItem dropdownItem = menu.findItem(ViewIds.fragment_library_menu_action_dropdown_root);
        if (dropdownItem  != null) {
            dropdownItem.setEnabled(false);
            dropdownItem.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    private static void setupArguments(Bundle args, Book book, Context context) {
        // Only downloaded books are read from EpubStorage. If that read throws ReaderException,
        // the metadata is flagged as failed, and the counts below come from whatever it already
        // holds.
        BookMetadata metadata = new BookMetadata(book);
        if (book.isDownloaded()) {
            try {
                EpubStorage storage = new EpubStorage(context);
                storage.load(metadata);
            } catch (ReaderException e) {
                metadata.setParseFailed(true);
            }
        } else {
            Log.w("LibraryBookDetailsFragment:setupArgsFromBookEpub", "No metadata info found on device for book " + book.getAuthor());
        }

        int bookMarksCount = 0;
        int notesCount = 0;
        int highlightsCount = 0;

        // Each map value is a LinkedList, and the bookmark count is the total across all keys. For
        // example, lists of 3 and 1 give 4.
        for (Map.Entry entry : (Set<Map.Entry>) metadata.getBookmarks().asMap().entrySet()) {
            bookMarksCount += ((LinkedList) entry.getValue()).size();
        }

        // Annotations are split by isHighlight: every annotation that is not a highlight counts as
        // a note.
        for (Map.Entry entry : (Set<Map.Entry>) metadata.getAnnotations().asMap().entrySet()) {
            LinkedList<BookAnnotation> annotations = (LinkedList<BookAnnotation>) entry.getValue();

            for (BookAnnotation annotation : annotations) {
                if (annotation.isHighlight()) {
                    highlightsCount++;
                } else {
                    notesCount++;
                }
            }
        }

        // Read back in onCreate. The date goes in as Serializable and may be null; the book goes
        // in as a Parcelable.
        args.putInt("bookmarks_count", bookMarksCount);
        args.putInt("notes_count", notesCount);
        args.putInt("highlights_count", highlightsCount);
        args.putInt("percent_read", book.getReadPercentage());
        args.putSerializable("last_date_used", book.getLastDateUsed());
        args.putParcelable("book", book);
    }
}
