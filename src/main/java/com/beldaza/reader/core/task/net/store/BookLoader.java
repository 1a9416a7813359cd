/*
 * Fetches one store layout per request id in a single background run, for the regular or premium
 * catalogue chosen at construction. The results keep the order of the requests and go to the
 * LayoutLoadListener one layout at a time on the UI thread. If any request fails, the listener
 * gets only the failure.
 */
package com.beldaza.reader.core.task.net.store;

import android.content.Context;

import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.task.DownloadTask;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the sections of store layouts (the regular store's "device.shop.highlight", ...; the
 * premium store's "device.premium.highlight", ...), each a Category with its books.
 */
public class BookLoader extends DownloadTask {
    private final boolean premium;
    private final Context context;
    private final LayoutLoadListener listener;

    public BookLoader(boolean premium, Context context, LayoutLoadListener listener) {
        this.premium = premium;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loads the layouts named by the request ids; the listener gets each one's sections.
     */
    public void load(String... layoutRequests) {
        // An AsyncTask runs only once, so each BookLoader can be loaded only once.
        executeParallel((Object[]) layoutRequests);
    }

    public void cancel() {
        // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so the listener
        // hears nothing.
        cancelTask();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The LinkedHashMap keeps the order of the requests. A repeated id keeps its first
            // place but holds the last answer.
            Map<String, ArrayList<Category>> layouts = new LinkedHashMap<>();
            for (Object request : params) {
                JSONObject layout = getJson(context, "/api/store/layout", "request", (String) request,
                        "premium", String.valueOf(premium));
                layouts.put((String) request, Category.listOf(layout.optJSONArray("sections")));
            }
            return layouts;
        } catch (Exception e) {
            // One failed request discards the layouts that were already fetched.
            return e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (result instanceof Map) {
            for (Map.Entry<String, ArrayList<Category>> layout : ((Map<String, ArrayList<Category>>) result).entrySet()) {
                listener.onLayoutsLoaded(premium, layout.getKey(), layout.getValue());
            }
        } else {
            listener.onLayoutsLoadFailed();
        }
    }
}
