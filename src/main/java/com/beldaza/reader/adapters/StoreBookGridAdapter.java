/*
 * Backs a store grid with a raw list of Book objects and fetches missing covers lazily. Covers are
 * requested from getView and from setVisibleRange. coverOf starts one BookFetchTask per cover key,
 * with this adapter as its CoverImageListener. When an image arrives, the adapter calls
 * notifyDataSetChanged, and the grid rebinds and reads each cover from the book again. Prices use
 * the premium price only when the adapter was built as premium.
 */
package com.beldaza.reader.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.task.remote.cover.CoverImageListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Store books as a grid of covers, in the store's item layouts or a given one: the cover, fetched
 * when not cached (title and author on a placeholder meanwhile), and the price where the item has
 * one (the premium store's price in a premium grid).
 */
public class StoreBookGridAdapter extends BaseAdapter implements CoverImageListener {
    private final Context context;
    private final int itemLayout;
    private final boolean premium;
    /**
     * Cover keys whose fetch has started. Keys are only ever added, so each key is fetched at most
     * once per adapter, whatever the outcome.
     */
    private final Set<String> fetching = new HashSet<>();
    private List books = new ArrayList();

    public StoreBookGridAdapter(Context context, int itemLayout, boolean premium) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.premium = premium;
    }

    /**
     * The third argument is false at every call and changes nothing here.
     */
    public StoreBookGridAdapter(Activity activity, boolean premium, boolean unused) {
        this(activity, premium ? LayoutIds.fragment_store_gridview_premium_item : LayoutIds.fragment_store_gridview_item, premium);
    }

    public StoreBookGridAdapter(FragmentActivity activity, boolean premium) {
        this(activity, premium, false);
    }

    public int getItemLayoutId() {
        return itemLayout;
    }

    /**
     * The items on screen, as the grid scrolls: fetches the covers of those not had yet.
     */
    public void setVisibleRange(int first, int count) {
        // Clamps the range to the list. For example, first -2 and count 10 with 5 books visits
        // positions 0 to 4.
        for (int i = Math.max(first, 0); i < Math.min(first + count, books.size()); i++) {
            coverOf(getItem(i));
        }
    }

    /**
     * The book's cover when cached; when not, starts fetching it, once, if the book has one.
     */
    private Bitmap coverOf(Book book) {
        Bitmap cover = book.getCover();
        // A fetch starts only when the cover is not cached, the book has a URL, and add returns
        // true because the key is new. A book with no URL just keeps its placeholder.
        if (cover == null && book.getCoverUrl() != null && fetching.add(book.getCoverKey())) {
            new BookFetchTask(context, this, book).executeParallel();
        }
        // Returns null until the cover is cached, even when this call started the fetch.
        return cover;
    }

    public void setBooks(List books) {
        // The list is held, not copied, and the grid sees changes only after notifyDataSetChanged.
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
        return position;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
        // Rows are recycled without a holder, so every bind repeats the view lookups. Every view
        // set below must exist in the item layout, except the price.
        if (item == null) {
            item = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        Book book = getItem(position);
        Bitmap cover = coverOf(book);
        ((ImageView) item.findViewById(ViewIds.fragment_store_gridview_item_cover_imageview)).setImageBitmap(cover);
        // The placeholder shows only while the cover is null, and the cover view gets null at the
        // same time.
        item.findViewById(ViewIds.fragment_store_gridview_item_placeholder_cover_layout).setVisibility(cover == null ? View.VISIBLE : View.GONE);
        ((TextView) item.findViewById(ViewIds.fragment_store_gridview_item_placeholder_title)).setText(book.getTitle());
        ((TextView) item.findViewById(ViewIds.fragment_store_gridview_item_placeholder_author)).setText(book.getAuthor());
        TextView price = (TextView) item.findViewById(ViewIds.fragment_store_gridview_item_price_textview);
        if (price != null) {
            // Free takes precedence over both prices; otherwise a premium adapter shows
            // getPremiumPriceText and a regular one shows getPriceText.
            price.setText(book.isFree() ? context.getString(StringResources.fragment_store_book_price_free)
                    : premium ? book.getPremiumPriceText() : book.getPriceText());
        }
        return item;
    }

    @Override
    public void onImageLoaded(String key, Bitmap image) {
        // Key and image are ignored, because rebinding the whole grid lets each row read its cover
        // from its own book.
        notifyDataSetChanged();
    }

    /**
     * A failed fetch changes nothing, and the row keeps its placeholder.
     */
    @Override
    public void onLoadFailed() {
    }
}
