/*
 * Posts one sample request in the background and sorts its outcome for the SampleRequestListener
 * by the result's type.
 */
package com.beldaza.reader.core.task.store.payment;

import android.content.Context;

import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.ServerErrorException;

/**
 * Adds a book's reading sample to the user's library; started with executeTask(bookId). The book
 * reaches the device with the next library sync.
 */
public class SampleRequestTask extends DownloadTask {
    private final Context context;
    private final SampleRequestListener listener;

    public SampleRequestTask(Context context, SampleRequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postJson(context, "/api/sample", "bookId", (String) params[0]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // This test comes before the general Exception one. A server refusal goes out with its
        // reply body, while any other exception counts as a network error.
        if (result instanceof ServerErrorException) {
            listener.onError(((ServerErrorException) result).getBody());
        } else if (result instanceof Exception) {
            listener.onNetworkError();
        } else {
            // Any result that is not an exception counts as success, whatever the reply holds.
            listener.onSuccess();
        }
    }
}
