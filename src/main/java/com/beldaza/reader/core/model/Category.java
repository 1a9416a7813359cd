/*
 * Builds a tree of store categories from a JSON record. The constructor reads its own fields and
 * books, then calls listOf on "children", which builds each child the same way, so a whole nested
 * tree is made in one pass. compareTo orders categories for sorting, and toString gives what a
 * list displays.
 */
package com.beldaza.reader.core.model;

import com.beldaza.reader.core.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section or category of the store: its books, or its child categories, and the order its
 * books are searched in.
 */
public class Category implements Serializable, Comparable<Category> {
    private final String id;
    private final String title;
    private final String type;
    private final String sortFilter;
    private final String sortOrder;
    private final ArrayList<Book> books = new ArrayList<>();
    private final ArrayList<Category> children;

    public Category(JSONObject record) {
        // id, title and type fall back to optString's empty string when their keys are absent.
        id = record.optString("id");
        title = record.optString("title");
        type = record.optString("type");
        sortFilter = JsonUtil.optStringOrNull(record, "sortFilter");
        sortOrder = JsonUtil.optStringOrNull(record, "sortOrder");
        JSONArray bookList = record.optJSONArray("books");
        // The null check sits in the loop condition, so a missing "books" array leaves the list
        // empty.
        for (int i = 0; bookList != null && i < bookList.length(); i++) {
            books.add(new Book(bookList.optJSONObject(i)));
        }
        children = listOf(record.optJSONArray("children"));
    }

    /**
     * The categories of a JSON list; none for no list.
     */
    public static ArrayList<Category> listOf(JSONArray list) {
        ArrayList<Category> categories = new ArrayList<>();
        // A null list gives an empty, non-null list, so getChildren never returns null for a
        // constructed category.
        for (int i = 0; list != null && i < list.length(); i++) {
            categories.add(new Category(list.optJSONObject(i)));
        }
        return categories;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * "special" for the store's own lists, "genre" for a genre.
     */
    public String getType() {
        return type;
    }

    public String getSortFilter() {
        return sortFilter;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public ArrayList<Book> getBooks() {
        return books;
    }

    public ArrayList<Category> getChildren() {
        return children;
    }

    /**
     * The store's own lists first, then the rest by title.
     */
    @Override
    public int compareTo(Category other) {
        // A "special" category before a non-special one gives -1 whatever the titles; between two
        // of the same kind, "history" comes before "Poetry" because case is ignored.
        // String.valueOf guards against a null title.
        boolean special = "special".equals(type);
        if (special != "special".equals(other.type)) {
            return special ? -1 : 1;
        }
        return String.valueOf(title).compareToIgnoreCase(String.valueOf(other.title));
    }

    /**
     * The title, as a list of categories shows it.
     */
    @Override
    public String toString() {
        return title;
    }
}
