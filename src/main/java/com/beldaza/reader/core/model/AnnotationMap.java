/*
 * Groups marks into per-chapter lists in a HashMap. add creates a chapter's list on first use, and
 * remove drops a list it empties, so only chapters with marks appear as keys. get returns an
 * immutable empty list for chapters without any.
 */
package com.beldaza.reader.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A book's marks of one kind, by the index of the chapter they are in.
 */
public class AnnotationMap {
    private final HashMap<Integer, LinkedList<Annotation>> marks = new HashMap<>();

    public void add(Annotation mark) {
        // The list is created with the chapter's first mark, so every key maps to a non-empty
        // list.
        if (!marks.containsKey(mark.getChapter())) {
            marks.put(mark.getChapter(), new LinkedList<Annotation>());
        }
        marks.get(mark.getChapter()).add(mark);
    }

    public void remove(Annotation mark) {
        List<Annotation> chapter = marks.get(mark.getChapter());
        // The list is dropped only when this removal emptied it; a mark not in the map changes
        // nothing.
        if (chapter != null && chapter.remove(mark) && chapter.isEmpty()) {
            marks.remove(mark.getChapter());
        }
    }

    public boolean contains(Annotation mark) {
        return get(mark.getChapter()).contains(mark);
    }

    /**
     * The chapter's marks, in the order they were made.
     */
    public List<Annotation> get(int chapter) {
        // The live list is returned, so changes to it change the map. The empty case is an
        // immutable list that throws on add.
        return marks.containsKey(chapter) ? marks.get(chapter) : Collections.<Annotation>emptyList();
    }

    public List<Annotation> all() {
        List<Annotation> all = new ArrayList<>();
        // The order across chapters follows the HashMap, not chapter number; within a chapter,
        // marks keep the order they were added in.
        for (List<Annotation> chapter : marks.values()) {
            all.addAll(chapter);
        }
        return all;
    }

    /**
     * The marks by chapter: a HashMap of Integer to LinkedList.
     */
    public Map asMap() {
        // The internal map itself, unwrapped; writes through it can break the rule that lists are
        // never empty.
        return marks;
    }
}
