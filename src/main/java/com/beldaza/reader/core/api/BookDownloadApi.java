/*
 * Wraps the download-info request for a book and reads its reply. The request goes to a path built
 * from the book's ISBN, and the getters pull fields from the returned JSON object.
 */
package com.beldaza.reader.core.api;

import android.content.Context;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.util.JsonUtil;

import org.json.JSONObject;

/**
 * Asks the services server for a book's download: where its file is, its size, and the book's
 * key, wrapped with this device's public key (null for a book stored plain).
 */
public class BookDownloadApi {

    public static JSONObject requestDownloadInfo(Book book, Context context) {
        return DownloadTask.getJson(context, "/api/books/" + book.getIsbn() + "/download");
    }

    public static String getUrl(JSONObject info) {
        // By org.json's opt rules, getUrl and getSize yield an empty string and 0 when the field
        // is missing.
        return info.optString("url");
    }

    public static long getSize(JSONObject info) {
        return info.optLong("size");
    }

    public static String getKey(JSONObject info) {
        return JsonUtil.optStringOrNull(info, "key");
    }
}
