/*
 * Handles a choice in a book's long-press menu by matching the tapped row's text against the
 * localized menu strings. It then reads the book, opens its details, marks it read, files,
 * unfiles, deletes or rates it. Follow-up work goes to small helpers that keep this listener as a
 * back-reference: BookMenuCallbackListener for the read-status upload, the refresh runnables
 * passed to setArchived, and DeleteBookRunnable for deletion. Most branches also record an
 * analytics event and the library screen view.
 */
package com.beldaza.reader.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.activities.MainAppActivity;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.api.tasks.ReadStatusTask;
import com.beldaza.reader.core.components.RatingDialogFragment;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.FragmentTransactionUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BookMenuClickListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so that those helpers can reach the fragment and the book.
     */
    final LibraryFragment fragment;
    final Book book;

    BookMenuClickListener(LibraryFragment fragment, Book selectedBook) {
        this.fragment = fragment;
        this.book = selectedBook;
    }

    public void onClick(DialogInterface dialog, int which) {
        String selectedItem;
        MainAppActivity mainActivity;
        LibraryBookDetailsFragment bookDetailsFragment;

        // Only AlertDialog menus are handled, because the chosen text comes from its list view.
        // Any other dialog, or a row that matches none of the strings, does nothing.
        if (dialog instanceof AlertDialog) {
            AlertDialog d = (AlertDialog) dialog;
            ListView listView = d.getListView();
            selectedItem = listView.getItemAtPosition(which).toString();

            // Read book
            if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_read))) {
                // The host activity is cast to MainAppActivity, so it must be one or this throws
                // ClassCastException.
                book.open(fragment.activity,
                        (MainAppActivity) fragment.activity,
                        (MainAppActivity) fragment.activity);

            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_details))) {
                // Open details
                bookDetailsFragment = LibraryBookDetailsFragment.newInstance(
                        book,
                        fragment.activity.getApplicationContext());

                FragmentTransactionUtil.getInstance().commitFragment
                        (fragment.activity,
                                1,
                                ViewIds.fragment_library_main_container,
                                bookDetailsFragment,
                                true,
                                null);

            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_mark_read))) {
                // Mark the book as read
                String label = book.getIdentifier() + " |-| " + book.getTitle();
                // This label puts the identifier first, while the file and unfile labels put the
                // title first.
                AnalyticsTracker.trackEvent(fragment.activity, AppConfig.getInstance(fragment.activity), StringResources.analytics_event_library, StringResources.analytics_event_library_mark_book_as_read, label);
                // The book is marked read locally before the upload. If building the JSON fails
                // the task is not started, but the local mark stays and the screen view is still
                // tracked.
                fragment.markAsRead(book);

                try {
                    JSONObject readingJson = fragment.buildReadingJson(book);
                    ReadStatusTask task = new ReadStatusTask(fragment.activity.getApplicationContext(),
                            readingJson,
                            new BookMenuCallbackListener(this));
                    // BookMenuCallbackListener then shows the result toast and refreshes the
                    // library.
                    task.start(new String[]{book.getIdentifier()});

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                fragment.trackScreenView();

            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_file_book)) ||
                    selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_file_sample_book))) {
                // File Book
                mainActivity = (MainAppActivity) fragment.activity;
                // Filing a book and removing a sample both archive it, with RefreshListRunnable
                // refreshing the fragments. The two options differ only in the analytics event
                // recorded below.
                book.setArchived(true, mainActivity, new RefreshListRunnable(this), fragment.activity);

                String label =  book.getTitle() + " |-| " + book.getIdentifier();
                if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_file_sample_book)))
                {
                    AnalyticsTracker.trackEvent(fragment.activity,
                            AppConfig.getInstance(fragment.activity),
                            StringResources.analytics_event_library,
                            StringResources.analytics_event_library_delete_sample,
                            label);
                }
                else
                {
                    AnalyticsTracker.trackEvent(fragment.activity,
                            AppConfig.getInstance(fragment.activity),
                            StringResources.analytics_event_library,
                            StringResources.analytics_event_library_archive_book,
                            label);
                }
                fragment.trackScreenView();
            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_unfile_book))) {
                // Unfile Book
                mainActivity = (MainAppActivity) fragment.activity;
                // Unfiling passes RefreshListAfterArchiveRunnable, which also refreshes the
                // fragments.
                book.setArchived(false, mainActivity, new RefreshListAfterArchiveRunnable(this), fragment.activity);

                String label = book.getTitle() + " |-| " + book.getIdentifier();
                AnalyticsTracker.trackEvent(fragment.activity,
                        AppConfig.getInstance(fragment.activity),
                        StringResources.analytics_event_library,
                        StringResources.analytics_event_library_unarchive_book,
                        label);
                fragment.trackScreenView();

            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_delete))) {
                // Delete
                mainActivity = (MainAppActivity) fragment.activity;

                // The runnable deletes the content and updates the list. It is handed to the
                // confirmation dialog and is not run here.
                DeleteBookRunnable runnable = new DeleteBookRunnable(this);
                DialogUtils.showConfirmDialog(fragment.activity,
                        StringResources.delete_content_from_device,
                        runnable);

                fragment.trackScreenView();

            } else if (selectedItem.equals(fragment.getString(StringResources.fragment_library_long_press_menu_item_rate))) {
                // Rate
                RatingDialogFragment df = RatingDialogFragment.newInstance(book.getIsbn());
                // Shown through the child fragment manager with no tag. Unlike the other branches,
                // this one tracks no screen view.
                df.show(fragment.getChildFragmentManager(), null);
            }

        }
    }
}
