/*
 * Turns a JSON object of term-to-count pairs into a map that keeps insertion order, and can hand
 * back a copy reordered by count.
 */
package com.beldaza.reader.core.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One facet of a store search: for each term of a field (a language, a price range), how many
 * of the results have it, before the search's own filters.
 */
public class Facet implements Serializable {
    private final LinkedHashMap<String, Integer> terms = new LinkedHashMap<>();

    public Facet(JSONObject record) {
        // Terms are copied in the order record.keys() yields them; optInt gives 0 for a value that
        // is not a number.
        for (Iterator<String> keys = record.keys(); keys.hasNext();) {
            String term = keys.next();
            terms.put(term, record.optInt(term));
        }
    }

    /**
     * The terms and their counts, in the server's order.
     */
    public LinkedHashMap<String, Integer> getTerms() {
        return terms;
    }

    /**
     * The terms ordered by their counts: "term_value_desc" puts the most frequent first,
     * "term_value_asc" the least; equal counts keep the server's order.
     */
    public LinkedHashMap<String, Integer> getTermsSorted(String order) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(terms.entrySet());
        // List.sort is stable, so equal counts keep their map order: {"en":5, "fr":9, "de":5} with
        // "term_value_desc" gives fr, en, de. Only the suffix is checked, so any order not ending
        // in "_desc" sorts ascending, and a null order throws.
        entries.sort(order.endsWith("_desc") ? Map.Entry.<String, Integer>comparingByValue().reversed()
                : Map.Entry.comparingByValue());
        // A new LinkedHashMap keeps the sorted order; the facet's own map is left unchanged.
        LinkedHashMap<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
