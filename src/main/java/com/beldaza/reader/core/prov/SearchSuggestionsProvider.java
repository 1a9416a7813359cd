/*
 * Serves the search box's suggestion rows, a read-only ContentProvider. query takes the typed text
 * and lowercases it. It fetches candidate books either from the store's search endpoint or from
 * the local library, depending on searchType. It then keeps each title and author that contains
 * the text, once each, in the suggestion columns. searchType is static, so the screen running the
 * search sets it before the search box queries. The write methods are refused.
 */
package com.beldaza.reader.core.prov;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The search box's suggestions: titles and authors that hold what the user has typed, from the
 * library or from the store, as the search in progress is one or the other.
 */
public class SearchSuggestionsProvider extends ContentProvider {
    /**
     * Volatile because the UI sets it while the search framework calls query on another thread.
     * Any value other than "store" searches the library.
     */
    private static volatile String searchType = "library";

    /**
     * "library" or "store".
     */
    public static void setSearchType(String type) {
        searchType = type;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The framework passes the typed text either as a selection argument or as the last path
        // segment of the URI.
        String typed = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : uri.getLastPathSegment();
        MatrixCursor rows = new MatrixCursor(new String[] {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_QUERY});
        // When nothing is typed, the last segment is the suggestion path itself, so it is treated
        // like empty input and gives no rows.
        if (typed == null || typed.trim().isEmpty() || SearchManager.SUGGEST_URI_PATH_QUERY.equals(typed)) {
            return rows;
        }
        // Matching ignores case and surrounding spaces. " Ann " becomes "ann", which matches a
        // title such as "Winter Annals".
        String words = typed.trim().toLowerCase(Locale.getDefault());
        // Remembers every text already shown. A LinkedHashSet keeps its size in step with the rows
        // added.
        Set<String> seen = new LinkedHashSet<>();
        for (Book book : books(words)) {
            add(rows, seen, book.getTitle(), words, StringResources.shop_suggestion_title);
            for (String author : book.getAuthors()) {
                add(rows, seen, author, words, StringResources.shop_suggestion_author);
            }
        }
        return rows;
    }

    private void add(MatrixCursor rows, Set<String> seen, String text, String words, int kind) {
        // seen.add fails for a text already shown, so a name that is both a title and an author
        // appears once. The row id is the set's size, which numbers the rows 1, 2, 3 in the order
        // they are added. The last column repeats the text, so picking a suggestion searches for
        // it.
        if (text != null && text.toLowerCase(Locale.getDefault()).contains(words) && seen.add(text)) {
            rows.addRow(new Object[] {seen.size(), text, getContext().getString(kind), text});
        }
    }

    private List<Book> books(String words) {
        List<Book> books = new ArrayList<>();
        if ("store".equals(searchType)) {
            try {
                // Asks the store for at most 10 matches of the typed words. This runs on the
                // thread that called query.
                JSONArray found = DownloadTask.getJson(getContext(), "/api/store/search", "query", words, "size", "10").optJSONArray("books");
                for (int i = 0; found != null && i < found.length(); i++) {
                    books.add(new Book(found.getJSONObject(i)));
                }
            } catch (Exception noSuggestions) {
                // Offline or refused: no suggestions.
            }
        } else if (LibraryManager.getInstance() != null) {
            // Every library book is a candidate. The matching is left to add.
            books.addAll(LibraryManager.getInstance().getBooks());
        }
        return books;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider only serves suggestions, so every write is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
