/*
 * Posts a book's ISBN and star rating to /api/ratings after checking for a network connection, and
 * tells a RatingListener whether the server accepted it.
 */
package com.beldaza.reader.core.task.network.library;

import android.content.Context;

import com.beldaza.reader.core.api.tasks.listeners.RatingListener;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.NetworkUtils;

import org.json.JSONObject;

/**
 * Sends the user's rating of a book to the server.
 */
public class BookRatingTask extends DownloadTask {
    private final Context context;
    private final RatingListener listener;

    public BookRatingTask(Context context, RatingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sends the rating: the book's ISBN, then the stars (1 to 5).
     */
    public void start(String[] isbnAndRating) {
        if (NetworkUtils.isNetworkConnected(context)) {
            executeParallel((Object[]) isbnAndRating);
        } else {
            // Without a connection the task never starts, so no onRatingSent call follows.
            listener.onNoConnection();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // A missing or non-String entry throws inside the try and is reported as not sent.
            return postJson(context, "/api/ratings", "isbn", (String) params[0], "rating", (String) params[1]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // This is true only for a 200 answer with a JSON object body. Any returned exception gives
        // false.
        listener.onRatingSent(result instanceof JSONObject);
    }
}
