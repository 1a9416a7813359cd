/*
 * getBook and getHits give the fields themselves. getHits returns the live list that each find
 * call appends to.
 */
package com.beldaza.reader.core.tasks.search;

import com.beldaza.reader.core.model.Book;

import java.util.LinkedList;

/**
 * What a search found in a book: the book and its hits in reading order.
 */
public class SearchResult {
    private final Book book;
    private final LinkedList<SearchHit> hits = new LinkedList<>();

    public SearchResult(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    public LinkedList<SearchHit> getHits() {
        return hits;
    }
}
