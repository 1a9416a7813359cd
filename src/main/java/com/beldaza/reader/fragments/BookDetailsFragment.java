/*
 * Shows one store book's details, taken from the Book and premium flag stored in its arguments.
 * onAttach looks up the BookActionListener, onCreate reads the arguments, and onCreateView binds
 * the views and the related-books grid. onResume then calls showBook, which fills every field and
 * starts a cover download when the book has no cover. The download and license callbacks later set
 * the cover or the related grid, and onPause stops both tasks. The buy, sample and premium taps go
 * to the package's click listener classes, which read listener and book and call trackEvent.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldaza.reader.AnimResources;
import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.adapters.StoreBookGridAdapter;
import com.beldaza.reader.components.ExpandableInfoView;
import com.beldaza.reader.components.ExpandableTextView;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.store.book.BookDownloadListener;
import com.beldaza.reader.core.task.store.book.BookDownloadTask;
import com.beldaza.reader.core.task.store.book.BookLicenseListener;
import com.beldaza.reader.core.task.store.book.BookLicenseTask;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Fragment that displays single-book information.
 * <p>Hosts of this fragment should implement <code>BookActionListener</code>
 * for handling book selection and buy requests</p>
 */
public class BookDetailsFragment extends Fragment implements AdapterView.OnItemClickListener,
        BookDownloadListener, BookLicenseListener, BackPressHandler {

    /**
     * Package-private so the click listener classes can call it. It is null when no host of the
     * type was found, and each use checks for null first.
     */
    BookActionListener listener;
    /**
     * Set from the arguments in onCreate or replaced by setBook. The click listener classes read
     * it at click time, so a replacement changes which book later taps act on.
     */
    Book book;

    private FragmentActivity activity;
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private Button buyButton;
    private Button sampleButton;
    private TextView publisherView;
    private TextView isbnView;
    private TextView languageView;
    private TextView publishedDateView;
    private TextView categoriesView;
    private TextView formatView;
    private TextView pageNumberView;
    private TextView languagePagesDateView;
    private TextView fileSizeView;
    private RatingBar ratingBar;
    private RelativeLayout subscriptionLayout;
    private RelativeLayout relatedBooksLayout;
    private GridView relatedBooksGrid;
    private StoreBookGridAdapter relatedBooksAdapter;
    private ExpandableInfoView extraInfoView;
    private ExpandableInfoView preorderExtraInfoView;
    private ExpandableTextView synopsisView;
    /**
     * Kept so onPause can stop a cover download that is still running.
     */
    private BookDownloadTask coverTask;
    /**
     * Stopped in onPause whenever it is not null.
     */
    private BookLicenseTask fetchTask;
    private RelativeLayout placeholderCoverLayout;
    private TextView placeholderTitleView;
    private TextView placeholderAuthorView;
    /**
     * Becomes true once related books arrive. It is carried across recreation in the saved-state
     * bundle under "recommended_handled".
     */
    private boolean recommendedHandled;
    /**
     * Chooses the premium prices, the buy button wording, the analytics event and screen, and the
     * extra info box. The same value is also passed to the related-books adapter.
     */
    private boolean premium;
    /**
     * Loaded in onCreate only if the activity is already attached. It is played each time a
     * downloaded cover arrives.
     */
    private Animation coverAnimation;
    /**
     * When true, handleBackPressed consumes back presses by popping the fragment back stack.
     */
    private Boolean searchMode = false;

    ////////////////////////////////
    // Analytics
    ////////////////////////////////

    void trackEvent(String name, String subtag, int action) {
        // Hit as a normal or premium shop event
        int event = StringResources.analytics_event_shop;
        // The event category is the normal shop by default and becomes the premium shop when this
        // page came from the premium catalog.
        if (premium) {
            event = StringResources.analytics_event_premium_shop;
        }

        // Track event
        if (subtag != null) name = subtag + " - " + name;
        // The label sent is the name, prefixed by the subtag when one is given: subtag "A" and
        // name "B" give "A - B".
        AnalyticsTracker.trackEvent(activity, AppConfig.getInstance(activity), event, action, name);
    }

    /**
     * Creates a new instance of the <code>BookDetailsFragment</code> class.
     *
     * @param book the book to display
     * @param premium whether the book is shown from the premium shop
     * @return the new BookDetailsFragment
     */
    public static BookDetailsFragment newInstance(Book book, boolean premium) {
        // The values are stored as arguments rather than fields so that a rebuilt fragment gets
        // the same book and flag back. onCreate reads them under the keys "book" and "is_premium".
        BookDetailsFragment fragment = new BookDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable("book", book);
        args.putBoolean("is_premium", premium);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a FragmentActivity host. This reference serves the action bar, the
        // support fragment manager, toasts and analytics.
        this.activity = (FragmentActivity) activity;

        // A null result only logs a warning, so the page still works but its actions reach no one.
        listener = FragmentUtils.getHostOfType(this, BookActionListener.class);
        if (listener == null)
            Log.w("StoreBookDetailsFragment:onAttach", "Activity should implement OnBookSelectedListener.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only restored when the fragment is recreated; on first creation the flag stays false.
        if (savedInstanceState != null)
            recommendedHandled = savedInstanceState.getBoolean("recommended_handled");

        // Without arguments, book and premium keep their defaults and only a warning is logged.
        Bundle args = getArguments();
        if (args != null) {
            book = args.getParcelable("book");
            premium = args.getBoolean("is_premium");
        } else
            Log.w("StoreBookDetailsFragment:onCreate", "No book to display");

        // The animation needs a context. If the activity is not attached yet, coverAnimation stays
        // null.
        if (activity != null)
            coverAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimResources.store_cover_anim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here (false) because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_store_book_details, container, false);

        relatedBooksLayout = (RelativeLayout) view.findViewById(ViewIds.fragment_store_book_details_related_books_layout);
        coverView = (ImageView) view.findViewById(ViewIds.fragment_store_book_details_cover);
        titleView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_title);
        authorView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_author);
        buyButton = (Button) view.findViewById(ViewIds.fragment_store_book_details_buy);
        sampleButton = (Button) view.findViewById(ViewIds.fragment_store_book_details_downloadsample);
        languageView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_language);
        languagePagesDateView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_languagepagesdate);
        publisherView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_publisher);
        isbnView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_isbn);
        synopsisView = (ExpandableTextView) view.findViewById(ViewIds.fragment_store_book_details_synopsis);
        publishedDateView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_publisheddate);
        categoriesView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_categories);
        formatView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_format);
        pageNumberView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_page_number);
        fileSizeView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_book_file_size);
        ratingBar = (RatingBar) view.findViewById(ViewIds.fragment_store_book_details_rating);
        relatedBooksGrid = (GridView) view.findViewById(ViewIds.fragment_store_book_details_related_books);
        // The adapter gets this page's premium flag. Taps on grid items come back to onItemClick
        // through the listener set below.
        relatedBooksAdapter = new StoreBookGridAdapter(activity, premium);
        relatedBooksGrid.setAdapter(relatedBooksAdapter);
        relatedBooksGrid.setOnItemClickListener(this);
        extraInfoView = (ExpandableInfoView) view.findViewById(ViewIds.fragment_store_book_details_extra_info);
        preorderExtraInfoView = (ExpandableInfoView) view.findViewById(ViewIds.fragment_store_book_details_preorder_extra_info);
        subscriptionLayout = (RelativeLayout) view.findViewById(ViewIds.fragment_store_book_details_available_on_subscription);
        placeholderCoverLayout = (RelativeLayout) view.findViewById(ViewIds.fragment_store_book_details_placeholder_cover_layout);
        placeholderTitleView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_placeholder_title);
        placeholderAuthorView = (TextView) view.findViewById(ViewIds.fragment_store_book_details_placeholder_author);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The views are refilled on every resume, not only once. This also restarts the cover
        // download if onPause stopped it before the cover arrived.
        showBook(book);

        // Disable the navigation drawer indicator
        ActionBar actionBar = activity.getActionBar();
        // Standard navigation mode and an empty title clear what the previous screen put in the
        // action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle("");
        // If the drawer fragment is not in the activity's fragment manager, the drawer indicator
        // is left alone.
        NavigationDrawerFragment fragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        if (fragment != null) fragment.setDrawerIndicatorEnabled(false);

        // The screen name sent depends on whether the page came from the premium shop.
        if (premium)
            AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity), StringResources.analytics_screen_shop_premium_book_details);
        else
            AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity), StringResources.analytics_screen_shop_book_details);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both tasks are stopped so they do not keep running while the page is paused.
        if (coverTask != null)
            coverTask.stop();
        if (fetchTask != null)
            fetchTask.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreate reads back.
        outState.putBoolean("recommended_handled", recommendedHandled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRelatedBooksLoaded(Book book) {
        // The related list from the loaded book is copied onto the displayed book so it stays with
        // it.
        ArrayList bookList = book.getRelatedBooks();
        this.book.setRelatedBooks(bookList);

        // A null or empty list hides the whole related section. Otherwise the adapter gets a
        // LinkedList copy of the list and is told to redraw.
        if (bookList != null && bookList.size() > 0) {
            relatedBooksAdapter.setBooks(new LinkedList(bookList));
            relatedBooksAdapter.notifyDataSetChanged();
        } else
            relatedBooksLayout.setVisibility(View.GONE);
        // Set in both branches, so an empty result also counts as handled.
        recommendedHandled = true;
    }

    @Override
    public void onCoverLoaded(Bitmap cover) {
        // The text placeholder is hidden before the bitmap is set, then the cover plays the
        // animation loaded in onCreate.
        placeholderCoverLayout.setVisibility(View.GONE);
        coverView.setImageBitmap(cover);
        coverView.startAnimation(coverAnimation);
    }

    @Override
    public void onLoadFailed() {
        // On failure the related section is hidden and a short no-network toast is shown with the
        // application context.
        relatedBooksLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(StringResources.error_no_network), Toast.LENGTH_SHORT).show();
    }

    /**
     * The grid position maps directly to the adapter item. The tapped related book is passed up to
     * the listener, which decides what to show.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Callback to notify listener of book selection event
        if (listener != null)
            listener.onBookSelected(relatedBooksAdapter.getItem(position));
    }

    /**
     * Fills the pertinent UI views with the book's details.
     *
     * @param book        The book to fill into the view.
     */
    private void showBook(final Book book) {
        // Book cover
        Resources res = getResources();
        // A cover already on the book is shown at once. Otherwise fetchCover starts a download,
        // and onCoverLoaded swaps out the placeholder later.
        if (book.getCover() == null) {
            fetchCover(this.book);
        } else {
            placeholderCoverLayout.setVisibility(View.GONE);
            coverView.setImageDrawable(new BitmapDrawable(getActivity().getResources(),
                    book.getCover()));
        }

        titleView.setText(book.getTitle());
        // The title view's content description is set to the ISBN rather than the title.
        titleView.setContentDescription(book.getIsbn());
        // The view is cleared first, then each author is appended on its own line: authors "A" and
        // "B" give "A\nB\n". The placeholder shows them as "A, B".
        authorView.setText("");
        for (String author : (ArrayList<String>) book.getAuthors())
            authorView.append(author + "\n");
        placeholderAuthorView.setText(book.getAuthorsString(", "));
        placeholderTitleView.setText(book.getTitle());

        // Correct price based off premium or regular service.
        String stringPrice = book.getPrice();
        // The regular price pair is the default. When premium is set, both the number and the text
        // are replaced by their premium versions.
        String priceText = book.getPriceText();

        if (premium) {
            stringPrice = book.getPremiumPrice();
            priceText = book.getPremiumPriceText();
        }

        // The session is refreshed before its status is read. A "courtesy" status notifies the
        // listener each time the book is shown.
        UserSession.getInstance().refresh();
        if (UserSession.getInstance().getSubscriptionStatus().equals("courtesy") && listener != null)
            listener.onCourtesyRequested();

        // The label and the click listener get the same price pair, so the shown price and the
        // tracked price agree.
        this.updateBuyButton(buyButton, book, res, stringPrice, priceText);
        this.setBuyClickListener(this.buyButton, book, stringPrice, priceText);

        // The sample button is visible only in the regular shop, for books with ownership "none"
        // that have a sample. Its click listener is attached either way.
        if (!premium && book.getOwnership().equals("none") && book.hasSample()) {
            sampleButton.setVisibility(View.VISIBLE);
        } else {
            sampleButton.setVisibility(View.GONE);
        }
        sampleButton.setOnClickListener(new SampleClickListener(this));

        // If we have it, show language
        if (book.getLanguage(this.getResources()) != null) {
            // getLanguage takes Resources, so the name it returns depends on the app's resources;
            // a null result hides the view.
            languageView.setText(String.format(res.getString(StringResources.fragment_book_details_language), book.getLanguage(this.getResources())));
        } else {
            languageView.setVisibility(View.GONE);
        }

        // Show formatted version of language, page number and date
        if (book.getPageCount() > 0) {
            // Only the year ("yyyy") is taken from the published date, and it is empty when there
            // is no date.
            String pubDate = book.getPublishedDate() != null ? new SimpleDateFormat("yyyy", Locale.getDefault()).format(book.getPublishedDate()) : "";
            String dateLine = String.format(res.getString(StringResources.fragment_book_details_language_pages_date), book.getLanguage(this.getResources()), book.getPageCount(), pubDate);

            // With no date the formatted line ends in an empty date slot. Cutting at the last " |"
            // removes that slot together with its separator.
            if (book.getPublishedDate() == null) dateLine = dateLine.substring(0, dateLine.lastIndexOf(" |"));
            languagePagesDateView.setText(dateLine);
        } else {
            // We don't have a page number, display language and date if we can
            String dateLine = book.getLanguage(this.getResources());
            // Without a page count the line is the bare language, or language and year when a date
            // exists.
            if (book.getPublishedDate() != null) {
                dateLine = String.format(res.getString(StringResources.fragment_book_details_language_date), book.getLanguage(this.getResources()), new SimpleDateFormat("yyyy", Locale.getDefault()).format(book.getPublishedDate()));
            }
            languagePagesDateView.setText(dateLine);
        }

        // We have a publisher, so show it
        if (book.getPublisher() != null) {
            publisherView.setText(String.format(res.getString(StringResources.fragment_book_details_publisher), book.getPublisher()));
        } else {
            publisherView.setVisibility(View.GONE);
        }

        // We have an ISBN, so show it
        if (book.getIsbn() != null) {
            isbnView.setText(String.format(res.getString(StringResources.fragment_book_details_isbn), book.getIsbn()));
        } else {
            isbnView.setVisibility(View.GONE);
        }

        // If no synopsis is available
        String synopsis = book.getSynopsis();
        // A null, empty or whitespace-only synopsis shows the not-available string. Otherwise the
        // HTML is turned into plain text, dropping its markup.
        synopsisView.setText((synopsis == null || synopsis.trim().equals("")) ?
                getString(StringResources.fragment_book_details_synopsis_not_available) : Html.fromHtml(synopsis).toString());

        // We have a published date
        if (book.getPublishedDate() != null) {
            // The full date here is day-month-year with dashes and two-digit day and month, unlike
            // the year-only form used above.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            publishedDateView.setText(String.format(res.getString(StringResources.fragment_book_details_published_date), formatter.format(book.getPublishedDate())));
        } else {
            publishedDateView.setVisibility(View.GONE);
        }

        // We have some categories
        if (book.getCategories() != null && book.getCategories().size() > 0) {
            // The header resource is set first, then each category is appended on a new line below
            // it.
            categoriesView.setText(StringResources.fragment_book_details_categories);
            for (String category : (ArrayList<String>) book.getCategories()) categoriesView.append("\n" + category);
        } else {
            categoriesView.setVisibility(View.GONE);
        }

        // We have a format
        if (book.getFormat() != null) {
            formatView.setText(String.format(res.getString(StringResources.fragment_book_details_format), book.getFormat()));
        } else {
            formatView.setVisibility(View.GONE);
        }

        // Number of pages
        if (book.getPageCount() > 0) {
            pageNumberView.setText(String.format(res.getString(StringResources.fragment_book_details_page_number), book.getPageCount()));
        } else {
            pageNumberView.setVisibility(View.GONE);
        }

        // File size
        if (book.getFileSize() > 0) {
            // The size text is built by getFileSizeText(2, false) and shown only when the size is
            // positive.
            fileSizeView.setText(String.format(res.getString(StringResources.fragment_book_details_file_size), book.getFileSizeText(2, false)));
        } else {
            fileSizeView.setVisibility(View.GONE);
        }

        // Rating
        if (book.getRatingCount() != 0) {
            // The bar is disabled so it only displays the rating. It is hidden when there are no
            // ratings.
            ratingBar.setEnabled(false);
            ratingBar.setRating((float) book.getRating());
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // Related books are hidden
        relatedBooksLayout.setVisibility(View.GONE);

        // Extra information
        extraInfoView.setVisibility(View.GONE);
        // Both extra boxes are hidden first so that at most one branch below can show one.
        preorderExtraInfoView.setVisibility(View.GONE);

        // For coming-soon books, owned ones (ownership "purchase" or "subscription") use
        // preorderExtraInfoView and the others use extraInfoView. Each has a dated and an undated
        // text.
        if (book.getStatus().equals("coming_soon")) {
            if (book.getPublishedDate() != null) {
                // If book has date and is already bought show second text box
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                // The pattern has slashes with day first, and uses the default locale because none
                // is passed.
                String formattedDate = formatter.format(book.getPublishedDate());

                if (book.getOwnership().equals("purchase") || book.getOwnership().equals("subscription")) {
                    preorderExtraInfoView.setHeaderText(getResources().getString(StringResources.fragment_store_book_details_coming_soon_bought_header_text));
                    preorderExtraInfoView.setDescriptionText(String.format(getResources().getString(StringResources.fragment_store_book_details_coming_soon_bought_description_text), book.getTitle(), formattedDate));
                    preorderExtraInfoView.setVisibility(View.VISIBLE);
                } else {
                    extraInfoView.setHeaderText(String.format(getResources().getString(StringResources.fragment_store_book_details_coming_soon_header_text), formattedDate));
                    extraInfoView.setDescriptionText(String.format(getResources().getString(StringResources.fragment_store_book_details_coming_soon_description_text), book.getTitle(), formattedDate));
                    extraInfoView.setVisibility(View.VISIBLE);
                }

            } else {
                // If book has no date and is already bought show second text box
                if (book.getOwnership().equals("purchase") || book.getOwnership().equals("subscription")) {
                    preorderExtraInfoView.setHeaderText(getResources().getString(StringResources.fragment_store_book_details_coming_soon_bought_header_text));
                    preorderExtraInfoView.setDescriptionText(String.format(getResources().getString(StringResources.fragment_store_book_details_coming_soon_bought_description_no_date_text), book.getTitle()));
                    preorderExtraInfoView.setVisibility(View.VISIBLE);
                } else {
                    extraInfoView.setHeaderText(getResources().getString(StringResources.fragment_store_book_details_coming_soon_header_no_date_text));
                    extraInfoView.setDescriptionText(String.format(getResources().getString(StringResources.fragment_store_book_details_coming_soon_description_no_date_text), book.getTitle()));
                    extraInfoView.setVisibility(View.VISIBLE);
                }

            }
        } else if (premium && book.isOnPremium()) {
            // Check how much it'll cost and show a change box
            float premiumPrice = Float.parseFloat(book.getPremiumPrice());

            // The overcost box appears only when the premium price is above zero. The difference
            // is regular minus premium: "9.99" and "2.50" give about 7.49, which formatPrice then
            // formats.
            if (premiumPrice > 0) {
                float regularPrice = Float.parseFloat(book.getPrice());
                String costDiff = book.formatPrice(String.valueOf(regularPrice - premiumPrice));
                extraInfoView.setHeaderText(getResources().getString(StringResources.fragment_store_book_details_overcost_header_text));
                extraInfoView.setDescriptionText(String.format(getResources().getString(StringResources.fragment_store_book_details_overcost_description_text),
                        book.getPremiumPriceText(), book.getTitle(), costDiff));
                extraInfoView.setVisibility(View.VISIBLE);
            }
        } else if (!premium && book.isOnPremium()) {
            // Show the premium subscription banner if the shop has a premium catalog
            if (getResources().getBoolean(BooleanResources.shop_has_premium_catalog))
                subscriptionLayout.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the banner is hidden, and it carries this book.
        subscriptionLayout.setOnClickListener(new PremiumClickListener(this, book));
    }

    private void setBuyClickListener(final Button button, final Book book, final String stringPrice, final CharSequence priceText) {
        // BuyClickListener keeps the book and price pair given here, so later price changes need a
        // new call.
        button.setOnClickListener(new BuyClickListener(this, book, stringPrice, priceText));
    }

    private void updateBuyButton(final Button button, final Book book, final Resources resources,
                                 final String stringPrice, final CharSequence priceText) {
        // Either it's an add or an open
        if (book.isPurchasable()) {
            if (Float.parseFloat(stringPrice) == 0f) {
                button.setText(getResources().getString(StringResources.fragment_store_book_details_buy_free));
            } else if (premium) {
                button.setText(String.format(resources.getString(StringResources.fragment_store_book_details_add_extra_cost), priceText));
            } else {
                button.setText(String.format(resources.getString(StringResources.fragment_store_book_details_buy), priceText));
            }
        } else {
            if (book.getStatus().equals("coming_soon") && (book.getOwnership().equals("purchase") || book.getOwnership().equals("subscription"))) {
                // If book is coming soon and already bought
                button.setVisibility(View.GONE);
            } else if (book.isFree()) {
                button.setText(StringResources.fragment_store_book_details_buy_free);
            } else {
                button.setText(StringResources.fragment_store_book_details_go_to_library);
            }
        }
    }

    private void fetchCover(Book book) {
        // The download starts only while the book still has no cover, so a cover that is already
        // loaded is not fetched again.
        if (book.getCover() == null) {
            // Kept in coverTask, so the method that stops tasks also stops this download; this
            // fragment receives its callbacks.
            coverTask = new BookDownloadTask(activity.getApplicationContext(), book, false, true, this);
            coverTask.start(new Void[0]);
        }
    }


    // BackPressHandler

    @Override
    public boolean handleBackPressed() {
        // In search mode, back pops to the search-results entry; flag 0 keeps that entry on the
        // stack. If the entry is not there, the whole stack is popped. Returning false lets the
        // caller handle back.
        if (searchMode) {
            if (!getFragmentManager().popBackStackImmediate("store_search_results_transaction_tag", 0)) {
                getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            return true;
        }
        return false;
    }

    // Setters

    public void setSearchMode(boolean searchMode) {
        // Only handleBackPressed reads this flag.
        this.searchMode = searchMode;
    }

    /**
     * This method does nothing with the query.
     */
    public void onSearchQuery(String query) {
    }

    public void setBook(Book book) {
        // showBook touches the views at once, so this must only be called after onCreateView has
        // bound them.
        this.book = book;
        showBook(this.book);
    }

}
