package com.beldaza.reader.versioncheck;

import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.StreamUtils;
import com.beldaza.reader.update.UpdateUrlBuilder;

/**
 * The address of the version check on the services server (GET /api/version).
 */
public class VersionCheckUrl {

    /**
     * The check's address for a flavour, with the session token when there is one.
     */
    public static String base(String flavor, String token) {
        return ServerConfig.getServicesUrl() + "/api/version?flavor=" + StreamUtils.urlEncode(flavor)
                + (token == null ? "" : "&token=" + StreamUtils.urlEncode(token));
    }

    /**
     * The address the check asks, for the error reports.
     */
    public static String build(String app, String flavor, String token) {
        return UpdateUrlBuilder.buildUrl(base(flavor, token), app, null);
    }
}
