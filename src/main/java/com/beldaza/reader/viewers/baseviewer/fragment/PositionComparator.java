/*
 * Sorts annotations in ascending order of their float position. Float.compare gives NaN a
 * consistent place and tells -0.0 from 0.0.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import com.beldaza.reader.core.model.Annotation;

import java.util.Comparator;

/**
 * Orders the marks of a chapter by their position in it.
 */
class PositionComparator implements Comparator<Annotation> {
    @Override
    public int compare(Annotation a, Annotation b) {
        return Float.compare(a.getPosition(), b.getPosition());
    }
}
