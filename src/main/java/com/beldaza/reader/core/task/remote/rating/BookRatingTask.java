/*
 * Asks the server for one book's rating in the background and hands the outcome to a
 * RatingCallback. doInBackground returns either the parsed JSON reply or the exception it hit, and
 * onPostExecute picks the callback by the result's type.
 */
package com.beldaza.reader.core.task.remote.rating;

import android.content.Context;

import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONObject;

/**
 * Fetches the user's rating of a book from the server.
 */
public class BookRatingTask extends DownloadTask {
    private final Context context;
    private final RatingCallback callback;

    public BookRatingTask(Context context, RatingCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Fetches the rating of the book whose ISBN is given.
     */
    public void fetchRatings(String[] isbn) {
        // The cast passes the array as the whole varargs list; only its first element is sent and
        // any others are ignored.
        executeParallel((Object[]) isbn);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return getJson(context, "/api/ratings", "isbn", (String) params[0]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            callback.onRatingReceived(new BookRating(((JSONObject) result).optInt("rating")));
        } else {
            callback.onRatingFailed();
        }
    }
}
