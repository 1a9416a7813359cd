/*
 * Normalizes the text of a search before it is used.
 */
package com.beldaza.reader.core.util;

/**
 * Helpers for the text that the user types into a search.
 */
public class QueryUtils {

    /**
     * Trims a query and folds each run of white space into one space. A null query gives "".
     */
    public static String normalize(String query) {
        // For example, "  war \t and  peace " gives "war and peace".
        return query == null ? "" : query.trim().replaceAll("\\s+", " ");
    }
}
