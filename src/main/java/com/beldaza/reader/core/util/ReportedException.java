/*
 * The exception is checked and takes only a message, with no cause; its stack trace marks where it
 * was created.
 */
package com.beldaza.reader.core.util;

/**
 * An error that is not thrown but handed to the crash reporter as a record of what went wrong.
 */
@SuppressWarnings("serial")
public class ReportedException extends Exception {

    public ReportedException(String message) {
        super(message);
    }
}
