/*
 * Carries the HTTP status of an unexpected answer alongside its message, and stays unchecked as a
 * ReaderException.
 */
package com.beldaza.reader.core.util;

/**
 * A server answered with an HTTP status other than the one expected.
 */
@SuppressWarnings("serial")
public class HttpStatusException extends ReaderException {
    /**
     * Set once by the constructor; subclasses can read it directly.
     */
    protected int status;

    public HttpStatusException(int status, String message) {
        super(message);
        this.status = status;
    }

    /**
     * Gets the HTTP status code of the answer.
     */
    public int getStatus() {
        return status;
    }
}
