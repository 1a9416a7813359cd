package com.bqreader.reader.builder;

/**
 * The build's type, read by ServerConfig: any type but "pro" points the app at the servers named
 * with "-" and the type.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "dev";
}
