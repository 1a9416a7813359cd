/*
 * An immutable name and value pair for one request header.
 */
package com.beldaza.reader.core.net;

/**
 * One header of a request to the services server.
 */
public class RequestHeader {
    private final String name;
    private final String value;

    public RequestHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
