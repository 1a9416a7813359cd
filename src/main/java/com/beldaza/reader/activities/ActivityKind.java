/*
 * Defines five activity kinds as plain constants with no fields or behavior.
 */
package com.beldaza.reader.activities;

public enum ActivityKind
{
    LOGIN,
    SHOP,
    FILEIMPORT,
    BOOK_READER,
    APP_VERSION_CHECKER
}
