package com.beldaza.reader.update;

import com.beldaza.reader.core.util.StreamUtils;

/**
 * The version check's address: its base with the application's name and version in the query.
 */
public class UpdateUrlBuilder {

    /**
     * The version is left out when null.
     */
    public static String buildUrl(String base, String application, String version) {
        return base + (base.contains("?") ? "&" : "?") + "app=" + StreamUtils.urlEncode(application)
                + (version == null ? "" : "&version=" + StreamUtils.urlEncode(version));
    }
}
