/*
 * Builds one store search request at construction and runs it once in the background. The reply
 * becomes a SearchResult for the SearchResultsListener, and any exception becomes onSearchError.
 * The language and price filters are handed back unchanged alongside the results.
 */
package com.beldaza.reader.core.task.remote.store;

import android.content.Context;

import com.beldaza.reader.core.model.SearchResult;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONObject;

/**
 * Searches one store (regular or premium) for a page of books: by the words of a query, or in a
 * category, sorted by a field (weight, publishTime, rating, readingScoreRegulartotal,
 * readingScoreSubscriptiontotal) in an order (asc, desc), filtered by a language (ISO 639-2) and
 * a price range ("min-max"), from an index of the results. A null argument, a category id of
 * null and a page size below 1 leave the server's default.
 */
public class SearchBooksTask extends DownloadTask {
    private final Context context;
    private final String[] queryParams;
    private final int fromIndex;
    private final String language;
    private final String priceRange;
    private final SearchResultsListener listener;

    public SearchBooksTask(Context context, String query, String sortFilter, String sortOrder, String categoryId,
                           int fromIndex, String language, String priceRange, int pageSize, boolean premium,
                           SearchResultsListener listener) {
        this.context = context;
        this.fromIndex = fromIndex;
        this.language = language;
        this.priceRange = priceRange;
        this.listener = listener;
        // Name/value pairs, in order, passed to getJson. For example, pageSize 20 from index 40
        // gives from=40 and size=20, while a pageSize of 0 leaves the size value null.
        this.queryParams = new String[] {"query", query, "categoryId", categoryId, "sort", sortFilter, "order", sortOrder,
                "from", String.valueOf(fromIndex), "size", pageSize > 0 ? String.valueOf(pageSize) : null,
                "language", language, "price", priceRange, "premium", String.valueOf(premium)};
    }

    /**
     * The arguments are ignored; every parameter was fixed by the constructor.
     */
    public void executeSearch(Void... params) {
        executeParallel();
    }

    public void cancelSearch() {
        cancelTask();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return getJson(context, "/api/store/search", queryParams);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            // Only a search from index 0 is reported as the first page; any later index, such as
            // 40, is a further page.
            listener.onSearchResults(fromIndex == 0, new SearchResult((JSONObject) result), language, priceRange);
        } else {
            listener.onSearchError();
        }
    }
}
