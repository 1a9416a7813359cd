/*
 * A single callback that hands the host the Annotation object itself, not its list position.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import com.beldaza.reader.core.model.Annotation;

/**
 * The host of the bookmarks and notes tab: hears which mark was tapped.
 */
public interface MetadataInteractionListener {
    void onAnnotationSelected(Annotation annotation);
}
