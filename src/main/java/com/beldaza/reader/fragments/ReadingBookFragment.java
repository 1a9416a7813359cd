/*
 * Home-screen card for one book of the user's library, chosen by its position after the library is
 * sorted with UserSession.BOOKS_COMPARATOR. bindBook fills the title, author, read progress and
 * last-read time. It loads the cover from ReaderCache or through a BookFetchTask with
 * CoverLoadCallback, and puts a blurred copy on the optional background view. refreshForBook later
 * switches the progress area between not-downloaded, download-in-progress and read-progress
 * states. Clicks go to ReadingItemClickListener, which uses the static DownloadStateListener set
 * by newInstance.
 */
package com.beldaza.reader.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.renderscript.RenderScript;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.ColorResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ReaderCache;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;

public class ReadingBookFragment extends Fragment {

    private View rootView;
    Activity activity;

    private TextView titleView;
    private TextView percentView;
    private ProgressBar progressBar;
    private TextView notDownloadedView;
    private TextView lastReadView;

    /**
     * Book bound to this card; it stays null when the library has no book at this position, and
     * the click listener is attached only once it is set.
     */
    Book book;
    /**
     * Zero-based index into the sorted library, read from the arguments.
     */
    private int position = 0;

    /**
     * Static, so every card shares the listener from the most recent newInstance call.
     */
    static DownloadStateListener listener = null;

    /**
     * The position is stored in the bundle under "position" and read back in onCreate(Bundle). The
     * listener is not stored in the bundle.
     */
    public static ReadingBookFragment newInstance (int position, DownloadStateListener downloadListener) {
        // Also replaces the listener for cards created earlier.
        listener = downloadListener;
        ReadingBookFragment instance = new ReadingBookFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_home_reading_book, container, false);
        // Views are bound as soon as the layout is inflated, from the library state at that
        // moment.
        bindBook();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
        BIND BOOK VIEWS
     */
    public void bindBook () {

        final ImageView coverView = (ImageView) rootView.findViewById(ViewIds.fragment_home_item_cover_imageview);
        final ImageView coverBgView = (ImageView) rootView.findViewById(ViewIds.fragment_home_item_cover_imageview_bg);
        titleView = (TextView) rootView.findViewById(ViewIds.fragment_home_item_title_textview);
        TextView authorView = (TextView) rootView.findViewById(ViewIds.fragment_home_item_author_textview);
        percentView = (TextView) rootView.findViewById(ViewIds.fragment_home_item_percentage_textview);
        notDownloadedView = (TextView) rootView.findViewById(ViewIds.fragment_home_item_notdownloaded_textview);
        lastReadView = (TextView) rootView.findViewById(ViewIds.fragment_home_item_lastreadtime_textview);
        progressBar = (ProgressBar) rootView.findViewById(ViewIds.fragment_home_item_progressbar);

        // Nothing is bound when no user is logged in, so the views keep their layout defaults.
        if (UserSession.getInstance().isLoggedIn()) {
            LinkedList<Book> books = LibraryManager.getInstance().getLibrary().getBooks();
            // Sorting first makes position refer to the comparator's order rather than storage
            // order.
            Collections.sort(books, UserSession.BOOKS_COMPARATOR);
            // Out-of-range positions show an empty card; with three books, positions 0 to 2 bind a
            // book, while position 3 fails 3 > 2 and lands here.
            if (books == null || books.size() == 0 || position > books.size()-1) {
                // Empty view
                coverView.setVisibility(View.INVISIBLE);
                if (coverBgView != null) coverBgView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                authorView.setVisibility(View.INVISIBLE);
                showNotDownloaded();
                // An empty library also hides the not-downloaded label, leaving the card blank; a
                // position past a non-empty library keeps the label.
                if (books != null && books.size() == 0) {
                    notDownloadedView.setVisibility(View.GONE);
                }

            } else {

                book = books.get(position);

                final String key = book.getCoverKey();
                // A cached cover is used directly and blurred on the spot; otherwise
                // CoverLoadCallback fills both views when the fetch ends.
                if ( ReaderCache.getInstance().getBitmap(key) != null) {
                    coverView.setImageBitmap( ReaderCache.getInstance().getBitmap(key));
                    if (coverBgView != null) coverBgView.setImageBitmap(blurBitmap(ReaderCache.getInstance().getBitmap(key)));

                } else {
                    new BookFetchTask(activity, new CoverLoadCallback(this, coverView, coverBgView), book).execute();
                }

                // Text and visibility updates depend on isAdded(), but the click listener below is
                // attached either way.
                if (isAdded()) {
                    titleView.setText(book.getTitle());
                    authorView.setText(book.getAuthor());
                    percentView.setText(book.getReadPercentage() + " " + getString(StringResources.fragment_home_keepreading_percent_read));
                    progressBar.setMax(100);
                    progressBar.setProgress(book.getReadPercentage());
                    // Day, month and 24-hour time, without a year.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm");
                    lastReadView.setText(getResources().getString(StringResources.fragment_home_last_reading_date) + ": " + format.format(book.getLastReadDate()));
                    coverView.setVisibility(View.VISIBLE);
                    if (coverBgView != null) coverBgView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    authorView.setVisibility(View.VISIBLE);

                    if (!book.isDownloaded()) {
                        showNotDownloaded();
                    } else {
                        showDownloading();
                    }
                }

                RelativeLayout container = (RelativeLayout) rootView.findViewById(ViewIds.fragment_home_item_relativelayout);
                // When clicked, the listener reads book and activity from this fragment.
                container.setOnClickListener(new ReadingItemClickListener(this));
            }
        }
    }

    /**
     * Package-visible so the click listener can mark the card as not downloaded; all view changes
     * are skipped when the fragment is not added.
     */
    final void showNotDownloaded() {
        if (isAdded()) {
            notDownloadedView.setText(getResources().getString(StringResources.fragment_home_not_downloaded));
            notDownloadedView.setTextColor(getResources().getColor(ColorResources.main_color));
            notDownloadedView.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            lastReadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows read progress: the bar's primary value is the read percentage, and any download
     * progress is cleared.
     */
    private void showDownloading() {
        if (isAdded()) {
            notDownloadedView.setVisibility(View.GONE);
            percentView.setVisibility(View.VISIBLE);
            percentView.setText(book.getReadPercentage() + " " + getString(StringResources.fragment_home_keepreading_percent_read));
            progressBar.setProgress(book.getReadPercentage());
            progressBar.setSecondaryProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            lastReadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the primary bar to zero for a download in progress; refreshForBook sets the secondary
     * progress before calling this.
     */
    private void showDownloadProgress() {
        if (isAdded()) {
            notDownloadedView.setVisibility(View.GONE);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.INVISIBLE);
            lastReadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A card reacts only if its displayed title equals the book's title, so books with the same
     * title update each other's cards.
     */
    public void refreshForBook (Book aBookToCheck) {
        if (titleView.getText().equals(aBookToCheck.getTitle())) {
            // State 1 shows not-downloaded, and state 2 shows download progress with the bar's
            // secondary value set. Any other state shows read progress.
            if (aBookToCheck.getDownloadState() == 2 || aBookToCheck.getDownloadState() == 1) {
                if (aBookToCheck.getDownloadState() == 1) {
                    showNotDownloaded();
                } else {
                    progressBar.setSecondaryProgress(aBookToCheck.getDownloadProgress());
                    showDownloadProgress();
                }
            } else {
                showDownloading();
            }
        }
    }

    /**
     * Returns a Gaussian-blurred ARGB_8888 copy made with the RenderScript blur intrinsic; on any
     * exception the input bitmap itself is returned.
     */
    public Bitmap blurBitmap (Bitmap bitmapIn) {
        Bitmap bitmapOut = bitmapIn;
        try {
            // The output buffer matches the input size; the input is only read through its
            // allocation.
            Bitmap blurred = Bitmap.createBitmap(bitmapIn.getWidth(), bitmapIn.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(activity.getApplicationContext());
            android.renderscript.ScriptIntrinsicBlur intrinsic = android.renderscript.ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
            android.renderscript.Allocation tmpIn = android.renderscript.Allocation.createFromBitmap(rs, bitmapIn);
            android.renderscript.Allocation tmpOut = android.renderscript.Allocation.createFromBitmap(rs, blurred);
            // 25 is the largest radius ScriptIntrinsicBlur accepts, so this gives its strongest
            // blur.
            intrinsic.setRadius(25f);
            intrinsic.setInput(tmpIn);
            intrinsic.forEach(tmpOut);
            tmpOut.copyTo(blurred);
            rs.destroy();
            bitmapOut = blurred;

        } catch (Exception e) {

        }

        return bitmapOut;
    }

}
