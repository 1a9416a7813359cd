/*
 * Signals that a call could not reach the network; showError picks a message of its own for this
 * type.
 */
package com.beldaza.reader.core.util;

/**
 * No network, or no route to the host, when a call needs one.
 */
@SuppressWarnings("serial")
public class NetworkUnavailableException extends ReaderException {

    public NetworkUnavailableException(String message) {
        super(message);
    }
}
