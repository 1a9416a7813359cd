/*
 * Builds the shop, landing and services URLs. Each combines a fixed scheme and domain suffix with
 * a flavor suffix derived from the build type; the shop and landing URLs also use a shop name
 * string resource and a boolean config resource. The build type is read by reflection from a
 * BuildConfig class in the builder package, and the type "pro" maps to no suffix. Each URL is
 * computed on first request and cached in a static field for the rest of the process.
 */
package com.beldaza.reader.core.util;

import android.content.Context;

import java.lang.reflect.Field;

import com.beldaza.reader.core.ConfigResources;
import com.beldaza.reader.core.StringResources;

/**
 * Manages the server configuration related with the shop and the services
 * server.
 */
public class ServerConfig {
    private static String proFlavor = "pro";
    private static String scheme = "https://";
    private static String domainSuffix = ".vendor.example";
 
    private static String shopUrl;
    private static String landingUrl;
    private static String servicesUrl;

    /**
     * Returns true if is the Pro flavor.
     */
    public static boolean isProBuild() {
        return getBuildType().equals(proFlavor);
    }

    /**
     * Returns the shop URL, that depends on the shop string resource and
     * IBiblio.
     */
    public static String getShopUrl(Context ctx) {
        // Computed once; later calls return the cached value and ignore ctx. For example, with
        // build type "beta" and the boolean resource false, the result is the scheme, the shop
        // name, "-device-beta" and the domain suffix.
        if (shopUrl == null) {
            String deviceOrIBiblio = ctx.getResources().getBoolean(ConfigResources.isIBiblio) ? "-ibiblio" : "-device";
            shopUrl = scheme + ctx.getString(StringResources.shop) + deviceOrIBiblio + getFlavorSuffix() + domainSuffix;
        }
        return shopUrl;
    }

    /**
     * Returns the shop landing URL, that depends on the shop string resource
     * and IBiblio.
     */
    public static String getLandingUrl(Context ctx) {
        if (landingUrl == null) {
            // Differs from the shop URL only in using "-store" instead of "-device" and in
            // appending the "/landing" path.
            String deviceOrIBiblio = ctx.getResources().getBoolean(ConfigResources.isIBiblio) ? "-ibiblio" : "-store";
            landingUrl = scheme + ctx.getString(StringResources.shop) + deviceOrIBiblio + getFlavorSuffix() + domainSuffix
                    + "/landing";
        }
        return landingUrl;
    }

    /**
     * Returns the services server URL for the current flavor.
     */
    public static String getServicesUrl() {
        if (servicesUrl == null) {
            servicesUrl = scheme + "services" + getFlavorSuffix() + domainSuffix;
        }
        return servicesUrl;
    }

    /**
     * Returns the suffix to be used with URLs to point to the right flavor.
     */
    public static String getFlavorSuffix() {
        // "pro" maps to no suffix, and any other type maps to a dash plus its name; for example,
        // "beta" gives "-beta".
        return getBuildType().equals(proFlavor) ? "" : "-" + getBuildType();
    }

    /**
     * Returns the build type.
     * 
     * @return The build type read from the builder's BuildConfig, or null if
     *         it cannot be read.
     */
    private static Object getBuildType() {
        Object result = null;
        try {
            Class<?> c = Class.forName("com.bqreader.reader.builder.BuildConfig");
            Field buildTypeField = c.getField("BUILD_TYPE");
            // get(null) reads a static field. Any failure is printed and null is returned.
            result = buildTypeField.get(null);
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        } catch (NoSuchFieldException exception) {
            exception.printStackTrace();
        } catch (IllegalAccessException exception) {
            exception.printStackTrace();
        }

        return result;
    }
}
