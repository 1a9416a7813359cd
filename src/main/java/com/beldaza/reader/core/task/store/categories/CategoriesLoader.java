/*
 * Fetches each requested category set in turn on one background run and joins them into a single
 * list for the CategoriesCallback. A failed request in any set turns the whole result into that
 * exception.
 */
package com.beldaza.reader.core.task.store.categories;

import android.content.Context;

import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Loads the categories of a store: the set "all" is the premium store's, "anyAndSale" the
 * regular store's. Each set starts with the store's own lists (type "special"), then its genres.
 */
public class CategoriesLoader extends DownloadTask {
    private final Context context;
    private final CategoriesCallback callback;

    public CategoriesLoader(Context context, CategoriesCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Loads the categories of the sets named, in one list.
     */
    public void load(String... sets) {
        // Sets are fetched in the order given, so load("anyAndSale", "all") lists the regular
        // store's categories before the premium store's.
        executeParallel((Object[]) sets);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            ArrayList<Category> categories = new ArrayList<>();
            // One request per set. An exception in any set discards the categories already
            // gathered.
            for (Object set : params) {
                JSONArray list = getJson(context, "/api/store/categories", "set", (String) set).optJSONArray("categories");
                categories.addAll(Category.listOf(list));
            }
            return categories;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        // Only the success path returns an ArrayList, so the unchecked cast holds; every exception
        // lands in the else branch.
        if (result instanceof ArrayList) {
            callback.onCategoriesLoaded((ArrayList<Category>) result);
        } else {
            callback.showNoNetworkError();
        }
    }
}
