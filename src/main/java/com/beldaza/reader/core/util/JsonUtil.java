package com.beldaza.reader.core.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for building the JSON bodies sent to the services server.
 */
public class JsonUtil {

    /**
     * Puts a value under a key; a null value leaves the key out.
     */
    public static void put(JSONObject object, String key, Object value) throws JSONException {
        if (value != null) {
            object.put(key, value);
        }
    }

    public static void put(JSONObject object, String key, long value) throws JSONException {
        object.put(key, value);
    }
}
