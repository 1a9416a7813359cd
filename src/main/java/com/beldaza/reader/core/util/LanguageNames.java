/*
 * Maps a catalogue language code to a localized name from the app's string resources. Both forms
 * of a code, such as "ger" and "deu", give the same name. Matching is exact, so the case must
 * agree.
 */
package com.beldaza.reader.core.util;

import android.content.res.Resources;

import com.beldaza.reader.StringResources;

/**
 * Display names for the ISO 639-2 language codes of the catalogue, and for "all".
 */
public class LanguageNames {

    public static String getDisplayName(Resources res, String code) {
        int id;
        // A switch on a null string would throw, so null is turned into "", which falls to the
        // default.
        switch (code == null ? "" : code) {
            case "all": id = StringResources.book_details_language_all; break;
            case "oci": id = StringResources.book_details_language_aranese; break;
            case "baq": case "eus": id = StringResources.book_details_language_basque; break;
            case "cat": id = StringResources.book_details_language_catalan; break;
            case "chi": case "zho": id = StringResources.book_details_language_chinese; break;
            case "eng": id = StringResources.book_details_language_english; break;
            case "fre": case "fra": id = StringResources.book_details_language_french; break;
            case "glg": id = StringResources.book_details_language_galician; break;
            case "ger": case "deu": id = StringResources.book_details_language_german; break;
            case "ita": id = StringResources.book_details_language_italian; break;
            case "por": id = StringResources.book_details_language_portuguese; break;
            case "spa": id = StringResources.book_details_language_spanish; break;
            // Any code not listed, such as "ENG" in capitals or an empty code, is shown as the
            // unknown language.
            default: id = StringResources.book_details_language_unknown; break;
        }
        return res.getString(id);
    }
}
