/*
 * Holds the id of the general configuration preference screen.
 */
package com.beldaza.reader;

/**
 * Constant identifiers of the preference screens' XML resources.
 */
public final class PreferenceResources {
    public static final int pref_general_configuration = 2131034117;
}
