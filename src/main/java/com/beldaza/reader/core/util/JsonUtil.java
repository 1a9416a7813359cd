/*
 * Small null-aware wrappers around org.json: writing skips null values, and reading turns missing
 * or JSON-null fields into Java null rather than defaults.
 */
package com.beldaza.reader.core.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Helpers for building the JSON bodies sent to the services server, and for reading the records
 * it sends.
 */
public class JsonUtil {

    /**
     * Puts a value under a key; a null value leaves the key out.
     */
    public static void put(JSONObject object, String key, Object value) throws JSONException {
        // JSONObject.put with a null value would remove the key, so this check makes a null value
        // a no-op instead.
        if (value != null) {
            object.put(key, value);
        }
    }

    /**
     * The string under a key; null for a missing key or a null value.
     */
    public static String optStringOrNull(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    /**
     * The date under a key, in epoch milliseconds; null for a missing key or a null value.
     */
    public static Date optDate(JSONObject object, String key) {
        // A field that is present but not a number reads as 0, which gives the epoch; 1000 gives
        // one second after it.
        return object.isNull(key) ? null : new Date(object.optLong(key));
    }
}
