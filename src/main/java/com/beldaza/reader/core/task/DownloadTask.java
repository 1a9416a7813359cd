/*
 * Wraps AsyncTask for the app's network calls and gives subclasses blocking helpers for the
 * services server. getJson and postJson encode name, value pairs and go through requestJson, which
 * sends the call and turns the answer into a JSONObject or an exception. Subclasses call these
 * helpers in doInBackground, catch any Exception and return it, so onPostExecute tells success
 * from failure by the type of the result.
 */
package com.beldaza.reader.core.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.net.RequestHeader;
import com.beldaza.reader.core.util.HttpStatusException;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.ServerErrorException;
import com.beldaza.reader.core.util.StreamUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedList;

/**
 * The base of the app's background calls. doInBackground returns either its result or the
 * Exception that stopped it. The static helpers make the calls to the services server, with the
 * session token in the X-Session-Token header.
 */
public abstract class DownloadTask extends AsyncTask {

    /**
     * Runs the task on the pool, beside other tasks.
     */
    public DownloadTask executeParallel(Object... params) {
        // THREAD_POOL_EXECUTOR runs tasks concurrently, unlike execute, which queues them on
        // AsyncTask's serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    /**
     * Runs the task after the tasks started the same way before it.
     */
    public DownloadTask executeTask(Object... params) {
        execute(params);
        return this;
    }

    public void cancelTask() {
        // The true argument interrupts a running background thread. AsyncTask then calls
        // onCancelled instead of onPostExecute.
        cancel(true);
    }

    /**
     * GETs a services path; params are name, value pairs for the query.
     */
    public static JSONObject getJson(Context ctx, String path, String... params) {
        String query = encodeParams(params);
        // The "?" is added only when at least one pair was kept, so a call with no pairs, or with
        // only null values, goes to the bare path.
        return requestJson(ctx, path + (query.isEmpty() ? "" : "?" + query), false, null);
    }

    /**
     * POSTs a form to a services path; params are name, value pairs.
     */
    public static JSONObject postJson(Context ctx, String path, String... params) {
        return requestJson(ctx, path, true, encodeParams(params));
    }

    private static String encodeParams(String... params) {
        StringBuilder query = new StringBuilder();
        // Walks the pairs by index. A pair whose value is null is skipped, a trailing name without
        // a value is ignored, and names go in unencoded. For example, ("isbn", "1", "note", null,
        // "q", "a b") gives "isbn=1&q=" followed by the encoded "a b".
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                query.append(query.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(StreamUtils.urlEncode(params[i + 1]));
            }
        }
        return query.toString();
    }

    /**
     * Makes the call and reads its JSON answer. A 500 answer becomes a ServerErrorException with
     * the error named in its body, any other answer but 200 an HttpStatusException.
     */
    private static JSONObject requestJson(Context ctx, String path, boolean post, String body) {
        LinkedList<RequestHeader> headers = new LinkedList<>();
        String token = UserSession.getInstance().getToken();
        // Calls made without a session token go out without this header.
        if (token != null) {
            headers.add(new RequestHeader("X-Session-Token", token));
        }
        String url = ServerConfig.getServicesUrl() + path;
        HttpURLConnection conn = NetworkUtils.openHttpConnection(ctx, url, post, body, headers);
        try {
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                return new JSONObject(StreamUtils.readString(conn.getInputStream()));
            }
            InputStream error = conn.getErrorStream();
            // The error stream can be null, so the body falls back to empty. It is trimmed so that
            // callers can compare the error name exactly.
            String text = error == null ? "" : StreamUtils.readString(error).trim();
            if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new ServerErrorException(text, "Server error " + text + " URL: " + url);
            }
            throw new HttpStatusException(status, conn.getResponseMessage() + " " + text + " URL: " + url);
        } catch (IOException | JSONException e) {
            throw new ReaderException(e);
        } finally {
            conn.disconnect();
        }
    }
}
