package com.beldaza.reader.core.model;

import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * A book's marks of one kind, by the index of the chapter they are in.
 */
public class AnnotationMap {
    private final Map<Integer, LinkedList<BookAnnotation>> marks = new TreeMap<>();

    public void add(int chapter, BookAnnotation mark) {
        if (!marks.containsKey(chapter)) {
            marks.put(chapter, new LinkedList<BookAnnotation>());
        }
        marks.get(chapter).add(mark);
    }

    public Map asMap() {
        return marks;
    }
}
