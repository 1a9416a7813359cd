package com.beldaza.reader.core.model;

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
    private final ArrayList<Category> children = new ArrayList<>();

    public Category(JSONObject record) {
        id = record.optString("id");
        title = record.optString("title");
        type = record.optString("type");
        sortFilter = record.isNull("sortFilter") ? null : record.optString("sortFilter");
        sortOrder = record.isNull("sortOrder") ? null : record.optString("sortOrder");
        JSONArray bookList = record.optJSONArray("books");
        for (int i = 0; bookList != null && i < bookList.length(); i++) {
            books.add(new Book(bookList.optJSONObject(i)));
        }
        JSONArray childList = record.optJSONArray("children");
        for (int i = 0; childList != null && i < childList.length(); i++) {
            children.add(new Category(childList.optJSONObject(i)));
        }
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
