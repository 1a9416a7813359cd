/*
 * Fetches the recommendations in the background and hands them to a BookLoadListener.
 * doInBackground sends the mainClient flag taken from the first param. onPostExecute builds a
 * Category from a JSON reply or reports an error.
 */
package com.beldaza.reader.core.api.tasks.books;

import android.content.Context;

import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONObject;

/**
 * Loads the store's recommendations for this user (books not in the library), as one Category.
 * Started with executeTask(isMainClient).
 */
public class RecommendationsLoader extends DownloadTask {
    private final Context context;
    private final BookLoadListener listener;

    public RecommendationsLoader(Context context, BookLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void cancel() {
        cancelTask();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // String.valueOf turns the flag, e.g. Boolean.TRUE, into the text true. With no
            // params, the index error is caught below and ends in onError.
            return getJson(context, "/api/store/recommendations", "mainClient", String.valueOf(params[0]));
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Only a JSONObject reply counts as success; a returned exception, or any other type,
        // calls onError.
        if (result instanceof JSONObject) {
            listener.onRecommendationsLoaded(true, new Category((JSONObject) result));
        } else {
            listener.onError();
        }
    }
}
