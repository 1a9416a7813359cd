/*
 * An HttpStatusException for status 500 that also carries the response body, so callers can
 * inspect what the server sent.
 */
package com.beldaza.reader.core.util;

/**
 * A ServerErrorException is a more specific case of a HttpStatusException where
 * the server itself failed with an internal error.
 */
@SuppressWarnings("serial")
public class ServerErrorException extends HttpStatusException {
    protected String body;
    
    /**
     * Initializes the ServerErrorException with an internal server error status
     * code, error message and response body.
     * 
     * @param body
     *            The response body.
     * @param message
     *            The error message.
     */
    public ServerErrorException(String body, String message) {
        // The status is always 500 here, whatever message is given.
        super(500, message);
        this.body = body;
    }
    
    /**
     * Gets the response body.
     * 
     * @return The response body.
     */
    public String getBody() {
        return body;
    }
}
