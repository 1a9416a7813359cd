package com.beldaza.reader.core.engine.listener;

/**
 * Listens to the reader's pages on behalf of the in-book search; the cache hands it to the
 * search tasks.
 */
public interface PageListener {
}
