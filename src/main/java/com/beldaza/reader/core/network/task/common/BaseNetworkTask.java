/*
 * Runs one background check that the shop's landing page answers, then reports any failure back on
 * the main thread. Any exception is caught in doInBackground and returned as the result instead of
 * being thrown. onPostExecute passes it to onError, which only logs unless a subclass overrides
 * it. A null result means the check passed and nothing more happens.
 */
package com.beldaza.reader.core.network.task.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ServerConfig;

/**
 * Checks in the background that the shop's landing page answers; a failure reaches onError, an
 * HttpStatusException when the page answered with another status than 200.
 */
public abstract class BaseNetworkTask extends AsyncTask<Void, Void, Object> {
    protected final Context context;

    /**
     * The second argument changes nothing here.
     */
    public BaseNetworkTask(Context context, boolean cancelable) {
        this.context = context;
    }

    public void start(Void[] params) {
        // The thread pool executor lets this check run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            NetworkUtils.checkHttpStatus(context, ServerConfig.getLandingUrl(context));
            return null;
        } catch (Exception e) {
            // The exception is returned instead of thrown so it can reach onError on the main
            // thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Success returns null, so only a failure calls onError.
        if (result instanceof Exception) {
            onError((Exception) result);
        }
    }

    protected void onError(Exception e) {
        Log.w("BaseNetworkTask", "Landing page check failed", e);
    }
}
