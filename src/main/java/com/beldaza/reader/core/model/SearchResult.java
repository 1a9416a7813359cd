/*
 * Turns one page of store search results from the server's JSON into Book objects and named
 * facets. A missing "books" array or "facets" object gives an empty list or map instead of
 * failing.
 */
package com.beldaza.reader.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * One page of a store search: its books, and the facets ("language", "price") of all the
 * results.
 */
public class SearchResult {
    private final LinkedList<Book> books = new LinkedList<>();
    private final Map<String, Facet> facets = new LinkedHashMap<>();

    public SearchResult(JSONObject record) {
        JSONArray bookList = record.optJSONArray("books");
        // The null check sits in the loop condition, so a record without "books" leaves the list
        // empty.
        for (int i = 0; bookList != null && i < bookList.length(); i++) {
            books.add(new Book(bookList.optJSONObject(i)));
        }
        JSONObject facetList = record.optJSONObject("facets");
        // The facets are kept in the order the JSON object's keys iterate, since a LinkedHashMap
        // keeps insertion order.
        for (Iterator<String> names = facetList == null ? null : facetList.keys(); names != null && names.hasNext();) {
            String name = names.next();
            facets.put(name, new Facet(facetList.optJSONObject(name)));
        }
    }

    public LinkedList<Book> getBooks() {
        return books;
    }

    public Map<String, Facet> getFacets() {
        return facets;
    }
}
