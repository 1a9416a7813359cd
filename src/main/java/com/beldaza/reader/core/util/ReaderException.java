/*
 * The exception is unchecked, so callers need no throws clause. Its constructors take a message, a
 * cause, or both, and pass them to RuntimeException.
 */
package com.beldaza.reader.core.util;

/**
 * The unchecked exception the reader raises for its own failures, or to carry a checked one
 * upstream.
 */
@SuppressWarnings("serial")
public class ReaderException extends RuntimeException {

    public ReaderException(String message) {
        super(message);
    }

    public ReaderException(Throwable cause) {
        super(cause);
    }

    public ReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
