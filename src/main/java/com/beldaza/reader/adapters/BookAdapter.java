/*
 * Backs a grid or list AdapterView with a raw list of Book objects. Subclasses choose the row
 * layout. getView inflates a row once and caches a BookViewHolder in its tag, and refreshView
 * fills whichever views that layout has. A placeholder book stands for the add-book entry and
 * shows only the plus icon and hint. Any holder field may be null, so every write goes through
 * null-tolerant helpers, which lets one method serve both layouts.
 */
package com.beldaza.reader.adapters;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.UserSession;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.beldaza.reader.adapters.BookViewHolder.show;

/**
 * The library's books as rows of a grid or a list: the cover (or the title and author on a
 * placeholder until the cover is cached), the reading or download progress, whether the book is on
 * this device, the loan's days left, the sample and premium badges, and the add-book entry.
 */
public abstract class BookAdapter extends BaseAdapter {
    protected final FragmentActivity activity;
    private final int layout;
    /**
     * Starts empty and is never null, so getCount works before setBooks is called.
     */
    private List books = new ArrayList();

    BookAdapter(FragmentActivity activity, int layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void setBooks(List books) {
        // Keeps the caller's list itself and turns null into an empty list. Nothing is notified
        // here, so the view changes only after notifyDataSetChanged.
        this.books = books == null ? new ArrayList() : books;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Book getItem(int position) {
        return (Book) books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with a book when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so only new rows pay for inflation
        // and the view lookups.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(layout, parent, false);
            row.setTag(new BookViewHolder(row));
        }
        refreshView(position, (BookViewHolder) row.getTag(), getItem(position));
        return row;
    }

    /**
     * Shows the book in the row's views.
     */
    public void refreshView(int position, BookViewHolder h, Book book) {
        // isPlaceholder marks the add-book entry; for it, every book-specific view below is
        // hidden.
        boolean add = book.isPlaceholder();
        show(h.plusIcon, add);
        show(h.hint, add);
        if (h.hint != null) {
            h.hint.setText(StringResources.fragment_library_gridview_item_plusicon_hint);
        }
        // The add entry never shows a cover. For a real book, a null cover means it is not cached
        // yet, which shows the placeholder with title and author.
        Bitmap cover = add ? null : book.getCover();
        if (h.cover != null) {
            h.cover.setImageBitmap(cover);
        }
        show(h.cover, !add);
        show(h.placeholderCover, !add && cover == null);
        setText(h.placeholderTitle, book.getTitle());
        setText(h.placeholderAuthor, book.getAuthor());
        setText(h.title, book.getTitle());
        setText(h.author, book.getAuthor());
        show(h.title, !add);
        show(h.author, !add);
        show(h.sample, !add && book.isSample());
        show(h.premium, !add && book.isSubscriptionBook());

        Date published = book.getPublishedDate();
        // A book is a preorder when its published date is after the session's current date; a book
        // with no published date is never a preorder.
        boolean preorder = published != null && published.after(UserSession.getSession().getCurrentDate());
        int state = book.getDownloadState();
        // Status icon and text show for a preorder or for download state 1; every other state
        // hides them.
        show(h.statusIcon, !add && (preorder || state == 1));
        show(h.statusText, !add && (preorder || state == 1));
        if (preorder) {
            // The published date is formatted as day/month/year with the default locale and
            // inserted into the preorder string.
            setText(h.statusText, activity.getString(StringResources.fragment_library_listview_item_preorder_text, new SimpleDateFormat("dd/MM/yyyy").format(published)));
        } else {
            // Otherwise the text is the download prompt, with separate wording for samples; it is
            // visible only in state 1.
            setText(h.statusText, activity.getString(book.isSample() ? StringResources.fragment_library_listview_item_download_sample_text : StringResources.fragment_library_listview_item_download_text));
        }

        // A loan shows its days left beside its own progress bar, where the list has them.
        boolean loan = !add && book.isTimeLimited() && h.loanProgress != null;
        // In download state 2 the bars show download progress; in any other state they show
        // reading progress.
        int progress = state == 2 ? book.getDownloadProgress() : book.getReadPercentage();
        // The percentage text always shows reading progress, even while the bars show download
        // progress. For example, 37 becomes 0.37 and is formatted as 37% in the default locale.
        String percent = NumberFormat.getPercentInstance().format(book.getReadPercentage() / 100f);
        // Both bars get the same value on a 0 to 100 scale; a layout with only one bar sets just
        // that one.
        for (ProgressBar bar : new ProgressBar[] {h.progress, h.loanProgress}) {
            if (bar != null) {
                bar.setMax(100);
                bar.setProgress(progress);
            }
        }
        setText(h.percentage, percent);
        setText(h.loanPercentage, percent);
        // Set even for books that are not loans, in which case the view is hidden below.
        setText(h.daysLeft, book.getLoanDaysLeft() + " " + activity.getString(StringResources.days));
        // A loan or a preorder hides the general bar and percentage, and a loan shows its own bar
        // instead.
        show(h.progress, !add && !loan && !preorder);
        show(h.percentage, !add && !loan && !preorder);
        show(h.loanProgress, loan);
        show(h.loanPercentage, loan);
        show(h.daysLeft, loan);
        show(h.daysLeftIcon, loan);
    }

    /**
     * Null-tolerant, so refreshView can write to fields that the current layout lacks.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
